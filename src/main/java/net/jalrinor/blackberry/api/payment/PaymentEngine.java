package net.jalrinor.blackberry.api.payment;

import net.rim.device.api.system.CodeModuleGroup;
import net.rim.device.api.system.CodeModuleGroupManager;
import net.rim.device.api.system.CodeModuleManager;
import net.rim.device.api.system.CodeSigningKey;
import net.jalrinor.purchase.PurchaseManager;
import net.jalrinor.purchase.io.Version;
import net.jalrinor.purchase2.PurchaseAdapter;
import net.jalrinor.purchase2.PurchaseItem;
import net.jalrinor.purchase2.PurchaseResults;
import net.jalrinor.purchase2.PurchaseStatus;

/**
 * The entry point of the BlackBerry Payment API.
 */
public final class PaymentEngine {

	/** Use local network for client-side requests. */
	public static final int			CONNECTION_MODE_LOCAL				= 0;
	/** Use remote network for client-side requests. */
	public static final int			CONNECTION_MODE_NETWORK				= 1;

	private static final String		APP_WORLD_MODULE_NAME				= "net_rim_bb_appworld_lib";
	private static final String		MINIMUM_REQUIRED_APP_WORLD_VERSION	= "2.1";

	private static final String		CONTENT_STORE_CLASS_NAME			= "net.rim.device.apps.internal.appstore.ContentStore";

	/**
	 * Stays null while payment is unavailable, so every getInstance call repeats the checks.
	 */
	private static PaymentEngine	_instance							= null;

	private PurchaseManager			_purchaseManager					= new PurchaseManager();

	/**
	 * Gets the singleton instance of {@link PaymentEngine}. The method verifies the availability of payment
	 * subsystem and returns null if payment subsystem is not available.
	 * 
	 * @return the singleton instance or null if payment subsystem is not available.
	 */
	public static PaymentEngine getInstance() {
		// Checks run only until an instance exists; after that the cached instance is returned
		// without rechecking.
		if (_instance == null && isPaymentAvailable()) {
			_instance = new PaymentEngine();
		}
		return _instance;
	}

	/** Verifies the availability of payment subsystem. */
	private static boolean isPaymentAvailable() {
		// Short-circuits in order: class lookup, then module signature, then the scan over all
		// module groups.
		return contentStoreClassExists() && appWorldModuleExistsAndIs3KeySigned()
				&& appWorldCodeModuleGroupExistsAndIsCorrectVersion();
	}

	/**
	 * Verifies whether App World's content store component presents in the Java runtime system.
	 */
	private static boolean contentStoreClassExists() {
		boolean accessible = false;
		try {
			Class.forName(CONTENT_STORE_CLASS_NAME);
			accessible = true;
		} catch (Exception e) {
			// An IllegalAccessException still counts as present; any other exception counts as
			// absent.
			accessible = e instanceof IllegalAccessException;
		}
		return accessible;
	}

	/**
	 * Verifies whether App World library code module presents in the Java runtime system and its code signature is
	 * 3-key.
	 * 
	 * @see net.rim.device.api.system.CodeSigningKey
	 */
	private static boolean appWorldModuleExistsAndIs3KeySigned() {
		int appWorldModuleHandle = CodeModuleManager.getModuleHandle(APP_WORLD_MODULE_NAME);
		// A handle of 0 means no module with that name is installed.
		return appWorldModuleHandle != 0 && is3KeySigned(appWorldModuleHandle);
	}

	/**
	 * Verifies whether App World code module group presents in the Java runtime system and its version is not earlier
	 * than {@link #MINIMUM_REQUIRED_APP_WORLD_VERSION}.
	 */
	private static boolean appWorldCodeModuleGroupExistsAndIsCorrectVersion() {
		CodeModuleGroup appWorldGroup = getCodeModuleGroupFor(APP_WORLD_MODULE_NAME);
		// The comparison must be non-negative, so a group at exactly the minimum version passes.
		return appWorldGroup != null && Version.compare(appWorldGroup.getVersion(), MINIMUM_REQUIRED_APP_WORLD_VERSION) >= 0;
	}

	/** Verifies whether specified module is 3 key signed. */
	private static boolean is3KeySigned(final int moduleHandle) {
		// Any non-null key for this module counts as signed.
		CodeSigningKey key = CodeSigningKey.get(moduleHandle, 51);
		return key != null;
	}

	/**
	 * Gets the {@link CodeModuleGroup} that specified module belongs to. If the module cannot be located from any
	 * {@link CodeModuleGroup}, this method returns null.
	 */
	private static CodeModuleGroup getCodeModuleGroupFor(String moduleName) {
		CodeModuleGroup[] groups = CodeModuleGroupManager.loadAll();
		// Scans backwards, so if several groups contain the module, the last one in the array
		// wins.
		for (int i = groups.length - 1; i >= 0; --i) {
			final CodeModuleGroup group = groups[i];
			if (group.containsModule(moduleName)) {
				return group;
			}
		}

		return null;
	}

