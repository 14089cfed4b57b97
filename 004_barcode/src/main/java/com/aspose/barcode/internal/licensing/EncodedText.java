/*
 * Holds a string as interleaved byte pairs, each being a text byte XORed with a random mask
 * followed by that mask. toText recovers each byte by XORing the two bytes of its pair. The copy
 * constructor decodes the other instance and masks the text again with fresh values.
 */
package com.aspose.barcode.internal.licensing;

import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.core.LaggedFibonacciRandom;
import com.aspose.barcode.internal.core.SystemEnvironment;

/**
 * Stores text masked with random bytes.
 */
public class EncodedText
{
	public byte[] data = null;

	public EncodedText(String text)
	{
		setText(text);
	}

	public EncodedText(EncodedText another)
	{
		this(another.toText());
	}

	public String toText()
	{
		// Each pair yields one byte, so a 10-byte array decodes to 5 bytes.
		byte[] results = new byte[data.length / 2];
		for (int index = 0; index < results.length; index++)
		{
			results[index] = (byte) (data[index * 2] ^ data[index * 2 + 1]);
		}
		return CharsetCodec.getInstance().getString(results);
	}

	public final void setText(String text)
	{
		LaggedFibonacciRandom random = new LaggedFibonacciRandom(
				SystemEnvironment.getZeroValue());
		byte[] ascii = CharsetCodec.getInstance().getBytes(text);
		data = new byte[ascii.length * 2];
		for (int i = 0; i < text.length(); i++)
		{
			// The mask goes in the odd slot and the masked byte in the even slot before it.
			data[i * 2 + 1] = (byte) random.nextRange(10, 254);
			data[i * 2] = (byte) (ascii[i] ^ data[i * 2 + 1]);
		}
	}

}
