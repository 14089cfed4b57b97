/*
 * Gives bounds-checked access to the row-major data, width and height of the base class.
 * Out-of-range reads return -1 and out-of-range writes do nothing, so callers can probe neighbours
 * at edges without checking first.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;

class SafeByteMatrix extends BitMatrix2
{
    public SafeByteMatrix(int width, int height)
    {
        super(width, height);
    }

    public SafeByteMatrix(byte[] data, int width)
    {
        super(data, width);
    }

    public byte get(int x, int y)
    {
        return read(x, y);
    }

    public void set(int x, int y, byte value)
    {
        write(x, y, value);
    }

    public byte getAt(Point2 point)
    {
        return read(point.getX(), point.getY());
    }

    // Returns -1 for positions outside the matrix.
    public byte read(int x, int y)
    {
        if (x < 0 || y < 0 || x >= width || y >= height)
            return -1;

        try
        {
            return data[y * width + x];
        }
        catch (RuntimeException ex)
        {
           								return -1;
        }
    }

    // Ignores positions outside the matrix.
    public void write(int x, int y, byte value)
    {
        if (x < 0 || y < 0 || x >= width || y >= height)
            return;

        try
        {
            data[y * width + x] = value;
        }
        catch(RuntimeException ex){}     
    }

    byte getAtPoint(Point2 pos)
    {
        return read(pos.getX(), pos.getY());
    }

    byte getPixelAt(Point2 point)
    {
        return read(point.getX(), point.getY());
    }

}
