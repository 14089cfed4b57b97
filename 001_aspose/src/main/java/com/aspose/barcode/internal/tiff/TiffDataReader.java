/*
 * Reads and writes TIFF field values over an OffsetStream, turning raw bytes into typed arrays and
 * back. Every read goes through readBytes, which masks counts to unsigned 32 bits and fails on any
 * short read. A protected to... helper then converts the buffer. Every write encodes into a fresh
 * byte array and writes it in one call. Element sizes follow TIFF: 2 bytes for shorts, 4 for longs
 * and floats, and 8 for doubles and rationals. The conversion helpers are protected, so a subclass
 * such as the ByteArrayConverter that TiffDataReaderFactory picks for "MM" streams can override
 * them.
 */
package com.aspose.barcode.internal.tiff;

import java.io.ByteArrayOutputStream;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.ms.System.ArrayCopy;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.ms.System.ColorConverter;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.codec.OffsetStream;
import net.sf.retrotranslator.runtime.java.lang._Long;

public class TiffDataReader extends OffsetStream
{
    /**
     * This is the largest single read; bigger requests are split into pieces of this size, 64 KiB
     * each.
     */
    private static final int READ_CHUNK_SIZE = 65536;
    
    public TiffDataReader(StreamBase stream)
    {
        super(stream);
    }
    
    /**
     * The count is masked to unsigned 32 bits, so -1 becomes 4294967295 and is rejected below.
     */
    public byte[] readBytes(final long count)
    {
        long size = count & 0xffffffffL;
        if (size > Integer.MAX_VALUE)
        {
            throw new IllegalStateException(StringHelper.concat(new Object[]{"Cannot read ",
                    _Long.valueOf(size), " bytes from stream."}));
        }
        int total = (int) size;
        // A small request is read into one array and must fill it exactly.
        if (total <= READ_CHUNK_SIZE)
        {
            byte[] result = new byte[total];
            if (read(result) != total)
            {
                throw new IllegalStateException(StringHelper.concat(new Object[]{"Cannot read ",
                        _Long.valueOf(size), " bytes from stream."}));
            }
            return result;
        }
        
        // For example, 150000 bytes are read as 65536, 65536 and 18928, and each chunk is checked
        // for a full read before it is appended.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(READ_CHUNK_SIZE);
        int remaining = total;
        while (remaining > 0)
        {
            byte[] chunk = new byte[Math.min(remaining, READ_CHUNK_SIZE)];
            if (read(chunk) != chunk.length)
            {
                throw new IllegalStateException(StringHelper.concat(new Object[]{"Cannot read ",
                        _Long.valueOf(size), " bytes from stream."}));
            }
            buffer.write(chunk, 0, chunk.length);
            remaining -= chunk.length;
        }
        return buffer.toByteArray();
    }
    
    public double[] readDoubles(final long count)
    {
        // A count of doubles takes count * 8 bytes, so 3 doubles read 24 bytes.
        return toDoubles(readBytes((count & 0xffffffffL) * 8));
    }
    
    public float[] readFloats(final int count)
    {
        // Rejects negative counts before widening to long, where masking would turn them into huge
        // unsigned values.
        if (count < 0)
        {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }
        
        return readFloatArray(count);
    }
    
    public float[] readFloatArray(final long count)
    {
        return toFloats(readBytes((count & 0xffffffffL) * 4));
    }
    
    /**
     * Reads an unsigned rational: two unsigned 32-bit values, numerator first, held as longs.
     */
    public Rational readURational()
    {
        byte[] bytes = new byte[8];
        if (read(bytes) != 8)
        {
            throw new IllegalStateException("Cannot read 8 bytes from the stream.");
        }
        long[] values = toLongs(bytes);
        return new Rational(values[0], values[1]);
    }
    
