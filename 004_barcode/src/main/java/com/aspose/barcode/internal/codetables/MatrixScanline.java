/*
 * Presents one row of a byte bitmap as a pixel source of a given length, reading each column
 * through the bitmap's getPixelSafe.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

public class MatrixScanline implements PixelSource
{
	public final ByteBitmap bitmap;
	public final int size;
	public final int row;

	public MatrixScanline(ByteBitmap bitmap, int row, int size)
	{
		this.bitmap = bitmap;
		this.size = size;
		this.row = row;
	}

	@Override
	public byte byteAt(int column)
	{
		return bitmap.getPixelSafe(row, column);
	}

	@Override
	public int size()
	{
		return this.size;
	}
}
