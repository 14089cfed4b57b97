/*
 * Point record of two ints, taking 8 bytes per point.
 */
package com.aspose.barcode.internal.records;

import android.graphics.Point;

public class PointDataRecord extends Record
{
	public static final int SIZE = 8;

	public int x = 0;
	public int y = 0;

	public PointDataRecord()
	{
		this.x = 0;
		this.y = 0;
	}

	public PointDataRecord(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public PointDataRecord(Point point)
	{
		this.x = point.x;
		this.y = point.y;
	}

	@Override
	public int getSize()
	{
		return SIZE;
	}

	public static int sizeOf(PointDataRecord[] points)
	{
		// Three points give 24 bytes; a null array throws a NullPointerException.
		return points.length * SIZE;
	}
}
