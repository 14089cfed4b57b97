/*
 * Computes the two Code 93 check characters for a text in which the four shift symbols are written
 * as "($)", "(%)", "(/)" and "(+)". getValue calls computeCheckChar once with weights cycling up
 * to 20. It calls it again over the text plus that first character, with weights cycling up to 15,
 * and returns both results joined. A character outside the 47-value set raises
 * BarCodeRecognitionException.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Chars;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.lang.StringIndexMap;

class Code93Checksum
    implements DecodeResult
{
	private final String data;

	public Code93Checksum(String data)
	{
		this.data = data;
	}

	/**
	 * When a '(' is met, index 0 to 3 in this map gives shift values 43 to 46.
	 */
	private static final StringIndexMap checksumSuffixes = new StringIndexMap("($)", "(%)", "(/)", "(+)");

	@Override
	public String getValue()
	{
		// Null or whitespace-only text yields null without computing anything.
		if (((this.data) != null) && (!("".equals(Strings.trim(this.data)))))
		{
			String cCheckChar = computeCheckChar(this.data, true);
			// Example: "AB" first gives "V"; then "ABV" weighs to 30 + 22 + 31 = 83, and 83 % 47 =
			// 36 gives "-", so the value is "V-".
			String cCheckChar2 = computeCheckChar(Strings.concatAll(new String[]{this.data, cCheckChar}), false);
			return Strings.concatAll(new String[]{cCheckChar, cCheckChar2});
		}
		return null;
	}

	private String computeCheckChar(String data, boolean isKCheck)
	{
		final String CHARSET = "0123456789";
		final String CHARSET2 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		final String CHARSET3 = "-. $/+%";
		String s1 = "($)", s2 = "(%)", s3 = "(/)", s4 = "(+)";
		int i1 = 43, i2 = 44, i3 = 45, i4 = 46;
		int MAX_SIZE = (isKCheck) ? 20 : 15;
		IntList values = new IntList();
		// Values: digits 0-9, letters 10-35, "-. $/+%" 36-42, and "($)" "(%)" "(/)" "(+)" 43-46. Any
		// other character, or a '(' not opening one of these four, throws.
		while (data.length() > 0)
		{
			char c = data.charAt(0);
			if (Strings.indexOf(CHARSET, Chars.toString(c), (short) 4) > -1)
			{
				values.addItem(Strings.indexOfChar(CHARSET, c));
				data = Strings.remove(data, 0, 1);
			}
			else if (Strings.indexOf(CHARSET2, Chars.toString(c), (short) 4) > -1)
			{
				values.addItem(c - 'A' + 10);
				data = Strings.remove(data, 0, 1);
			}
			else if (Strings.indexOf(CHARSET3, Chars.toString(c), (short) 4) > -1)
			{
				values.addItem(Strings.indexOfChar(CHARSET3, c) + 36);
				data = Strings.remove(data, 0, 1);
			}
			else if (c == '(')
			{
				int value = -1;
				switch (checksumSuffixes.indexOf(Strings.substring(data, 0, 3)))
				{
					case 0:
						value = i1;
						break;
					case 1:
						value = i2;
						break;
					case 2:
						value = i3;
						break;
					case 3:
						value = i4;
						break;
					default:
						throw new BarCodeRecognitionException("Code93 - incorrect character in checksum calculation.");
				}
				values.addItem(value);
				data = Strings.remove(data, 0, 3);
			}
			else
			{
				throw new BarCodeRecognitionException("Code93 - incorrect character in checksum calculation.");
			}
		}
		// Weights count from the right: the last symbol gets 1, the next 2, and past MAX_SIZE they
		// restart at 1, so with 20 the 21st from the right gets 1 again. For "AB" the values are
		// 10 and 11 with weights 2 and 1, so the sum is 31.
		int[] weights = new int[values.size()];
		for (int c1 = weights.length - 1; c1 >= 0; c1--)
		{
			int i = (weights.length - c1 != 0) ? weights.length - c1 : MAX_SIZE;
			while (i > MAX_SIZE)
			{
				i -= MAX_SIZE;
			}
			weights[c1] = i;
		}
		int iVal = 0;
		for (int c2 = 0; c2 < weights.length; c2++)
		{
			iVal += (int) values.getItem(c2) * weights[c2];
		}
		// The remainder runs back through the same numbering, so 31 gives 'V' and 43 to 46 give
		// the shift strings.
		int value = iVal % 47;
		if (value < 10)
		{
			return Chars.toString((char) ('0' + value));
		}
		else if (value < 36)
		{
			return Chars.toString((char) ('A' + value - 10));
		}
		else if (value < 43)
		{
			{
				return Chars.toString(CHARSET3.charAt(value - 36));
			}
		}
		else if (value == 43)
		{
			return s1;
		}
		else if (value == 44)
		{
			return s2;
		}
		else if (value == 45)
		{
			return s3;
		}
		else if (value == 46)
		{
			return s4;
		}
		throw new BarCodeRecognitionException("Code93 - incorrect character in checksum calculation.");
	}
}