    /**
     * Signed counterpart of readURational: the same 8 bytes are split into two int values.
     */
    public Rational2 readRational()
    {
        byte[] bytes = new byte[8];
        if (read(bytes) != 8)
        {
            throw new IllegalStateException("Cannot read 8 bytes from the stream.");
        }
        int[] values = toInts(bytes);
        return new Rational2(values[0], values[1]);
    }
    
    /**
     * count is the number of rationals, so 2 rationals read 16 bytes, giving 4 parts that are
     * paired as (0,1) and (2,3).
     */
    public Rational[] readURationalArray(final long count)
    {
        long[] parts = toLongs(readBytes((count & 0xffffffffL) * 8));
        Rational[] values = new Rational[parts.length / 2];
        for (int i = 0; i < values.length; i++)
        {
            values[i] = new Rational(parts[i * 2], parts[i * 2 + 1]);
        }
        return values;
    }
    
    public Rational2[] readRationalArray(final long count)
    {
        int[] parts = toInts(readBytes((count & 0xffffffffL) * 8));
        Rational2[] values = new Rational2[parts.length / 2];
        for (int i = 0; i < values.length; i++)
        {
            values[i] = new Rational2(parts[i * 2], parts[i * 2 + 1]);
        }
        return values;
    }
    
    public byte[] readByteArray(final long count)
    {
        // Reads count bytes, then copies them into a second array of the same length, which is
        // returned.
        byte[] bytes = readBytes(count);
        byte[] values = new byte[(int) (count & 0xffffffffL)];
        if ((count & 0xffffffffL) <= 0x7fffffff)
        {
            ArrayCopy.copy(ArrayWrapper.wrap(bytes), 0, ArrayWrapper.wrap(values), 0, (int) (count & 0xffffffffL));
        }
        else
        {
            ArrayCopy.copy(ArrayWrapper.wrap(bytes), 0, ArrayWrapper.wrap(values), 0, Integer.MAX_VALUE);
            long i = 0x7fffffff;
            for (long j = 0; j < ((count & 0xffffffffL) - 0x7fffffff); j++)
            {
                values[(int) i] = (byte) (bytes[(int) i] & 0xff);
                i++;
            }
        }
        return values;
    }
    
    public int[] readInts(final int count)
    {
        if (count < 0)
        {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }
        
        return readIntArray(count);
    }
    
    public int[] readIntArray(final long count)
    {
        return toInts(readBytes((count & 0xffffffffL) * 4));
    }
    
    public short[] readShortArray(final long count)
    {
        return toShorts(readBytes((count & 0xffffffffL) * 2));
    }
    
    /**
     * Reads 4 bytes as one unsigned 32-bit value, returned as a long so that values above
     * 2147483647 stay positive; the readValue methods use it to fetch data offsets.
     */
    public long readUnsignedInt()
    {
        return readLongs(1)[0];
    }

    // ByteField reads and writes its value offset under these names, and writeAt moves to an
    // offset as seek does.
    public long readUInt32()
    {
        return readUnsignedInt();
    }

    public void writeUInt32(final long value)
    {
        writeLong(value);
    }

    public long writeAt(final long offset, final int origin)
    {
        return seek(offset, origin);
    }
    
    /**
     * Uses the same negative-count guard as readInts; readUnsignedInt calls it with 1.
     */
    public long[] readLongs(final int count)
    {
        if (count < 0)
        {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }
        
        return readLongArray(count);
    }
    
    /**
     * Each long comes from 4 bytes, not 8, because TIFF LONG is 32-bit; a count of 2 reads 8
     * bytes.
     */
    public long[] readLongArray(final long count)
    {
        return toLongs(readBytes((count & 0xffffffffL) * 4));
    }
    
    /**
     * Reads 2 bytes as one unsigned 16-bit value, 0 to 65535, widened to int.
     */
    public int readInt()
    {
        return readUnsignedShorts(1)[0];
    }
    
    public int[] readUnsignedShorts(final int count)
    {
        if (count < 0)
        {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }
        
        return readUnsignedShortArray(count);
    }
    
