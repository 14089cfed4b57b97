package com.aspose.barcode.internal.pngcore.util;

import java.nio.charset.Charset;

/**
 * Text of PNG chunks: tEXt keys and values are Latin-1 (ISO 8859-1), one byte per character.
 */
public class CharsetHelper
{
	public static final Charset LATIN1 = Charset.forName("ISO-8859-1");

	public static byte[] toBytes(String s)
	{
		return s.getBytes(LATIN1);
	}

	public static String fromBytes(byte[] b, int offset, int length)
	{
		return new String(b, offset, length, LATIN1);
	}
}
