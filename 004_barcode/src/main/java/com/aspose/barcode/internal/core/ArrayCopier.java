/*
 * Copies ranges between primitive arrays, with indices and counts given as byte offsets into the
 * arrays' raw contents. copyArrays checks the arguments first. Same-typed, aligned ranges then go
 * to System.arraycopy through copyElements. Other ranges are wrapped in ArrayBufferView byte
 * views, count bytes are streamed across, and the destination view is written back. The typed
 * copyX methods cover the same-type case directly by dividing byte offsets by a fixed size, while
 * copyBytesToX and copyXToBytes reinterpret bytes through little-endian ByteBuffer views.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.arrays.ArrayBufferView;
import com.aspose.barcode.internal.arrays.ArrayBufferView.ElementKind;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ArrayCopier
{
    /**
     * Unwraps both ArrayBase holders to their backing arrays and defers to the Object overload, so
     * the same byte-offset rules apply.
     */
    public static void copyArrays(ArrayBase src, int srcIndex, ArrayBase dst, int dstIndex, int count)
    {
        copyArrays(ArrayBase.getData(src), srcIndex, ArrayBase.getData(dst), dstIndex, count);
    }

    /**
     * srcIndex, dstIndex and count are in bytes. For two int arrays of element size 4, srcIndex 8,
     * dstIndex 4 and count 12 pass the alignment test and copy 3 elements from element 2 to
     * element 1. Unaligned offsets or differing kinds go through the byte-view path below.
     */
    public static void copyArrays(Object src, int srcIndex, Object dst, int dstIndex, int count)
    {
        checkCopyArgs(src, srcIndex, dst, dstIndex, count);

        final ElementKind srcType = ArrayBufferView.elementKindOf(ArrayBufferView.componentTypeOf(src));
        final ElementKind dstType = ArrayBufferView.elementKindOf(ArrayBufferView.componentTypeOf(dst));
        final int srcElementSize = ArrayBufferView.elementSizeOf(srcType);
        final int dstElementSize = ArrayBufferView.elementSizeOf(dstType);

        if (srcType.equals(dstType))
        {
            // Byte kinds skip the alignment test and go straight to the element copy.
            if (srcType.equals(ElementKind.ByteObject) || srcType.equals(ElementKind.BytePrimitive))
            {
                copyElements(src, srcIndex, dst, dstIndex, count, srcElementSize);
                return;
            }
            // aligned source and destination indices,
            // and aligned count may allow direct copying.
            if (srcIndex % srcElementSize == 0 &&
                    dstIndex % dstElementSize == 0 &&
                    count % srcElementSize == 0 &&
                    count % dstElementSize == 0)
            {
                copyElements(src, srcIndex, dst, dstIndex, count, srcElementSize);
                return;
            }
        }

        final ArrayBufferView srcView = ArrayBufferView.wrap(src, srcIndex, count, srcType, srcElementSize);
        final ArrayBufferView dstView = ArrayBufferView.wrap(dst, dstIndex, count, dstType, dstElementSize);

        // Only the destination view is written back afterwards; the source buffer is only read
        // from.
        final ByteBuffer srcBuf = srcView.getBuffer();
        final ByteBuffer dstBuf = dstView.getBuffer();

        // Both positions must be set before the loop. Each is the requested byte index minus the
        // byte offset at which its view's buffer starts, so reading and writing begin at the
        // requested bytes.
        dstBuf.position(dstIndex - dstView.getByteOffset());
        srcBuf.position(srcIndex - srcView.getByteOffset());

        // convert and copy the data
        for (int i = 0; i < count; i++)
            dstBuf.put(srcBuf.get());

        // save copied data back to acutal array
        dstView.copyFromBuffer();
    }

    /** A new zeroed int array of the given length. */
    public static int[] create(int length)
    {
        // Elements start at zero, as Java guarantees for new arrays; a negative length throws
        // NegativeArraySizeException.
        return new int[length];
    }

    public static int[] allocate(int length)
    {
        return create(length);
    }

    /** A new array holding the same elements (the .NET Array.Clone). */
    public static byte[] copy(byte[] array)
    {
        // clone copies every element into a new array of the same length; a null argument throws
        // NullPointerException.
        return array.clone();
    }

    public static long[] copy(long[] array)
    {
        return array.clone();
    }

    public static float[] copy(float[] array)
    {
        return array.clone();
    }

    public static double[] copy(double[] array)
    {
        return array.clone();
    }

    public static byte[] copyOf(byte[] array)
    {
        return array.clone();
    }

    public static short[] copyOf(short[] array)
    {
        return array.clone();
    }

    public static int[] copyOf(int[] array)
    {
        return array.clone();
    }

    // implements array copying for pairs of matching types:

    /**
     * Copies bytes from one array to another array.
     */
    public static void copyBytes(byte[] src, int srcIndex, byte[] dst, int dstIndex, int count)
    {
        checkCopyArgs(src, srcIndex, dst, dstIndex, count);
        // For bytes the byte offsets already are element indices, so they pass to System.arraycopy
        // unchanged; ranges past the array ends are rejected there, not by checkCopyArgs.
        System.arraycopy(src, srcIndex, dst, dstIndex, count);
    }

    /**
     * Copies chars from one array to another array.
     */
    public static void copyChars(char[] src, int srcIndex, char[] dst, int dstIndex, int count)
    {
        checkCopyArgs(src, srcIndex, dst, dstIndex, count);
        // Byte offsets are halved into char positions: srcIndex 6 and count 10 copy 5 chars
        // starting at element 3, while an odd count such as 5 copies 2 chars.
        System.arraycopy(src, srcIndex / 2, dst, dstIndex / 2, count / 2);
    }

    /**
     * Copies shorts from one array to another array.
     */
    public static void copyShorts(short[] src, int srcIndex, short[] dst, int dstIndex, int count)
    {
        checkCopyArgs(src, srcIndex, dst, dstIndex, count);
        System.arraycopy(src, srcIndex / 2, dst, dstIndex / 2, count / 2);
    }

    /**
     * Copies ints from one array to another array.
     */
    public static void copyInts(int[] src, int srcIndex, int[] dst, int dstIndex, int count)
    {
        checkCopyArgs(src, srcIndex, dst, dstIndex, count);
        // Byte offsets are divided by 4: srcIndex 8, dstIndex 0 and count 12 copy 3 ints from
        // element 2 to element 0.
        System.arraycopy(src, srcIndex / 4, dst, dstIndex / 4, count / 4);
    }

    /**
     * Copies floats from one array to another array.
     */
    public static void copyFloats(float[] src, int srcIndex, float[] dst, int dstIndex, int count)
    {
        checkCopyArgs(src, srcIndex, dst, dstIndex, count);
        System.arraycopy(src, srcIndex / 4, dst, dstIndex / 4, count / 4);
    }

    /**
     * Copies longs from one array to another array.
     */
    public static void copyLongs(long[] src, int srcIndex, long[] dst, int dstIndex, int count)
    {
        checkCopyArgs(src, srcIndex, dst, dstIndex, count);
        // Byte offsets are divided by 8, so count 16 copies 2 longs.
        System.arraycopy(src, srcIndex / 8, dst, dstIndex / 8, count / 8);
    }

    /**
     * Copies doubles from one array to another array.
     */
    public static void copyDoubles(double[] src, int srcIndex, double[] dst, int dstIndex, int count)
    {
        checkCopyArgs(src, srcIndex, dst, dstIndex, count);
        System.arraycopy(src, srcIndex / 8, dst, dstIndex / 8, count / 8);
    }

    /**
     * Checks only for nulls and negative values. Upper bounds are left to System.arraycopy,
     * ArrayBufferView.checkRange or the ByteBuffer calls. The messages name the indices srcOffset
     * and dstOffset.
     */
    public static void checkCopyArgs(Object src, int srcIndex, Object dst, int dstIndex, int count) {
        if (src == null) throw new ArgumentNullException("src");
        if (dst == null) throw new ArgumentNullException("dst");
        if (srcIndex < 0) throw new ArgumentOutOfRangeException("srcOffset", "Non-negative number required.");
        if (dstIndex < 0) throw new ArgumentOutOfRangeException("dstOffset", "Non-negative number required.");
        if (count < 0) throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
    }

    public static void copyElements(
            Object src, int srcIndex,
            Object dst, int dstIndex,
            int count, int elementSize) {

        // Both ranges are checked in bytes, with the same byte count for source and destination,
        // before System.arraycopy runs.
        ArrayBufferView.checkRange(src, srcIndex, count, elementSize);
        ArrayBufferView.checkRange(dst, dstIndex, count, elementSize);

        // Integer division turns byte offsets and count into element positions. The caller reaches
        // this either after its alignment test passed or for a byte kind.
        System.arraycopy(
                src, srcIndex / elementSize,
                dst, dstIndex / elementSize,
                count / elementSize );
    }

    /**
     * Returns the number of bytes in the given primitive array.
     */
    public static int getElementSize(ArrayBase array) {

        // Returns the whole array's byte count from byteLength, not one element's size; a negative
        // result means the element type is not primitive.
        if (array == null) throw new ArgumentNullException("array");

        final int size = byteLength(array);

        if (size < 0)
            throw new ArgumentException("Object must be an array of primitives.");
        return size;
    }

    /**
     * Calculates the number of bytes in a given typed primitive array.
     */
    public static int byteLength(ArrayBase array) {
        // Strips array levels down to the innermost component type, so a nested array is sized by
        // its leaf element kind.
        Class c = ArrayBase.getData(array).getClass();
        while (c.isArray()) c = c.getComponentType();
        final ElementKind type = ArrayBufferView.elementKindOf(c);
        if (type == ElementKind.Object) return -1;
        // For example, 5 elements whose kind has size 4 give 20 bytes; an Object kind gives -1
        // instead.
        return array.getLength() * ArrayBufferView.elementSizeOf(type);
    }

    public static void copyBytesToChars(byte[] src, int srcIndex, char[] dst, int dstIndex, int count)
    {
        checkCopyArgs(src, srcIndex, dst, dstIndex, count);
        // The buffer is a little-endian window from srcIndex to the end of src, and the typed view
        // begins at srcIndex. srcIndex and count are bytes, while dstIndex is a char index.
        final ByteBuffer bb = ByteBuffer.wrap(src, srcIndex, src.length - srcIndex).order(ByteOrder.LITTLE_ENDIAN);
        // count/2 chars are read, so count 7 reads 3 chars from 6 bytes; if fewer bytes remain in
        // src, a BufferUnderflowException is thrown.
        bb.asCharBuffer().get(dst, dstIndex, count / 2);
    }

    /**
     * Copies bytes from one array to another array.
     */
    public static void copyBytesToShorts(byte[] src, int srcIndex, short[] dst, int dstIndex, int count)
    {
        checkCopyArgs(src, srcIndex, dst, dstIndex, count);
        final ByteBuffer bb = ByteBuffer.wrap(src, srcIndex, src.length - srcIndex).order(ByteOrder.LITTLE_ENDIAN);
        bb.asShortBuffer().get(dst, dstIndex, count / 2);
    }

    public static void copyBytesToInts(byte[] src, int srcIndex, int[] dst, int dstIndex, int count)
    {
        checkCopyArgs(src, srcIndex, dst, dstIndex, count);
        final ByteBuffer bb = ByteBuffer.wrap(src, srcIndex, src.length - srcIndex).order(ByteOrder.LITTLE_ENDIAN);
        // Every 4 bytes become one int, low byte first: bytes 1,0,0,0 read as 1, and count 10
        // yields 2 ints.
        bb.asIntBuffer().get(dst, dstIndex, count / 4);
    }

    public static void copyBytesToFloats(byte[] src, int srcIndex, float[] dst, int dstIndex, int count)
    {
        checkCopyArgs(src, srcIndex, dst, dstIndex, count);
        final ByteBuffer bb = ByteBuffer.wrap(src, srcIndex, src.length - srcIndex).order(ByteOrder.LITTLE_ENDIAN);
        bb.asFloatBuffer().get(dst, dstIndex, count / 4);
    }

    public static void copyBytesToLongs(byte[] src, int srcIndex, long[] dst, int dstIndex, int count)
    {
        checkCopyArgs(src, srcIndex, dst, dstIndex, count);
        final ByteBuffer bb = ByteBuffer.wrap(src, srcIndex, src.length - srcIndex).order(ByteOrder.LITTLE_ENDIAN);
        // 8 bytes make each long, so count 8 reads one long from src[srcIndex] through
        // src[srcIndex + 7].
        bb.asLongBuffer().get(dst, dstIndex, count / 8);
    }

    public static void copyBytesToDoubles(byte[] src, int srcIndex, double[] dst, int dstIndex, int count)
    {
        checkCopyArgs(src, srcIndex, dst, dstIndex, count);
        final ByteBuffer bb = ByteBuffer.wrap(src, srcIndex, src.length - srcIndex).order(ByteOrder.LITTLE_ENDIAN);
        bb.asDoubleBuffer().get(dst, dstIndex, count / 8);
    }

    public static void copyShortsToBytes(short[] src, int srcIndex, byte[] dst, int dstIndex, int count)
    {
        checkCopyArgs(src, srcIndex, dst, dstIndex, count);
        // The destination window is count bytes from dstIndex, and values are written
        // little-endian. count/2 elements are written from srcIndex, which fills the window.
        final ByteBuffer bb = ByteBuffer.wrap(dst, dstIndex, count).order(ByteOrder.LITTLE_ENDIAN);
        bb.asShortBuffer().put(src, srcIndex, count / 2);
    }

    public static void copyCharsToBytes(char[] src, int srcIndex, byte[] dst, int dstIndex, int count)
    {
        checkCopyArgs(src, srcIndex, dst, dstIndex, count);
        // As in copyShortsToBytes, the window is count bytes from dstIndex. srcIndex is a char
        // index, and count/2 chars are written little-endian.
        final ByteBuffer bb = ByteBuffer.wrap(dst, dstIndex, count).order(ByteOrder.LITTLE_ENDIAN);
        bb.asCharBuffer().put(src, srcIndex, count / 2);
    }

    public static void copyIntsToBytes(int[] src, int srcIndex, byte[] dst, int dstIndex, int count)
    {
        checkCopyArgs(src, srcIndex, dst, dstIndex, count);
        final ByteBuffer bb = ByteBuffer.wrap(dst, dstIndex, count).order(ByteOrder.LITTLE_ENDIAN);
        // Each int is written low byte first, so 258 becomes bytes 2,1,0,0. Count 8 writes 2 ints,
        // and a window running past the end of dst makes wrap throw IndexOutOfBoundsException.
        bb.asIntBuffer().put(src, srcIndex, count / 4);
    }

    public static void copyFloatsToBytes(float[] src, int srcIndex, byte[] dst, int dstIndex, int count)
    {
        checkCopyArgs(src, srcIndex, dst, dstIndex, count);
        final ByteBuffer bb = ByteBuffer.wrap(dst, dstIndex, count).order(ByteOrder.LITTLE_ENDIAN);
        bb.asFloatBuffer().put(src, srcIndex, count / 4);
    }

    public static void copyLongsToBytes(long[] src, int srcIndex, byte[] dst, int dstIndex, int count)
    {
        checkCopyArgs(src, srcIndex, dst, dstIndex, count);
        final ByteBuffer bb = ByteBuffer.wrap(dst, dstIndex, count).order(ByteOrder.LITTLE_ENDIAN);
        bb.asLongBuffer().put(src, srcIndex, count / 8);
    }

    public static void copyDoublesToBytes(double[] src, int srcIndex, byte[] dst, int dstIndex, int count)
    {
        checkCopyArgs(src, srcIndex, dst, dstIndex, count);
        final ByteBuffer bb = ByteBuffer.wrap(dst, dstIndex, count).order(ByteOrder.LITTLE_ENDIAN);
        // count/8 doubles fill the window; if src holds fewer elements from srcIndex, put throws
        // IndexOutOfBoundsException.
        bb.asDoubleBuffer().put(src, srcIndex, count / 8);
    }


}
