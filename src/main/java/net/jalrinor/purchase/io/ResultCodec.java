/*
 * Encodes and decodes arrays of purchase items as an int count followed by one fixed-order record
 * per item, with strings written through StringCodec. decodeResults and encodeResults handle whole
 * byte arrays. readResults and writeResults work on an open stream, so ReconcileCodec can embed a
 * list after its own header.
 */
package net.jalrinor.purchase.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.jalrinor.purchase2.PurchaseItem;
import net.jalrinor.purchase2.PurchaseItemImpl;

public class ResultCodec
{
	private ResultCodec() {
	}
	
	public static PurchaseItem[] decodeResults(byte[] output) throws IOException
	{
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(
				output));
		try {
			return readResults(dis);
		} finally {
			dis.close();
		}
	}
	public static PurchaseItem[] readResults(final DataInputStream dis)
			throws IOException
	{
		// Fills the array from the last index down, matching writeResults, which also starts from
		// the last index, so the order is kept. Example: [a,b] is written as b then a; b is read
		// into index 1 and a into index 0. A negative count throws NegativeArraySizeException.
		PurchaseItem[] results = new PurchaseItem[dis.readInt()];
		for( int i = results.length - 1; i >= 0; i-- )
			results[i] = readResult(dis);
		return results;
	}

	private static PurchaseItem readResult(final DataInputStream dis)
			throws IOException
	{
		// Record fields come in this order: id, SKU, int failure reason, license key, status
		// message, transaction id, long date in milliseconds, and metadata. The int read here
		// holds what writeResult writes from getFailureReason.
		String id = StringCodec.readNullableString(dis);
		String sku = StringCodec.readNullableString(dis);
		final int failureReason = dis.readInt();
		final String licenseKey = StringCodec.readNullableString(dis);
		final String statusMessage = StringCodec.readNullableString(dis);
		final String transactionId = StringCodec.readNullableString(dis);
		final long date = dis.readLong();
		final String metadata = StringCodec.readNullableString(dis);
		return new PurchaseItemImpl(id, sku,
				failureReason, licenseKey, statusMessage, transactionId, date,
				metadata);
	}

	public static byte[] encodeResults(PurchaseItem[] reconciledResults)
			throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dout = new DataOutputStream(baos);
		try {
			writeResults(dout, reconciledResults);
			return baos.toByteArray();
		} finally {
			dout.close();
		}
	}

	public static void writeResults(DataOutputStream dos, PurchaseItem[] results)
			throws IOException
	{
		// An empty array writes only the count 0 and reads back as a zero-length array.
		dos.writeInt(results.length);
		for( int i = results.length - 1; i >= 0; i-- )
			writeResult(dos, results[i]);
	}

	private static void writeResult(DataOutputStream dos, PurchaseItem purchase)
			throws IOException
	{
		StringCodec.writeNullableString(dos, purchase.getDigitalGoodId());
		StringCodec.writeNullableString(dos, purchase.getDigitalGoodSku());
		dos.writeInt(purchase.getFailureReason());
		StringCodec.writeNullableString(dos, purchase.getLicenseKey());
		StringCodec.writeNullableString(dos, purchase.getStatusMessage());
		StringCodec.writeNullableString(dos, purchase.getTransactionId());
		// The date travels as epoch milliseconds, so getDate must return a non-null value here.
		dos.writeLong(purchase.getDate().getTime());
		StringCodec.writeNullableString(dos, purchase.getMetadata());
	}
}
