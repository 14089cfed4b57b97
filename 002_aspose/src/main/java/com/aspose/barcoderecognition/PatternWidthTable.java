package com.aspose.barcoderecognition;

// Normalizes raw pattern widths into an 8-digit number and looks it up with
// DigitPatternDecoder, falling back to a nearest-match search if the exact
// key is not recognized.
class PatternWidthTable
{
	static int decode(int[] inputWidths)
	{
		int key = digitsToNumber(normalizeWidths(inputWidths));
		int decodedValue = DigitPatternDecoder.decode(key);
		if (decodedValue != -1)
		{
			return key;
		}

		return DigitPatternDecoder.matchNearest(inputWidths);
	}

	private static int digitsToNumber(int[] digits)
	{
		int result = 0;

		for (int i = 0; i < digits.length; i++)
		{
			result = result * 10 + digits[i];
		}

		return result;
	}

	/**
	 * Fills from the right, so values with fewer digits keep leading zeros.
	 */
	static int[] numberToDigits(int value)
	{
		int[] digits = new int[8];
		int c = 0;
		while (value != 0)
		{
			digits[7 - c] = value % 10;
			value /= 10;
			c++;
		}

		return digits;
	}

	/**
	 * Samples 17 module centres at n/34 + e*n/17 and counts how many fall in each of the 8 widths.
	 * Widths summing to 34 put the centres at 1, 3, 5 ... 33.
	 */
	private static int[] normalizeWidths(int[] inputWidths)
	{
		int[] c = new int[8];

		int n = 0;
		for (int i = 0; i < inputWidths.length; i++)
		{
			n += inputWidths[i];
		}


		int sum = 0;
		int x = 0;
		for (int e = 0; e < 17; e++)
		{
			if (sum + inputWidths[x] < n / 34.0 + e * n / 17.0)
			{
				sum += inputWidths[x];
				x++;
			}

			c[x]++;
		}
		return c;
	}
}
