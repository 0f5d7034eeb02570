package net.jalrinor.purchase2;

import java.util.Date;

/**
 * Interface representing a single purchased item.
 * 
 * @see PurchaseResults
 */
public interface PurchaseItem extends PurchaseStatus {
    /**
     * Status, failure reason and message come from PurchaseStatus, so a single item carries both
     * its outcome and its purchase details.
     */
    public static final int STATUS_DIGITAL_GOOD_NOT_FOUND = 1833190126;

    /**
     * Gets the purchase date.
     */
    Date getDate();

    /**
     * Gets the license key associated to this purchase.
     */
    String getLicenseKey();

    /**
     * Gets the digital good id associated to this purchase.
     */
    String getDigitalGoodId();

    /**
     * Gets the digital good sku associated to this purchase.
     */
    String getDigitalGoodSku();

    /**
     * Gets the purchase id associated to this purchase.
     */
    String getTransactionId();

    /**
     * Retrieve the developer defined metadata associated with this purchase.
     */
    String getMetadata();
}
