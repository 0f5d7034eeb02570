/*
 * Uses the confirm screen's Edit Result menu to make local-mode purchases either succeed with
 * typed values or fail with a chosen outcome. Each purchase queues its own login, edit, save and
 * buy answers before the call. The shield arguments give a SKU and name but no ID, which is enough
 * for a purchase.
 */
package net.jalrinor.blackberry.api.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import net.jalrinor.TestDevice;

import org.junit.BeforeClass;
import org.junit.Test;

/** Local mode: the confirm screen's "Edit Result" chooses what purchase answers. */
public class LocalResultEditingTest {

	private static PaymentEngine engine;

	@BeforeClass
	public static void setUp() throws Exception {
		TestDevice.start();
		engine = PaymentEngine.getInstance();
		engine.setConnectionMode(PaymentEngine.CONNECTION_MODE_LOCAL);
	}

	private static PurchaseArguments shield() {
		return new PurchaseArgumentsBuilder().withDigitalGoodSku("SKU2").withDigitalGoodName("Shield").build();
	}

	@Test
	public void successCarriesTypedLicenseKeyAndTransactionId() throws Exception {
		// The license key and transaction ID typed on the edit screen come back unchanged on the
		// purchase.
		TestDevice.type("click Log In", "menu Edit Result", "set License Key:=KEY-1", "set Transaction ID:=T-1",
				"click Save", "click Buy Now");
		Purchase purchase = TestDevice.purchase(engine, shield());
		assertEquals("SKU2", purchase.getDigitalGoodSku());
		assertEquals("KEY-1", purchase.getLicenseKey());
		assertEquals("T-1", purchase.getTransactionId());
	}

	@Test
	public void eachOutcomeGivesItsException() throws Exception {
		// Outcomes and exceptions are paired by index, and each outcome's text is also the
		// expected exception message.
		String[] outcomes = { "Digital good not found", "Illegal application", "Payment server error", "Unknown error" };
		Class[] exceptions = { DigitalGoodNotFoundException.class, IllegalApplicationException.class,
				PaymentServerException.class, PaymentException.class };
		for (int i = 0; i < outcomes.length; i++) {
			TestDevice.type("click Log In", "menu Edit Result", "choose Purchase Result:=" + outcomes[i], "click Save",
					"click Buy Now");
			try {
				TestDevice.purchase(engine, shield());
				fail(outcomes[i]);
			} catch (PaymentException e) {
				// The class is compared exactly, so Unknown error must give PaymentException
				// itself and not a subclass.
				assertEquals(exceptions[i], e.getClass());
				assertEquals(outcomes[i], e.getMessage());
			}
		}
	}
}
