package com.aspose.barcode.internal.geometry5;

/**
 * Reach to the left (start) and right (end) of a column.
 *
 */
public class Range2
{
	public Range2()
	{
	}

	public int start = 0;
	public int end = 0;
}