    /**
     * A count of values takes count * 2 bytes.
     */
    public int[] readUnsignedShortArray(final long count)
    {
        return toUnsignedShorts(readBytes((count & 0xffffffffL) * 2));
    }
    
    public void writeDoubles(final double[] value)
    {
        // The buffer size is the element size that TiffDataTypes lists for type 12 times the
        // number of values.
        byte[] bytes = new byte[value.length * TiffDataTypes.getSizes()[12]];
        encodeDoubles(value, bytes);
        write(bytes);
    }
    
    public void writeFloats(final float[] values)
    {
        byte[] bytes = new byte[values.length * 4];
        encodeFloats(values, bytes);
        write(bytes);
    }
    
    /**
     * Each rational is written as a 4-byte numerator followed by a 4-byte denominator, the order
     * readURational expects.
     */
    public void writeURationals(final Rational[] values)
    {
        for (int i = 0; i < values.length; i++)
        {
            Rational value = values[i];
            byte[] dataNum = new byte[4];
            encodeLongs(new long[]{value.getNumerator()}, dataNum);
            byte[] dataDen = new byte[4];
            encodeLongs(new long[]{value.getDenominator()}, dataDen);
            write(dataNum);
            write(dataDen);
        }
    }
    
    /**
     * Uses the same layout as writeURationals, for signed parts; readRational reads it back.
     */
    public void writeRationals(final Rational2[] values)
    {
        for (int i = 0; i < values.length; i++)
        {
            Rational2 value = values[i];
            byte[] dataNum = new byte[4];
            encodeInts(new int[]{value.getNumerator()}, dataNum);
            byte[] dataDen = new byte[4];
            encodeInts(new int[]{value.getDenominator()}, dataDen);
            write(dataNum);
            write(dataDen);
        }
    }
    
    public void writeBytes(final byte[] array)
    {
        // Writes a copy of the array, not the caller's array itself.
        byte[] bytes = new byte[array.length];
        ArrayCopy.copy(ArrayWrapper.wrap(array), 0, ArrayWrapper.wrap(bytes), 0, bytes.length);
        write(bytes);
    }
    
    public void writeIntArray(final int[] array)
    {
        // The size per element comes from TiffDataTypes entry 9, the SLONG type code.
        byte[] bytes = new byte[array.length * TiffDataTypes.getSizes()[9]];
        encodeInts(array, bytes);
        write(bytes);
    }
    
    public void writeShort(final short value)
    {
        short[] shorts = new short[1];
        shorts[0] = value;
        writeShortArray(shorts);
    }
    
    public void writeShortArray(final short[] array)
    {
        byte[] bytes = new byte[array.length * TiffDataTypes.getSizes()[8]];
        encodeShorts(array, bytes);
        write(bytes);
    }
    
    public void writeInt(final int value)
    {
        int[] ints = new int[1];
        ints[0] = value;
        writeIntArray(ints);
    }
    
    /**
     * Writes 4 bytes, not 8, through writeLongArray; writeUInt32 relies on this.
     */
    public void writeLong(final long value)
    {
        long[] longs = new long[1];
        longs[0] = value;
        writeLongArray(longs);
    }
    
    public void writeLongArray(final long[] array)
    {
        // Entry 4 is the LONG type code, and encodeLongs fills 4 bytes per value.
        byte[] bytes = new byte[array.length * TiffDataTypes.getSizes()[4]];
        encodeLongs(array, bytes);
        write(bytes);
    }
    
    public void writeUnsignedShort(final int value)
    {
        int[] ints = new int[1];
        ints[0] = value;
        writeUnsignedShorts(ints);
    }
    
    public void writeUnsignedShorts(final int[] array)
    {
        // Entry 3 is the SHORT type code, and encodeUnsignedShorts fills 2 bytes per value.
        byte[] bytes = new byte[array.length * TiffDataTypes.getSizes()[3]];
        encodeUnsignedShorts(array, bytes);
        write(bytes);
    }
    
