package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.core.ArgumentException;

/**
 * Image of float values, stored row by row at index y * Width + x.
 */
public class FloatBitmap
{

    public int Width;
    public int Height;

    public float[] Values;

    public FloatBitmap(int width, int height)
    {
        Width = width;
        Height = height;

        Values = new float[width * height];
    }
    public FloatBitmap(int width, int height, float defaultValue)
    {
        Width = width;
        Height = height;

        Values = new float[width * height];
        for (int i = 0; i < Values.length; i++)
        {
            Values[i] = defaultValue;
        }
    }

    public FloatBitmap(int width, int height, float[] aData)
    {
        if (aData.length == width * height)
        {
            Width = width;
            Height = height;

            Values = new float[aData.length];
            System.arraycopy( aData, 0, Values, 0, aData.length );
            return;
        }

        throw new ArgumentException("Incorrect aData size in FloatBitmap initialization.");
    }

    /**
     * aData is indexed [x][y]; only aData.length is checked against width.
     */
    public FloatBitmap(int width, int height, float[][] aData)
    {
        if (aData.length != width)
        {
            throw new ArgumentException("Incorrect aData size in FloatBitmap initialization.");
        }
        Width = width;
        Height = height;

        Values = new float[width * height];
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                Values[y * width + x] = aData[x][y];
            }
        }
    }

    /**
     * Reads each byte as unsigned, so pixel byte -1 becomes 255.0f rather than -1.
     */
    public FloatBitmap(ByteBitmap byteBitmap){
        Width = byteBitmap.Width;
        Height = byteBitmap.Height;

        Values = new float[byteBitmap.Pixels.length];

        for (int i = 0; i < byteBitmap.Pixels.length; i++) {
            Values[i] = byteBitmap.Pixels[i] & 0xff;
        }
    }

    public FloatBitmap(FloatBitmap baseBitmap)
    {
        Width = baseBitmap.Width;
        Height = baseBitmap.Height;

        // Clone copies the values array, so this bitmap does not share storage with baseBitmap.
        FloatBitmap floatBitmap = (FloatBitmap)baseBitmap.Clone();
        Values = floatBitmap.Values;
    }

    public float getValue(int x, int y) {
        return Values[y * Width + x];
    }

    public void setValue(int x, int y, float value) {
        Values[y * Width + x] = value;
    }

    public Object Clone()
    {
        int tempWidth = Width;
        int tempHeight = Height;
        float[] array = new float[Values.length];
        System.arraycopy(Values, 0, array, 0, array.length);

        return new FloatBitmap(tempWidth, tempHeight, array);
    }

    /**
     * col is x and row is y, the same order as setValue.
     */
    public void setValueAt(int col, int row, float value) {
        setValue(col, row, value);
    }

    public float getValueAt(int col, int row) {
        return getValue(col, row);
    }

}
