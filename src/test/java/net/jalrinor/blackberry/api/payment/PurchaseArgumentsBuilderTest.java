/*
 * Checks how build normalises its input. Empty strings become null, and metadata is cut to its
 * first 4000 characters. An empty app name is filled from the running application's descriptor,
 * and the icon is taken from the same descriptor.
 */
package net.jalrinor.blackberry.api.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import net.jalrinor.TestDevice;
import net.rim.device.api.system.ApplicationDescriptor;

import org.junit.Test;

public class PurchaseArgumentsBuilderTest {

	@Test
	public void buildNormalisesAndFillsFromRunningApplication() {
		// A TestDevice must exist so that the descriptor's name, expected below to be TestDevice,
		// comes from it.
		new TestDevice();
		StringBuffer metadata = new StringBuffer();
		// 4500 letters cycling from a to z give a known prefix to compare against after the cut at
		// 4000.
		for (int i = 0; i < 4500; i++) {
			metadata.append((char) ('a' + i % 26));
		}
		PurchaseArguments arguments = new PurchaseArgumentsBuilder().withDigitalGoodId("").withDigitalGoodSku("SKU")
				.withDigitalGoodName("").withPurchasingAppName("").withMetadata(metadata.toString()).build();

		assertNull(arguments.getDigitalGoodId());
		assertEquals("SKU", arguments.getDigitalGoodSku());
		assertNull(arguments.getDigitalGoodName());
		assertEquals(metadata.substring(0, 4000), arguments.getMetadata());
		assertEquals("TestDevice", arguments.getPurchasingAppName());
		assertSame(ApplicationDescriptor.currentApplicationDescriptor().getIcon(), arguments.getPurchasingAppIcon());
		// Empty metadata alone also reads back as null.
		assertNull(new PurchaseArgumentsBuilder().withMetadata("").build().getMetadata());
	}
}
