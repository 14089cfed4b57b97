/*
 * Static integer helpers used during decoding. The first computes a dot product between a byte
 * vector and one row of an integer bitmap. The second walks an array of counts and accumulates a
 * combination count, calling binomial for each term.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.IntBitmap;
import com.aspose.barcode.internal.core.ArgumentException;

/**
 * Internal class with helpers for checksum calculations
 */
public class ChecksumMath
{
	/// <summary>
	/// Calculate dot product between row of image and data
	/// </summary>
	public static int symbolChecksumWeight(byte[] data, IntBitmap image, int index)
	{
		// The incoming index is 1-based and is turned into a row number, so index 1 reads row 0;
		// index 0 or an index above the height throws.
		index--;
		if (index < 0 || image.getHeight() <= index)
		{
			throw new ArgumentException("CalculateSymbolChecksumWeight incorrect index");
		}

		if (image.getWidth() != data.length)
		{
			throw new ArgumentException("CalculateSymbolChecksumWeight incorrect data width");
		}

		int sum = 0;
		int[] pixels = image.getValues();
		int width = image.getWidth();
		for (int x = 0; x < data.length; x++)
		{
			// The byte is masked to 0..255 before multiplying, so a byte of -1 weighs 255 and not
			// -1.
			sum += (data[x] & 0xFF) * pixels[index * width + x];
		}

		return sum;
	}

	/// <summary>
	/// Calculate all possible combinations for checksum positions
	/// </summary>
	public static int countCombinations(int[] digits, int digitCheckSum, boolean digitCode25)
	{
		int currentIndex = 0;
		int commonSum = 0;
		int result = 0;

		for (int i = 0; i < digits.length; i++)
		{
			commonSum += i < digits.length ? digits[i] : 0;
		}

		int k = 0;
		// The last element gets no outer pass, so a single-element array returns 0.
		for (int j = 0; j < digits.length - 1; j++)
		{
			currentIndex |= 1 << j;
			for (k = 1; k < digits[j]; k++)
			{
				int n = commonSum - k - 1;
				int r = digits.length - j - 2;
				result += binomial(n, r);

				if (!digitCode25 && currentIndex == 0)
				{
					n = commonSum - k - (digits.length - j - 1);
					r = digits.length - j - 2;

					if (n >= digits.length - j - 1)
					{
						result -= binomial(n - 1, r);
					}
				}

				if ((digits.length - j - 1) > 1)
				{

					int localSum = 0;
					for (int m = commonSum - k - (digits.length - j - 2); m > digitCheckSum; m--)
					{
						int nLocal = commonSum - k - m - 1;
						int RLocal = digits.length - j - 3;
						localSum += binomial(nLocal, RLocal);
					}
					// Each local binomial sum is weighted by the number of positions still to the
					// right of j.
					result -= localSum * (digits.length - j - 1);
				}
				else
				{
					if (commonSum - k > digitCheckSum)
					{
						result--;
					}
				}

				currentIndex &= ~(1 << j);
			}

			// After the inner loop k equals digits[j], or 1 when digits[j] is below 2, and the
			// running total shrinks by that amount.
			commonSum -= k;
		}

		return result;
	}

	/// <summary>
	/// Calculate binomial coefficients
	/// </summary>
	public static int binomial(int n, int r)
	{
		// Swapping makes lower the smaller of r and n-r. For example, binomial(5,2) multiplies 5*4
		// and divides by 1 then 2, giving 10. Each division lands on a whole number because any i
		// consecutive integers are divisible by i!.
		int lower = n - r;
		if (lower > r)
		{
			int upper = lower;
			lower = r;
			r = upper;
		}

		int result = 1;
		int i = 1;
		for (; n > r; n--)
		{
			result *= n;
			if (i <= lower)
			{
				result /= i;
				i++;
			}
		}

		for (; i <= lower; i++)
		{
			result /= i;
		}

		return result;
	}
}
