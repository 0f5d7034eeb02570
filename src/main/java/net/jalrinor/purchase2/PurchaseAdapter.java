/*
 * Exposes a PurchaseItem through the Purchase interface by forwarding each getter to the wrapped
 * item unchanged.
 */
package net.jalrinor.purchase2;

import java.util.Date;

import net.jalrinor.blackberry.api.payment.Purchase;

/**
 * An adapter that translates a {@link PurchaseItem} into a {@link Purchase}.
 * 
 * @see PurchaseItem
 * @see Purchase
 */
public class PurchaseAdapter implements Purchase {
    /**
     * Must be non-null, since every getter calls through it. When it is a PurchaseItemImpl that
     * did not succeed, every getter except getDate returns null.
     */
    private PurchaseItem purchase;

    public PurchaseAdapter(PurchaseItem result) {
        this.purchase = result;
    }

    public Date getDate() {
        return purchase.getDate();
    }

    public String getLicenseKey() {
        return purchase.getLicenseKey();
    }

    public String getDigitalGoodId() {
        return purchase.getDigitalGoodId();
    }

    public String getDigitalGoodSku() {
        return purchase.getDigitalGoodSku();
    }

    public String getTransactionId() {
        return purchase.getTransactionId();
    }

    public String getMetadata() {
        return purchase.getMetadata();
    }

}
