/*
 * Unpacks 6-bit values, four per 24-bit group, into the first builder: values 0 to 30 get 64 added
 * (1 becomes 'A'), 32 to 63 are kept, and 31 ends decoding.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.text.TextBuilder;

class SixBitDecoder implements Decoder
{
	@Override
	public int decodeSixBit(BitSource bits, int[] symbolSequence, TextBuilder[] symbol, int offset)
	{
		while (bits.getRemainingBits() > 0)
		{
			if (bits.getRemainingBits() < 24)
			{
				return 0;
			}
			for (int nextStage = 0; nextStage < 4; ++nextStage)
			{
				int oneEncodedByte = bits.readBits(6);
				if (oneEncodedByte == 31)
				{
					if (nextStage < 3)
					{
						// A 31 read early in a group skips 2, 4 or 6 further bits.
						bits.readBits(2 * (nextStage + 1));
					}
					return 0;
				}
				else
				{
					if (oneEncodedByte >= 0 && oneEncodedByte <= 30)
					{
						oneEncodedByte += 64;
					}
					symbol[0].append((char)oneEncodedByte);
				}
			}
		}
		return 0;
	}
}
