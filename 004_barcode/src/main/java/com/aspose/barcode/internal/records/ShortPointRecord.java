/*
 * Point record of two shorts, taking 4 bytes per point.
 */
package com.aspose.barcode.internal.records;

import android.graphics.Point;

public class ShortPointRecord extends Record
{
	public static final int SIZE = 4;

	public short x = 0;
	public short y = 0;

	public ShortPointRecord()
	{
		this.x = 0;
		this.y = 0;
	}

	public ShortPointRecord(int x, int y)
	{
		// Values outside the short range wrap around, so 40000 is stored as -25536.
		this.x = (short) x;
		this.y = (short) y;
	}

	public ShortPointRecord(Point point)
	{
		this.x = (short) point.x;
		this.y = (short) point.y;
	}

	@Override
	public int getSize()
	{
		return SIZE;
	}

	public static int sizeOf(ShortPointRecord[] points)
	{
		// Two points give 8 bytes.
		return points.length * SIZE;
	}
}
