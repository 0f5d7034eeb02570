/*
 * Checks that in local mode the existing purchases list holds only the successful purchases, and
 * that a cancelled refresh leaves that list readable. The console answers for both purchases are
 * queued before the first call and read in order. The first purchase logs in and buys. The second
 * logs in, edits its result to an error, saves and buys.
 */
package net.jalrinor.blackberry.api.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import net.jalrinor.TestDevice;

import org.junit.Test;

/** Local mode: existing purchases are the successful ones made so far, after a login to refresh. */
public class LocalExistingPurchasesTest {

	@Test
	public void successfulPurchasesAfterLoginAndCancelRefused() throws Exception {
		TestDevice.start();
		PaymentEngine engine = PaymentEngine.getInstance();
		engine.setConnectionMode(PaymentEngine.CONNECTION_MODE_LOCAL);
		TestDevice.type("click Log In", "click Buy Now", "click Log In", "menu Edit Result",
				"choose Purchase Result:=Unknown error", "click Save", "click Buy Now");
		TestDevice.purchase(engine, new PurchaseArgumentsBuilder().withDigitalGoodId("1").build());
		try {
			// This purchase fails because its result was edited to Unknown error, so only good 1
			// is recorded.
			TestDevice.purchase(engine, new PurchaseArgumentsBuilder().withDigitalGoodId("2").build());
			fail();
		} catch (PaymentException expected) {
		}

		// A refresh asks for a login again, so the answer is queued before the call.
		TestDevice.type("click Log In");
		Purchase[] purchases = TestDevice.existingPurchases(engine, true);
		assertEquals(1, purchases.length);
		assertEquals("1", purchases[0].getDigitalGoodId());

		// Cancelling the refresh login ends in UserCancelException rather than an empty list.
		TestDevice.type("click Cancel");
		try {
			TestDevice.existingPurchases(engine, true);
			fail();
		} catch (UserCancelException e) {
			assertEquals("Canceled operation.", e.getMessage());
		}
		// Without a refresh no screen is shown, and the earlier purchase is still listed after the
		// cancel.
		assertEquals(1, TestDevice.existingPurchases(engine, false).length);
	}
}
