/*
 * Checks Version.compare. Parts compare as numbers, missing parts count as zero, and null is below
 * any nonzero version. An unparsable part compares equal, and five parts are refused.
 */
package net.jalrinor.purchase.io;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VersionTest {

	@Test
	public void comparesPartsAsNumbersWithMissingPartsZero() {
		// Numerically 10 is above 9, though as text "1.10" sorts before "1.9".
		assertEquals(1, Version.compare("1.10", "1.9"));
		// The missing third and fourth parts of "2.1" count as zero.
		assertEquals(0, Version.compare("2.1", "2.1.0.0"));
		assertEquals(-1, Version.compare(null, "0.0.0.1"));
	}

	@Test
	public void unparsablePartComparesEqualAndFivePartsAreRefused() {
		assertEquals(0, Version.compare("x.1", "3.0"));
		try {
			Version.compare("1.2.3.4.5", "1");
			org.junit.Assert.fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
