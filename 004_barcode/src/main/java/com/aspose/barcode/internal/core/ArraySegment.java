package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.math.CloneableBase;
import com.aspose.barcode.internal.math.NumberUtil;

/**
 * Refers to a section of an array (not a copy) to be accessed as a
 * single entity.
 * 
 */
public class ArraySegment<T> extends CloneableBase<ArraySegment> {

    /**
     * The fields stay null and 0. This constructor is used by Clone, which then fills them.
     */
    public ArraySegment() {
    }

    /**
     * Initializes a new instance of the <see cref="ArraySegment"/> class that
     * wraps the specified array.
     * 
     * @param array
     *            The array that we can access segments of.
     */
    public ArraySegment(T[] array) {
        // The segment shares the caller's array and covers it from the start to the end.
        if (array != null) {
            this.array = array;
            offset = 0;
            count = array.length;
        } else {
            throw new ArgumentNullException("array");
        }
    }

    /**
     * Initializes a new instance of the <see cref="ArraySegment"/> structure.
     * 
     * @param array
     *            The array that we can access segments of.
     * @param offset
     *            The index of the start of the array segment.
     * @param count
     *            The number of elements in the array segment.
     */
    public ArraySegment(T[] array, int offset, int count) {
        if (array != null) {
            if (offset >= 0) {
                if (count >= 0) {
                    // The check is written as a subtraction so that offset + count cannot
                    // overflow. For example, a length of 10 with offset 4 allows a count of at
                    // most 6.
                    if (array.length - offset >= count) {
                        this.array = array;
                        this.offset = offset;
                        this.count = count;
                    } else {
                        throw new ArgumentException(
                                "Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection");
                    }
                } else {
                    throw new ArgumentOutOfRangeException("count",
                            "Non-negative number required");
                }
            } else {
                throw new ArgumentOutOfRangeException("offset",
                        "Non-negative number required");
            }
        } else {
            throw new ArgumentNullException("array");
        }
    }

    /**
     * Represents the wrapped array.
     */
    public T[] array;

    /**
     * The array that is wrapped.
     * 
     * @return The <typeparamref name="T"/> value that represents an array.
     */
    public T[] getArray() {
        return this.array;
    }

    /**
     * Represents the offset in the wrapped array.
     */
    public int offset;

    /**
     * The offset for the array.
     * 
     * @return The offset in the array segment.
     */
    public int getOffset() {
        return this.offset;
    }

    /**
     * Represents the number of elements in the segment.
     */
    public int count;

    /**
     * The number of elements in the array segment.
     * 
     * @return The number of elements in the array segment.
     */
    public int getCount() {
        return this.count;
    }

    @Override
    public int hashCode() {
        // This combines the array's hash with offset and count by XOR. Equal segments always hash
        // the same, but different offset and count pairs can collide.
        return ArrayBase.wrapArray(this.array).hashCode() ^ this.offset ^ this.count;
    }

    @Override
    public boolean equals(Object obj) {
        return NumberUtil.isInstanceOf(obj, ArraySegment.class)
                && this.isSameSegment((ArraySegment) obj);
    }

    public boolean isSameSegment(ArraySegment<T> other) {
        // Segments are equal only if they share the very same array and have the same bounds, not
        // if the element contents match.
        return other.array == this.array && other.offset == this.offset
                && other.count == this.count;
    }

    // CloneableBase implementation
    @Override
    public void CloneTo(com.aspose.barcode.internal.core.ArraySegment obj) {
        // This copies only the reference, so the clone and this segment share one array.
        obj.array = this.array;
        obj.offset = this.offset;
        obj.count = this.count;
    }

    @Override
    public ArraySegment Clone() {
        ArraySegment obj = new ArraySegment();
        this.CloneTo(obj);
        return obj;
    }

    @Override
    public Object clone() {
        return Clone();
    }
    
    public static <T> boolean equalSegments(ArraySegment<T> a, ArraySegment<T> b) {
        // Cloning b does not change the result, because the clone has the same array reference and
        // the same bounds. A null argument throws.
        return a.isSameSegment(b.Clone());
    }

    public static <T> boolean notEqualSegments(ArraySegment<T> a, ArraySegment<T> b) {
        return !ArraySegment.equalSegments(a, b);
    }

    public static boolean equalSegmentsDirect(ArraySegment a, ArraySegment b) {
        return a.isSameSegment(b);
    }

}
