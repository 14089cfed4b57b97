package com.aspose.barcode.internal.geometry5;

/**
 * Pair of integer values.
 *
 */
public class Range2
{
	public Range2()
	{
	}

	public int x = 0;
	public int y = 0;
}
