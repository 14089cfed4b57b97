/*
 * Keeps a float-valued image in a flat row-major array that can be filled, or copied from flat,
 * [x][y] or byte data. It can be read and written through several equivalent accessor names. Every
 * constructor that takes source data copies it, so the new bitmap never shares its array with that
 * source.
 */
package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.core.ArgumentException;

/**
 * Image of float values, stored row by row at index y * width + x.
 */
public class FloatBitmap
{

    public int width;
    public int height;

    public float[] values;

    public FloatBitmap(int width, int height)
    {
        this.width = width;
        this.height = height;

        this.values = new float[width * height];
    }
    public FloatBitmap(int width, int height, float defaultValue)
    {
        this.width = width;
        this.height = height;

        this.values = new float[width * height];
        for (int i = 0; i < values.length; i++)
        {
            values[i] = defaultValue;
        }
    }

    public FloatBitmap(int width, int height, float[] aData)
    {
        // Requires exactly width * height values; a length mismatch throws ArgumentException.
        if (aData.length == width * height)
        {
            this.width = width;
            this.height = height;

            this.values = new float[aData.length];
            System.arraycopy( aData, 0, values, 0, aData.length );
            return;
        }

        throw new ArgumentException("Incorrect aData size in FloatBitmap initialization.");
    }

    public FloatBitmap(int width, int height, float[][] aData)
    {
        if (aData.length != width)
        {
            throw new ArgumentException("Incorrect aData size in FloatBitmap initialization.");
        }
        this.width = width;
        this.height = height;

        this.values = new float[width * height];
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                // aData is indexed [x][y], e.g. aData[3][0] goes to index 3 on the first row.
                values[y * width + x] = aData[x][y];
            }
        }
    }

    public FloatBitmap(ByteBitmap byteBitmap){
        this.width = byteBitmap.width;
        this.height = byteBitmap.height;

        this.values = new float[byteBitmap.pixels.length];

        for (int i = 0; i < byteBitmap.pixels.length; i++) {
            // Masking with 0xff reads the signed byte as 0..255, e.g. byte -1 becomes 255.0 and
            // byte -128 becomes 128.0.
            values[i] = byteBitmap.pixels[i] & 0xff;
        }
    }

    public FloatBitmap(FloatBitmap baseBitmap)
    {
        this.width = baseBitmap.width;
        this.height = baseBitmap.height;

        // Clone copies the values, and the flat-array constructor it calls copies them again, so
        // this bitmap's array is independent of the array in baseBitmap.
        FloatBitmap floatBitmap = (FloatBitmap)baseBitmap.Clone();
        this.values = floatBitmap.values;
    }

    public float getValue(int x, int y) {
        return values[y * width + x];
    }

    public void setValue(int x, int y, float value) {
        values[y * width + x] = value;
    }

    public Object Clone()
    {
        int tempWidth = width;
        int tempHeight = height;
        float[] array = new float[values.length];
        System.arraycopy(values, 0, array, 0, array.length);

        return new FloatBitmap(tempWidth, tempHeight, array);
    }

    /**
     * col is x and row is y; both are passed straight to setValue.
     */
    public void setValueAt(int col, int row, float value) {
        setValue(col, row, value);
    }

    public float getValueAt(int col, int row) {
        return getValue(col, row);
    }

    /**
     * The names the old recognition engine uses: size, the row-major values themselves, a copy.
     */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Returns the live array, not a copy.
     */
    public float[] getData() {
        return values;
    }

    /**
     * Same as Clone: a new bitmap with a copied array.
     */
    public Object copy() {
        return Clone();
    }

    /**
     * The names the old reader's region finder uses for getValue and setValue.
     */
    public float get(int x, int y) {
        return getValue(x, y);
    }

    public void set(int x, int y, float value) {
        setValue(x, y, value);
    }
}