	private PaymentEngine() {
	}

	/**
	 * Purchases an digital good identified by the GUID in the arguments.
	 * 
	 * @param arguments
	 *            defines the event that will be purchased.
	 * @return the purchase object which contains the digital good's ID (GUID), SKU, license key of the purchase.
	 * @throws PaymentException
	 *             if the purchase cannot be processed normally.
	 */
	public Purchase purchase(PurchaseArguments arguments) throws IllegalArgumentException, PaymentException {
		try {
			// Passes CONNECTION_MODE_LOCAL on every call.
			PurchaseItem result = _purchaseManager.purchase(arguments, CONNECTION_MODE_LOCAL);
			// Throws a typed PaymentException first, so a failed item is never wrapped and
			// returned.
			ensureSuccessful(result);
			return new PurchaseAdapter(result);
		} catch (net.jalrinor.purchase.io.PaymentException e) {
			// Only the message is kept; the original exception is not chained.
			throw new PaymentException(e.getMessage());
		}
	}

	/**
	 * Determines whether the purchase is successful; if not, throws an exception which includes the parsed error
	 * message.
	 * 
	 * @param result
	 *            the {@link PurchaseItem} object to be assert.
	 * @throws PaymentException
	 *             if the purchase has been failed.
	 */
	private static void ensureSuccessful(final PurchaseItem result) throws PaymentException {
		// Only a purchase item maps to DigitalGoodNotFoundException; all other reasons go to the
		// PurchaseStatus overload.
		if (!result.isSuccessful()) {
			switch (result.getFailureReason()) {
				case PurchaseItem.STATUS_DIGITAL_GOOD_NOT_FOUND:
					throw new DigitalGoodNotFoundException(result.getStatusMessage());
				default:
					// The cast selects the PurchaseStatus overload instead of recursing into this
					// one.
					ensureSuccessful((PurchaseStatus) result);
			}
		}
	}

	/**
	 * Determines whether the purchase is successful; if not, throws an exception which includes the parsed error
	 * message.
	 * 
	 * @param result
	 *            is the {@link PurchaseStatus} object.
	 * @throws PaymentException
	 *             if the purchase has been failed.
	 */
	private static void ensureSuccessful(final PurchaseStatus result) throws PaymentException {
		if (!result.isSuccessful()) {
			final String message = result.getStatusMessage();

			// Any unlisted failure reason falls back to a plain PaymentException.
			switch (result.getFailureReason()) {
				case PurchaseStatus.STATUS_FAILED:
					throw new PaymentServerException(message);
				case PurchaseStatus.STATUS_CANCELLED:
					throw new UserCancelException(message);
				case PurchaseStatus.STATUS_UNKNOWN:
					throw new IllegalApplicationException(message);
				default:
					throw new PaymentException(message);
			}

		}
	}

	/**
	 * Gets recent purchases of the application.
	 * 
	 * @return a list of {@link Purchase} objects each of which contains the ID (GUID), SKU, license key of a purchased
	 *         digital good.
	 * @throws PaymentException
	 *             if the purchases cannot be fetched normally.
	 */
	public Purchase[] getExistingPurchases(boolean allowRefresh) throws PaymentException {
		try {
			PurchaseResults result = _purchaseManager.fetchPurchases(allowRefresh, CONNECTION_MODE_LOCAL);
			ensureSuccessful(result);
			return toPurchaseArray(result);
		} catch (net.jalrinor.purchase.io.PaymentException e) {
			throw new PaymentException(e.getMessage());
		}
	}

	private static Purchase[] toPurchaseArray(PurchaseResults result) {
		PurchaseItem[] purchaseResults = result.getPurchases();
		Purchase[] purchases = new Purchase[purchaseResults.length];
		// Keeps the order of getPurchases; an empty result gives an empty array.
		for (int i = purchases.length - 1; i >= 0; --i) {
			purchases[i] = new PurchaseAdapter(purchaseResults[i]);
		}
		return purchases;
	}

	/**
	 * Sets which network will be used for client-side requests.
	 * 
	 * @param mode
	 *            network mode {@link #CONNECTION_MODE_LOCAL} or {@link #CONNECTION_MODE_NETWORK}.
	 */
	public void setConnectionMode(int mode) throws IllegalArgumentException {
		// The mode is passed on unchanged; the declared IllegalArgumentException can only come
		// from PurchaseManager.
		_purchaseManager.setConnectionMode(mode);
	}

}
