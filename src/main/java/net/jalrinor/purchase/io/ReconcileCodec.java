/*
 * Serializes a reconcile result as an int failure reason, then a nullable status message, then the
 * purchase list in ResultCodec's format. decodeReconcile and encodeReconcile wrap the read and
 * write steps in byte-array streams. Both sides must keep the same field order, since nothing in
 * the bytes labels a field.
 */
package net.jalrinor.purchase.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import net.jalrinor.purchase2.PurchaseItem;
import net.jalrinor.purchase2.PurchaseResults;
import net.jalrinor.purchase2.PurchaseResultsImpl;

public class ReconcileCodec
{
	private ReconcileCodec()
	{
	}
	
	public static PurchaseResults decodeReconcile(byte[] output)
			throws IOException
	{
		return fromBytes(output);
	}

	private static PurchaseResults fromBytes(byte[] bytes) throws IOException
	{
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(bytes));
		try
		{
			// Reading stops after the purchase list, so trailing bytes are ignored; input that is
			// too short throws EOFException from the DataInputStream reads.
			return readReconcile(dis);
		}
		finally
		{
			dis.close();
		}
	}

	private static PurchaseResults readReconcile(final DataInputStream dis) throws IOException
	{
		final int failureReason = dis.readInt();
		String statusMessage = StringCodec.readNullableString(dis);
		final PurchaseItem[] purchaseResults = ResultCodec.readResults(dis);
		return new PurchaseResultsImpl(failureReason,
				statusMessage, purchaseResults);
	}

	public static byte[] encodeReconcile(PurchaseResults result)
			throws IOException
	{
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dout = new DataOutputStream(baos);
		try
		{
			writeReconcile(dout, result);
			// The bytes are taken before close. DataOutputStream keeps no buffer of its own, so
			// every written byte is already in baos.
			return baos.toByteArray();
		}
		finally
		{
			dout.close();
		}
	}
	
	private static void writeReconcile(final DataOutputStream dos, final PurchaseResults result) throws IOException
	{
		// The field order here must mirror readReconcile exactly.
		dos.writeInt(result.getFailureReason());
		StringCodec.writeNullableString(dos, result.getStatusMessage());
		ResultCodec.writeResults(dos, result.getPurchases());
	}
}
