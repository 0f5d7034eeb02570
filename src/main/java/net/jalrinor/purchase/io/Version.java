package net.jalrinor.purchase.io;

public class Version {
	private String version;

	public Version(String version) {
		storeVersion(version);
	}

	private void storeVersion(String version) {
		if (version == null) {
			// Null is treated as the lowest four-part version.
			this.version = "0.0.0.0";
		} else {
			// ensure we have a four-part version
			this.version = normalize(version);
		}
	}

	private static String normalize(String version) {
		String result = version;
		int pointPos = 0;
		int count = 0;
		while (pointPos != -1) {
			pointPos = version.indexOf('.', pointPos + 1);
			if (pointPos != -1) {
				count++;
			}
		}
		if (count > 3) {
			throw new IllegalArgumentException();
		}
		for (int i = 3 - count; i > 0; --i) {
			result += ".0";
		}

		return result;
	}

	public void setVersion(String version) {
		storeVersion(version);
	}

	public String toString() {
		return version;
	}

	// ----------------------------------------------------
	// Public statics helpers
	// ----------------------------------------------------
	/**
	 * Compares two version strings to determine an order. Short versions are
	 * interpreted to have zeroes up to the most significant part given. if
	 * version1 == version2, 0 is returned. If version1 < version2, -1 is
	 * returned. If version1 > version2, 1 is returned. Specified version number
	 * strings must only adhere to the following format:
	 * #(.#(.#(.{1,3})?)?)? where the pound symbol (#) represents the set of
	 * integers [0-9].
	 * 
	 * @param version1
	 *            one <code>String</code> contains the version to be compared.
	 * @param version2
	 *            another <code>String</code> contains the version to compare
	 *            against.
	 * @return The comparable order of the two strings: 1) 0 means equals 2) -1
	 *         version1 < version2 3) 1 version1 > version2
	 * @throws IllegalArgumentException
	 */
	public static int compare(final String version1, final String version2) {
		// Either string can make the constructor throw IllegalArgumentException.
		return new Version(version1).compareWith(new Version(version2));
	}

	/**
	 * Compares parts as integers, so "1.10" is greater than "1.9". A part missing on one side
	 * counts as 0. Any part that does not parse, including an empty one, makes the whole
	 * comparison return 0.
	 */
	public int compareWith(final Version version) {
		try {
			Tokenizer v1Toker = new Tokenizer(this.version, '.');
			Tokenizer v2Toker = new Tokenizer(version.version, '.');
			while (v1Toker.hasMore() || v2Toker.hasMore()) {
				final String v1s = v1Toker.hasMore() ? v1Toker.nextToken()
						: "0";
				final String v2s = v2Toker.hasMore() ? v2Toker.nextToken()
						: "0";
				final int v1 = Integer.parseInt(v1s);
				final int v2 = Integer.parseInt(v2s);
				if (v1 < v2) {
					return -1;
				}
				if (v1 > v2) {
					return 1;
				}
			}
			return 0;
		} catch (NumberFormatException nfe) {
			return 0;
		}
	}
}
