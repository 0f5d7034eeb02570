/*
 * Picks the table class for a locale code and builds a new instance on each call. Codes with no
 * table get a FallbackStrings that returns null for every key but reports the requested code.
 */
package net.jalrinor.locale;

class StringsFactory {

  private StringsFactory() {
  }

  static Strings forLocaleCode(int localeCode) {
    switch (localeCode) {
    case 1684340736:
      return new GermanStrings();
    case 1701707776:
      return new EnglishStrings();
    case 1702035456:
      return new SpanishStrings();
    case 1718747136:
      return new FrenchStrings();
    case 1769209856:
      return new ItalianStrings();
    case 1784741888:
      return new JapaneseStrings();
    case 1886667346:
      return new PortugueseStrings();
    default:
      return new FallbackStrings(localeCode);
    }
  }

  private static final class FallbackStrings implements Strings {

    /**
     * getCode returns this value, so LocalizedStrings sees a match and does not rebuild for the
     * same unsupported locale.
     */
    private int localeCode;

    private FallbackStrings(int localeCode) {
      this.localeCode = localeCode;
    }

    public String getString(int resourceKey) {
      return null;
    }

    public int getCode() {
      return localeCode;
    }
  }

}
