/*
 * Supplies English text for the integer keys 0 to 27 by filling an IntHashtable per instance and
 * reading it by key. LocalizedStrings holds one instance permanently and uses it for any key
 * another locale's table returns as null.
 */
package net.jalrinor.locale;

import net.rim.device.api.util.IntHashtable;

class EnglishStrings implements Strings {
  /**
   * Built by the static helper during construction, so each new instance holds its own fresh
   * table.
   */
  private IntHashtable resources = buildResources();

  private static IntHashtable buildResources() {
    IntHashtable resources = new IntHashtable();

    resources.put(8, "Buy Now");
    resources.put(4, "Cancel");
    resources.put(3, "Log In");
    resources.put(14, "Save");
    resources.put(5, "Log in with your\nBlackBerry ID");
    resources.put(24, "Canceled operation.");
    resources.put(9, "Confirm Purchase");
    resources.put(20, "Credit Card x5555");
    resources.put(16, "Digital good not found");
    resources.put(1, "Email:");
    resources.put(27, "Illegal application");
    resources.put(12, "License Key: ");
    resources.put(6, "Logging in...");
    resources.put(2, "Password:");
    resources.put(19, "Payment Method:");
    resources.put(17, "Payment server error");
    resources.put(10, "Purchase Result: ");
    resources.put(0, "Purchasing...");
    resources.put(26, "Retrieving...");
    resources.put(11, "Status Message: ");
    resources.put(15, "Success");
    resources.put(25, "Successfully retrieved existing purchases.");
    resources.put(21, "Tax:");
    resources.put(22, "Total (USD):");
    resources.put(13, "Transaction ID: ");
    resources.put(18, "Unknown error");
    resources.put(23, "Edit Result");
    resources.put(7, "Purchase");

    return resources;
  }

  /**
   * A key outside 0 to 27 finds no entry in this table.
   */
  public String getString(int resourceKey) {
    return (String) resources.get(resourceKey);
  }

  /**
   * Must equal ENGLISH_CODE in LocalizedStrings and the StringsFactory case that builds this
   * class.
   */
  public int getCode() {
    return 1701707776;
  }
}
