/*
 * Reads four bits and maps the value to a code-type number, returning -1 when fewer than four bits
 * remain or when the value has no mapping.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.encoding2.BitField;

/// <summary>
/// Reads the four-bit code type
/// </summary>
class CodeTypeReader implements CodeTypeDecoder
{
	public int decode(BitSource source, int[] indices, BitField[] bits, int length, int multiplicity)
	{
		// read code type
		if (source.available() < 4)
		{
			return -1;
		}
		switch(source.readBits(4))
		{
			case 0:
				return -1;
			case 1:
				return 1;
			case 2:
				return 2;
			case 3:
				return 5;
			case 4:
				return 3;
			case 8:
				return 4;
			default:
				return -1;
		}
	}

}
