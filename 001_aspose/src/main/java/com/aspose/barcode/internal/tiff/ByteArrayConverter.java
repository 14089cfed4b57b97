/*
 * Converts between raw byte arrays and arrays of numeric TIFF values, handing each element to
 * ByteConverter at a fixed stride of 2, 4 or 8 bytes. The to* methods decode a byte array into a
 * newly allocated typed array. The encode* methods write a typed array into a byte array the
 * caller supplies, at offset i times the element size. The class keeps no state of its own beyond
 * the StreamBase it passes to the TiffDataReader base.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.codec.ByteConverter;
import com.aspose.barcode.internal.filesystem.StreamBase;

public final class ByteArrayConverter extends TiffDataReader
{
    public ByteArrayConverter(StreamBase output)
    {
        super(output);
    }

    protected double[] toDoubles(byte[] v)
    {
        double[] v2;
        // Integer division drops a trailing partial element: a 12-byte input yields one double and
        // its last 4 bytes are ignored, and an empty input yields an empty array.
        v2 = new double[v.length / 8];
        for (int i = 0; i < (v.length / 8); i++)
        {
            v2[i] = ByteConverter.readDouble(v, i * 8);
        }
        return v2;
    }

    protected float[] toFloats(byte[] v)
    {
        float[] v2;
        v2 = new float[v.length / 4];
        for (int i = 0; i < (v.length / 4); i++)
        {
            v2[i] = ByteConverter.readFloat(v, i * 4);
        }
        return v2;
    }

    protected int[] toInts(byte[] v)
    {
        int[] v2;
        v2 = new int[v.length / 4];
        for (int i = 0; i < (v.length / 4); i++)
        {
            v2[i] = ByteConverter.readInt32(v, i * 4);
        }
        return v2;
    }


    protected short[] toShorts(byte[] v)
    {
        short[] v2;
        v2 = new short[v.length / 2];
        for (int i = 0; i < (v.length / 2); i++)
        {
            v2[i] = ByteConverter.readInt16(v, i * 2);
        }
        return v2;
    }

    /**
     * Each 4-byte group is read as an unsigned 32-bit value and widened to long, so the result has
     * v.length / 4 entries rather than v.length / 8.
     */
    protected long[] toLongs(byte[] v)
    {
        long[] v2;
        v2 = new long[v.length / 4];
        for (int i = 0; i < (v.length / 4); i++)
        {
            v2[i] = ByteConverter.readUInt32(v, i * 4);
        }
        return v2;
    }

    /**
     * Returns int rather than short so that unsigned 16-bit values above 32767 keep their
     * magnitude.
     */
    protected int[] toUnsignedShorts(byte[] v)
    {
        int[] v2;
        v2 = new int[v.length / 2];
        for (int i = 0; i < (v.length / 2); i++)
        {
            v2[i] = ByteConverter.readUInt16(v, i * 2);
        }
        return v2;
    }

    /**
     * The destination must already hold at least v.length * 4 bytes. Elements go to offsets 0, 4,
     * 8 and so on, and bytes after the last element are left as they were.
     */
    protected void encodeInts(int[] v, byte[] destination)
    {
        for (int i = 0; i < v.length; i++)
        {
            ByteConverter.writeInt32(v[i], destination, i * 4);
        }
    }

    /**
     * Writes each long as a 4-byte unsigned value, mirroring toLongs, so the destination needs
     * v.length * 4 bytes.
     */
    protected void encodeLongs(long[] v, byte[] destination)
    {
        for (int i = 0; i < v.length; i++)
        {
            ByteConverter.writeUInt32(v[i], destination, i * 4);
        }
    }

    protected void encodeShorts(short[] v, byte[] destination)
    {
        for (int i = 0; i < v.length; i++)
        {
            ByteConverter.writeInt16(v[i], destination, i * 2);
        }
    }

    protected void encodeUnsignedShorts(int[] v, byte[] destination)
    {
        for (int i = 0; i < v.length; i++)
        {
            ByteConverter.writeUInt16(v[i], destination, i * 2);
        }
    }

    protected void encodeFloats(float[] v, byte[] destination)
    {
        for (int i = 0; i < v.length; i++)
        {
            ByteConverter.writeFloat(v[i], destination, i * 4);
        }
    }

    protected void encodeDoubles(double[] v, byte[] destination)
    {
        for (int i = 0; i < v.length; i++)
        {
            ByteConverter.writeDouble(v[i], destination, i * 8);
        }
    }
}
