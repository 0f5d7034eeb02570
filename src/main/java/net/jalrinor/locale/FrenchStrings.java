/*
 * Supplies French text for the same keys 0 to 27 as the English table, built once per instance
 * into an IntHashtable and returned by key. StringsFactory creates it when the locale code is
 * 1718747136, and LocalizedStrings uses English for any key that yields null here.
 */
package net.jalrinor.locale;

import net.rim.device.api.util.IntHashtable;

class FrenchStrings implements Strings {
  /**
   * Each instance gets its own table from buildResources at construction.
   */
  private IntHashtable resources = buildResources();

  private static IntHashtable buildResources() {
    IntHashtable resources = new IntHashtable();

    resources.put(8, "Acheter");
    resources.put(4, "Annuler");
    resources.put(3, "Ouvrir une session");
    resources.put(14, "Enregistrer");
    resources.put(5, "Connectez-vous à l'aide de votre\nBlackBerry ID");
    resources.put(24, "Opération annulée.");
    resources.put(9, "Confirmer l'achat");
    resources.put(20, "Carte de crédit x5555");
    resources.put(16, "Bien numérique non trouvé");
    resources.put(1, "E-mail :");
    resources.put(27, "Application non autorisée");
    resources.put(12, "Clé de licence : ");
    resources.put(6, "Connexion en cours...");
    resources.put(2, "Mot de passe :");
    resources.put(19, "Mode de paiement:");
    resources.put(17, "Erreur du serveur de paiement");
    resources.put(10, "Résultats des achats: ");
    resources.put(0, "Achat en cours...");
    resources.put(26, "Récupération en cours...");
    resources.put(11, "Message de statut ");
    resources.put(15, "Réussite");
    resources.put(25, "Achats en cours récupérés avec succès.");
    resources.put(21, "Taxe:");
    resources.put(22, "Total (USD):");
    resources.put(13, "ID de la transaction: ");
    resources.put(18, "Erreur inconnue");
    resources.put(23, "Afficher le résultat");
    resources.put(7, "Acheter");

    return resources;
  }

  /**
   * A key with no entry here falls through to the English text in LocalizedStrings.
   */
  public String getString(int resourceKey) {
    return (String) resources.get(resourceKey);
  }

  /**
   * refreshStrings compares this value with the default locale code on every lookup, so a mismatch
   * would rebuild this table on each call.
   */
  public int getCode() {
    return 1718747136;
  }
}
