/*
 * Maps the keys 0 to 27 to German text in an IntHashtable that is filled when an instance is
 * created. StringsFactory returns a new instance for locale code 1684340736, and LocalizedStrings
 * reads it through getString. LocalizedStrings keeps the instance while getCode still matches the
 * default locale.
 */
package net.jalrinor.locale;

import net.rim.device.api.util.IntHashtable;

class GermanStrings implements Strings {
  private IntHashtable resources = buildResources();

  private static IntHashtable buildResources() {
    IntHashtable resources = new IntHashtable();

    resources.put(8, "Jetzt kaufen");
    resources.put(4, "Abbrechen");
    resources.put(3, "Anmelden");
    resources.put(14, "Speichern");
    // The embedded newline splits this label over two lines.
    resources.put(5, "Anmelden mit Ihrer\nBlackBerry ID");
    resources.put(24, "Der Vorgang wurde abgebrochen.");
    resources.put(9, "Kauf bestätigen");
    resources.put(20, "Kreditkarte x5555");
    resources.put(16, "Digitale Ware wurde nicht gefunden");
    resources.put(1, "E-Mail:");
    resources.put(27, "Unzulässige Anwendung");
    resources.put(12, "Lizenzschlüssel: ");
    resources.put(6, "Anmeldung...");
    resources.put(2, "Kennwort:");
    resources.put(19, "Zahlungsmethode:");
    resources.put(17, "Probleme mit dem Zahlungsserver");
    resources.put(10, "Kaufergebnis: ");
    resources.put(0, "Kauf wird ausgeführt...");
    resources.put(26, "Abruf wird ausgeführt...");
    resources.put(11, "Statusmeldung: ");
    resources.put(15, "Erfolg");
    resources.put(25, "Vorhandene Käufe konnten erfolgreich abgerufen werden.");
    resources.put(21, "Steuer:");
    resources.put(22, "USD insgesamt:");
    resources.put(13, "Transaction ID: ");
    resources.put(18, "Unbekannter Fehler");
    resources.put(23, "Ergebnis bearbeiten");
    resources.put(7, "Kauf");

    return resources;
  }

  /**
   * Casts the stored Object back to String; every value put above is a String, so the cast holds
   * for keys 0 to 27.
   */
  public String getString(int resourceKey) {
    return (String) resources.get(resourceKey);
  }

  public int getCode() {
    return 1684340736;
  }
}
