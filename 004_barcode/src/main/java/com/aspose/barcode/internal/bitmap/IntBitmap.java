/*
 * Holds an int-valued image as a flat row-major array at index y * width + x. The fields are
 * final, so the size and the array identity never change after construction. The array's contents
 * stay writable through setValue and through the arrays that getValues and getData return.
 */
package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.core.ArgumentException;

import java.util.Arrays;

public class IntBitmap
{
    public final int width;

    public final int height;

    public final int[] values;

    public IntBitmap(int width, int height)
    {
        this.width = width;
        this.height = height;
        values = new int[width * height];
    }

    /**
     * Here data comes first and is read as data[x][y], for x below width and y below height.
     */
    public IntBitmap(int[][] data, int width, int height)
    {
        this.width = width;
        this.height = height;
        values = new int[width * height];

        for (int i = 0; i < width; i++)
        {
            for (int j = 0; j < height; j++)
            {
                setValue(i, j, data[i][j]);
            }
        }
    }

    public IntBitmap(int width, int height, int defaultValue)
    {
        this.width = width;
        this.height = height;
        values = new int[width * height];

        // A new int array starts at zero, so a zero default needs no fill.
        if (defaultValue == 0)
        {
            return;
        }

        for (int i = 0; i < values.length; i++)
        {
            values[i] = defaultValue;
        }
    }

    public IntBitmap(int width, int height, int[] data)
    {
        if (data.length != width * height)
        {
            throw new ArgumentException("Incorrect data size in ByteBitmap initialization.");
        }

        this.width = width;
        this.height = height;

        // Copies the caller's array after the exact width * height length check.
        values = Arrays.copyOf(data, data.length);
    }

    public IntBitmap(IntBitmap baseBitmap)
    {
        width = baseBitmap.width;

        height = baseBitmap.height;

        values = Arrays.copyOf(baseBitmap.values, baseBitmap.values.length);
    }


    public int getValue(int x, int y)
    {
        return values[y * width + x];
    }

    public void setValue(int x, int y, int value)
    {
        values[y * width + x] = value;
    }

    public int[] getValues()
    {
        return  values;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public  int[] getData()
    {
        return values;
    }
}
