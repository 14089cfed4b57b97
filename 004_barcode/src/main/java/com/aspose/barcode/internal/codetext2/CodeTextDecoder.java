/*
 * Decodes a bar pattern text of 66 or 78 letters back into a formatted code text. Each
 * three-letter group becomes a weight. The weights are permuted into value fields and check fields
 * by table lookup, and the check fields must equal the checksum generated from the value fields.
 * The value fields are then read as one mixed-radix BigInteger, peeled apart by successive mod and
 * divide into register fields, and printed by formatCodeText. The flag k (1 for 78 letters, 0 for
 * 66) picks the wide or narrow variant at every step, so every step must be given the same k.
 */
package com.aspose.barcode.internal.codetext2;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.codes.CodeTables;
import com.aspose.barcode.internal.config2.StringBuilder;

import java.math.BigInteger;

public class CodeTextDecoder
{

    /**
	 * Main method for decoding from CodeText.
	 *
	 * @param s bar pattern text of 66 or 78 characters
	 * @param ok receives whether the checksum matched
	 * @return decoded text, or null when the length or checksum is wrong
	 */
	public static String decodeCodeText(String s, boolean[] ok)
	{
		int k;
		// 66 letters give 22 symbols (short form, k 0) and 78 give 26 symbols (long form, k 1);
		// any other length fails at once with ok false.
		if (s.length() == 66)
		{
			k = 0;
		}
		else if (s.length() == 78)
		{
			k = 1;
		}
		else
		{
			ok[0] = false;
			return null;
		}

		int[] symbolList = parseSymbolWeights(s);
		int[] verificationFields = null;
        int[] valueFields = null;
		if (k == 1)
		{
			// One-element arrays act as out parameters: the split method stores fresh arrays in
			// slot 0, so the null starting values are always replaced.
			int[][] tempRef_valueFields = new int[1][];
            tempRef_valueFields[0] = valueFields;
			int[][] tempRef_verificationFields = new int[1][];
            tempRef_verificationFields[0] = verificationFields;
			splitFieldsWide(symbolList, tempRef_valueFields, tempRef_verificationFields);
            valueFields = tempRef_valueFields[0];
            verificationFields = tempRef_verificationFields[0];
		}
		else
		{
			int[][] tempRef_valueFields2 = new int[1][];
            tempRef_valueFields2[0] = valueFields;
			int[][] tempRef_verificationFields2 = new int[1][];
            tempRef_verificationFields2[0] = verificationFields;
			splitFieldsNarrow(symbolList, tempRef_valueFields2, tempRef_verificationFields2);
            valueFields = tempRef_valueFields2[0];
            verificationFields = tempRef_verificationFields2[0];
		}

		// The checksum must pass before the fields are folded into a number, because a -1 from a
		// failed table lookup would otherwise be added in as a digit.
		boolean verify = verifyChecksum(valueFields, verificationFields, k);
		if (!verify)
		{
			ok[0] = false;
			return null;
		}

		// ok is set before the register split, so an exception thrown there for a nonzero low
		// register leaves ok[0] true.
		ok[0] = true;
		BigInteger valueBigInteger = null;
		if (k == 1)
		{
			valueBigInteger = toBigIntegerWide(valueFields);
		}
		else
		{
			valueBigInteger = toBigIntegerNarrow(valueFields);
		}

		CodeTables.Registers reg = k == 1
                ? splitValueWide(valueBigInteger)
                : splitValueNarrow(valueBigInteger);
		return formatCodeText(reg, k);
	}

