/*
 * Copies primitive values and arrays between Java arrays and IntPtr pointers backed by BufferSlice
 * storage, and allocates such storage. The typed read and write methods check that the pointer and
 * its slice are present, then pass the slice offset, plus an extra offset in the At variants, and
 * the item's byte width to readArray or writeArray. Those two accept only a PrimitiveSlice, run
 * checkReadBounds or checkWriteBounds, and copy either through a little-endian ByteBuffer view in
 * the int-and-byte case or through ArrayBase wrappers and ArrayCopier otherwise. Pointer values
 * are stored as eight-byte longs.
 */
package com.aspose.barcode.internal.interop;

import com.aspose.barcode.internal.context.ThreadIntHolder;
import com.aspose.barcode.internal.core.AccessViolationException;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.ArrayCopier;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.handles.BufferSlice;
import com.aspose.barcode.internal.handles.PrimitiveSlice;
import com.aspose.ms.System.IntPtr;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Has no fields and every method is static, so callers share nothing but the pointers they pass
 * in.
 */
public class Marshal {
    /**
     * For both kinds of pointer, the value returned is the slice size.
     */
    public static long sliceSize(Object o) {
        if (o instanceof IntPtr) {
            IntPtr ptr = (IntPtr)o;
            return ptr.getSlice().size();
        } else if (o instanceof BufferSlice) {
            BufferSlice buffer = (BufferSlice)o;
            return buffer.size();
        }
        // A null argument matches neither branch and ends here too, as does any type other than
        // IntPtr or BufferSlice.
        throw new NotImplementedException("");
    }

    /**
     * Item size 1 makes sourceIndex and length plain element counts; the write starts at the
     * slice's own offset, so a pointer whose slice begins partway into its buffer writes from that
     * point.
     */
    public static void writeBytes(byte[] source, int sourceIndex, IntPtr destination, int length) {
        if (destination != null && destination.getSlice() != null) {
            writeArray(source, 1, sourceIndex, destination, destination.getSlice().getOffset(), length);
        } else throw new ArgumentNullException();
    }

    /**
     * Same pattern as writeBytes with two-byte items; on the generic copy path the item size
     * scales sourceIndex and length, while the destination offset is passed unscaled.
     */
    public static void writeShorts(short[] source, int sourceIndex, IntPtr destination, int length) {
        if (destination != null && destination.getSlice() != null) {
            writeArray(source, Short.BYTES, sourceIndex, destination, destination.getSlice().getOffset(), length);
        } else throw new ArgumentNullException();
    }

    /**
     * With a byte[]-backed slice this takes writeArray's fast path, which lays ints down
     * little-endian, so writing 0x01020304 stores bytes 04 03 02 01 from the slice offset on.
     */
    public static void writeInts(int[] source, int sourceIndex, IntPtr destination, int length) {
        if (destination != null && destination.getSlice() != null) {
            writeArray(source, Integer.BYTES, sourceIndex, destination, destination.getSlice().getOffset(), length);
        } else throw new ArgumentNullException();
    }

    public static void writeLongs(long[] source, int sourceIndex, IntPtr destination, int length) {
        if (destination != null && destination.getSlice() != null) {
            writeArray(source, Long.BYTES, sourceIndex, destination, destination.getSlice().getOffset(), length);
        } else throw new ArgumentNullException();
    }

    public static void writeFloats(float[] source, int sourceIndex, IntPtr destination, int length) {
        if (destination != null && destination.getSlice() != null) {
            writeArray(source, Float.BYTES, sourceIndex, destination, destination.getSlice().getOffset(), length);
        } else throw new ArgumentNullException();
    }

    /**
     * Character.BYTES is two, so each char occupies two units of the destination.
     */
    public static void writeChars(char[] source, int sourceIndex, IntPtr destination, int length) {
        if (destination != null && destination.getSlice() != null) {
            writeArray(source, Character.BYTES, sourceIndex, destination, destination.getSlice().getOffset(), length);
        } else throw new ArgumentNullException();
    }

    public static void readChars(IntPtr source, char[] destination, int destinationIndex, int length) {
        if (source != null && source.getSlice() != null) {
            readArray(source, source.getSlice().getOffset(), destination, Character.BYTES, destinationIndex, length);
        } else throw new ArgumentNullException();
    }

