package com.aspose.barcode.internal.licensing;

import com.aspose.barcode.internal.core.Int64Utilities;
import com.aspose.barcode.internal.core.Hashable;

/**
 * A HashKey.
 */
public class HashKey implements Hashable<HashKey>
{
	public long seedA = 4951529417456172838L;
	public long seedB = 6577890301982994853L;
	public long seedC = 5048251059696957813L;
	public long seedD = 1942856739022630795L;

	/**
	 * Calculates a hash sum from the integers passed.
	 * 
	 * @param ints a long array to calculate the hash code for
	 * @return the hash
	 */
	public static int hashInts(long[] ints)
	{
		// Inputs past the first five are ignored, and missing ones are filled with a fixed
		// constant.
		int hash = 0x01000193;
		for (int index = 0; index < 5; index++)
		{
			long i = 0x811c9dc5L;
			if (ints.length > index)
			{
				i = ints[index];
			}
			// Overflow wraps around silently, as with Java int arithmetic.
			hash = hash * 33 ^ Int64Utilities.hashOf(i);
		}
		return hash;
	}

	/**
	 * Calculates a hash sum from the longs passed.
	 * 
	 * @param longs a long array to calculate the hash code for
	 * @return the hash
	 */
	public static long hashLongs(long[] longs)
	{
		// Like hashInts, but the 64-bit hash is kept without being truncated to int.
		long hash = 0x01000193;
		for (int index = 0; index < 5; index++)
		{
			long i = 0x811c9dc5L;
			if (longs.length > index)
			{
				i = longs[index];
			}
			hash = hash * 0x811c9dc5L ^ Int64Utilities.hashOf(i);
		}
		return hash;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode()
	{
		// The seed fields never change within the class, so every instance returns the same hash.
		long[] parts = new long[5];
		parts[0] = 0x1f;
		parts[1] = seedA;
		parts[2] = seedB;
		parts[3] = seedC;
		parts[4] = seedD;
		return hashInts(parts);
	}

}
