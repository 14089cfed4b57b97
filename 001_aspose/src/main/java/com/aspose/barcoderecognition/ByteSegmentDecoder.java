/*
 * Decodes a byte segment: reads a count whose bit width depends on the version, then that many
 * 8-bit values, and appends them as one string to the first text buffer.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.StringExtensions;
import com.aspose.barcode.internal.text.TextBuffer;

class ByteSegmentDecoder implements ModeHandler2
{
	@Override
	public int decode(BitSource bits, int[] symbolSequence, TextBuffer[] symbol, int offset, int version)
	{
		int count = bits.readBits(ModeDecoder.getCharacterWidth(4, version));
		char[] readBytes = new char[count];
		// Returns -1, with nothing appended, when count * 8 exceeds the remaining bits.
		if (count << 3 > bits.getRemainingBits())
		{
			return -1;
		}

		for (int i = 0; i < count; ++i)
		{
			// Each 8-bit value becomes one char from 0 to 255, with no charset conversion.
			readBytes[i] = (char)bits.readBits(8);
		}
		symbol[0].appendText(StringExtensions.fromCharArray(readBytes));
		return 0;
	}
}