    /**
     * Long.BYTES is the item size here; it equals Double.BYTES, eight.
     */
    public static void writeDoubles(double[] source, int sourceIndex, IntPtr destination, int length) {
        if (destination != null && destination.getSlice() != null) {
            writeArray(source, Long.BYTES, sourceIndex, destination, destination.getSlice().getOffset(), length);
        } else throw new ArgumentNullException();
    }

    /**
     * Reads eight-byte items, pairing with writeDoubles.
     */
    public static void readDoubles(IntPtr source, double[] destination, int destinationIndex, int length) {
        if (source != null && source.getSlice() != null) {
            readArray(source, source.getSlice().getOffset(), destination, Long.BYTES, destinationIndex, length);
        } else throw new ArgumentNullException();
    }

    public static void readFloats(IntPtr source, float[] destination, int destinationIndex, int length) {
        if (source != null && source.getSlice() != null) {
            readArray(source, source.getSlice().getOffset(), destination, Float.BYTES, destinationIndex, length);
        } else throw new ArgumentNullException();
    }

    public static void readBytes(IntPtr source, byte[] destination, int destinationIndex, int length) {
        if (source != null && source.getSlice() != null) {
            readArray(source, source.getSlice().getOffset(), destination, 1, destinationIndex, length);
        } else throw new ArgumentNullException();
    }

    public static void readShorts(IntPtr source, short[] destination, int destinationIndex, int length) {
        if (source != null && source.getSlice() != null) {
            readArray(source, source.getSlice().getOffset(), destination, Short.BYTES, destinationIndex, length);
        } else throw new ArgumentNullException();
    }

    /**
     * With a byte[]-backed slice this takes readArray's fast path, decoding each group of four
     * bytes little-endian into one int.
     */
    public static void readInts(IntPtr source, int[] destination, int destinationIndex, int length) {
        if (source != null && source.getSlice() != null) {
            readArray(source, source.getSlice().getOffset(), destination, Integer.BYTES, destinationIndex, length);
        } else throw new ArgumentNullException();
    }

    public static void readLongs(IntPtr source, long[] destination, int destinationIndex, int length) {
        if (source != null && source.getSlice() != null) {
            readArray(source, source.getSlice().getOffset(), destination, Long.BYTES, destinationIndex, length);
        } else throw new ArgumentNullException();
    }

    /**
     * Returns a pointer to a fresh zero-filled byte buffer of exactly cb bytes; zero and negative
     * sizes both take the exception path, so allocate(0) throws.
     */
    public static IntPtr allocate(int cb) {
        if (cb > 0) {
            BufferSlice buffer = BufferSlice.wrap(new byte[cb]);
            return new IntPtr(buffer);
        }
        throw new ArgumentOutOfRangeException("cb", "Non-negative number required.");
    }

    /**
     * Sizes the new buffer in bytes from the whole backing array of the given pointer, not its
     * slice offset or size: a short[5] gives allocate(10) and a long[3] gives allocate(24). The
     * result is byte-backed whatever the source type; char, float and other arrays throw
     * NotSupportedException, and an empty array reaches allocate(0), which throws.
     */
    public static IntPtr allocateLike(IntPtr ptr) {
        if (ptr == null || ptr.getSlice() == null || ptr.getSlice().getData() == null)
            throw new ArgumentNullException("cb cannot be null");
        if (ptr.getSlice().getData() instanceof byte[]) {
            byte[] cb = (byte[])ptr.getSlice().getData();
            return allocate(cb.length);
        } else if (ptr.getSlice().getData() instanceof short[]) {
            short[] s = (short[])ptr.getSlice().getData();
            return allocate(s.length * 2);
        } else if (ptr.getSlice().getData() instanceof int[]) {
            int[] s = (int[])ptr.getSlice().getData();
            return allocate(s.length * 4);
        } else if (ptr.getSlice().getData() instanceof long[]) {
            long[] l = (long[])ptr.getSlice().getData();
            return allocate(l.length * 8);
        } else
            throw new NotSupportedException();
    }

    /**
     * Delegates to the slice's release with no null check, so a null pointer or slice raises
     * NullPointerException.
     */
    public static void free(IntPtr ptr) {
        ptr.getSlice().release();
    }

