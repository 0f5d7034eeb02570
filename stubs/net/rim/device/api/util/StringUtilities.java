package net.rim.device.api.util;

/**
 * Stand-in for the device's string helpers.
 */
public final class StringUtilities {

	private StringUtilities() {
	}

	/** A 64-bit hash of the string (FNV-1a over its characters): the same string, the same id. */
	public static long stringHashToLong(String string) {
		long hash = 0xcbf29ce484222325L;
		for (int i = 0; i < string.length(); i++) {
			hash ^= string.charAt(i);
			hash *= 0x100000001b3L;
		}
		return hash;
	}
}
