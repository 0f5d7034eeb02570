package net.jalrinor.purchase2;

/**
 * Interface that represents the results of a purchase request. Encapsulates information about all
 * items including failed or those that are not completed.
 * 
 * @see PurchaseItem
 */
public interface PurchaseResults extends PurchaseStatus {

    /**
     * Returns an array of {@link PurchaseItem}s with it's purchase status.
     * 
     * @see PurchaseItem
     */
    PurchaseItem[] getPurchases();
}