    /**
     * Reads through a one-element scratch array so single-value reads share readArray's bounds
     * checks and copy logic.
     */
    public static byte readByte(IntPtr source) {
        if (source != null && source.getSlice() != null) {
            byte[] array = new byte[1];
            readArray(source, source.getSlice().getOffset(), array, 1, 0, 1);
            return array[0];
        } else throw new ArgumentNullException();
    }

    /**
     * The extra offset is added to the slice's own offset, so a slice at offset 8 read with offset
     * 3 reads from position 11 of the backing data.
     */
    public static byte readByteAt(IntPtr source, int offset) {
        if (source != null && source.getSlice() != null) {
            byte[] array = new byte[1];
            readArray(source, source.getSlice().getOffset() + offset, array, 1, 0, 1);
            return array[0];
        } else throw new ArgumentNullException();
    }

    /**
     * sizeOf(byte.class) yields 1, the same width readByte uses.
     */
    public static void writeByte(IntPtr destination, byte data) {
        if (destination != null && destination.getSlice() != null)
            writeArray(new byte[] {data}, sizeOf(byte.class), 0, destination, destination.getSlice().getOffset(), 1);
         else throw new ArgumentNullException();
    }

    public static void writeByteAt(IntPtr destination, int offset, byte data) {
        if (destination != null && destination.getSlice() != null)
            writeArray(new byte[] {data}, sizeOf(byte.class), 0, destination, destination.getSlice().getOffset() + offset, 1);
        else throw new ArgumentNullException();
    }

    /**
     * Always throws; this and the other Unsupported methods reject any target that is not an
     * IntPtr.
     */
    public static byte readByteUnsupported(Object source, int offset) {
        throw new NotSupportedException("Only IntPtr supported");
    }

    public static void writeByteUnsupported(Object destination, int offset, byte data) {
        throw new NotSupportedException("Only IntPtr supported");
    }

    public static short readShort(IntPtr source) {
        if (source != null && source.getSlice() != null) {
            short[] array = new short[1];
            readArray(source, source.getSlice().getOffset(), array, Short.BYTES, 0, 1);
            return array[0];
        } else throw new ArgumentNullException();
    }

    /**
     * The offset is added to the slice offset as is, without scaling by Short.BYTES.
     */
    public static short readShortAt(IntPtr source, int offset) {
        if (source != null && source.getSlice() != null) {
            short[] array = new short[1];
            readArray(source, source.getSlice().getOffset() + offset, array, Short.BYTES, 0, 1);
            return array[0];
        } else throw new ArgumentNullException();
    }

    public static short readShortUnsupported(Object source, int offset) {
        throw new NotSupportedException("Only IntPtr supported");
    }

    public static void writeShort(IntPtr destination, short data) {
        if (destination != null && destination.getSlice() != null)
            writeArray(new short[] {data}, Short.BYTES, 0, destination, destination.getSlice().getOffset(), 1);
        else throw new ArgumentNullException();
    }

    public static void writeShortAt(IntPtr destination, int offset, short data) {
        if (destination != null && destination.getSlice() != null)
            writeArray(new short[] {data}, Short.BYTES, 0, destination, destination.getSlice().getOffset() + offset, 1);
        else throw new ArgumentNullException();
    }

    public static void writeShortUnsupported(Object destination, int offset, byte data) {
        throw new NotSupportedException("Only IntPtr supported");
    }

    /**
     * On a byte-backed slice the four bytes at the slice offset are read as a little-endian int
     * through the fast path.
     */
    public static int readInt(IntPtr source) {
        if (source != null && source.getSlice() != null) {
            int[] array = new int[1];
            readArray(source, source.getSlice().getOffset(), array, Integer.BYTES, 0, 1);
            return array[0];
        } else throw new ArgumentNullException();
    }

    public static int readIntAt(IntPtr source, int offset) {
        if (source != null && source.getSlice() != null) {
            int[] array = new int[1];
            readArray(source, source.getSlice().getOffset() + offset, array, Integer.BYTES, 0, 1);
            return array[0];
        } else throw new ArgumentNullException();
    }

    public static int readIntUnsupported(Object source, int offset) {
        throw new NotSupportedException("Only IntPtr supported");
    }

