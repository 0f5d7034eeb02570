/*
 * Contract for performing a purchase or fetching past purchases, with PurchaseConnector choosing
 * which implementation serves PurchaseManager's calls.
 */
package net.jalrinor.purchase;

import net.jalrinor.blackberry.api.payment.PurchaseArguments;
import net.jalrinor.purchase2.PurchaseItem;
import net.jalrinor.purchase2.PurchaseResults;

public interface PurchaseProcessor
{
  public PurchaseItem purchase(PurchaseArguments purchaseArguments, int purchasingAppId);

  public PurchaseResults fetchPurchases(boolean allowRefresh, int forContentId);
}
