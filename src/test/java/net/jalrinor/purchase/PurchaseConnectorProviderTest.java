/*
 * Checks that setProvider refuses a provider whose class lies outside the store app's package,
 * throwing ControlledAccessException. A provider from that package is accepted, and the engine
 * then purchases through its connector.
 */
package net.jalrinor.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import net.jalrinor.TestDevice;
import net.jalrinor.blackberry.api.payment.PaymentEngine;
import net.jalrinor.blackberry.api.payment.PurchaseArguments;
import net.jalrinor.blackberry.api.payment.PurchaseArgumentsBuilder;
import net.jalrinor.purchase2.PurchaseItem;
import net.jalrinor.purchase2.PurchaseItemImpl;
import net.jalrinor.purchase2.PurchaseResults;
import net.jalrinor.purchase2.PurchaseStatus;
import net.rim.device.api.system.ControlledAccessException;
import net.rim.device.apps.internal.appstore.StoreSignedProvider;

import org.junit.Test;

public class PurchaseConnectorProviderTest {

	@Test
	public void unsignedProviderIsRefusedAndSignedOneServesTheEngine() throws Exception {
		new TestDevice();
		try {
			// This anonymous provider's class is in the test's own package, so setting it is
			// refused.
			PurchaseConnectorProvider.setProvider(new PurchaseConnectorProvider() {
				protected PurchaseConnector createConnector() {
					return null;
				}
			});
			fail();
		} catch (ControlledAccessException expected) {
		}

		// The processor answers any purchase with success and license key K. Its fetchPurchases
		// returns null.
		PurchaseConnectorProvider.setProvider(new StoreSignedProvider(new PurchaseConnector(new PurchaseProcessor() {
			public PurchaseItem purchase(PurchaseArguments arguments, int appId) {
				return new PurchaseItemImpl(arguments.getDigitalGoodId(), null, PurchaseStatus.STATUS_SUCCESS, "K", null,
						null, 0L, null);
			}

			public PurchaseResults fetchPurchases(boolean allowRefresh, int contentId) {
				return null;
			}
		})));
		// The engine is fetched after the provider is set.
		PaymentEngine engine = PaymentEngine.getInstance();
		// Reading K back shows the purchase went through the installed connector.
		assertEquals("K", engine.purchase(new PurchaseArgumentsBuilder().withDigitalGoodId("1").build()).getLicenseKey());
	}
}
