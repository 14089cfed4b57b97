package com.aspose.barcode.internal.core;

/**
 * A seeded pseudo-random number generator: the subtractive lagged Fibonacci method (lags 55 and
 * 24) of .NET's System.Random, so that one seed always gives the same numbers.
 */
public class LaggedFibonacciRandom
{
	private static final int MBIG = Integer.MAX_VALUE;
	private static final int MSEED = 161803398;

	private final int[] seedArray = new int[56];
	private int inext = 0;
	private int inextp = 21;

	public LaggedFibonacciRandom(int seed)
	{
		int subtraction = (seed == Integer.MIN_VALUE) ? Integer.MAX_VALUE : Math.abs(seed);
		int mj = MSEED - subtraction;
		seedArray[55] = mj;
		int mk = 1;
		for (int i = 1; i < 55; i++)
		{
			int ii = (21 * i) % 55;
			seedArray[ii] = mk;
			mk = mj - mk;
			if (mk < 0)
				mk += MBIG;
			mj = seedArray[ii];
		}
		for (int k = 1; k < 5; k++)
		{
			for (int i = 1; i < 56; i++)
			{
				seedArray[i] -= seedArray[1 + (i + 30) % 55];
				if (seedArray[i] < 0)
					seedArray[i] += MBIG;
			}
		}
	}

	private int internalSample()
	{
		if (++inext >= 56)
			inext = 1;
		if (++inextp >= 56)
			inextp = 1;
		int result = seedArray[inext] - seedArray[inextp];
		if (result == MBIG)
			result--;
		if (result < 0)
			result += MBIG;
		seedArray[inext] = result;
		return result;
	}

	/**
	 * Returns a number from min (inclusive) to max (exclusive).
	 */
	public int nextRange(int min, int max)
	{
		long range = (long) max - min;
		return (int) ((long) (internalSample() * (1.0 / MBIG) * range) + min);
	}
}
