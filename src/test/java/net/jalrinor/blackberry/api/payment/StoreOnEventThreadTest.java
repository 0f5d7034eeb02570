/*
 * Checks network-mode calls made on the event thread: they run under a modal progress dialog. A
 * backdrop screen is pushed beneath the dialog when no other screen is showing, and left out when
 * one is. Both tests share the one running device and the engine fetched in setUp.
 */
package net.jalrinor.blackberry.api.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import net.jalrinor.TestDevice;
import net.rim.device.api.ui.container.MainScreen;

import org.junit.BeforeClass;
import org.junit.Test;

/** Network mode called on the event thread runs under the progress dialog. */
public class StoreOnEventThreadTest {

	private static TestDevice device;
	private static PaymentEngine engine;

	@BeforeClass
	public static void setUp() throws Exception {
		device = TestDevice.start();
		engine = PaymentEngine.getInstance();
	}

	@Test
	public void purchaseAndReconcileUnderProgressDialogOverBackdrop() throws Exception {
		TestDevice.printed();
		try {
			// TestDevice.purchase runs the call on the event thread through invokeAndWait. The
			// store reports no payment for good 7.
			TestDevice.purchase(engine, new PurchaseArgumentsBuilder().withDigitalGoodId("7").build());
			fail();
		} catch (PaymentServerException e) {
			assertEquals("No payment was made for 7.", e.getMessage());
		}
		assertEquals(0, TestDevice.existingPurchases(engine, false).length);

		String printed = TestDevice.printed();
		// The backdrop line comes just before the "Purchasing..." dialog line, so the backdrop is
		// pushed first. The reconcile call then shows "Retrieving...".
		assertTrue(printed, printed.contains("[screen] ModalProgressDialog$BackdropScreen: TestDevice\n"
				+ "[screen] ModalProgressDialog: Purchasing..."));
		assertTrue(printed, printed.contains("[screen] ModalProgressDialog: Retrieving..."));
		// The dialogs and the backdrop are all gone once the calls return.
		assertEquals(0, device.getScreenCount());
	}

	@Test
	public void noBackdropOverAShowingScreen() throws Exception {
		final MainScreen screen = new MainScreen();
		// The screen is pushed on the event thread and waited for, so it is showing before the
		// engine is called.
		device.invokeAndWait(new Runnable() {
			public void run() {
				device.pushScreen(screen);
			}
		});
		TestDevice.printed();
		try {
			assertEquals(0, TestDevice.existingPurchases(engine, true).length);
			assertFalse(TestDevice.printed().contains("BackdropScreen"));
			// Only the test's own screen remains. The finally block closes it so later tests start
			// with no screen.
			assertEquals(1, device.getScreenCount());
		} finally {
			screen.close();
		}
	}
}
