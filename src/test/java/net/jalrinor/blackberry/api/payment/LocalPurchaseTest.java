/*
 * Drives local-mode purchases through the login and confirm screens with answers queued on the
 * console, then reads the screens back from printed output. setUp starts the device once and puts
 * the shared engine in local mode. Each test queues its answers before calling purchase, because
 * TestDevice.purchase waits on the event thread until the screens are answered.
 */
package net.jalrinor.blackberry.api.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import net.jalrinor.TestDevice;
import net.jalrinor.purchase.ui.BitmapFactory;
import net.rim.device.api.system.Bitmap;

import org.junit.BeforeClass;
import org.junit.Test;

/** Local mode: the purchase is made on the library's own screens, answered through the console. */
public class LocalPurchaseTest {

	private static PaymentEngine engine;

	@BeforeClass
	public static void setUp() throws Exception {
		TestDevice.start();
		engine = PaymentEngine.getInstance();
		engine.setConnectionMode(PaymentEngine.CONNECTION_MODE_LOCAL);
	}

	private static PurchaseArguments sword() {
		return new PurchaseArgumentsBuilder().withDigitalGoodId("1").withDigitalGoodSku("SKU1")
				.withDigitalGoodName("Sword").withMetadata("level 3").build();
	}

	@Test
	public void purchaseThroughLoginAndConfirmScreens() throws Exception {
		// Clears output left by earlier tests, so the checks below see only this purchase's
		// screens.
		TestDevice.printed();
		TestDevice.type("set Email:=me@example.com", "set Password:=secret", "click Log In", "click Buy Now");
		Purchase purchase = TestDevice.purchase(engine, sword());

		assertEquals("1", purchase.getDigitalGoodId());
		assertEquals("SKU1", purchase.getDigitalGoodSku());
		assertEquals("level 3", purchase.getMetadata());
		assertNotNull(purchase.getTransactionId());
		assertNotNull(purchase.getDate());
		String printed = TestDevice.printed();
		// Each screen prints as one line with its fields joined by " | ".
		assertTrue(printed, printed.contains("[screen] LoginScreen: TestDevice | Log in with your | BlackBerry ID"
				+ " | Email: | Password: | Log In | Cancel"));
		// The confirm screen shows the price 2.99 and the tax 0.18, adding up to the total of
		// 3.17.
		assertTrue(printed, printed.contains("[screen] LocalPurchaseProcessor$PurchaseScreen: TestDevice"
				+ " | Confirm Purchase | Sword: | $2.99 | Tax: | $0.18 | Total (USD): | $3.17 | Payment Method:"
				+ " | Credit Card x5555 | Buy Now | Cancel"));
	}

	@Test
	public void cancelOrEscapeOnEitherScreenIsUserCancel() throws Exception {
		// Four answer sets: cancel or escape on the login screen, then the same on the confirm
		// screen after logging in.
		String[][] answers = { { "click Cancel" }, { "esc" }, { "click Log In", "click Cancel" },
				{ "click Log In", "esc" } };
		for (int i = 0; i < answers.length; i++) {
			TestDevice.type(answers[i]);
			try {
				TestDevice.purchase(engine, sword());
				// The message is the answer that should have cancelled, which shows which case
				// went through.
				fail(answers[i][answers[i].length - 1]);
			} catch (UserCancelException expected) {
			}
		}
		// After all four cancels, no screen is left pushed on the device.
		assertEquals(0, TestDevice.start().getScreenCount());
	}

	@Test
	public void neitherIdNorSkuIsRefusedBeforeAnyScreen() throws Exception {
		// Clears earlier output so the final check sees only this call.
		TestDevice.printed();
		try {
			// The arguments carry only a name, with no ID or SKU.
			TestDevice.purchase(engine, new PurchaseArgumentsBuilder().withDigitalGoodName("Sword").build());
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("Product ID or SKU must be provided.", e.getMessage());
		}
		// The refusal comes before any screen is pushed, so no "[screen]" line is printed.
		assertFalse(TestDevice.printed().contains("[screen]"));
	}

	@Test
	public void screenBackgroundDitherKeepsWhiteWhite() {
		Bitmap white = BitmapFactory.createRadialBitmap(1, 1, 0x000000, 0xFFFFFF, 0, 0, 1);
		int[] pixel = new int[1];
		white.getARGB(pixel, 0, 1, 0, 0, 1, 1);
		// The single pixel must read back as opaque white, 0xFFFFFFFF.
		assertEquals(0xFFFFFFFF, pixel[0]);
	}
}
