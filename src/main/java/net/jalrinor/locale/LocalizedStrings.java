/*
 * Resolves a key to text for the default locale. It re-checks the locale code on every lookup and
 * takes a new table from StringsFactory only when the code differs.
 */
package net.jalrinor.locale;

import net.rim.device.api.i18n.Locale;

public final class LocalizedStrings {

  private static final int ENGLISH_CODE = 1701707776;

  private static Strings defaultStrings = StringsFactory.forLocaleCode(ENGLISH_CODE);
  private static Strings currentStrings = defaultStrings;

  public static String getString(int resourceKey) {
    refreshStrings();

    String value = currentStrings.getString(resourceKey);
    // For a locale without its own table, FallbackStrings returns null, so key 3, for example,
    // yields "Log In" from English.
    return (null == value) ? defaultStrings.getString(resourceKey) : value;
  }

  private static void refreshStrings() {
    int currentLocaleCode = currentLocaleCode();
    // FallbackStrings reports the unknown code it was given, so an unsupported locale gets one new
    // table rather than a new one on every call.
    if (currentStrings.getCode() != currentLocaleCode) {
      currentStrings = StringsFactory.forLocaleCode(currentLocaleCode);
    }
  }

  private static int currentLocaleCode() {
    return Locale.getDefault().getCode();
  }

}