    protected double[] toDoubles(final byte[] value)
    {
        // The result holds value.length / 8 doubles; the copy length counts bytes, as in
        // encodeInts where it is array.length * 4.
        double[] points = new double[value.length / 8];
        ArrayCopy.copy(ArrayWrapper.wrap(value), 0, ArrayWrapper.wrap(points), 0, value.length);
        return points;
    }
    
    protected float[] toFloats(final byte[] value)
    {
        float[] points = new float[value.length / 4];
        ArrayCopy.copy(ArrayWrapper.wrap(value), 0, ArrayWrapper.wrap(points), 0, value.length);
        return points;
    }
    
    protected int[] toInts(final byte[] value)
    {
        int[] ints = new int[value.length / 4];
        ArrayCopy.copy(ArrayWrapper.wrap(value), 0, ArrayWrapper.wrap(ints), 0, value.length);
        return ints;
    }
    
    protected short[] toShorts(final byte[] value)
    {
        short[] result = new short[value.length / 2];
        ArrayCopy.copy(ArrayWrapper.wrap(value), 0, ArrayWrapper.wrap(result), 0, value.length);
        return result;
    }
    
    // Each value is an unsigned 32-bit number taking 4 bytes
    protected long[] toLongs(final byte[] value)
    {
        long[] result = new long[value.length / 4];
        for (int i = 0; i < result.length; i++)
        {
            result[i] = ColorConverter.toLong(value, i * 4);
        }
        return result;
    }
    
    protected int[] toUnsignedShorts(final byte[] value)
    {
        // A trailing odd byte is ignored, because value.length / 2 rounds down.
        int[] result = new int[value.length / 2];
        for (int i = 0; i < value.length / 2; i++)
        {
            result[i] = ColorConverter.toUnsignedShort(value, i * 2);
        }
        return result;
    }
    
    protected void encodeInts(final int[] array, final byte[] bytes)
    {
        ArrayCopy.copy(ArrayWrapper.wrap(array), 0, ArrayWrapper.wrap(bytes), 0, array.length * 4);
    }
    
    /**
     * Keeps the first four bytes of what ColorConverter.toBytes returns for each value, so each
     * long occupies 4 bytes at offset i * 4.
     */
    protected void encodeLongs(final long[] array, final byte[] bytes)
    {
        for (int i = 0; i < array.length; i++)
        {
            byte[] data = ColorConverter.toBytes(array[i]);
            bytes[i * 4 + 0] = data[0];
            bytes[i * 4 + 1] = data[1];
            bytes[i * 4 + 2] = data[2];
            bytes[i * 4 + 3] = data[3];
        }
    }
    
    protected void encodeShorts(final short[] array, final byte[] bytes)
    {
        ArrayCopy.copy(ArrayWrapper.wrap(array), 0, ArrayWrapper.wrap(bytes), 0, array.length * 2);
    }
    
    /**
     * Keeps only the first two bytes per value, at offset i * 2, the layout that toUnsignedShorts
     * reads.
     */
    protected void encodeUnsignedShorts(final int[] array, final byte[] bytes)
    {
        for (int i = 0; i < array.length; i++)
        {
            byte[] data = ColorConverter.toBytes(array[i]);
            bytes[i * 2 + 0] = data[0];
            bytes[i * 2 + 1] = data[1];
        }
    }
    
    protected void encodeFloats(final float[] array, final byte[] bytes)
    {
        ArrayCopy.copy(ArrayWrapper.wrap(array), 0, ArrayWrapper.wrap(bytes), 0, array.length * 4);
    }
    
    protected void encodeDoubles(final double[] array, final byte[] bytes)
    {
        ArrayCopy.copy(ArrayWrapper.wrap(array), 0, ArrayWrapper.wrap(bytes), 0, array.length * 8);
    }
}
