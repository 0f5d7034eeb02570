package net.rim.device.api.system;

/**
 * Stand-in for the device's module groups: the store app's group, with its version, while the store
 * app is installed.
 */
public final class CodeModuleGroupManager {

	private CodeModuleGroupManager() {
	}

	public static CodeModuleGroup[] loadAll() {
		String version = CodeModuleManager.storeVersion();
		if (version == null) {
			return new CodeModuleGroup[0];
		}
		return new CodeModuleGroup[] {
				new CodeModuleGroup(version, new String[] { CodeModuleManager.STORE_MODULE_NAME }) };
	}
}
