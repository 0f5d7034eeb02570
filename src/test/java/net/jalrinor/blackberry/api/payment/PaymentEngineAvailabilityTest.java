/*
 * Checks that getInstance returns an engine only when the store app version property is 2.1 or
 * later. Each call reads the property again instead of keeping an earlier answer. The property is
 * cleared after each test.
 */
package net.jalrinor.blackberry.api.payment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;

public class PaymentEngineAvailabilityTest {

	@After
	public void restoreStoreApp() {
		System.clearProperty("appworld.version");
	}

	@Test
	public void engineOnlyWithStoreAppAtLeast21AndChecksRunAgain() {
		System.setProperty("appworld.version", "none");
		assertNull(PaymentEngine.getInstance());
		System.setProperty("appworld.version", "2.0.9");
		assertNull(PaymentEngine.getInstance());
		System.setProperty("appworld.version", "2.1");
		assertNotNull(PaymentEngine.getInstance());
	}
}
