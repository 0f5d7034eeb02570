package net.jalrinor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;

import net.jalrinor.blackberry.api.payment.PaymentEngine;
import net.jalrinor.blackberry.api.payment.PaymentException;
import net.jalrinor.blackberry.api.payment.Purchase;
import net.jalrinor.blackberry.api.payment.PurchaseArguments;
import net.rim.device.api.ui.UiApplication;

/**
 * The running application of the tests. start() runs its event loop on a thread of its own, with
 * the device console fed by type() and what it prints kept for printed().
 */
public final class TestDevice extends UiApplication {

	private static TestDevice device;
	private static PrintStream console;
	private static final ByteArrayOutputStream PRINTED = new ByteArrayOutputStream();

	public static synchronized TestDevice start() throws IOException {
		if (device == null) {
			PipedInputStream in = new PipedInputStream();
			console = new PrintStream(new PipedOutputStream(in), true);
			System.setIn(in);
			final PrintStream out = System.out;
			System.setOut(new PrintStream(new OutputStream() {
				public void write(int b) {
					PRINTED.write(b);
					out.write(b);
				}
			}, true));
			device = new TestDevice();
			Thread loop = new Thread(new Runnable() {
				public void run() {
					device.enterEventDispatcher();
				}
			});
			loop.setDaemon(true);
			loop.start();
		}
		return device;
	}

	/** Hands the lines to the device console. */
	public static void type(String... lines) {
		for (int i = 0; i < lines.length; i++) {
			console.println(lines[i]);
		}
	}

	/** What the device printed since the last call. */
	public static String printed() {
		synchronized (PRINTED) {
			String text = PRINTED.toString();
			PRINTED.reset();
			return text;
		}
	}

	/** engine.purchase or, with arguments null, engine.getExistingPurchases(refresh), on the event thread. */
	private static Object call(final PaymentEngine engine, final PurchaseArguments arguments, final boolean refresh)
			throws PaymentException {
		final Object[] result = new Object[1];
		device.invokeAndWait(new Runnable() {
			public void run() {
				try {
					result[0] = arguments != null ? (Object) engine.purchase(arguments) : engine
							.getExistingPurchases(refresh);
				} catch (Exception e) {
					result[0] = e;
				}
			}
		});
		if (result[0] instanceof PaymentException) {
			throw (PaymentException) result[0];
		}
		if (result[0] instanceof RuntimeException) {
			throw (RuntimeException) result[0];
		}
		return result[0];
	}

	public static Purchase purchase(PaymentEngine engine, PurchaseArguments arguments) throws PaymentException {
		return (Purchase) call(engine, arguments, false);
	}

	public static Purchase[] existingPurchases(PaymentEngine engine, boolean refresh) throws PaymentException {
		return (Purchase[]) call(engine, null, refresh);
	}
}