    public static void writeInt(IntPtr destination, int data) {
        if (destination != null && destination.getSlice() != null)
            writeArray(new int[] {data}, Integer.BYTES, 0, destination, destination.getSlice().getOffset(), 1);
        else throw new ArgumentNullException();
    }

    public static void writeIntAt(IntPtr destination, int offset, int data) {
        if (destination != null && destination.getSlice() != null)
            writeArray(new int[] {data}, Integer.BYTES, 0, destination, destination.getSlice().getOffset() + offset, 1);
        else throw new ArgumentNullException();
    }

    public static void writeIntUnsupported(Object destination, int offset, int data) {
        throw new NotSupportedException("Only IntPtr supported");
    }

    /**
     * Long reads take readArray's generic ArrayBase path, since only the byte-to-int pair is
     * specialized.
     */
    public static long readLong(IntPtr source) {
        if (source != null && source.getSlice() != null) {
            long[] array = new long[1];
            readArray(source, source.getSlice().getOffset(), array, Long.BYTES, 0, 1);
            return array[0];
        } else throw new ArgumentNullException();
    }

    public static long readLongAt(IntPtr source, int offset) {
        if (source != null && source.getSlice() != null) {
            long[] array = new long[1];
            readArray(source, source.getSlice().getOffset() + offset, array, Long.BYTES, 0, 1);
            return array[0];
        } else throw new ArgumentNullException();
    }

    public static int readLongUnsupported(Object source, int offset) {
        throw new NotSupportedException("Only IntPtr supported");
    }

    public static void writeLong(IntPtr destination, long data) {
        if (destination != null && destination.getSlice() != null)
            writeArray(new long[] {data}, Long.BYTES, 0, destination, destination.getSlice().getOffset(), 1);
        else throw new ArgumentNullException();
    }

    public static void writeLongAt(IntPtr destination, int offset, long data) {
        if (destination != null && destination.getSlice() != null)
            writeArray(new long[] {data}, Long.BYTES, 0, destination, destination.getSlice().getOffset() + offset, 1);
        else throw new ArgumentNullException();
    }

    public static void writeLongUnsupported(Object destination, int offset, long data) {
        throw new NotSupportedException("Only IntPtr supported");
    }

    /**
     * The eight stored bytes are read as a long and the result is built from that number alone
     * through new IntPtr(long).
     */
    public static IntPtr readPointer(IntPtr source) {
        if (source != null && source.getSlice() != null)
            return new IntPtr(readLong(source));
        else throw new ArgumentNullException();
    }

    public static IntPtr readPointerAt(IntPtr source, int offset) {
        if (source != null && source.getSlice() != null)
            return new IntPtr(readLongAt(source, offset));
        else throw new ArgumentNullException();
    }

    public static int readPointerUnsupported(Object source, int offset) {
        throw new NotSupportedException("Only IntPtr supported");
    }

    /**
     * Stores data.toLong() as eight bytes at the destination; only the destination is
     * null-checked, so a null data pointer throws NullPointerException at the toLong call.
     */
    public static void writePointer(IntPtr destination, IntPtr data) {
        if (destination != null && destination.getSlice() != null)
            writeLong(destination, data.toLong());
        else throw new ArgumentNullException();
    }

    /**
     * The offset is added to the destination's slice offset before the eight-byte value is
     * written.
     */
    public static void writePointerAt(IntPtr destination, int offset, IntPtr data) {
        if (destination != null && destination.getSlice() != null)
            writeLongAt(destination, offset, data.toLong());
        else throw new ArgumentNullException();
    }

    /**
     * Maps a primitive class or its wrapper to a byte width: IntPtr counts as eight like long,
     * boolean as one and char as two. Any other class, including null, builds the message by
     * string concatenation and throws NotSupportedException.
     */
    public static int sizeOf(Class itemType) {
        if (itemType == IntPtr.class || itemType == long.class || itemType == Long.class)
            return Long.BYTES;
        if (itemType == int.class || itemType == Integer.class)
            return Integer.BYTES;
        if (itemType == short.class || itemType == Short.class)
            return Short.BYTES;
        if (itemType == byte.class || itemType == Byte.class)
            return Byte.BYTES;
        if (itemType == char.class || itemType == Character.class)
            return Character.BYTES;
        if (itemType == boolean.class || itemType == Boolean.class)
            return Byte.BYTES;
        if (itemType == float.class || itemType == Float.class)
            return Float.BYTES;
        if (itemType == double.class || itemType == Double.class)
            return Double.BYTES;
        throw new NotSupportedException(itemType + " type is not supported");
    }

