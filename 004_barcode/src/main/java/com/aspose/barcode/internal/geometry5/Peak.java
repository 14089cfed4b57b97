package com.aspose.barcode.internal.geometry5;

/**
 * Integer point.
 *
 */
public class Peak
{
	public Peak()
	{
	}

	public Peak(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public int x = 0;
	public int y = 0;
}
