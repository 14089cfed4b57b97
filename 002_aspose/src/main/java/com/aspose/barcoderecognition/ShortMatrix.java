/*
 * Stores width times height values in one array, row by row at index y * width + x. The copy
 * constructor and copy build the new matrix's data by copying a MemoryStream that wraps the
 * original array.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.MemoryStream;

// A matrix of short values. Provides access to the matrix
class ShortMatrix
{
    protected short[] data;
    protected int width;
    protected int height;
    
    /**
     * Only the array bounds are checked, so x equal to width writes the first element of row y +
     * 1.
     */
    public void set(int x, int y, short value)
    {
        data[y * width + x] = value;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    /**
     * Returns the live array, so writes to it change the matrix.
     */
    public short[] getData()
    {
        return data;
    }

    public ShortMatrix(int width, int height)
    {
        this.width = width;
        this.height = height;
        this.data = new short[this.width * this.height];
    }

    public ShortMatrix(int width, int height, short value)
    {
        this.width = width;
        this.height = height;
        this.data = new short[this.width * this.height];
        for (int i = 0; i < this.data.length; i++)
            this.data[i] = value;
    }

    public ShortMatrix(ShortMatrix orig)
    {
        this.width = orig.width;
        this.height = orig.height;
        this.data = (short[]) MemoryStream.unwrap((MemoryStream)MemoryStream
         .wrap(orig.data).copy());
    }

    public Object copy()
    {
        return new ShortMatrix(this);
    }

}