    /**
     * Copies length items of sourceItemSize bytes from source, starting at item sourceIndex, into
     * the destination's backing data at destinationOffset. A destination that is null or reports
     * isNull is rejected before the source is examined; a null source is rejected afterwards.
     */
    public static void writeArray(Object source, int sourceItemSize, int sourceIndex, IntPtr destination, int destinationOffset, int length) {
        if (destination == null || destination.isNull())
            throw new ArgumentNullException("Destination cannot be null");
        if (source != null) {
            // Only a PrimitiveSlice is accepted, because checkWriteBounds needs its element size.
            BufferSlice dest = destination.getSlice();
            if (!(dest instanceof PrimitiveSlice))
                throw new ArgumentException("invalid type of destination", "destination");
            PrimitiveSlice destSlice = (PrimitiveSlice)dest;

            // specialize to avoid boxing and wrapping overhead
            if (destSlice.getData() instanceof byte[] && source instanceof int[]) {
                int[] src = (int[])source;
                byte[] dst = (byte[])destSlice.getData();
                checkWriteBounds(sourceIndex, destinationOffset, length, dest, destSlice, src.length, dst.length);
                // A second check measures the write in bytes: writing 2 ints at offset 4 into a
                // 10-byte buffer needs 8 bytes, and 4 > 10 - 8 throws AccessViolationException,
                // while a 16-byte buffer takes them at bytes 4 through 11.
                if (destinationOffset > dst.length - length * sourceItemSize)
                    throw new AccessViolationException("Cannot write. Address inaccessible");
                // The view covers exactly length * sourceItemSize bytes starting at
                // destinationOffset, so src[sourceIndex] fills the first four of them, lowest byte
                // first.
                ByteBuffer.wrap(dst, destinationOffset, length * sourceItemSize).order(ByteOrder.LITTLE_ENDIAN)
                        .asIntBuffer().put(src, sourceIndex, length);
            } else {
                // General path: both sides are wrapped as ArrayBase so arrays of different
                // primitive types can be handed to ArrayCopier together.
                ArrayBase src = ArrayBase.wrapArray(source);
                ArrayBase dst = ArrayBase.wrapArray(dest.getData());
                checkWriteBounds(sourceIndex, destinationOffset, length, dest, destSlice, src.getLength(), dst.getLength());
                // Only the source side is scaled to item size; destinationOffset is used as given.
                // For shorts with sourceIndex 2 and length 3 this passes start 4 and count 6.
                int sourceStartIndex = sourceIndex * sourceItemSize;
                int length0 = length * sourceItemSize;
                // An ArgumentException from the copier becomes AccessViolationException, the same
                // error the fast path gives for an out-of-range write.
                try {
                    ArrayCopier.copyArrays(src, sourceStartIndex, dst, destinationOffset, length0);
                } catch (ArgumentException ex) {
                    throw new AccessViolationException("Cannot write. Address inaccessible");
                }
            }
        } else throw new ArgumentNullException("Source cannot be null");
    }

    /**
     * Runs its checks in a fixed order, counting in items: non-negative length and source index,
     * enough source items, room after destinationOffset, then a slice offset that fits. The first
     * failing check decides which exception the caller sees.
     */
    public static void checkWriteBounds(int sourceIndex, int destinationOffset, int length, BufferSlice destination,
                                        PrimitiveSlice destSlice, int srcLength, int dstLength) {
        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceStartIndex", "Non-negative number required.");
        // With srcLength 4 and length 3, sourceIndex 1 passes but 2 fails because 2 > 4 - 3.
        if (sourceIndex > srcLength - length)
            throw new ArgumentOutOfRangeException("Source array was not long enough");
        // destinationOffset is compared without item-size scaling, and failure here is reported as
        // AccessViolationException rather than an out-of-range error.
        if (destinationOffset > dstLength - length)
            throw new AccessViolationException("Source array was not long enough");
        // The slice offset must not exceed the remaining room times the slice's element size:
        // dstLength 10, length 4 and element size 1 allow slice offsets up to 6.
        if (destination.getOffset() > (dstLength - length) * destSlice.elementSize())
            throw new ArgumentOutOfRangeException("Destination array was not long enough");
    }

