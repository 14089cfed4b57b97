package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Int32Extensions;
import com.aspose.barcode.internal.ms.System.StringExtensions;

/**
 * Implements a weighted Mod 11 algorithm to generate a check digit.
 */
class Mod11CheckDigit2 implements EncodeResult
{
	private final String data;

	public Mod11CheckDigit2(String data)
	{
		this.data = data;
	}

	@Override
	public String getText()
	{
		if (data != null && !("".equals(StringExtensions.trim(data))))
		{
			return computeChecksum(data);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Returns the Mod 11 check digit of the first eight digits.
	 * 
	 * @param code
	 *            The original data.
	 * @return Check sum digit.
	 */
	private String computeChecksum(String code)
	{
		String code2 = code;
		int[] weights = { 8, 6, 4, 2, 3, 5, 9, 7 };
		int sum = 0;
		// Reads only the first eight chars, which must be digits. Shorter code throws
		// StringIndexOutOfBoundsException.
		for (int i = 0; i < weights.length; i++)
		{
			sum += (code2.charAt(i) - 48) * weights[i];
		}
		// This equals 11 - sum % 11, so the result is 1..11. 10 maps to 0 and 11 (sum divisible by
		// 11) to 5. E.g. "12345678": sum 204, 204 % 11 = 6, check 5.
		int remainder = 11 - (sum - ((sum / 11) * 11));
		if (remainder == 10)
		{
			remainder = 0;
		}
		if (remainder == 11)
		{
			remainder = 5;
		}
		return Int32Extensions.toString(remainder);
	}
}
