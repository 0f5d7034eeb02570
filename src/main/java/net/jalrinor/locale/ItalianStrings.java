/*
 * Provides the Italian table for keys 0 to 27, built from literal pairs each time an instance is
 * made and looked up by integer key. StringsFactory chooses it for locale code 1769209856, and
 * LocalizedStrings replaces it once the default locale code changes.
 */
package net.jalrinor.locale;

import net.rim.device.api.util.IntHashtable;

class ItalianStrings implements Strings {
  private IntHashtable resources = buildResources();

  /**
   * Returns a new table on each call, so instances never share one.
   */
  private static IntHashtable buildResources() {
    IntHashtable resources = new IntHashtable();

    resources.put(8, "Acquista ora");
    resources.put(4, "Annulla");
    resources.put(3, "Accedi");
    resources.put(14, "Salva");
    resources.put(5, "Accedi con\nBlackBerry ID");
    resources.put(24, "Operazione annullata.");
    resources.put(9, "Conferma acquisto");
    resources.put(20, "x5555 per carte di credito");
    resources.put(16, "Impossibile trovare il prodotto digitale");
    resources.put(1, "E-mail:");
    resources.put(27, "Applicazione non autorizzata");
    resources.put(12, "Chiave di licenza: ");
    resources.put(6, "Accesso in corso...");
    resources.put(2, "Password:");
    resources.put(19, "Metodo di pagamento:");
    resources.put(17, "Errore server pagamenti");
    resources.put(10, "Risultati acquisto: ");
    resources.put(0, "Acquisto in corso...");
    resources.put(26, "Recupero in corso...");
    resources.put(11, "Messaggio di stato: ");
    resources.put(15, "Successo");
    resources.put(25, "Acquisti esistenti recuperati.");
    resources.put(21, "Imposta:");
    resources.put(22, "Totale (USD):");
    resources.put(13, "ID transazione: ");
    resources.put(18, "Errore sconosciuto");
    resources.put(23, "Modifica risultato");
    resources.put(7, "Acquisto");

    return resources;
  }

  public String getString(int resourceKey) {
    return (String) resources.get(resourceKey);
  }

  /**
   * Matches the StringsFactory case for this class, which keeps refreshStrings from replacing the
   * instance while the locale stays the same.
   */
  public int getCode() {
    return 1769209856;
  }
}
