package net.jalrinor.purchase;

import net.jalrinor.blackberry.api.payment.PurchaseArguments;
import net.jalrinor.purchase2.PurchaseItem;
import net.jalrinor.purchase2.PurchaseResults;

public abstract interface PurchaseProcessor
{
  public abstract PurchaseItem purchase(PurchaseArguments purchaseArguments, int purchasingAppId);

  public abstract PurchaseResults fetchPurchases(boolean allowRefresh, int forContentId);
}
