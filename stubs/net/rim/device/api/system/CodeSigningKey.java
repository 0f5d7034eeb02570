package net.rim.device.api.system;

/**
 * Stand-in for a code signing key of the device. Only the store app's module is signed, with key
 * 51.
 */
public final class CodeSigningKey {

	private static final CodeSigningKey KEY_51 = new CodeSigningKey(new byte[] { 0x33, 0x51, 0x7f, 0x02 });

	private final byte[] publicKey;

	private CodeSigningKey(byte[] publicKey) {
		this.publicKey = publicKey;
	}

	/** The key the module is signed with, or null when the module does not carry it. */
	public static CodeSigningKey get(int moduleHandle, int keyId) {
		return keyId == 51 && moduleHandle == CodeModuleManager.STORE_MODULE ? KEY_51 : null;
	}

	public byte[] getPublicKey() {
		return publicKey;
	}
}
