/*
 * Stores a double-valued image as a flat row-major array at index y * Width + x. The array can be
 * zeroed, filled with one value, copied from a flat or [x][y] array, or duplicated from another
 * DoubleBitmap.
 */
package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.core.ArgumentException;

public class DoubleBitmap
{
    public int Width;
    public int Height;

    public double[] Values;

    public DoubleBitmap(int width, int height)
    {
        Width = width;
        Height = height;
        Values = new double[width * height];
    }

    public DoubleBitmap(int width, int height, double defaultValue)
    {
        Width = width;
        Height = height;

        Values = new double[width * height];
        for (int i = 0; i < Values.length; i++)
        {
            Values[i] = defaultValue;
        }
    }

    public DoubleBitmap(int width, int height, double[] aData)
    {
        // Requires an exact length match, e.g. 4 x 5 needs 20 values. The data are copied, so
        // later changes to aData do not reach the bitmap.
        if (aData.length == width * height)
        {
            Width = width;
            Height = height;

            Values = new double[aData.length];
            System.arraycopy( aData, 0, Values, 0, aData.length );
            return;
        }

        throw new ArgumentException("Incorrect aData size in DoubleBitmap initialization.");
    }

    /**
     * Reads aData as aData[x][y]: the outer length must equal width, and each inner array needs at
     * least height entries.
     */
    public DoubleBitmap(int width, int height, double[][] aData)
    {
        if (aData.length != width)
        {
            throw new ArgumentException("Incorrect aData size in DoubleBitmap initialization.");
        }
        Width = width;
        Height = height;

        Values = new double[width * height];
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                // Transposes column arrays into row order, e.g. aData[2][1] lands at index 1 *
                // width + 2.
                Values[y * width + x] = aData[x][y];
            }
        }
    }

    public DoubleBitmap(DoubleBitmap baseBitmap)
    {
        Width = baseBitmap.Width;
        Height = baseBitmap.Height;

        Values = new double[baseBitmap.Values.length];
        System.arraycopy( baseBitmap.Values, 0, Values, 0, Values.length );
    }


    public double getValue(int x, int y) {
        return Values[y * Width + x];
    }

    public void setValue(int x, int y, double value) {
        Values[y * Width + x] = value;
    }

    public int getWidth() {
        return Width;
    }

    public int getHeight() {
        return Height;
    }

    /**
     * Returns the backing array, so writes through it change the bitmap.
     */
    public double[] getValues() {
        return Values;
    }

}
