package com.aspose.barcode.internal.rowdecoder;

import java.util.Arrays;

// Encapsulates the parameters for decoder.
public class Segment
{
    public byte[] data;

    public int index;

    public int sum;

    /**
     Returns total widths for buffer.

     @param buffer The buffer.
     @return Returns total widths.
     */
    protected static int sumBytes(byte[] buffer)
    {
        int result = 0;
        for (int t = 0; t < buffer.length; t++)
        {
            result += buffer[t] & 0xFF;
        }

        return result;
    }

    /**
     * Values above 255 or below 0 wrap when cast to byte, and sum is computed from the wrapped
     * bytes.
     */
    protected byte[] toBytes(int[] value)
    {
        byte[] result = new byte[value.length];
        for (int t = 0; t < result.length; t++)
        {
            result[t] = (byte)value[t];
        }

        return result;
    }

    /**
     The Segment constructor.

     @param value The input buffer.
     @param index The index.
     */
    public Segment(byte[] value, int index)
    {
        // The input is copied so that later changes to the caller's array do not affect data or
        // sum.
        data = Arrays.copyOf(value, value.length);
        this.index = index;
        sum = sumBytes(data);
    }

    /**
     The Segment constructor.

     @param value The input buffer.
     @param index The index.
     */
    public Segment(int[] value, int index)
    {
        data = toBytes(value);
        this.index = index;
        sum = sumBytes(data);
    }

    /**
     The Segment constructor.

     @param value The input buffer.
     @param index The index.
     */
    public Segment(byte[] value, char index)
    {
        data = Arrays.copyOf(value, value.length);
        // The char index is widened to its numeric code point.
        this.index = index;
        sum = sumBytes(data);
    }

    /**
     The Segment constructor.

     @param value The input buffer.
     @param index The index.
     */
    public Segment(int[] value, char index)
    {
        data = toBytes(value);
        this.index = index;
        sum = sumBytes(data);
    }

    /**
     The Segment constructor.

     @param source The source class Segment.
     */
    public Segment(Segment source)
    {
        data = Arrays.copyOf(source.data, source.data.length);
        index = source.index;
        sum = source.sum;
    }
}
