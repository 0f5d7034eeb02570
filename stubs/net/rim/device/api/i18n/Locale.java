package net.rim.device.api.i18n;

/**
 * Stand-in for the device locale: the JVM default locale, its code the language and country
 * letters packed into an int, one byte each (en: 0x656E0000, pt_BR: 0x70744252).
 */
public final class Locale {

	private final java.util.Locale locale;

	private Locale(java.util.Locale locale) {
		this.locale = locale;
	}

	public static Locale getDefault() {
		return new Locale(java.util.Locale.getDefault());
	}

	public int getCode() {
		String letters = locale.getLanguage() + locale.getCountry();
		int code = 0;
		for (int i = 0; i < 4; i++) {
			code = code << 8 | (i < letters.length() ? letters.charAt(i) & 0xFF : 0);
		}
		return code;
	}
}
