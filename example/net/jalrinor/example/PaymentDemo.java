/*
 * Command-line demo that sets up the shared payment engine, then on the UI event thread tries one
 * purchase per good argument and prints each outcome, followed by the list of existing purchases.
 * main checks the arguments, picks the connection mode, copies the goods and queues this
 * instance's run before entering the event loop. run makes every engine call and ends the process
 * with exit code 0. Exit code 2 means too few arguments and 1 means no engine instance.
 */
package net.jalrinor.example;

import net.jalrinor.blackberry.api.payment.PaymentEngine;
import net.jalrinor.blackberry.api.payment.PaymentException;
import net.jalrinor.blackberry.api.payment.Purchase;
import net.jalrinor.blackberry.api.payment.PurchaseArgumentsBuilder;
import net.rim.device.api.ui.UiApplication;

/**
 * A calling application: buys each good in turn on the event thread, then lists the purchases.
 * Arguments: local or network, then one or more goods as ID,SKU,NAME.
 */
public final class PaymentDemo extends UiApplication implements Runnable {

	private final PaymentEngine engine;
	private final String[] goods;

	private PaymentDemo(PaymentEngine engine, String[] goods) {
		this.engine = engine;
		this.goods = goods;
	}

	public static void main(String[] args) {
		if (args.length < 2) {
			System.out.println("Usage: PaymentDemo local|network ID,SKU,NAME ...");
			System.exit(2);
		}
		PaymentEngine engine = PaymentEngine.getInstance();
		if (engine == null) {
			System.out.println("Payment is unavailable.");
			System.exit(1);
		}
		// Any first argument other than exactly "local", including "Local", selects network mode.
		engine.setConnectionMode(args[0].equals("local") ? PaymentEngine.CONNECTION_MODE_LOCAL
				: PaymentEngine.CONNECTION_MODE_NETWORK);
		String[] goods = new String[args.length - 1];
		System.arraycopy(args, 1, goods, 0, goods.length);
		PaymentDemo app = new PaymentDemo(engine, goods);
		app.invokeLater(app);
		app.enterEventDispatcher();
	}

	public void run() {
		for (int i = 0; i < goods.length; i++) {
			// Appending two commas guarantees at least three fields, and limit -1 keeps trailing
			// empty ones, so "7" becomes ["7","",""] and a missing SKU or name is passed as an
			// empty string.
			String[] good = (goods[i] + ",,").split(",", -1);
			try {
				Purchase purchase = engine.purchase(new PurchaseArgumentsBuilder().withDigitalGoodId(good[0])
						.withDigitalGoodSku(good[1]).withDigitalGoodName(good[2]).build());
				System.out.println("Purchased: " + describe(purchase));
			} catch (Exception e) {
				System.out.println("Not purchased: " + e.getClass().getName() + ": " + e.getMessage());
			}
		}
		try {
			Purchase[] purchases = engine.getExistingPurchases(true);
			System.out.println("Existing purchases: " + purchases.length);
			for (int i = 0; i < purchases.length; i++) {
				System.out.println("  " + describe(purchases[i]));
			}
		} catch (PaymentException e) {
			System.out.println("No existing purchases: " + e.getClass().getName() + ": " + e.getMessage());
		}
		// The process ends here once the listing is printed, so the event loop entered in main
		// does not keep running.
		System.exit(0);
	}

	private static String describe(Purchase purchase) {
		return "id=" + purchase.getDigitalGoodId() + " sku=" + purchase.getDigitalGoodSku() + " license="
				+ purchase.getLicenseKey() + " transaction=" + purchase.getTransactionId() + " metadata="
				+ purchase.getMetadata() + " date=" + purchase.getDate();
	}
}
