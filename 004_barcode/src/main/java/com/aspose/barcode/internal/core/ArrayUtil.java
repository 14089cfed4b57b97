/*
 * Static array helpers: bounded linear searches, in-place range reversal, zeroing and sorting
 * through java.util.Arrays, array cloning, byte and short conversion, text dumps, reflective rank
 * and bound queries, reflective construction and copying, and binary search. Most (index, length)
 * methods reject negative or out-of-range values with ArgumentOutOfRangeException before touching
 * the array. The binarySearch overloads validate through getRank, getLowerBound and getLength,
 * then delegate to binarySearchRange. hexDump builds each line from toHexString and
 * toPrintableString, createZeroedArray starts from newArray, and copy consults isAllNull before
 * copying. No state is kept between calls.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.ms.System.StringExtensions;
import com.aspose.barcode.internal.collections3.DefaultComparer;
import com.aspose.barcode.internal.math.CloneableBase;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Comparator;

@Deprecated()
public final class ArrayUtil {

    /**
     * Linear scan of the half-open range [startIndex, startIndex + count) that returns the first
     * matching index or -1. startIndex may equal array.length when count is 0, which returns -1
     * rather than throwing. Example: {4, 7, 7} searched for 7 from index 1 with count 2 returns 1.
     */
    public static int indexOf(int[] array, int value, int startIndex,
            int count) {
        if (array == null)
            throw new NullPointerException("array");

        if (startIndex < 0 || startIndex > array.length)
            throw new ArgumentOutOfRangeException("startIndex");

        int endIndex = startIndex + count;
        if (count < 0 || endIndex > array.length)
            throw new ArgumentOutOfRangeException("count");

        for (int i = startIndex; i < endIndex; ++i) {
            if (value == array[i])
                return i;
        }
        return -1;
    }

    /**
     * Same range rules and scan as the int overload, comparing bytes with ==.
     */
    public static int indexOf(byte[] array, byte value, int startIndex,
            int count) {
        if (array == null)
            throw new ArgumentNullException("array");

        if (startIndex < 0 || startIndex > array.length)
            throw new ArgumentOutOfRangeException("startIndex");

        int endIndex = startIndex + count;
        if (count < 0 || endIndex > array.length)
            throw new ArgumentOutOfRangeException("count");

        for (int i = startIndex; i < endIndex; ++i) {
            if (value == array[i])
                return i;
        }
        return -1;
    }

    /**
     * Searches the whole array; a null array throws NullPointerException here when array.length is
     * read, before the delegate's own check.
     */
    public static int indexOf(int[] array, int value) {
        return indexOf(array, value, 0, array.length);
    }

    public static int indexOf(Object[] array, Object value) {
        return indexOf(array, value, 0, array.length);
    }

    /**
     * Same range rules as the primitive overloads; a null value matches only null slots.
     */
    public static int indexOf(Object[] array, Object value, int startIndex,
            int count) {
        if (array == null)
            throw new ArgumentNullException("array");

        if (startIndex < 0 || startIndex > array.length)
            throw new ArgumentOutOfRangeException("startIndex");

        int endIndex = startIndex + count;
        if (count < 0 || endIndex > array.length)
            throw new ArgumentOutOfRangeException("count");

        if (value == null) {
            for (int i = startIndex; i < endIndex; ++i) {
                if (array[i] == null)
                    return i;
            }
            return -1;
        } else {
            // The probe's equals decides each match, and null slots are passed to it as the
            // argument.
            for (int i = startIndex; i < endIndex; ++i) {
                if (value.equals(array[i]))
                    return i;
            }
            return -1;
        }
    }

    /**
     * Searches backwards from startIndex over count elements, so the range is [startIndex - count
     * + 1, startIndex]. An empty array returns -1 before any argument check. Example: startIndex 4
     * with count 3 checks indices 4, 3 and 2 in that order.
     */
    public static int lastIndexOf(int[] array, int value, int startIndex,
            int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (array.length == 0) {
            return -1;
        }
        if (startIndex < 0 || startIndex >= array.length) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        // count may reach startIndex + 1 so that the scan can end exactly at index 0.
        if (count < 0 || count > startIndex + 1) {
            throw new ArgumentOutOfRangeException("count");
        }
        int endIndex = startIndex - count + 1;
        for (int i = startIndex; i >= endIndex; --i) {
            if (value == array[i]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same backward range and checks as the int overload; equality of each slot is decided by
     * StringHelper.isEqual.
     */
    public static int lastIndexOf(Object[] array, Object value,
            int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (array.length == 0) {
            return -1;
        }
        if (startIndex < 0 || startIndex >= array.length) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        if (count < 0 || count > startIndex + 1) {
            throw new ArgumentOutOfRangeException("count");
        }
        int endIndex = startIndex - count + 1;
        for (int i = startIndex; i >= endIndex; --i) {
            if (StringHelper.isEqual(value, array[i])) {
                return i;
            }
        }
        return -1;
    }

    public static void reverse(float[] array) {
        reverse(array, 0, array.length);
    }

    /**
     * Reverses array[index .. index + length - 1] in place by swapping pairs from both ends toward
     * the middle. Example: index 1, length 4 swaps positions 1 and 4, then 2 and 3. A length of 0
     * or 1 leaves the array unchanged because the loop never runs.
     */
    public static void reverse(float[] array, int index, int length) {
        if (array == null)
            throw new ArgumentNullException("array");

        if (index < 0 || length < 0)
            throw new ArgumentOutOfRangeException(index < 0 ? "index"
                    : "length");

        // Written as a subtraction so that index + length cannot overflow int for large values.
        if (array.length - index < length)
            throw new ArgumentOutOfRangeException("length");

        int endIndex = index + length - 1;
        for (; index < endIndex; ++index, --endIndex) {
            float t = array[index];
            array[index] = array[endIndex];
            array[endIndex] = t;
        }
    }

    public static void reverse(Object[] array) {
        reverse(array, 0, array.length);
    }

    /**
     * Same checks and two-ended swap as the float overload, moving references only.
     */
    public static void reverse(Object[] array, int index, int length) {
        if (array == null)
            throw new ArgumentNullException("array");

        if (index < 0 || length < 0)
            throw new ArgumentOutOfRangeException(index < 0 ? "index"
                    : "length");

        if (array.length - index < length)
            throw new ArgumentOutOfRangeException("length");

        int endIndex = index + length - 1;
        for (; index < endIndex; ++index, --endIndex) {
            Object t = array[index];
            array[index] = array[endIndex];
            array[endIndex] = t;
        }
    }

    /**
     * Same checks and two-ended swap as the float overload.
     */
    public static void reverse(int[] array, int index, int length) {
        if (array == null)
            throw new ArgumentNullException("array");

        if (index < 0 || length < 0)
            throw new ArgumentOutOfRangeException(index < 0 ? "index"
                    : "length");

        if (array.length - index < length)
            throw new ArgumentOutOfRangeException("length");

        int endIndex = index + length - 1;
        for (; index < endIndex; ++index, --endIndex) {
            int t = array[index];
            array[index] = array[endIndex];
            array[endIndex] = t;
        }
    }

    public static void reverse(byte[] array) {
        reverse(array, 0, array.length);
    }

    /**
     * Same checks and two-ended swap as the float overload.
     */
    public static void reverse(byte[] array, int index, int length) {
        if (array == null)
            throw new ArgumentNullException("array");

        if (index < 0 || length < 0)
            throw new ArgumentOutOfRangeException(index < 0 ? "index"
                    : "length");

        if (array.length - index < length)
            throw new ArgumentOutOfRangeException("length");

        int endIndex = index + length - 1;
        for (; index < endIndex; ++index, --endIndex) {
            byte t = array[index];
            array[index] = array[endIndex];
            array[endIndex] = t;
        }
    }

    public static void reverse(boolean[] array) {
        reverse(array, 0, array.length);
    }

    /**
     * Same checks and two-ended swap as the float overload.
     */
    public static void reverse(boolean[] array, int index, int length) {
        if (array == null)
            throw new ArgumentNullException("array");

        if (index < 0 || length < 0)
            throw new ArgumentOutOfRangeException(index < 0 ? "index"
                    : "length");

        if (array.length - index < length)
            throw new ArgumentOutOfRangeException("length");

        int endIndex = index + length - 1;
        for (; index < endIndex; ++index, --endIndex) {
            boolean t = array[index];
            array[index] = array[endIndex];
            array[endIndex] = t;
        }
    }

    /**
     * Same checks and two-ended swap as the float overload.
     */
    public static void reverse(char[] array, int index, int length) {
        if (array == null)
            throw new ArgumentNullException("array");

        if (index < 0 || length < 0)
            throw new ArgumentOutOfRangeException(index < 0 ? "index"
                    : "length");

        if (array.length - index < length)
            throw new ArgumentOutOfRangeException("length");

        int endIndex = index + length - 1;
        for (; index < endIndex; ++index, --endIndex) {
            char t = array[index];
            array[index] = array[endIndex];
            array[endIndex] = t;
        }
    }

    public static void reverse(char[] array) {
        reverse(array, 0, array.length);
    }

    /**
     * Zeroes length elements starting at index through Arrays.fill, which throws
     * IllegalArgumentException when length is negative and ArrayIndexOutOfBoundsException when the
     * range leaves the array.
     */
    public static void clear(final byte[] array, int index, int length) {
        Arrays.fill(array, index, index + length, (byte) 0);
    }

    public static void clear(final int[] array, int index, int length) {
        Arrays.fill(array, index, index + length, 0);
    }

    public static void clear(final char[] array, int index, int length) {
        Arrays.fill(array, index, index + length, (char) 0);
    }

    public static void clear(final short[] array, int index, int length) {
        Arrays.fill(array, index, index + length, (short) 0);
    }

    public static void clear(final long[] array, int index, int length) {
        Arrays.fill(array, index, index + length, 0L);
    }

    public static void clear(final boolean[] array, int index, int length) {
        Arrays.fill(array, index, index + length, false);
    }

    /**
     * Object slots are reset to null with the same range rules as the primitive overloads.
     */
    public static void clear(final Object[] array, int index, int length) {
        Arrays.fill(array, index, index + length, null);
    }

    public static void fill(final byte[] array, int index, int length, byte value) {
        Arrays.fill(array, index, index + length, value);
    }

    /**
     * Sorts only [index, index + length) in ascending order; elements outside the range keep their
     * places.
     */
    public static void sort(final int[] array, int index, int length) {
        Arrays.sort(array, index, index + length);
    }

    public static void sort(final byte[] array, int index, int length) {
        Arrays.sort(array, index, index + length);
    }

    public static void sort(final int[] array) {
        Arrays.sort(array);
    }

    public static void sort(final String[] array) {
        Arrays.sort(array);
    }

    public static void sort(final String[] array, Comparator cmp) {
        Arrays.sort(array, cmp);
    }

    /**
     * Arrays.sort on object arrays is stable, so elements the comparator treats as equal keep
     * their relative order.
     */
    public static void sort(final Object[] array, Comparator cmp) {
        Arrays.sort(array, cmp);
    }

    /**
     * Adapts an AsyncComparer to java.util.Comparator by forwarding every compare call, so it can
     * be handed to the comparator-based sort overloads.
     */
    public static class ComparatorAdapter<T> implements Comparator<T> {
        public final AsyncComparer<T> comparer;

        public ComparatorAdapter(AsyncComparer<T> comparer) {
            this.comparer = comparer;
        }

        @Override
        public int compare(T o1, T o2) {
            return comparer.compare(o1, o2);
        }
    }

    @SuppressWarnings("unchecked")
    public static Object clone2(Object arr) {
        // Copies any listed primitive array or any reference array; an Object[] clone is shallow
        // and shares its elements. boolean[], non-array objects and null all fall through to null.
        if (arr instanceof int[])
            return ((int[]) arr).clone();
        if (arr instanceof Object[])
            return ((Object[]) arr).clone();
        if (arr instanceof byte[])
            return ((byte[]) arr).clone();
        if (arr instanceof char[])
        return ((char[]) arr).clone();
        if (arr instanceof short[])
        return ((short[]) arr).clone();
        if (arr instanceof long[])
            return ((long[]) arr).clone();
        if (arr instanceof float[])
            return ((float[]) arr).clone();
        if (arr instanceof double[])
            return ((double[]) arr).clone();
        return null;
    }


    public static short[] toShortArray(byte[] bytes) {
        // Widens each byte as unsigned, so -1 becomes 255 instead of staying negative.
        short[] shorts = new short[bytes.length];
        for(int i = 0; i < bytes.length; i++)
            shorts[i] = (short) (bytes[i] & 0xff);
        return shorts;
    }

    public static byte[] toByteArray(short[] shorts) {
        // Keeps only the low 8 bits of each short, so 300 becomes 44 and 255 becomes -1 as a byte.
        byte[] bytes = new byte[shorts.length];
        for(int i = 0, len = shorts.length; i < len; i++)
            bytes[i] = (byte) (shorts[i] & 0xff);
        return bytes;
    }


    /* Returns true if array contains the sequence. */
    public static boolean contains(final byte[] array, final byte[] sequence) {
        // Null inputs return false, while an empty sequence returns true for any non-null array.
        if (array == null || sequence == null) {
            return false;
        }
        int sourceIndex = 0;
        int sourceLength = array.length;
        int seqLength = sequence.length;

        if (seqLength == 0)
            return true;
        byte first = sequence[0];
        if (seqLength > sourceLength)
            return false;
        // Each position holding the sequence's first byte is a candidate; the remaining seqLength
        // - 1 bytes are then compared after it.
        for (; sourceIndex < sourceLength; sourceIndex++) {
            if(array[sourceIndex] != first)
                continue;
            int matchIndex = sourceIndex + 1;
            int lastIndex = matchIndex + seqLength - 1;
            // lastIndex is one past the candidate match, and once it passes the array end every
            // later start would too, so the search stops. Example: array {1, 2, 3} with sequence
            // {2, 3}: start 1 gives lastIndex 3, array[2] equals sequence[1], so true.
            if(lastIndex > sourceLength)
                return false;

            boolean matched = true;
            for(int si = matchIndex, pi = 1; si < lastIndex; si++, pi++) {
                if(array[si] != sequence[pi]) {
                    matched = false;
                    break;
                }
            }
            if(matched)
                return true;
        }
        return false;
    }

    /**
     * Ensures [offset, offset + length) lies inside bytes; comparing offset with bytes.length -
     * length keeps the test free of int overflow. Example: a 10-byte array with offset 8 and
     * length 3 fails because 8 > 7.
     */
    public static void checkRange(byte[] bytes, int offset, int length) {
        if(bytes == null) throw new ArgumentNullException("bytes");
        if(length < 0) throw new ArgumentOutOfRangeException("length");
        if(offset < 0) throw new ArgumentOutOfRangeException("offset");
        if(offset > bytes.length - length)
            throw new ArgumentOutOfRangeException("offset + length");
    }

    /**
     * Same range test as the byte overload, applied to an int array.
     */
    public static void checkRange(int[] bytes, int offset, int length) {
        if(length < 0) throw new ArgumentOutOfRangeException("length");
        if(offset < 0) throw new ArgumentOutOfRangeException("offset");
        if(offset > bytes.length - length)
            throw new ArgumentOutOfRangeException("offset + length");
    }
    
    
    

    public static String toPrintableString(final byte[] bytes, int startIndex, int length) {
        // Maps each byte to one display character: ISO control characters become '.', values above
        // 0x7f are shifted by a fixed offset, and the rest pass through. Casting a byte to char
        // sign-extends, so negative bytes arrive above 0x7f.
        StringBuilder sb = new StringBuilder();
        while(length > 0) {
            char c = (char) bytes[startIndex];
            c = Character.isISOControl(c) ? '.'
                : c > 0x7f ? (char) (c + 1168) : c;
            sb.append(c);
            ++startIndex;
            --length;
        }
        return sb.toString();
    }

    public static String toString2(final float[] f, int index, int count) {
        // Writes each value followed by "; ", including the last, so {1.0f, 2.0f} prints as [1.0;
        // 2.0; ]; a count of 0 gives [].
        StringBuilder sb = new StringBuilder().append('[');
        while(count > 0) {
            sb.append(f[index]).append("; ");
            ++index;
            --count;
        }
        return sb.append(']').toString();
    }

    public static String toString3(final double[] f, int index, int count) {
        // Same layout and rules as toString2, for doubles.
        StringBuilder sb = new StringBuilder().append('[');
        while(count > 0) {
            sb.append(f[index]).append("; ");
            ++index;
            --count;
        }
        return sb.append(']').toString();
    }

    public static String hexDump(final byte[] bytes, int offset, int length) {
        // Emits one line per 16 bytes: hex column, " | ", printable column and a newline. The
        // final line shrinks to whatever remains. Example: length 20 yields a 16-byte line and
        // then a 4-byte line.
        StringBuilder sb = new StringBuilder();
        int finishAt = offset + length;
        int maxLen = 16;

        while(offset < finishAt) {
            if(offset + maxLen > finishAt)
                maxLen = finishAt - offset;
            sb.append(toHexString(bytes, offset, maxLen)).append(" | ")
                .append(toPrintableString(bytes, offset, maxLen)).append("\n");
            offset += maxLen;
        }
        return sb.toString();
    }

    public static String toHexString(final byte[] bytes, int offset, int length) {
        // Masks each byte to 0..255 before formatting it with the "x2" pattern, and follows every
        // entry with a space.
        StringBuilder sb = new StringBuilder();
        while(length > 0) {
            sb.append(Int32Helper.format(bytes[offset] & 0xff, "x2")).append(" ");
            ++offset;
            --length;
        }
        return sb.toString();
    }

    public static int getRank(Object array) {
        // Counts array nesting from the runtime class, so an int[][] gives 2 and a non-array
        // object gives 0.
        int n = 0;
        Class<?> cls = array.getClass();
        while(cls.isArray()) {
            ++n;
            cls = cls.getComponentType();
        }
        return n;
    }
    
    public static int getLowerBound(Object array, int dimension) {
        // Every Java array starts at index 0, so after validating dimension against getRank this
        // always returns 0.
        if(array == null) throw new NullReferenceException();
        if(dimension < 0 || (getRank(array) - 1) < dimension)
            throw new ArgumentException("invalid dimension");
        return 0;
    }

    /** Follows the first element of each dimension; returns -1 if a nested array on that path is null. */
    public static int getUpperBound(Object array, int dimension) {
        if(array == null) throw new NullReferenceException("array is null");
        if(dimension < 0 || (getRank(array) - 1) < dimension)
            throw new ArgumentException("invalid dimension");
        // Descends through element 0 of each level down to dimension, so for jagged arrays only
        // that first path's length is reported. Example: new int[2][3] with dimension 1 reads the
        // first row of length 3 and returns 2.
        Object obj = array;
        for(int i = 0; i < dimension; ++i) {
            obj = Array.get(obj, 0);
            if(obj == null) return -1;
        }
        return Array.getLength(obj) - 1;
    }

    public static int getLength(Object array, int dimension) {
        // Derived from getUpperBound, so a null sub-array on the probed path makes the length 0.
        if(array == null) throw new NullReferenceException("array is null");
        return getUpperBound(array, dimension) + 1;
    }

    public static void setElement(Object array, Object element, int index) {
        if (array == null) throw new NullReferenceException();
        // Array.set unwraps boxed values for primitive arrays and throws IllegalArgumentException
        // on a type mismatch.
        Array.set(array, index, element);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Object> T[] newArray(Class<T> componentType, int length) {
        // Only CloneableBase component types are filled, each slot getting a new instance from the
        // public no-argument constructor; other types stay null-filled. Any reflection failure is
        // rethrown wrapped in RuntimeException.
        boolean isCloneableBase = CloneableBase.class.isAssignableFrom(componentType);
        T[] array = (T[]) Array.newInstance(componentType, length);
        if(isCloneableBase) {
            try {
                Constructor<T> constructor = componentType.getConstructor();
                for (int i = 0; i < array.length; ++i)
                    array[i] = constructor.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return array;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Object> T[][] newArray2D(Class<T> componentType, int length1, int length2) {
        T[][] array = (T[][]) Array.newInstance(componentType, length1, length2);
        // Every cell of the length1 by length2 array receives componentType.newInstance(),
        // whatever the type, and each failure is wrapped in RuntimeException.
        for (int i = 0; i < length1; i++)
            for (int j = 0; j < length2; j++) {
                try {
                    array[i][j] = componentType.newInstance();                
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }                
            }
        return array;
    }
    
    public static <T extends Copyable<T>> void copyTo(T[] srcArray, int srcPos, T[] destArray, int destPos, int length) {
        // Copies deeply: each destination slot receives srcArray[i].Clone() rather than the source
        // reference. The range checks subtract length from the array lengths so the sums cannot
        // overflow.
        if (srcArray == null) throw new ArgumentNullException("src");
        if (destArray == null) throw new ArgumentNullException("dest");
        if (length < 0) throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        if (srcPos < 0) throw new ArgumentOutOfRangeException("srcPos", "Non-negative number required.");
        if (destPos < 0) throw new ArgumentOutOfRangeException("destPos", "Non-negative number required.");
        if (srcPos > srcArray.length - length) throw new ArgumentException("length");
        if (destPos > destArray.length - length)
            throw new ArgumentException(StringExtensions.concat(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length"}), StringExtensions.empty);
        
        int limit = srcPos + length;
        while(srcPos < limit) {
            destArray[destPos] = srcArray[srcPos].Clone();
            ++srcPos;
            ++destPos;
        }
    }

    public static void copy(Object src, int srcPos, Object dest, int destPos, int length) {
            if (dest == null) throw new ArgumentNullException("dest");
            // When both arrays are null or hold only nulls, nothing is copied.
            if (isAllNull(src) && isAllNull(dest)) return;

            // Component types must be identical, or either side must be Object[]; otherwise
            // CastFailureException names both types.
            if (!(src.getClass().getComponentType()
                    == dest.getClass().getComponentType()
                    || src.getClass().getComponentType() == Object.class
                    || dest.getClass().getComponentType() == Object.class))
                throw new CastFailureException(src.getClass().getComponentType() + " != " + dest.getClass().getComponentType());
                        
            Class<?> componentType = src.getClass().getComponentType();
            // CloneableBase elements are cloned into a temporary array first, then moved in one
            // System.arraycopy, so the destination holds copies instead of shared references.
            if (CloneableBase.class.isAssignableFrom(componentType)) {
                Object[] tmp = new Object[length];
                for(int i = 0; i < length; i++)
                    Array.set(tmp, i, ((CloneableBase) Array.get(src, srcPos + i)).Clone());
                System.arraycopy(tmp, 0, dest, destPos, length);
            } else
            System.arraycopy(src, srcPos, dest, destPos, length);
    }
    
    public static Object[] createArray(RuntimeType type, int... lengths) {
        throw new NotImplementedException();
    }

    public static Object[] createArray(RuntimeType type, long... lengths) {
        throw new NotImplementedException();
    }

    public static Object[] createZeroedArray(RuntimeType type, int length) {
        // Starts from newArray, so CloneableBase types arrive pre-filled; only when the type is
        // context bound is each slot replaced with a boxed zero chosen by the runtime class, such
        // as 0L for Long.
        Class<?> c = type.getRuntimeClass();
        Object[] x = newArray(c, length);
        if(type.isContextBound()) {
            for(int i = 0, count = x.length; i < count; ++i) {
                if (c.equals(Boolean.class)) x[i] = false;
                else if (c.equals(Character.class)) x[i] = (char) 0;
                else if (c.equals(Double.class)) x[i] = 0.0;
                else if (c.equals(Float.class)) x[i] = 0.0f;
                else if (c.equals(Byte.class)) x[i] = (byte) 0;
                else if (c.equals(Integer.class)) x[i] = 0;
                else if (c.equals(Long.class)) x[i] = 0L;
                else x[i] = (Object) 0;
            }
        }
        return x;
    }

    public static Object[] createArray(RuntimeType type, int[] lengths, int[] lowerBounds) {
        throw new NotImplementedException();
    }

    public static Object[] createArray(RuntimeType type, int length, int lowerBound) {
        throw new NotImplementedException();
    }

    public static Object[] createArray(RuntimeType type, int lowerBound1, int length1, int lowerBound2) {
        throw new NotImplementedException();
    }

    public static boolean isAllNull(Object array) {
        // Returns true for null and for an empty array. It reads primitive arrays reflectively
        // too, where boxed elements are never null, so any non-empty primitive array gives false.
        if (array != null)
            for (int i = 0; i < Array.getLength(array); i++) {
                if (Array.get(array, i) != null)
                    return false;
            }
        return true;
    }
    
    public static int binarySearch(Object[] array, Object value) {
        // A null value returns -1 before the rank and type checks run; a non-null value must be
        // Comparable because the default comparer is used.
        if (array == null)
            throw new ArgumentNullException("array");
        if (value == null)
            return -1;
        
        if (getRank(array) > 1)
            throw new RankException("Only single dimension arrays are supported.");
        
        if (array.length == 0)
            return -1;
    
        if (!(value instanceof Comparable))
            throw new ArgumentException("value does not support IComparable.");
        // A null comparator makes binarySearchRange fall back to DefaultComparer.instance.
        Comparator cmp = null;
        return binarySearchRange(array, getLowerBound(array, 0), getLength(array, 0), value, cmp);
    }
    
    public static int binarySearch(Object[] array, Object value, Comparator cmp) {
        if (array == null)
            throw new ArgumentNullException("array");

        if (getRank(array) > 1)
            throw new RankException("Only single dimension arrays are supported.");

        if (array.length == 0)
            return -1;
        // With a comparator the value need not be Comparable; without one, only a non-null value
        // that is not Comparable is rejected.
        if (cmp == null && value != null && !(value instanceof Comparable))
            throw new ArgumentException("comparer is null and value does not support IComparable.");
    
        return binarySearchRange(array, getLowerBound(array, 0), getLength(array, 0), value, cmp);
    }
    
    /**
     * Searches only [index, index + length); the bound checks use getLowerBound, always 0, and
     * getLength of dimension 0.
     */
    public static int binarySearch(Object[] array, int index, int length, Object value) {
        if (array == null)
            throw new ArgumentNullException("array");

        if (getRank(array) > 1)
            throw new RankException("Only single dimension arrays are supported.");

        if (index < getLowerBound(array, 0))
            throw new ArgumentOutOfRangeException("index", "index is less than the lower bound of array.");
        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Value has to be >= 0.");

        if (index > getLowerBound(array, 0) + getLength(array, 0) - length)
            throw new ArgumentException("index and length do not specify a valid range in array.");

        if (array.length == 0)
            return -1;
        if (value != null && !(value instanceof Comparable))
            throw new ArgumentException("value does not support IComparable");
    
        Comparator cmp = null;
        return binarySearchRange(array, index, length, value, cmp);
    }

    /**
     * Combines the range checks of the index overload with the comparator rule of the comparator
     * overload.
     */
    public static int binarySearch(Object[] array, int index, int length, Object value, Comparator cmp) {
        if (array == null)
            throw new ArgumentNullException("array");
    
        if (getRank(array) > 1)
            throw new RankException("Only single dimension arrays are supported.");
    
        if (index < getLowerBound(array, 0))
            throw new ArgumentOutOfRangeException("index", "index is less than the lower bound of array.");

        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Value has to be >= 0.");

        if (index > getLowerBound(array, 0) + getLength(array, 0) - length)
            throw new ArgumentException("index and length do not specify a valid range in array.");

        if (array.length == 0)
            return -1;
        if (cmp == null && value != null && !(value instanceof Comparable))
            throw new ArgumentException("comparer is null and value does not support IComparable.");
    
        return binarySearchRange(array, index, length, value, cmp);
    }
    
    /**
     * Binary search over [loper, loper + length - 1], which must already be sorted by cmp. The
     * midpoint is computed as low + (high - low) / 2 so that low + high cannot overflow.
     */
    public static int binarySearchRange(Object[] array, int loper, int length, Object value, Comparator cmp) {
        if (cmp == null)
            cmp = DefaultComparer.instance;
        int low = loper;
        int high = loper + length - 1;
        while(low <= high) {
            int c;
            try {
                @SuppressWarnings("unchecked")
                int i = cmp.compare(array[low + (high - low) / 2], value);
                c = i;
            } catch(Exception e) {
                // Any exception from the comparator, such as ClassCastException on mixed types, is
                // rethrown as InvalidStateException.
                throw new InvalidStateException("value is not of the same type", e);
            }
    
            if (c == 0)
                return low + (high - low) / 2;
    
            if (c > 0)
                high = low + (high - low) / 2 - 1;
            else
                low = low + (high - low) / 2 + 1;
        }
        // A miss returns the bitwise complement of the insertion point. Example: {1, 3, 5}
        // searched for 4: mid 1 compares 3 below 4 so low becomes 2; mid 2 compares 5 above 4 so
        // high becomes 1; the result is ~2, which is -3.
        return ~low;
    }
    
}
