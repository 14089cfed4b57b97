package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.bitmap.ArgbBitmap;

public class MatrixValue extends Value
{

    /**
     * Keeps the given matrix without copying it.
     */
    public MatrixValue(ArgbBitmap matrix)
    {
        this.matrix = matrix;
    }

    /**
     * Copies the matrix through ArgbBitmap's copy constructor.
     */
    public MatrixValue(MatrixValue source)
    {
        this.matrix = new ArgbBitmap(source.matrix);
    }

    @Override
    public Value copy()
    {
        return new MatrixValue(this);
    }

    public ArgbBitmap matrix;
}
