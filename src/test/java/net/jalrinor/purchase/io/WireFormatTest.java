/*
 * Round-trips the wire formats: arguments through ArgumentsMapper's hashtable, purchase items
 * through ResultCodec's bytes, and reconcile results through ReconcileCodec. It checks that null
 * fields stay null, that items keep their order and fields, and that the icon comes back as the
 * same object.
 */
package net.jalrinor.purchase.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import net.jalrinor.TestDevice;
import net.jalrinor.blackberry.api.payment.PurchaseArguments;
import net.jalrinor.blackberry.api.payment.PurchaseArgumentsBuilder;
import net.jalrinor.purchase2.PurchaseItem;
import net.jalrinor.purchase2.PurchaseItemImpl;
import net.jalrinor.purchase2.PurchaseResults;
import net.jalrinor.purchase2.PurchaseResultsImpl;
import net.jalrinor.purchase2.PurchaseStatus;
import net.rim.device.api.system.Bitmap;

import org.junit.Test;

public class WireFormatTest {

	@Test
	public void argumentsRoundTrip() {
		new TestDevice();
		Bitmap icon = new Bitmap(4, 4);
		// No ID is given, and decoding gives null for it, so an absent field stays absent.
		PurchaseArguments arguments = ArgumentsMapper.fromHashtable(ArgumentsMapper.toHashtable(new PurchaseArgumentsBuilder()
				.withDigitalGoodSku("SKU").withDigitalGoodName("Sword").withPurchasingAppName("Game")
				.withPurchasingAppIcon(icon).withMetadata("m").build()));
		assertNull(arguments.getDigitalGoodId());
		assertEquals("SKU", arguments.getDigitalGoodSku());
		assertEquals("Sword", arguments.getDigitalGoodName());
		assertEquals("Game", arguments.getPurchasingAppName());
		// assertSame shows the hashtable carries the same Bitmap object, not a copy.
		assertSame(icon, arguments.getPurchasingAppIcon());
		assertEquals("m", arguments.getMetadata());
	}

	@Test
	public void resultsKeepOrderAndFieldsAndReconcileCarriesStatus() throws Exception {
		// The two items differ in every field. The first has a null SKU and metadata; the second
		// has a failed status and a SKU.
		PurchaseItem first = new PurchaseItemImpl("1", null, PurchaseStatus.STATUS_SUCCESS, "K1", "ok", "T1", 5L, null);
		PurchaseItem second = new PurchaseItemImpl("2", "S2", PurchaseStatus.STATUS_FAILED, "K2", "no", "T2", 6L, "m");
		// Encoding and decoding must keep the order, so index 0 is still good 1.
		PurchaseItem[] items = ResultCodec.decodeResults(ResultCodec.encodeResults(new PurchaseItem[] { first, second }));
		assertEquals(2, items.length);
		assertEquals("1", items[0].getDigitalGoodId());
		assertNull(items[0].getDigitalGoodSku());
		assertEquals("K1", items[0].getLicenseKey());
		assertEquals("T1", items[0].getTransactionId());
		assertEquals(5L, items[0].getDate().getTime());
		// The failed status reads back through getFailureReason, and the status message is kept
		// with it.
		assertEquals(PurchaseStatus.STATUS_FAILED, items[1].getFailureReason());
		assertEquals("no", items[1].getStatusMessage());

		// The reconcile result wraps a status, a null message and one item.
		PurchaseResults results = ReconcileCodec.decodeReconcile(ReconcileCodec.encodeReconcile(new PurchaseResultsImpl(
				PurchaseStatus.STATUS_CANCELLED, null, new PurchaseItem[] { first })));
		assertEquals(PurchaseStatus.STATUS_CANCELLED, results.getFailureReason());
		// The null message stays null after decoding.
		assertNull(results.getStatusMessage());
		// The item inside the reconcile result keeps its fields too.
		assertEquals("K1", results.getPurchases()[0].getLicenseKey());
	}
}
