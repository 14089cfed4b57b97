/*
 * Decodes a numeric segment into decimal digits appended to buffer[0], returning 0 on success or
 * -1 when a group is out of range.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.text.TextBuffer;

class NumericDecoder implements ModeHandler2
{

	@Override
	public int decode(BitSource codewords, int[] codeIndex, TextBuffer[] buffer, int codeCount, int formatId)
	{
		int rawBits;
		int digitBits;
		// Read the digit count
		int mode = VersionTables.modeWidth(1, formatId);
		int countAndFlushed = codewords.readBits(mode);
		digitBits = countAndFlushed;
		// Read groups of three digits
		while (digitBits >= 3)
		{
			rawBits = codewords.readBits(10);
			// Ten bits can reach 1023, so values above 999 are rejected, as are 7-bit values above
			// 99 and 4-bit values above 9.
			if (rawBits >= 1000)
			{
				return -1;
			}
			buffer[0].append(CharacterTables.DIGITS[(rawBits / 100)]);
			buffer[0].append(CharacterTables.DIGITS[(rawBits / 10 % 10)]);
			buffer[0].append(CharacterTables.DIGITS[(rawBits % 10)]);
			digitBits = digitBits - 3;
		}
		// Read the remaining two digits or one digit
		if (digitBits == 2)
		{
			rawBits = codewords.readBits(7);
			if (rawBits >= 100)
			{
				return -1;
			}
			buffer[0].append(CharacterTables.DIGITS[(rawBits / 10)]);
			buffer[0].append(CharacterTables.DIGITS[(rawBits % 10)]);
		}
		else if (digitBits == 1)
		{
			rawBits = codewords.readBits(4);
			if (rawBits >= 10)
			{
				return -1;
			}
			buffer[0].append(CharacterTables.DIGITS[rawBits]);
		}
		return 0;
	}

}