	/**
	 * Fails on any -1 field, which marks a weight not found in its code table. It then requires
	 * the check fields to equal generateCheck7 (long form) or generateCheck6 (short form) element
	 * by element, lengths included.
	 */
	public static boolean verifyChecksum(int[] valueFields, int[] verificationFields, int k)
	{
		for (int val : valueFields)
		{
			if (val == -1)
			{
				return false;
			}
		}

		for (int val : verificationFields)
		{
			if (val == -1)
			{
				return false;
			}
		}

		int[] check;
		if (k == 1)
		{
			check = CodeTables.generateCheck7(valueFields);
		}
		else
		{
			check = CodeTables.generateCheck6(valueFields);
		}

		if (verificationFields.length != check.length)
		{
			return false;
		}
		for (int i = 0; i < verificationFields.length; i++)
		{
			if (verificationFields[i] != check[i])
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Format values (register) to string.
	 *
	 * @param reg decoded register values
	 * @param k 1 for the long form, 0 for the short form
	 * @return formatted text
	 */
	public static String formatCodeText(CodeTables.Registers reg, int k)
	{
		StringBuilder str = new StringBuilder();
		// The split methods only return with low 0 (otherwise they throw), so the second part
		// always prints 1; mid lies in 0..14 and is printed with format X1.
		str.append(Int32Helper.format(reg.getHigh(), "D1"));
		str.append(Int32Helper.format(reg.getLow() + 1, "D1"));
		str.append(Int32Helper.format(reg.getMid(), "X1"));

		String padded = k == 1
                ? Int32Helper.format(reg.getTop(), "D6")
                : Int32Helper.format(reg.getTop(), "D2");
		str.append(padded);
		str.append(Int32Helper.format(reg.getBottom(), "D8"));
		// encodeValue returns 8 or 9 characters; the padding makes this last part 9 wide in every
		// case.
		str.append(StringHelper.padRight(encodeValue(reg.getTotal()), 9, ' '));

		return str.toString();
	}

	/**
	 * Peels fields off the least significant end: mod 4 gives low, mod 5 high, mod 15 mid, mod
	 * 1,000,000 top, mod 100,000,000 bottom, and what is left is the total. Example: 1200 gives
	 * low 0 and leaves 300, high 0 leaves 60, mid 0 leaves 4, then top 4, bottom 0 and total 0.
	 */
	public static CodeTables.Registers splitValueWide(BigInteger value)
	{
		CodeTables.Registers reg = new CodeTables.Registers();

		reg.setLow(value.mod(BigInteger.valueOf(4L)).intValue());
		value = value.divide(BigInteger.valueOf(4L));
		if (reg.getLow() != 0)
		{
			throw new BarCodeRecognitionException("Incorrect codetext!");
		}

		reg.setHigh(value.mod(BigInteger.valueOf(5L)).intValue());
		value = value.divide(BigInteger.valueOf(5L));
		reg.setMid(value.mod(BigInteger.valueOf(15L)).intValue());
		value = value.divide(BigInteger.valueOf(15L));
		reg.setTop(value.mod(BigInteger.valueOf(1L * 1000 * 1000)).intValue());
		value = value.divide(BigInteger.valueOf(1L * 1000 * 1000));
		reg.setBottom(value.mod(BigInteger.valueOf(1L * 1000 * 1000 * 100)).intValue());
		value = value.divide(BigInteger.valueOf(1L * 1000 * 1000 * 100));
		reg.setTotal(value);

		return reg;
	}

	/**
	 * Same layout as splitValueWide, except that top takes only mod 100, matching the D2 top field
	 * that formatCodeText prints for the short form.
	 */
	public static CodeTables.Registers splitValueNarrow(BigInteger value)
	{
		CodeTables.Registers reg = new CodeTables.Registers();

		reg.setLow(value.mod(BigInteger.valueOf(4L)).intValue());
		value = value.divide(BigInteger.valueOf(4L));
		if (reg.getLow() != 0)
		{
			throw new BarCodeRecognitionException("Incorrect codetext!");
		}

		reg.setHigh(value.mod(BigInteger.valueOf(5L)).intValue());
		value = value.divide(BigInteger.valueOf(5L));
		reg.setMid(value.mod(BigInteger.valueOf(15L)).intValue());
		value = value.divide(BigInteger.valueOf(15L));
		reg.setTop(value.mod(BigInteger.valueOf(100L)).intValue());
		value = value.divide(BigInteger.valueOf(100L));
		reg.setBottom(value.mod(BigInteger.valueOf(1L * 1000 * 1000 * 100)).intValue());
		value = value.divide(BigInteger.valueOf(1L * 1000 * 1000 * 100));
		reg.setTotal(value);

		return reg;
	}

	public static String encodeValue(BigInteger total)
	{
		// Totals below 1 map to one fixed nine-character text.
		if (total.compareTo(BigInteger.ONE) < 0)
		{
			return "XY11     ";
		}

		// The bands are tried in order, and each test subtracts the size of the band before it, so
		// the value handed to encodeWithAlphabet is the offset inside its own band. For example,
		// with a positive SMALL_FACTOR, a total of SMALL_FACTOR + 1 misses the first band and
		// lands at offset 0 of the second.
		total = total.subtract(BigInteger.ONE);
		if (total.compareTo(CodeTables.SMALL_FACTOR) < 0)
		{
			return encodeWithAlphabet(total, "FNFNLLNL");
		}

		total = total.subtract(CodeTables.SMALL_FACTOR);
		if (total.compareTo(CodeTables.SMALL_FACTOR) < 0)
		{
			return encodeWithAlphabet(total, "FFNNLLNL");
		}

		total = total.subtract(CodeTables.SMALL_FACTOR);
		if (total.compareTo(CodeTables.MEDIUM_FACTOR) < 0)
		{
			return encodeWithAlphabet(total, "FFNNNLLNL");
		}

		total = total.subtract(CodeTables.MEDIUM_FACTOR);
		if (total.compareTo(CodeTables.LARGE_FACTOR) < 0)
		{
			return encodeWithAlphabet(total, "FFNFNLLNL");
		}

		total = total.subtract(CodeTables.LARGE_FACTOR);
		if (total.compareTo(CodeTables.TINY_FACTOR) < 0)
		{
			return encodeWithAlphabet(total, "FNNLLNLSS");
		}
		total = total.subtract(CodeTables.TINY_FACTOR);
		// Anything past the TINY band uses the last pattern; an offset too large for it loses its
		// high digits in encodeWithAlphabet.
		return encodeWithAlphabet(total, "FNNNLLNL");
	}

	/**
	 * Writes val in mixed radix: each pattern letter keys a symbol table whose length is the base
	 * for that position. The last letter is the least significant digit, which is why each symbol
	 * is inserted at the front. For keys with tables of lengths 10 and 26 in that order, 53 gives
	 * 53 mod 26 = 1 for the last position and 2 for the first; any quotient left after the first
	 * letter is dropped.
	 */
	public static String encodeWithAlphabet(BigInteger val, String alphabet)
	{
		StringBuilder builder = new StringBuilder();
		for (int i = alphabet.length() - 1; i >= 0; i--)
		{
			char key = alphabet.charAt(i);
			int symIndex = val.mod(BigInteger.valueOf(CodeTables.symbolTable.lookup(key).length())).intValue();
			val = val.divide(BigInteger.valueOf(CodeTables.symbolTable.lookup(key).length()));

			builder.insert(0, CharHelper.toStringChar(CodeTables.symbolTable.lookup(key).charAt(symIndex)));
		}

		return builder.toString();
	}

	/**
	 * Turns each three-letter group into one weight. F adds 36, 18 or 9 by its position in the
	 * group. In even-numbered groups D adds 4, 2, 1 and A adds 32, 16, 8; odd-numbered groups swap
	 * those two scales, and other letters add nothing. Example: FDA is 36+2+8 = 46 in group 0 but
	 * 36+16+1 = 53 in group 1.
	 */
	public static int[] parseSymbolWeights(String str)
	{
		// The length must be a multiple of 3; decodeCodeText only passes 66 or 78 letters.
		int[] list = new int[str.length() / 3];
		for (int i = 0; i < str.length(); i += 3)
		{
			boolean isNarrow = (i / 3) % 2 != 0;

			list[i / 3] = 0;

			for (int j = 0; j < 3; j++)
			{
				if (isNarrow)
				{
                    char c = str.charAt(i + j);
                    switch (c)
                    {
                        case 'F':
                            list[i / 3] += 36 >> j;
                            break;
                        case 'D':
                            list[i / 3] += 32 >> j;
                            break;
                        case 'A':
                            list[i / 3] += 4 >> j;
                            break;
                    }

				}
				else
				{
                    char c = str.charAt(i + j);
                    switch (c)
                    {
                        case 'F':
                            list[i / 3] += 36 >> j;
                            break;
                        case 'D':
                            list[i / 3] += 4 >> j;
                            break;
                        case 'A':
                            list[i / 3] += 32 >> j;
                            break;
                    }
				}
			}
		}
		return list;
	}

	/**
	 * Folds the 16 short-form value fields into one number, most significant first: the first nine
	 * as base-30 digits, the remaining seven as base-32 digits. It needs at least nine entries.
	 */
	public static BigInteger toBigIntegerNarrow(int[] arr)
	{
		BigInteger b = BigInteger.valueOf(arr[0]);
		for (int i = 1; i <= 8; i++)
		{
			b = b.multiply(BigInteger.valueOf(30L)).add(BigInteger.valueOf(arr[i]));
		}
		for (int i = 9; i < arr.length; i++)
		{
			b = b.multiply(BigInteger.valueOf(32L)).add(BigInteger.valueOf(arr[i]));
		}

		return b;
	}

	/**
	 * Long-form variant: the first eleven fields are base-30 digits and the rest are base-32
	 * digits (eight of them for the 19 fields from splitFieldsWide).
	 */
	public static BigInteger toBigIntegerWide(int[] arr)
	{
		BigInteger b = BigInteger.valueOf(arr[0]);
		for (int i = 1; i <= 10; i++)
		{
			b = b.multiply(BigInteger.valueOf(30L)).add(BigInteger.valueOf(arr[i]));
		}
		for (int i = 11; i < arr.length; i++)
		{
			b = b.multiply(BigInteger.valueOf(32L)).add(BigInteger.valueOf(arr[i]));
		}

		return b;
	}

	/**
	 * Reorders the 26 long-form symbol weights, using each index exactly once: 19 become value
	 * fields and 7 become check fields. The first 11 value weights are looked up in secondaryCodes
	 * and the other 8 in primaryCodes, matching the base-30 and base-32 digits of
	 * toBigIntegerWide. A weight that is not found gives -1, which verifyChecksum rejects.
	 */
	public static void splitFieldsWide(int[] arr, int[][] value, int[][] verify)
	{
		int[] secondary = new int[19];
        secondary[0] = arr[2];
		secondary[1] = arr[5];
		secondary[2] = arr[7];
		secondary[3] = arr[8];
		secondary[4] = arr[13];
		secondary[5] = arr[14];
		secondary[6] = arr[15];
		secondary[7] = arr[16];
		secondary[8] = arr[21];
		secondary[9] = arr[22];
		secondary[10] = arr[23];
		secondary[11] = arr[0];
        secondary[12] = arr[1];
		secondary[13] = arr[3];
		secondary[14] = arr[4];
		secondary[15] = arr[6];
		secondary[16] = arr[9];
		secondary[17] = arr[10];
		secondary[18] = arr[11];

        int[] primary = new int[7];
        primary[0] = arr[12];
		primary[1] = arr[17];
		primary[2] = arr[18];
		primary[3] = arr[19];
		primary[4] = arr[20];
		primary[5] = arr[24];
		primary[6] = arr[25];

        // Results go into slot 0 of the caller's one-element arrays.
        value[0] = new int[19];
		for (int i = 0; i < 11; i++)
		{
            value[0][i] = CodeTables.secondaryCodes.indexOf(secondary[i]);
		}

		for (int i = 11; i < 19; i++)
		{
            value[0][i] = CodeTables.primaryCodes.indexOf(secondary[i]);
		}

        verify[0] = new int[7];
		for (int i = 0; i < 7; i++)
		{
            verify[0][i] = CodeTables.primaryCodes.indexOf(primary[i]);
		}
	}

	/**
	 * Splits symbols list into value and check part (for 16 symbols case).
	 *
	 * @param arr symbol weights
	 * @param value receives the value part
	 * @param verify receives the check part
	 */
	public static void splitFieldsNarrow(int[] arr, int[][] value, int[][] verify)
	{
		// Same scheme for 22 symbols, each index used once: 16 value fields (nine looked up in
		// secondaryCodes, seven in primaryCodes, matching toBigIntegerNarrow) and 6 check fields.
		int[] secondary = new int[16];
        secondary[0] = arr[3];
		secondary[1] = arr[5];
		secondary[2] = arr[7];
		secondary[3] = arr[11];
		secondary[4] = arr[13];
		secondary[5] = arr[14];
		secondary[6] = arr[16];
		secondary[7] = arr[17];
		secondary[8] = arr[19];
		secondary[9] = arr[0];
        secondary[10] = arr[1];
		secondary[11] = arr[2];
		secondary[12] = arr[4];
		secondary[13] = arr[6];
		secondary[14] = arr[8];
		secondary[15] = arr[9];

        int[] primary = new int[6];
        primary[0] = arr[10];
		primary[1] = arr[12];
		primary[2] = arr[15];
		primary[3] = arr[18];
		primary[4] = arr[20];
		primary[5] = arr[21];

        value[0] = new int[16];
		for (int i = 0; i < 9; i++)
		{
            value[0][i] = CodeTables.secondaryCodes.indexOf(secondary[i]);
		}

		for (int i = 9; i < 16; i++)
		{
            value[0][i] = CodeTables.primaryCodes.indexOf(secondary[i]);
		}

        verify[0] = new int[6];
		for (int i = 0; i < 6; i++)
		{
            verify[0][i] = CodeTables.primaryCodes.indexOf(primary[i]);
		}
	}
}
