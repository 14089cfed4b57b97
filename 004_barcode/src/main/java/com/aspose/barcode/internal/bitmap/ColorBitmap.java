/*
 * Stores a color image as a flat row-major array of Color2 objects at index y * Width + x, one
 * object per cell. Most constructors copy each source color so that no two cells share an object,
 * while the Color2[][] constructor keeps the given references as they are.
 */
package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.drawing.Color2;

public class ColorBitmap
{

    public int Width;
    public int Height;

    public Color2[] Cells;
    public ColorBitmap(int width, int height)
    {
        Width = width;
        Height = height;

        Cells = new Color2[width * height];

        for (int i = 0; i < Cells.length; i++)
        {
            Cells[i] = new Color2();
        }
    }

    public ColorBitmap(int width, int height, Color2 defaultValue)
    {
        Width = width;
        Height = height;

        Cells = new Color2[width * height];
        for (int i = 0; i < Cells.length; i++)
        {
            // Each cell gets its own copy, so changing one cell's Color2 leaves the other cells
            // and defaultValue unchanged.
            Cells[i] = defaultValue.copy();
        }
    }
    public ColorBitmap(int width, int height, Color2[] aData)
    {
        if (aData.length != width * height)
        {
            throw new ArgumentException("Incorrect aData size in ColorBitmap initialization.");
        }
        Width = width;
        Height = height;

        Cells = new Color2[aData.length];
        for (int i = 0; i < Cells.length; i++)
        {
            Cells[i] = aData[i].copy();
        }
    }

    /**
     * Reads aData as aData[x][y] and transposes it into row-major order. Only the outer length is
     * checked against width, and each cell keeps the caller's Color2 object instead of a copy.
     */
    public ColorBitmap(int width, int height, Color2[][] aData)
    {
        if (aData.length != width)
        {
            throw new ArgumentException("Incorrect aData size in ColorBitmap initialization.");
        }
        Width = width;
        Height = height;


        Cells = new Color2[width * height];
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                Cells[y * width + x] = aData[x][y];
            }
        }
    }

    public ColorBitmap(ColorBitmap baseBitmap)
    {
        Width = baseBitmap.Width;
        Height = baseBitmap.Height;

        Cells = new Color2[baseBitmap.Cells.length];
        for (int i = 0; i < Cells.length; i++)
        {
            Cells[i] = baseBitmap.Cells[i].copy();
        }
    }

    /**
     * Returns the stored object itself, so changing it changes the bitmap.
     */
    public Color2 getPixel(int x, int y) {
        return Cells[y * Width + x];
    }

    /**
     * Copies the value of colColor into the existing cell object instead of replacing the
     * reference, so anyone holding that object sees the change.
     */
    public void copyPixel(int x, int y, Color2 colColor) {
        colColor.copyTo(Cells[y * Width + x]);
    }

    public int getWidth() {
        return Width;
    }

    public int getHeight() {
        return Height;
    }

    /**
     * Returns the backing array, not a copy.
     */
    public Color2[] getPixels() {
        return Cells;
    }
}
