/*
 * Reads and writes typed values over a SubStream. A requested element count becomes a byte length,
 * readBytes fetches exactly that many bytes in checked chunks, and the protected to* methods turn
 * them into shorts, ints, unsigned values, floats, doubles or rational pairs. Writing goes the
 * other way: each write* method sizes a byte buffer, fills it with the matching encode* method and
 * writes it at the current position. Every multi-byte read and write passes through those
 * protected conversions, so a subclass that overrides them changes how all such values map to
 * bytes. Every read advances the position by what it consumed, and a short read throws
 * IllegalStateException.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.io2.InputSource;
import com.aspose.barcode.internal.ms.System.BitConverter;
import com.aspose.barcode.internal.ms.System.Buffer;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.raster.SubStream;
import java.util.Arrays;

public class DecodeContext extends SubStream
{
    public DecodeContext(final InputSource input) {
        super(input);
    }
    
    /**
     * Returns exactly count bytes or throws. Data arrives in chunks of at most 65536 bytes, and
     * the result array grows only as chunks actually arrive, so a large count taken from the input
     * does not allocate its full size up front. A count of 0 returns an empty array without
     * reading.
     */
    public byte[] readBytes(final long count) {
        // Rejects any count that cannot be a Java array length.
        if (count < 0L || count > Integer.MAX_VALUE) {
            throw new IllegalStateException(Strings.concat(new Object[] { "Cannot read ", count, " bytes from stream." }));
        }
        final int length = (int)count;
        byte[] bytes = new byte[Math.min(length, 65536)];
        int offset = 0;
        while (offset < length) {
            final byte[] chunk = new byte[Math.min(length - offset, 65536)];
            // One read call must fill the whole chunk; a partial read counts as failure and is not
            // retried.
            if (this.read(chunk) != chunk.length) {
                throw new IllegalStateException(Strings.concat(new Object[] { "Cannot read ", count, " bytes from stream." }));
            }
            // Growth doubles the array but never past count. Example for count 200000: the array
            // starts at 65536, grows to 131072 for the second chunk, grows to min(200000, 262144)
            // = 200000 for the third, and the last 3392-byte chunk fits without growing.
            if (offset + chunk.length > bytes.length) {
                bytes = Arrays.copyOf(bytes, (int)Math.min(length, Math.max(bytes.length * 2L, (long)offset + chunk.length)));
            }
            System.arraycopy(chunk, 0, bytes, offset, chunk.length);
            offset += chunk.length;
        }
        return bytes;
    }
    
    public double[] readDoubles(final long count) {
        // The count is taken as an unsigned 32-bit value and multiplied by 8. A count of -1
        // therefore becomes 4294967295 × 8, which readBytes rejects as larger than
        // Integer.MAX_VALUE.
        return this.toDoubles(this.readBytes((count & 0xFFFFFFFFL) * 8L));
    }
    
    /**
     * Only this int overload rejects negative counts with ArgumentOutOfRangeException;
     * readFloatArray masks the count to unsigned instead.
     */
    public float[] readFloats(final int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }
        return this.readFloatArray(count);
    }
    
    public float[] readFloatArray(final long count) {
        return this.toFloats(this.readBytes((count & 0xFFFFFFFFL) * 4L));
    }
    
    /**
     * Reads the numerator, then the denominator, each as a 4-byte unsigned value through
     * toUnsignedInts, so both lie in 0..4294967295.
     */
    public LongRational readLongRational() {
        final byte[] values = new byte[8];
        if (this.read(values) != 8) {
            throw new IllegalStateException("Cannot read 8 bytes from the stream.");
        }
        final long[] array = this.toUnsignedInts(values);
        return new LongRational(array[0], array[1]);
    }
    
    /**
     * Uses the same 8-byte layout as readLongRational, but decodes it as signed ints through
     * toInts.
     */
    public Rational readRational() {
        final byte[] values = new byte[8];
        if (this.read(values) != 8) {
            throw new IllegalStateException("Cannot read 8 bytes from the stream.");
        }
        final int[] array = this.toInts(values);
        return new Rational(array[0], array[1]);
    }
    
    /**
     * Reads all count pairs in one block of count × 8 bytes, then pairs the decoded values:
     * element 2i is the numerator and 2i+1 the denominator of entry i. Example: count 2 reads 16
     * bytes, giving four values and two rationals.
     */
    public LongRational[] readLongRationals(final long count) {
        final long[] array = this.toUnsignedInts(this.readBytes((count & 0xFFFFFFFFL) * 8L));
        final LongRational[] values = new LongRational[array.length / 2];
        for (int index = 0; index < values.length; ++index) {
            values[index] = new LongRational(array[index * 2], array[index * 2 + 1]);
        }
        return values;
    }
    
    /**
     * Signed counterpart of readLongRationals, with the same pairing of elements 2i and 2i+1.
     */
    public Rational[] readRationals(final long count) {
        final int[] array = this.toInts(this.readBytes((count & 0xFFFFFFFFL) * 8L));
        final Rational[] values = new Rational[array.length / 2];
        for (int index = 0; index < values.length; ++index) {
            values[index] = new Rational(array[index * 2], array[index * 2 + 1]);
        }
        return values;
    }
    
    /**
     * Returns count bytes in an array separate from the one readBytes filled. readBytes has
     * already thrown for counts outside 0..Integer.MAX_VALUE and for short input.
     */
    public byte[] readBytesLarge(final long count) {
        final byte[] bytes = this.readBytes(count);
        final byte[] values = new byte[(int)(count & 0xFFFFFFFFL)];
        if ((count & 0xFFFFFFFFL) <= 2147483647L) {
            Buffer.blockCopy(MemoryStream.fromArray(bytes), 0, MemoryStream.fromArray(values), 0, (int)(count & 0xFFFFFFFFL));
        }
        else {
            Buffer.blockCopy(MemoryStream.fromArray(bytes), 0, MemoryStream.fromArray(values), 0, Integer.MAX_VALUE);
            final long length = (count & 0xFFFFFFFFL) - 2147483647L;
            long index = 2147483647L;
            for (long i = 0L; (i & 0xFFFFFFFFL) < (length & 0xFFFFFFFFL); ++i) {
                values[(int)index] = (byte)((bytes[(int)index] & 0xFF) & 0xFF);
                ++index;
            }
        }
        return values;
    }
    
    /**
     * Signed 4-byte ints; a negative count is rejected here before any bytes are read.
     */
    public int[] readInts(final int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }
        return this.readIntArray(count);
    }
    
    public int[] readIntArray(final long count) {
        return this.toInts(this.readBytes((count & 0xFFFFFFFFL) * 4L));
    }
    
    public short[] readShorts(final long count) {
        return this.toShorts(this.readBytes((count & 0xFFFFFFFFL) * 2L));
    }
    
    /**
     * Reads 4 bytes as an unsigned value held in a long. The tag value classes use it to read the
     * offset of out-of-line data before seeking.
     */
    public long readUnsignedInt() {
        return this.readUnsignedInts(1)[0];
    }
    
    public long[] readUnsignedInts(final int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }
        return this.readUnsignedIntArray(count);
    }
    
    public long[] readUnsignedIntArray(final long count) {
        return this.toUnsignedInts(this.readBytes((count & 0xFFFFFFFFL) * 4L));
    }
    
    /**
     * Reads only 2 bytes, not 4: one unsigned 16-bit value widened to int, in the range 0..65535.
     */
    public int readInt() {
        return this.readShortsAsInts(1)[0];
    }
    
    /**
     * The entry fields under their sizes: an unsigned 16-bit value (as readInt), an unsigned
     * 32-bit value (as readUnsignedInt), and their writers.
     */
    public int readUInt16() {
        return this.readInt();
    }
    
    public long readUInt32() {
        return this.readUnsignedInt();
    }
    
    public void writeUInt16(final int value) {
        this.writeUnsignedShort(value);
    }
    
    public void writeUInt32(final long value) {
        this.writeUnsignedIntValue(value);
    }
    
    /**
     * Goes through writeInts, so a negative int keeps its 32-bit pattern in the 4 bytes written.
     */
    public void writeInt32(final int value) {
        this.writeUnsignedInt(value);
    }
    
    /**
     * A TIFF LONG: an unsigned 32-bit value, as writeUnsignedIntValue.
     */
    public void writeLong(final long value) {
        this.writeUnsignedIntValue(value);
    }
    
    /**
     * The bytes of the context from its start to its end; the position is kept.
     */
    public byte[] toArray() {
        long position = getPosition();
        setPosition(0);
        byte[] bytes = readBytes(getLength());
        setPosition(position);
        return bytes;
    }

    /**
     * The stream under this context, whose positions are absolute.
     */
    public InputSource getStream() {
        return this.getBaseStream();
    }
    
    /**
     * Widens each 16-bit value as unsigned, so stored bits 0xFFFF come back as 65535 rather than
     * -1.
     */
    public int[] readShortsAsInts(final int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Expected a positive number.");
        }
        return this.readShortsAsIntsLong(count);
    }
    
    public int[] readShortsAsIntsLong(final long count) {
        return this.toUnsignedShorts(this.readBytes((count & 0xFFFFFFFFL) * 2L));
    }
    
    /**
     * The buffer is sized from CodeTables, while encodeDoubles always copies 8 bytes per value, so
     * the two sizes must agree.
     */
    public void writeDoubles(final double[] values) {
        final byte[] array = new byte[values.length * CodeTables.getTypeSizes()[12]];
        this.encodeDoubles(values, array);
        this.write(array);
    }
    
    /**
     * Uses a fixed 4 bytes per value instead of a CodeTables lookup.
     */
    public void writeFloats(final float[] values) {
        final byte[] array = new byte[values.length * 4];
        this.encodeFloats(values, array);
        this.write(array);
    }
    
    /**
     * Writes each entry as the numerator followed by the denominator, 4 bytes each, which is the
     * order readLongRational reads back. An empty array writes nothing.
     */
    public void writeLongRationals(final LongRational[] values) {
        for (int i = 0; i < values.length; ++i) {
            final LongRational longRational = values[i];
            final byte[] array = new byte[4];
            this.encodeUnsignedInts(new long[] { longRational.getNumerator() }, array);
            final byte[] array2 = new byte[4];
            this.encodeUnsignedInts(new long[] { longRational.getDenominator() }, array2);
            this.write(array);
            this.write(array2);
        }
    }
    
    /**
     * Signed counterpart of writeLongRationals, with the 8-byte layout that readRational expects.
     */
    public void writeRationals(final Rational[] values) {
        for (int i = 0; i < values.length; ++i) {
            final Rational rational = values[i];
            final byte[] array = new byte[4];
            this.encodeInts(new int[] { rational.getNumerator() }, array);
            final byte[] array2 = new byte[4];
            this.encodeInts(new int[] { rational.getDenominator() }, array2);
            this.write(array);
            this.write(array2);
        }
    }
    
    /**
     * Writes a copy of the bytes rather than the caller's array itself.
     */
    public void writeBytes(final byte[] bytes) {
        final byte[] array = new byte[bytes.length];
        Buffer.blockCopy(MemoryStream.fromArray(bytes), 0, MemoryStream.fromArray(array), 0, array.length);
        this.write(array);
    }
    
    public void writeInts(final int[] values) {
        final byte[] array = new byte[values.length * CodeTables.getTypeSizes()[9]];
        this.encodeInts(values, array);
        this.write(array);
    }
    
    public void writeShort(final short value) {
        this.writeShorts(new short[] { value });
    }
    
    public void writeShorts(final short[] values) {
        final byte[] array = new byte[values.length * CodeTables.getTypeSizes()[8]];
        this.encodeShorts(values, array);
        this.write(array);
    }
    
    /**
     * Takes an int and writes it through the signed path writeInts; writeUnsignedIntValue is the
     * form that takes an unsigned long.
     */
    public void writeUnsignedInt(final int value) {
        this.writeInts(new int[] { value });
    }
    
    public void writeUnsignedIntValue(final long value) {
        this.writeUnsignedInts(new long[] { value });
    }
    
    public void writeUnsignedInts(final long[] values) {
        final byte[] array = new byte[values.length * CodeTables.getTypeSizes()[4]];
        this.encodeUnsignedInts(values, array);
        this.write(array);
    }
    
    public void writeUnsignedShort(final int value) {
        this.writeUnsignedShorts(new int[] { value });
    }
    
    /**
     * encodeUnsignedShorts cuts each int to its 2-byte field, so values are expected in 0..65535.
     */
    public void writeUnsignedShorts(final int[] values) {
        final byte[] array = new byte[values.length * CodeTables.getTypeSizes()[3]];
        this.encodeUnsignedShorts(values, array);
        this.write(array);
    }
    
    /**
     * Reinterprets the bytes as doubles by a block copy. Callers pass count × 8 bytes, so no
     * trailing bytes are left over.
     */
    protected double[] toDoubles(final byte[] bytes) {
        final double[] values = new double[bytes.length / 8];
        Buffer.blockCopy(MemoryStream.fromArray(bytes), 0, MemoryStream.fromArray(values), 0, bytes.length);
        return values;
    }
    
    protected float[] toFloats(final byte[] bytes) {
        final float[] values = new float[bytes.length / 4];
        Buffer.blockCopy(MemoryStream.fromArray(bytes), 0, MemoryStream.fromArray(values), 0, bytes.length);
        return values;
    }
    
    /**
     * Signed conversion used by readRational, readRationals and readIntArray; toUnsignedInts is
     * the variant that widens to long.
     */
    protected int[] toInts(final byte[] bytes) {
        final int[] values = new int[bytes.length / 4];
        Buffer.blockCopy(MemoryStream.fromArray(bytes), 0, MemoryStream.fromArray(values), 0, bytes.length);
        return values;
    }
    
    protected short[] toShorts(final byte[] bytes) {
        final short[] values = new short[bytes.length / 2];
        Buffer.blockCopy(MemoryStream.fromArray(bytes), 0, MemoryStream.fromArray(values), 0, bytes.length);
        return values;
    }
    
    /**
     * Converts each 4-byte group at offset 4i with BitConverter.toUInt32 into a long in
     * 0..4294967295. Bytes past the last full group of 4 are ignored.
     */
    protected long[] toUnsignedInts(final byte[] bytes) {
        final long[] array = new long[bytes.length / 4];
        for (int i = 0; i < array.length; ++i) {
            array[i] = BitConverter.toUInt32(bytes, i * 4);
        }
        return array;
    }
    
    /**
     * Converts each 2-byte group at offset 2i with BitConverter.toUInt16 into an int in 0..65535.
     */
    protected int[] toUnsignedShorts(final byte[] bytes) {
        final int[] array = new int[bytes.length / 2];
        for (int i = 0; i < bytes.length / 2; ++i) {
            array[i] = BitConverter.toUInt16(bytes, i * 2);
        }
        return array;
    }
    
    protected void encodeInts(final int[] value, final byte[] result) {
        Buffer.blockCopy(MemoryStream.fromArray(value), 0, MemoryStream.fromArray(result), 0, value.length * 4);
    }
    
    /**
     * Keeps only the first four of the bytes that BitConverter.getBytes returns for each long.
     * result must therefore hold 4 × value.length bytes, and each value should fit in 32 bits.
     */
    protected void encodeUnsignedInts(final long[] value, final byte[] result) {
        for (int i = 0; i < value.length; ++i) {
            final byte[] bytes = BitConverter.getBytes(value[i]);
            result[4 * i + 0] = bytes[0];
            result[4 * i + 1] = bytes[1];
            result[4 * i + 2] = bytes[2];
            result[4 * i + 3] = bytes[3];
        }
    }
    
    protected void encodeShorts(final short[] value, final byte[] result) {
        Buffer.blockCopy(MemoryStream.fromArray(value), 0, MemoryStream.fromArray(result), 0, value.length * 2);
    }
    
    /**
     * Keeps only the first two of the bytes that getBytes returns for each int, so result needs 2
     * × value.length bytes.
     */
    protected void encodeUnsignedShorts(final int[] value, final byte[] result) {
        for (int i = 0; i < value.length; ++i) {
            final byte[] bytes = BitConverter.getBytes(value[i]);
            result[i * 2 + 0] = bytes[0];
            result[i * 2 + 1] = bytes[1];
        }
    }
    
    protected void encodeFloats(final float[] value, final byte[] result) {
        Buffer.blockCopy(MemoryStream.fromArray(value), 0, MemoryStream.fromArray(result), 0, value.length * 4);
    }
    
    protected void encodeDoubles(final double[] value, final byte[] result) {
        Buffer.blockCopy(MemoryStream.fromArray(value), 0, MemoryStream.fromArray(result), 0, value.length * 8);
    }
}
