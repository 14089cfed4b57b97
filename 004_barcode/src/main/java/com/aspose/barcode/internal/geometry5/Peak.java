package com.aspose.barcode.internal.geometry5;

/**
 * Start and end column of an edge line.
 *
 */
public class Peak
{
	public Peak()
	{
	}

	public Peak(int start, int end)
	{
		this.start = start;
		this.end = end;
	}

	public int start = 0;
	public int end = 0;
}
