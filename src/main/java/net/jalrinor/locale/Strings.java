/*
 * Contract for one locale's table: text by integer key, plus the locale code it serves.
 */
package net.jalrinor.locale;

interface Strings {
  String getString(int resourceKey);
  int getCode();
}
