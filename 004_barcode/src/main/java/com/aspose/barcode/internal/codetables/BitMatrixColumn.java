/*
 * Presents one column of a ByteBitmap as a PixelSource: byteAt(i) reads getPixel(i, column), and
 * size() reports the count given at construction, which is not checked against the bitmap.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

public class BitMatrixColumn implements PixelSource {
    public ByteBitmap matrix;

    public int count;
    public int column;

    public BitMatrixColumn(ByteBitmap bitArray, int columnNum, int count) {
        this.matrix = bitArray;
        this.count = count;
        this.column = columnNum;
    }

    @Override
	public byte byteAt(int height) {
        return this.matrix.getPixel(height, column);
    }

    @Override
	public int size() {
        return this.count;
    }
}
