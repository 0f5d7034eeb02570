package net.rim.device.api.system;

/**
 * Stand-in for the device's code module table (the device runtime cannot be had here). The device
 * knows three modules: the OS, the running application's own (unsigned) and the store app's
 * (signed with key 51). The system property appworld.version gives the store app's version, or
 * takes it away when set to "none"; it is read on every query.
 */
public final class CodeModuleManager {

	static final int OS_MODULE = 1;
	static final int APP_MODULE = 2;
	static final int STORE_MODULE = 3;

	static final String STORE_MODULE_NAME = "net_rim_bb_appworld_lib";
	private static final String STORE_PACKAGE = "net.rim.device.apps.internal.appstore.";

	private CodeModuleManager() {
	}

	/** The store app's version, or null when it is not installed. */
	static String storeVersion() {
		String version = System.getProperty("appworld.version", "3.1.0");
		return "none".equals(version) ? null : version;
	}

	public static int[] getModuleHandles() {
		return storeVersion() == null ? new int[] { OS_MODULE, APP_MODULE }
				: new int[] { OS_MODULE, APP_MODULE, STORE_MODULE };
	}

	/** Returns 0 when no module has that name. */
	public static int getModuleHandle(String name) {
		int[] handles = getModuleHandles();
		for (int i = 0; i < handles.length; i++) {
			if (getModuleName(handles[i]).equals(name)) {
				return handles[i];
			}
		}
		return 0;
	}

	/** The store app's classes belong to its module; every other class to the application's. */
	public static int getModuleHandleForObject(Object object) {
		if (object.getClass().getName().startsWith(STORE_PACKAGE)) {
			return getModuleHandle(STORE_MODULE_NAME);
		}
		return APP_MODULE;
	}

	public static String getModuleName(int handle) {
		switch (handle) {
		case OS_MODULE:
			return "net_rim_os";
		case APP_MODULE:
			return ApplicationDescriptor.currentApplicationDescriptor().getName();
		case STORE_MODULE:
			return STORE_MODULE_NAME;
		default:
			return null;
		}
	}

	public static String getModuleName(int handle, int index) {
		return getModuleName(handle);
	}

	public static String getModuleVersion(int handle) {
		switch (handle) {
		case OS_MODULE:
			return "7.1.0.342";
		case APP_MODULE:
			return "1.0.0";
		case STORE_MODULE:
			return storeVersion();
		default:
			return null;
		}
	}

	/** True when the module is signed with the key and the public key is that key's. */
	public static boolean verifySignature(int handle, int keyId, byte[] publicKey) {
		CodeSigningKey key = CodeSigningKey.get(handle, keyId);
		return key != null && java.util.Arrays.equals(key.getPublicKey(), publicKey);
	}
}
