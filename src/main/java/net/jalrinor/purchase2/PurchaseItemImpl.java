/*
 * Holds the fields of one purchase result and hides the identifying ones unless the status is
 * success. License key, good id, SKU, transaction id and metadata return null otherwise, while the
 * failure reason, status message and date are always returned.
 */
package net.jalrinor.purchase2;

import java.util.Date;

/**
 * Implementation of a purchase item.
 * 
 * @see PurchaseItem
 */
public class PurchaseItemImpl implements PurchaseItem {
    private String digitalGoodId;
    private String digitalGoodSku;
    private int failureReason;
    private String licenseKey;
    private String statusMessage;
    private String transactionId;
    /**
     * Kept as milliseconds; getDate builds a new Date on each call, so a caller changing the
     * returned Date does not change this item.
     */
    private long date;
    private String metadata;

    public PurchaseItemImpl(String id, String sku, int failureReason, String licenseKey,
            String statusMessage, String transactionId, long date, String metadata) {
        this.digitalGoodId = id;
        this.digitalGoodSku = sku;
        this.failureReason = failureReason;
        this.licenseKey = licenseKey;
        this.statusMessage = statusMessage;
        this.transactionId = transactionId;
        this.date = date;
        this.metadata = metadata;
    }

    public Date getDate() {
        return new Date(date);
    }

    public String getLicenseKey() {
        // Return license key only if purchase was succesful and item
        // was actually purchsed.
        return isSuccessful() ? licenseKey : null;
    }

    public String getDigitalGoodId() {
        return isSuccessful() ? digitalGoodId : null;
    }

    public String getDigitalGoodSku() {
        return isSuccessful() ? digitalGoodSku : null;
    }

    public boolean isSuccessful() {
        // Success means the failure reason equals STATUS_SUCCESS. For example, an item built with
        // STATUS_FAILED returns null from getLicenseKey even if a key was passed in.
        return getFailureReason() == STATUS_SUCCESS;
    }

    public int getFailureReason() {
        return failureReason;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getTransactionId() {
        return isSuccessful() ? transactionId : null;
    }

    public String getMetadata() {
        return isSuccessful() ? metadata : null;
    }

}
