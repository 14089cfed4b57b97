/*
 * Wraps a BitMatrix as a Value; copy() goes through the copying constructor, which builds a new
 * BitMatrix from the source's matrix, while the one-argument constructor stores the matrix it is
 * given.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.bitmap.BitMatrix;

public class MatrixValue extends Value
{

    public MatrixValue(BitMatrix matrix)
    {
        this.matrix = matrix;
    }

    public MatrixValue(MatrixValue source)
    {
        this.matrix = new BitMatrix(source.matrix);
    }

    @Override
    public Value copy()
    {
        return new MatrixValue(this);
    }

    public BitMatrix matrix;
}
