/*
 * Writes a string as a presence flag followed by writeUTF data, so null survives a round trip.
 * Example: null takes one byte, while "ab" takes five: the flag, two length bytes and two
 * characters.
 */
package net.jalrinor.purchase.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class StringCodec {
	private StringCodec()
	{
	}
	
	public static String readNullableString(DataInputStream dis)
			throws IOException
	{
		// The flag must be read first; it decides whether any UTF data follows.
		return dis.readBoolean() ? dis.readUTF() : null;
	}

	public static void writeNullableString(DataOutputStream dout, String id)
			throws IOException
	{
		dout.writeBoolean(id != null);
		if( id != null )
			dout.writeUTF(id);
	}

}
