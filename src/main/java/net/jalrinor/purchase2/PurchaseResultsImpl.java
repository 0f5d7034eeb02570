/*
 * Holds the overall status of a purchase request plus its per-item results.
 */
package net.jalrinor.purchase2;

/**
 * Implementation of a purchase results item.
 * 
 * @see PurchaseResults
 * @see PurchaseItem
 */
public class PurchaseResultsImpl implements PurchaseResults {
    private int failureReason;
    private String statusMessage;
    private PurchaseItem[] purchases;

    public PurchaseResultsImpl(int failureReason, String statusMessage, PurchaseItem[] purchases) {
        this.failureReason = failureReason;
        this.statusMessage = statusMessage;
        // A null array becomes an empty one, so getPurchases never returns null. A non-null array
        // is kept as passed, and getPurchases hands back that same array.
        this.purchases = purchases == null ? new PurchaseItem[0] : purchases;
    }

    public boolean isSuccessful() {
        return getFailureReason() == STATUS_SUCCESS;
    }

    public int getFailureReason() {
        return failureReason;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public PurchaseItem[] getPurchases() {
        return purchases;
    }

}