    /**
     * Copies length items of destinationItemSize bytes from the source slice's data at
     * sourceOffset into destination, starting at item destinationIndex. The source pointer is
     * checked first, then the destination array.
     */
    public static void readArray(IntPtr source, int sourceOffset, Object destination,
                                 int destinationItemSize, int destinationIndex, int length) {
        if (source == null || source.isNull())
            throw new ArgumentNullException("Destination cannot be null");
        if (destination != null) {
            BufferSlice src = source.getSlice();
            // Only a PrimitiveSlice source passes, since checkReadBounds reads its element size.
            if (!(src instanceof PrimitiveSlice))
                throw new ArgumentException("invalid type of source", "source");
            PrimitiveSlice srcSlice = (PrimitiveSlice)src;

            // specialize to avoid boxing and wrapping overhead
            if (src.getData() instanceof byte[] && destination instanceof int[]) {
                byte[] src0 = (byte[])src.getData();
                int[] dst0 = (int[])destination;
                checkReadBounds(sourceOffset, destinationIndex, length, src, srcSlice, src0.length, dst0.length);
                // Requires 4 * length bytes after sourceOffset: reading 3 ints at offset 6 from a
                // 16-byte buffer needs 12 bytes and 6 > 16 - 12 throws, while offset 4 reads bytes
                // 4 through 15.
                if (sourceOffset > src0.length - 4 * length)
                    throw new AccessViolationException("Cannot read. Address inaccessible");
                // Each four-byte group is decoded little-endian into dst0, from destinationIndex
                // on.
                ByteBuffer.wrap(src0, sourceOffset, 4 * length).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer()
                        .get(dst0, destinationIndex, length);
            } else {
                ArrayBase srcArray = ArrayBase.wrapArray(src.getData());
                ArrayBase dstArray = ArrayBase.wrapArray(destination);
                checkReadBounds(sourceOffset, destinationIndex, length, src, srcSlice, srcArray.getLength(), dstArray.getLength());
                // Here the destination side is scaled and sourceOffset is used as given: reading 2
                // shorts into index 1 passes destination start 2 and count 4.
                int dstOffset = destinationIndex * destinationItemSize;
                int size = destinationItemSize * length;
                try {
                    // Copier argument errors surface as AccessViolationException, as on the write
                    // side.
                    ArrayCopier.copyArrays(srcArray, sourceOffset, dstArray, dstOffset, size);
                } catch (ArgumentException ex) {
                    throw new AccessViolationException("Cannot read. Address inaccessible");
                }
            }
        } else throw new ArgumentNullException("Source cannot be null");
    }

    /**
     * The mirror of checkWriteBounds, counting in items, but the source room test runs before the
     * destinationIndex sign test, so a call failing both reports the source error.
     */
    public static void checkReadBounds(int sourceOffset, int destinationIndex, int length, BufferSlice src,
                                       PrimitiveSlice srcSlice, int srcLength, int dstLength) {
        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        // With srcLength 8 and length 5, sourceOffset 3 passes and 4 fails because 4 > 8 - 5.
        if (sourceOffset > srcLength - length)
            throw new ArgumentOutOfRangeException("Source array was not long enough");
        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationStartIndex", "Non-negative number required.");
        // With dstLength 6 and length 4, destinationIndex 2 is the largest accepted.
        if (destinationIndex > dstLength - length)
            throw new ArgumentOutOfRangeException("Destination array was not long enough");
        // The slice's own offset must fit within the remaining source items times the element
        // size: srcLength 12, length 4 and element size 1 allow offsets up to 8.
        if (src.getOffset() > (srcLength - length) * srcSlice.elementSize())
            throw new ArgumentOutOfRangeException("Source array was not long enough");
    }

    /**
     * The last native error code of the calling thread (.NET's GetLastWin32Error), kept per thread.
     */
    public static int getLastWin32Error() {
        return ThreadIntHolder.get();
    }
}
