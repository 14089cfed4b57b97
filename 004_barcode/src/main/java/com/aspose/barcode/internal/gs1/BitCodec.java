/*
 * Low-level helpers for GS1 bit streams. packBits turns a list of single-bit values into bytes,
 * most significant bit first. crc16 computes a 16-bit CRC over the leading bytes of an array. The
 * two methods are independent and share no state.
 */
package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.ms.lang.Operators;

public class BitCodec {
	public static GenericList<Byte> packBits(GenericList<Byte> bits)
	{
		GenericList<Byte> rv = new GenericList<Byte>();
		int bitIndex = 0;
		byte currentByte = 0;
		for (byte b : bits)
		{
			// Any value other than 1 counts as a zero bit. Position 0 maps to 128, so bits 1,0,1
			// pack to 0xA0; adding 128 to a byte wraps to -128 but keeps the bit pattern.
			if (b == 1)
			{
				if (bitIndex == 7)
				{
					currentByte += 1;
				}
				if (bitIndex == 6)
				{
					currentByte += 2;
				}
				if (bitIndex == 5)
				{
					currentByte += 4;
				}
				if (bitIndex == 4)
				{
					currentByte += 8;
				}
				if (bitIndex == 3)
				{
					currentByte += 16;
				}
				if (bitIndex == 2)
				{
					currentByte += 32;
				}
				if (bitIndex == 1)
				{
					currentByte += 64;
				}
				if (bitIndex == 0)
				{
					currentByte += 128;
				}
			}
			bitIndex++;
			if (bitIndex == 8)
			{
				rv.add(currentByte);
				bitIndex = 0;
				currentByte = 0;
			}
		}
		// A trailing partial group of 1 to 7 bits is emitted zero-padded on the right.
		if (bitIndex > 0)
		{
			rv.addItem(currentByte);
		}
		return rv;
	}

	/// <summary>
	/// CRC-16-CCITT Algorithm
	/// </summary>
	public static int crc16(Byte[] array, int nums) {
		int wCPoly = 0x1021;
		int wCRCin = 0x0000;
		int byteIndex = 0;

		// Reads only entries 0 to nums-1, so nums must not exceed array.length. The register
		// starts at zero with polynomial 0x1021. Each step runs the register's high byte XOR the
		// input byte through eight shift-and-XOR rounds, then XORs that into the register shifted
		// left by eight.
		for (int idx = 0; Operators.castInt(idx, 8) < nums; idx++) {
			int current = Operators.castInt(Operators.castObject(Integer.valueOf(
					array[Operators.castObject(Integer.valueOf(byteIndex), 8)].byteValue() & 0xFF), 8) & 0xFF, 9);
			int value = Operators.castInt(Operators.castInt(Operators.castInt(Operators.castInt(wCRCin, 8) >> 8
					^ Operators.castObject(Integer.valueOf(current), 8), 9), 8) << 8, 9);

			for (int i = 0; Operators.castInt(i, 8) < 8; i++) {
				if ((Operators.castObject(Integer.valueOf(value), 8) & 0x8000) != 0) {
					value = Operators.castInt(Operators.castInt(value, 8) << 1
							^ Operators.castObject(Integer.valueOf(wCPoly), 8), 9);
				} else {
					value = Operators.castInt(Operators.castInt(value, 8) << 1, 9);
				}
			}
			wCRCin = Operators.castInt(Operators.castInt(wCRCin, 8) << 8
					^ Operators.castObject(Integer.valueOf(value), 8), 9);
			byteIndex++;
		}

		return wCRCin;
	}
	
}
