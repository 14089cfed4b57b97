/*
 * Converts codeword lists to text through base-928 radix conversion, and turns text into a string
 * of '0'/'1' characters with eight per input character, for bit-level decoding.
 */
package com.aspose.barcode.internal.composite;

import com.aspose.barcode.internal.composite2.Base928RadixConversion;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.numeric.IntList;

public class BinaryCodec {
	public static String joinCodewords(IntList codewords)
	{
		return Base928RadixConversion.codewordsToText(codewords.toArray(new Integer[0]));
	}

	public static String fromText(String bytes)
	{
		return toBitString(bytes);
	}

	public static String toBitString(String bytes)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes.length(); i++)
		{
			// Only the low byte of each char is kept, so 'A' (65) gives 01000001, and the zero
			// padding keeps every group at eight digits.
			sb.append(StringHelper.padLeft(Converter.toStringWithBase(bytes.charAt(i) & 0xFF, 2), 8, '0'));
		}

		return sb.toString();
	}

}
