/*
 * Decodes a byte range to a string using a CharsetCodec. It first asks for the exact char count,
 * then decodes into an array of that size. An empty result returns the shared empty string without
 * allocating.
 */
package com.aspose.barcode.internal.config2;

import com.aspose.barcode.internal.core.StringHelper;

public class StringDecoder 
{
	
	/// <param name="bytes">Byte array.</param>
	/// <param name="index">Index.</param>
	/// <param name="count">Count.</param>
	/// <param name="encoding">Encoding.</param>
	public static String decodeToString(byte[] bytes, int index, int count, CharsetCodec encoding)
	{
		// No decoder object is passed, so the codec's own decoder fallback settings apply and no
		// partial-progress state is kept between calls.
		int charCount = encoding.getCharCount(bytes, index, count, null);
		
		if (charCount == 0)
		{
			return StringHelper.empty;
		}
		
		char[] chars = new char[charCount];
		encoding.decodeBytes(bytes, index, count, chars, 0, charCount, null);
		
		return StringHelper.fromChars(chars);
	}
}
