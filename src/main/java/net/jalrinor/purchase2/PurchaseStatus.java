package net.jalrinor.purchase2;

/**
 * Interface that represents the status of a purchase request.
 */
public interface PurchaseStatus {
    /**
     * Implementations compare these codes by exact equality with STATUS_SUCCESS, so any other
     * value, including one not listed, counts as unsuccessful.
     */
    public static final int STATUS_SUCCESS = -224718155;
    public static final int STATUS_PENDING = -1762569121;
    public static final int STATUS_CANCELLED = 922922691;
    public static final int STATUS_FAILED = -461505672;
    public static final int STATUS_UNKNOWN = 1187887053;

    /**
     * Return true if the failure reason is {@link #STATUS_SUCCESS}.
     */
    boolean isSuccessful();

    /**
     * Gets the reason for failure.
     */
    int getFailureReason();

    /**
     * Gets the status message associated with this purchase result.
     */
    String getStatusMessage();
}
