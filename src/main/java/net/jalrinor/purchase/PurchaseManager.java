/*
 * Front end for purchases. The constructor takes a connector from the current provider. Each
 * purchase or fetch asks that connector for its active processor at call time, so a later
 * setConnectionMode applies to subsequent calls. Purchase arguments are rejected before reaching
 * the processor when both product ID and SKU are null or empty.
 */
package net.jalrinor.purchase;

import net.jalrinor.blackberry.api.payment.PurchaseArguments;
import net.jalrinor.purchase2.PurchaseItem;
import net.jalrinor.purchase2.PurchaseResults;

public class PurchaseManager
{
  /**
   * These values match the connector's mode constants and are passed through unchanged.
   */
  public static final int MODE_LOCAL = 0;
  public static final int MODE_NETWORK = 1;
  private PurchaseConnector connector;

  public PurchaseManager()
  {
    this.connector = PurchaseConnectorProvider.getConnector();
  }

  public PurchaseItem purchase(PurchaseArguments purchaseArguments, int purchasingAppId)
    throws IllegalArgumentException
  {
    validateArguments(purchaseArguments);
    return this.connector.getProcessor().purchase(purchaseArguments, purchasingAppId);
  }

  private static void validateArguments(PurchaseArguments purchaseArguments)
  {
    // Example: an ID of "" with a null SKU throws, while an ID of "" with SKU "abc" passes.
    if (isBlank(purchaseArguments.getDigitalGoodId()) && isBlank(purchaseArguments.getDigitalGoodSku())) {
      throw new IllegalArgumentException("Product ID or SKU must be provided.");
    }
  }

  private static boolean isBlank(String string)
  {
    return (string == null) || (string.length() == 0);
  }

  public PurchaseResults fetchPurchases(boolean allowRefresh, int forContentId)
  {
    return this.connector.getProcessor().fetchPurchases(allowRefresh, forContentId);
  }

  public void setConnectionMode(int mode)
    throws IllegalArgumentException
  {
    this.connector.setConnectionMode(mode);
  }
}
