/*
 * Holds a ByteBitmap as a Value; copy() goes through the copying constructor, which builds a new
 * ByteBitmap from the source's grid, while the one-argument constructor stores the bitmap it is
 * given.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

public class GridValue extends Value
{

    public GridValue(ByteBitmap grid)
    {
        this.grid = grid;
    }

    public GridValue(GridValue source)
    {
        this.grid = new ByteBitmap(source.grid);
    }

    @Override
    public Value copy()
    {
        return new GridValue(this);
    }

    public ByteBitmap grid;
}
