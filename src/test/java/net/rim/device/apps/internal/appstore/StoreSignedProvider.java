package net.rim.device.apps.internal.appstore;

import net.jalrinor.purchase.PurchaseConnector;
import net.jalrinor.purchase.PurchaseConnectorProvider;

/**
 * A provider whose class is in the store app's package, so the device counts it as code of the
 * store's module, signed with key 51.
 */
public final class StoreSignedProvider extends PurchaseConnectorProvider {

	private final PurchaseConnector connector;

	public StoreSignedProvider(PurchaseConnector connector) {
		this.connector = connector;
	}

	protected PurchaseConnector createConnector() {
		return connector;
	}
}
