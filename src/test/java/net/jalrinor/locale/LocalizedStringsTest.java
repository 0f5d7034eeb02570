/*
 * Checks that LocalizedStrings picks its strings from the JVM default locale on each call. German
 * and Brazilian Portuguese have their own strings, and an unlisted language reads English. The
 * saved default is restored after each test.
 */
package net.jalrinor.locale;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

public class LocalizedStringsTest {

	private final Locale saved = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(saved);
	}

	@Test
	public void followsDeviceLocale() {
		Locale.setDefault(Locale.GERMAN);
		// Index 4 reads Cancel in each language.
		assertEquals("Abbrechen", LocalizedStrings.getString(4));
		Locale.setDefault(new Locale("pt", "BR"));
		assertEquals("Cancelar", LocalizedStrings.getString(4));
		Locale.setDefault(Locale.ENGLISH);
		assertEquals("Cancel", LocalizedStrings.getString(4));
	}

	@Test
	public void unknownLocaleReadsEnglish() {
		Locale.setDefault(new Locale("ko"));
		// Korean has no strings of its own, so index 8 reads the English Buy Now.
		assertEquals("Buy Now", LocalizedStrings.getString(8));
	}
}
