/*
 * Wraps plain Java arrays, including nested arrays standing for several dimensions, so they can be
 * used through one array interface with bounds-checked indexed access, enumeration, copying,
 * clearing, searching, sorting, reversing and resizing. createArray looks at the requested rank
 * and builds a single- or multi-dimensional wrapper. ArrayShape measures the rank, element type
 * and dimension bounds once, when the wrapper is built, and ArrayAccessor reads and writes
 * elements whether they are primitives or references. The cursors start one step before their
 * range, so hasNext must be called before next or setCurrent, and next does not advance. Lower
 * bounds are always 0. Many static helpers accept raw arrays, check their arguments and then
 * delegate to System.arraycopy or to the wrapper methods.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.arrays.ArrayAccessor;
import com.aspose.barcode.internal.collections3.DefaultComparer;
import com.aspose.barcode.internal.collections.ICollection;
import com.aspose.barcode.internal.collections.IEnumerable;
import com.aspose.barcode.internal.collections.IEnumerator;
import com.aspose.barcode.internal.collections.IList;
import com.aspose.barcode.internal.generics.EqualityComparer;
import com.aspose.barcode.internal.generics.GenericComparer;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.generics.IGenericEnumerator;
import com.aspose.barcode.internal.generics.IGenericList;
import com.aspose.barcode.internal.objectmodel.ReadOnlyCollection;
import com.aspose.barcode.internal.reflection2.TypeCompat;
import com.aspose.barcode.internal.math.CloneableBase;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.j7.TypeMarker;

import java.lang.reflect.Array;
import java.util.Comparator;

/**
 * Subclasses supply four things: the raw Java array, its ArrayShape, an ArrayAccessor for the
 * element type, and a cursor factory through getCursorAt. The instance methods below, from getItem
 * to clear and contains, are built on those four, so a subclass only has to keep them consistent
 * with one another.
 */
@TypeMarker
abstract public class ArrayBase implements ValueSource, IList, ICollection, IEnumerable {
    public ArrayBase() {
    }

    /**
     * A cursor that can also write the element it stands on. fillDefaults, clearRange and newArray
     * with a factory use it to visit positions in order and overwrite them. As with the other
     * cursors here, hasNext moves the position and next only reads it.
     */
    public interface ElementCursor extends IEnumerator, ValueSource, Cloneable {
        /**
         * Writes value at the cursor's current position. The implementations in this file throw
         * InvalidStateException when hasNext has not yet been called, or after it has returned
         * false.
         */
        void setCurrent(Object value);
    }

    /**
     * Builds a non-jagged wrapper of the given rank. A null array gives null, and a rank below 1
     * throws ArgumentException, both through createArray.
     */
    public static ArrayBase wrapArrayWithRank(Object array, int rank) {
        return (ArrayBase) createArray(array, rank, false);
    }

    /**
     * With jagged set, ArrayShape stops descending at the requested rank, so the element type
     * becomes the array type found at that level. For example, an int[][] wrapped with rank 1 and
     * jagged true has element type int[].
     */
    public static ArrayBase wrapArrayWithRankFlag(Object array, int rank, boolean jagged) {
        return (ArrayBase) createArray(array, rank, jagged);
    }

    /**
     * Holds the Java array together with its shape and accessor, all fixed when the wrapper is
     * built. Reads and writes go straight into the array passed in, so changes are visible to
     * anyone else holding that array.
     */
    public abstract static class ArrayWrapper extends ArrayBase {
        public final Object array;
        /**
         * Measured once in the constructor, so later replacing sub-arrays of a nested array does
         * not change the bounds this wrapper reports.
         */
        public final ArrayShape shape;
        public final ArrayAccessor accessor;

        public ArrayWrapper(Object a, ArrayShape s) {
            this.array = a;
            this.shape = s;
            // The accessor is picked from the element type that the shape has already worked out,
            // so primitive arrays get a primitive-aware accessor and reference arrays a generic
            // one.
            this.accessor = ArrayAccessor.forClass(ArrayShape.getElementType(s));
        }

        public ArrayWrapper(Object a, int rank, boolean jagged) {
            // The shape is computed from a here, so a non-array object fails with
            // ArgumentException("Array required") before any field is set.
            this(a, new ArrayShape(a, rank, jagged));
        }

        @Override
        public Object getRawArray() {
            return this.array;
        }

        @Override
        public ArrayShape getShape() {
            return this.shape;
        }

        @Override
        public ArrayAccessor getAccessor() {
            return this.accessor;
        }

        /**
         * Array.Clone: a copy of the array (the elements themselves are not copied), wrapped with
         * the same rank.
         */
        public Object cloneArray() {
            // A jagged array is copied one level deep, so only the outer array is new and its
            // sub-arrays are shared. A rectangular array is copied rank levels deep, so every
            // dimension is independent. For example, int[2][3] with rank 2 gives a new outer array
            // and two new int[3] rows, and the result is wrapped again with the same rank and
            // jagged flag.
            return createArray(copyRaw(this.array, this.shape.jagged ? 1 : this.shape.rank), this.shape.rank, this.shape.jagged);
        }

        /**
         * copyArray, copy, cloneData, deepClone and duplicate all return exactly what cloneArray
         * returns, so deepClone copies no deeper than cloneArray does.
         */
        public Object copyArray() {
            return cloneArray();
        }

        public Object copy() {
            return cloneArray();
        }

        public Object cloneData() {
            return cloneArray();
        }

        public Object deepClone() {
            return cloneArray();
        }

        public Object duplicate() {
            return cloneArray();
        }

        // Copies the nesting levels that make up the dimensions of a rectangular array.
        private static Object copyRaw(Object raw, int depth) {
            int n = java.lang.reflect.Array.getLength(raw);
            // Uses the source's component type so the copy has the same runtime class, for example
            // int[] for an int[] and String[][] for a String[][].
            Object copy = java.lang.reflect.Array.newInstance(raw.getClass().getComponentType(), n);
            // A shallow copy first carries over every slot, nulls and leaf values included. For
            // depth 1 that is the whole result.
            System.arraycopy(raw, 0, copy, 0, n);
            // For deeper levels, each non-null sub-array is replaced by its own recursive copy
            // with depth reduced by one, while null sub-arrays stay null. Depth 2 on int[2][3]
            // copies the outer array and then each of the two rows.
            if (depth > 1) {
                for (int i = 0; i < n; i++) {
                    Object inner = java.lang.reflect.Array.get(raw, i);
                    if (inner != null) {
                        java.lang.reflect.Array.set(copy, i, copyRaw(inner, depth - 1));
                    }
                }
            }
            return copy;
        }
    }

    /**
     * Wrapper for rank-1 arrays: its constructor always passes rank 1, and element access looks
     * only at the first entry of any index array.
     */
    public static final class SingleDimArray extends com.aspose.barcode.internal.ms.System.MemoryStream {
        public SingleDimArray(Object a, boolean jagged) {
            super(a, 1, jagged);
        }

        @Override
        public ElementCursor getCursorAt(int firstElement, int length) {
            // The cursor covers the flat positions firstElement through firstElement + length - 1.
            // For example, 2 and 3 give positions 2, 3 and 4.
            return new LinearIterator(this, firstElement, length);
        }

        @Override
        public Object getElement(int i) {
            // Wraps the single index into an array so that reads and writes share one path with
            // the index-array forms.
            return getElementByIndices(new int[]{i});
        }

        @Override
        public Object getElementByIndices(int... indices) {
            int i = indices[0];
            // Reads through the element accessor. An index outside the array becomes
            // IndexOutOfRangeException through getAt.
            return getAt(getAccessor(), getRawArray(), i);
        }

        @Override
        public void setElement(Object value, int i) {
            int[] indices = new int[1];
            indices[0] = i;
            setElementByIndices(value, indices);
        }

        @Override
        public void setElementByIndices(Object value, int... indices) {
            int i = indices[0];
            // The element type comes from the shape, so for a jagged wrapper it is the sub-array
            // type and not the leaf type.
            Class elementType = ArrayShape.getElementType(getShape());
            // Storing null into a primitive array writes that type's default from
            // NumberUtil.defaultValue instead of failing, so for int the slot becomes the default
            // int.
            if (value == null && elementType.isPrimitive()) {
                value = NumberUtil.defaultValue(elementType);
            }
            // A value of a type that cannot be assigned is rejected up front only when the target
            // is primitive or has a value type from TypeCompat. Other reference element types go
            // on to the store, where an ArrayStoreException is turned into CastFailureException by
            // setAt.
            if (value != null && !TypeCompat.canAssign(value.getClass(), elementType)
                    && (elementType.isPrimitive() || TypeCompat.getValueType(elementType) != null)) {
                throw new ArgumentException("Cannot widen from source type to target type either because the source type is a not a primitive type or the conversion cannot be accomplished");
            }
            // An out-of-range index is rethrown unchanged as ArgumentOutOfRangeException from
            // setAt. Every other failure, including a CastFailureException from setAt, is replaced
            // by a CastFailureException with a fixed message.
            try {
                setAt(getAccessor(), getRawArray(), i, value);
            } catch (ArgumentOutOfRangeException e) {
                throw e;
            } catch (Exception e2) {
                throw new CastFailureException("Cannot save value in this array");
            }
        }
    }

    /**
     * Wrapper for arrays of rank 2 or more, stored as nested Java arrays. A flat element offset is
     * turned into one index per dimension, in row-major order.
     */
    public static final class MultiDimArray extends com.aspose.barcode.internal.ms.System.MemoryStream {
        public MultiDimArray(Object a, int rank, boolean jagged) {
            super(a, rank, jagged);
        }

        @Override
        public ElementCursor getCursorAt(int first, int last) {
            // The second argument is handed to MultiDimIterator as its length, so the cursor
            // covers flat offsets first through first + length - 1.
            return new MultiDimIterator(this, first, last);
        }

        @Override
        public Object getElement(int i) {
            // Splits the flat offset into per-dimension indices with getIndicesOf and then reads
            // through the nested levels.
            return getElementByIndices(getIndicesOf(i));
        }

        @Override
        public Object getElementByIndices(int... indices) {
            // The number of indices must equal the rank, because the loop below descends exactly
            // that many levels.
            if (ArrayShape.getRank(getShape()) != indices.length) {
                throw new ArgumentException("Indices length does not match the array rank.");
            }
            Object arr = getRawArray();
            // Intermediate levels hold sub-arrays, so they are read with the default accessor;
            // only the last level uses the element accessor. For int[2][3] and indices [1, 2], the
            // loop first takes raw[1] and then the int at position 2 of that row.
            for (int ni = 0; ni < indices.length; ni++) {
                arr = getAt(ni == indices.length - 1 ? getAccessor() : ArrayAccessor.getDefault(), arr, indices[ni]);
            }
            return arr;
        }

        @Override
        public void setElement(Object value, int i) {
            // Uses ArrayBase.setElementByIndices, which runs the null and type checks and then
            // walks the nested levels the same way getElementByIndices does.
            setElementByIndices(value, getIndicesOf(i));
        }

        // Converts a flat element offset into per-dimension indices.
        public final int[] getIndicesOf(int offset) {
            // Works from the last dimension to the first: the remainder gives the index in each
            // dimension, and the quotient carries into the next one. For bounds [2, 3] and offset
            // 4: for d=1, 4 % 3 = 1 and the offset becomes 1; for d=0, 1 % 2 = 1; the result is
            // [1, 1].
            ArrayShape shape = getShape();
            int[] indices = new int[ArrayShape.getRank(shape)];
            for (int d = ArrayShape.getRank(shape) - 1; d >= 0; d = d - 1) {
                int len = getDimensionLength(d);
                indices[d] = offset % len;
                offset /= len;
            }
            return indices;
        }
    }

    /**
     * A cursor over a contiguous range of flat positions that reads and writes through getElement
     * and setElement. Positions are absolute indices into the wrapped array, not offsets from
     * first.
     */
    public static class LinearIterator implements ElementCursor {
        public final ArrayBase array;
        /**
         * Inclusive start of the range; current starts at first - 1 so that the first hasNext
         * lands on first.
         */
        public int first;
        public int current;
        /**
         * Inclusive end of the range; first + length - 1, which is first - 1 for an empty range.
         */
        public int last;
        /**
         * Set once current passes last. From then on hasNext returns false and next or setCurrent
         * throw.
         */
        public boolean ended;

        /**
         * Copies the full position state so that a clone goes on independently over the same
         * wrapped array.
         */
        public LinearIterator(LinearIterator other) {
            this.array = other.array;
            this.first = other.first;
            this.current = other.current;
            this.last = other.last;
            this.ended = other.ended;
        }

        public LinearIterator(ArrayBase arr, int firstElement, int length) {
            this.array = arr;
            this.first = firstElement;
            // For example, firstElement 2 and length 3 give last 4. A length of 0 gives last 1,
            // which is below first, so reset marks the cursor as ended straight away.
            this.last = (firstElement + length) - 1;
            reset();
        }

        private void checkState() {
            // current below first means hasNext has never been called since construction or reset.
            // In that state there is no element to read or write.
            if (this.current < this.first) {
                throw new InvalidStateException("Enumeration has not started.");
            } else if (this.ended) {
                throw new InvalidStateException("Enumeration has already ended");
            }
        }

        private void advance() {
            // Moves one position forward and sets ended as soon as the position goes past last.
            int i = this.current + 1;
            this.current = i;
            this.ended = i > this.last;
        }

        @Override
        public Object next() {
            checkState();
            // Returns the element at the current position without moving. The move happens in
            // hasNext, so each element is visited by calling hasNext and then next, and calling
            // hasNext twice in a row skips an element.
            return this.array.getElement(this.current);
        }

        @Override
        public void setCurrent(Object current) {
            checkState();
            // Writes through setElement at the current absolute position; the wrapper decides how
            // the value is checked and stored.
            this.array.setElement(current, this.current);
        }

        @Override
        public boolean hasNext() {
            // Advances and reports whether the new position is still inside the range. Once the
            // cursor has ended, it stays at its last position and keeps returning false.
            if (this.ended) {
                return false;
            }
            advance();
            return !this.ended;
        }

        @Override
        public void reset() {
            // Moves back to one step before first. An empty range, where first > last, is marked
            // as ended immediately, so the first hasNext returns false.
            this.current = this.first - 1;
            this.ended = this.first > this.last;
        }

        @Override
        public Object get() {
            // Returns a copy of the cursor, not an element, so the caller gets an independent
            // cursor at the same position.
            return copy();
        }

        public Object copy() {
            try {
                // The overriding clone only calls the copy constructor and so never throws. The
                // catch exists only because clone declares the checked exception.
                return clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return new LinearIterator(this);
        }

        @Override
        public void remove() {
            // The wrapped array has a fixed size, so no element can be removed.
            throw new NotSupportedException("Collection was of a fixed size.");
        }
    }

    /**
     * A cursor over a flat range of a multi-dimensional array. The flat counter current decides
     * when the cursor ends, and the indices array, stepped forward like an odometer, is what next
     * and setCurrent use to reach the element.
     */
    public static class MultiDimIterator implements IEnumerator, ElementCursor, ValueSource, Cloneable {
        public final ArrayBase array;
        public int last;
        public int current;
        public int first;
        public boolean ended;
        /**
         * One index per dimension for the element under the cursor. It is kept in step with
         * current by advance.
         */
        public int[] indices;

        public MultiDimIterator(MultiDimIterator other) {
            this.array = other.array;
            this.last = other.last;
            this.current = other.current;
            this.first = other.first;
            this.ended = other.ended;
            // The index array is cloned so that advancing the copy does not move the original
            // cursor.
            this.indices = other.indices.clone();
        }

        public MultiDimIterator(ArrayBase arr, int firstElement, int length) {
            this.array = arr;
            this.first = firstElement;
            this.last = (firstElement + length) - 1;
            // Sized by the rank now, so that reset can fill it in.
            this.indices = new int[arr.getRank()];
            reset();
        }

        private void checkState() {
            if (this.current < this.first) {
                throw new InvalidStateException("Enumeration has not started");
            } else if (this.ended) {
                throw new InvalidStateException("Enumeration has already ended");
            }
        }

        @Override
        public Object next() {
            checkState();
            // Reads at the current indices without moving, as LinearIterator does; hasNext
            // performs the step.
            return this.array.getElementByIndices(this.indices);
        }

        @Override
        public void setCurrent(Object current) {
            checkState();
            this.array.setElementByIndices(current, this.indices);
        }

        @Override
        public boolean hasNext() {
            if (this.ended) {
                return false;
            }
            advance();
            return !this.ended;
        }

        @Override
        public void reset() {
            // Starting indices are derived from first through MathUtil.divRem, passing the running
            // remainder between dimensions in r. The last index is then lowered by one, so that
            // the first advance, which increments the last index, lands on the first element.
            this.current = this.first - 1;
            int[] r = new int[1];
            r[0] = this.first;
            int len = 1;
            int rank = this.array.getRank();
            for (int prevIndex = 0; prevIndex < rank; prevIndex++) {
                int dim = this.array.getDimensionLength(prevIndex);
                this.indices[prevIndex] = MathUtil.divRem(r[0], dim, r);
                len *= dim;
            }
            int i = this.indices.length - 1;
            this.indices[i] = r[0] - 1;
            // len is the product of every dimension length, times the last dimension once more, so
            // it is zero whenever any dimension is empty. In that case, or when the range is
            // empty, the cursor starts out ended.
            this.ended = len * this.array.getDimensionLength(i) == 0 || this.first > this.last;
        }

        @Override
        public Object get() {
            return copy();
        }

        public Object copy() {
            try {
                return clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return new MultiDimIterator(this);
        }

        public final void advance() {
            // The flat counter alone decides the end of the range, so a range shorter than the
            // whole array stops after exactly length elements.
            this.current++;
            if (this.current > this.last) {
                this.ended = true;
                return;
            }
            int rank = this.array.getRank();
            int[] iArr = this.indices;
            // Increments the last index and then carries toward the first dimension, like an
            // odometer. With bounds [2, 3] and indices [0, 2], this gives [0, 3], which is past
            // upper bound 2, so positions from 1 on are reset to 0 and index 0 goes up, giving [1,
            // 0].
            iArr[rank - 1] = iArr[rank - 1] + 1;
            int pos = rank - 1;
            while (pos >= 0) {
                if (this.indices[pos] > this.array.getUpperBoundAt(pos)) {
                    // An overflow in the first dimension means the whole array has been walked.
                    // The cursor ends, and index 0 is put back to the lower bound.
                    if (pos == 0) {
                        this.ended = true;
                        this.indices[0] = this.array.getLowerBound(0);
                        return;
                    }
                    int i2 = pos;
                    // Every index from pos to the end goes back to the lower bound, which is
                    // always 0 here, before the carry goes into the previous dimension.
                    while (i2 < rank) {
                        this.indices[i2] = this.array.getLowerBound(i2);
                        i2++;
                    }
                    int[] iArr2 = this.indices;
                    int i3 = pos - 1;
                    iArr2[i3] = iArr2[i3] + 1;
                }
                pos--;
            }
        }

        @Override
        public void remove() {
            throw new NotSupportedException("Collection was of a fixed size.");
        }
    }

    /**
     * The measured geometry of a wrapped array: its rank, its element type, the upper bound of
     * each dimension, and the total number of elements. Note that lengths holds upper bounds, that
     * is length - 1, and not lengths.
     */
    public static final class ArrayShape {
        public final int rank;
        public final Class<?> elementType;
        public final int[] lengths;
        public final boolean jagged;
        /**
         * The product of the dimension lengths. It becomes zero as soon as any measured dimension
         * is empty.
         */
        public final long totalLength;

        public ArrayShape(Object array, int rank, boolean jagged) {
            int rank2 = 0;
            Class prevType = null;
            // The first loop counts how deeply the runtime class is nested and finds the element
            // type. For int[][] the component types are int[] and then int, giving rank2 = 2 and
            // element type int. A non-array object has no component type, so rank2 stays 0.
            Class type = array.getClass().getComponentType();
            while (true) {
                if (type == null) {
                    type = prevType;
                    break;
                }
                rank2++;
                Class nextType = type.getComponentType();
                // A jagged array stops at the requested rank; its element type is the array type of that level.
                if (jagged && rank2 == rank) {
                    break;
                }
                prevType = type;
                type = nextType;
            }
            // rank2 of 0 means the object is not an array at all.
            if (rank2 == 0) {
                throw new ArgumentException("Array required");
            } else if (rank > rank2) {
                throw new ArgumentException("Required arrays dimension doesn't match to actual", "rank");
            }
            this.rank = rank;
            this.elementType = type;
            this.lengths = new int[rank];
            // Bounds start at -1, which is length 0 after the +1 in getDimensionLength. Dimensions
            // after an empty one are never measured and keep this value.
            for (int i = 0; i < rank; i++) {
                this.lengths[i] = -1;
            }
            this.jagged = jagged;
            int i2 = 0;
            int len = 1;
            ArrayAccessor arrAccessor = ArrayAccessor.getDefault();
            ArrayAccessor elementAccessor = ArrayAccessor.forClass(this.elementType);
            while (true) {
                // A non-jagged array must have a real sub-array at every level it descends
                // through. Reaching null at a level throws.
                if (array == null && !jagged) {
                    throw new ArgumentException("Jagged array not expected", "array");
                }
                // Levels above the last are measured as arrays of sub-arrays; the last level is
                // measured with the element accessor.
                boolean now = i2 < rank + -1;
                int length = now ? arrAccessor.getLength(array) : elementAccessor.getLength(array);
                len *= length;
                // Measuring stops at the first empty dimension. For int[0][5] this happens before
                // lengths[0] is set, so the bounds stay [-1, -1] and totalLength is 0.
                if (len == 0) {
                    break;
                }
                // Stores the upper bound. For int[2][3] the bounds end up as [1, 2] and
                // totalLength as 6.
                this.lengths[i2] = length - 1;
                if (!now) {
                    break;
                }
                // Each deeper dimension is measured through element 0 of the current level; the
                // lengths of the other rows are not looked at.
                array = getAt(arrAccessor, array, 0);
                i2++;
            }
            this.totalLength = len;
        }

        /**
         * These static getters take the shape as an argument and simply return its fields.
         */
        public static int getRank(ArrayShape aThis) {
            return aThis.rank;
        }

        public static Class getElementType(ArrayShape aThis) {
            return aThis.elementType;
        }

        public static int[] getLengths(ArrayShape aThis) {
            return aThis.lengths;
        }

        public static long getTotalLength(ArrayShape aThis) {
            return aThis.totalLength;
        }

        public final boolean isReadOnlyShape() {
            return false;
        }

        public final boolean isFixedShape() {
            return false;
        }
    }

    /**
     * Supplies fresh elements. newArray uses it to fill null slots, and the factory form of
     * copyElements uses it to fill its temporary array.
     */
    public abstract static class ElementFactory<T> {
        public abstract T create();
    }

    /**
     * An IGenericList view over an ArrayBase. Reads, writes, searches and enumeration go through
     * to the wrapper, while every call that would change the size throws NotSupportedException.
     */
    public static class FixedSizeList<T> implements IGenericList<T> {
        public ArrayBase array;

        public FixedSizeList(ArrayBase array) {
            this.array = array;
        }

        /**
         * A static accessor that the inner iterator uses to reach the list's array.
         */
        public static ArrayBase arrayOf(FixedSizeList aThis) {
            return aThis.array;
        }

        @Override
        public int indexOf(T item) {
            return this.array.indexOf(item);
        }

        @Override
        public void insert(int index, T item) {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        @Override
        public void removeAt(int index) {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        @Override
        public T getItem(int index) {
            // An unchecked cast of whatever ArrayBase.getItem returns; rank and bounds checks
            // happen there.
            return (T) this.array.getItem(index);
        }

        @Override
        public void setItem(int index, T value) {
            this.array.setItem(index, value);
        }

        @Override
        public int size() {
            // The total element count of the wrapper, the same as its getLength.
            return this.array.getLength();
        }

        @Override
        public boolean isReadOnly() {
            return true;
        }

        @Override
        public void add(T item) {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        @Override
        public void clear() {
            throw new NotSupportedException("Collection is read-only");
        }

        @Override
        public boolean contains(T item) {
            return this.array.contains(item);
        }

        @Override
        public void copyTo(T[] target, int i) {
            // The target is wrapped as a rank-1 array, and ArrayBase.copyTo then checks capacity,
            // rank and a non-negative i before copying.
            this.array.copyTo(wrapArray(target), i);
        }

        @Override
        public boolean remove(T item) {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        @Override
        public IGenericEnumerator<T> iterator() {
            return new FixedSizeIterator<>();
        }

        /**
         * Adapts the array's cursor to IGenericEnumerator. It keeps that cursor's contract: call
         * hasNext first, and next only reads. Its T is a separate type parameter from the list's
         * T.
         */
        public class FixedSizeIterator<T> implements IGenericEnumerator<T> {
            /**
             * Created together with the iterator from ArrayBase.iterator, so each iterator walks
             * all getLength() elements from position 0.
             */
            public IEnumerator inner = arrayOf(FixedSizeList.this).iterator();

            @Override
            public T next() {
                return (T) inner.next();
            }

            @Override
            public void remove() {
                // The cursors in this file throw NotSupportedException here because the size is
                // fixed.
                inner.remove();
            }

            @Override
            public boolean hasNext() {
                return inner.hasNext();
            }

            @Override
            public void reset() {
                inner.reset();
            }

            /**
             * Nothing is held that needs releasing.
             */
            @Override
            public void dispose() {
            }
        }
    }

    /**
     * The wrapped Java array itself, not a copy. Sorting, reversing and copyPrimitive work on it
     * directly.
     */
    public abstract Object getRawArray();

    public abstract ArrayShape getShape();

    public abstract ArrayAccessor getAccessor();

    /**
     * The concrete wrappers read the two arguments as a start position and a length.
     */
    public abstract ElementCursor getCursorAt(int i, int i2);

    /**
     * Always builds a new rank-1, non-jagged wrapper, and null gives null. Unlike wrap, it does
     * not check for an existing wrapper, and passing one makes ArrayShape throw because it is not
     * an array.
     */
    public static ArrayBase wrapArray(Object aArray) {
        return createArray(aArray, 1, false);
    }

    // System.Array helpers under the names the callers use. Wrapping an array that is already
    // wrapped gives the same wrapper.

    public static ArrayWrapper wrap(Object array) {
        // An existing wrapper is returned as it is. Otherwise it would be measured as a raw array,
        // and ArrayShape would reject it.
        if (array instanceof ArrayWrapper) {
            return (ArrayWrapper) array;
        }
        return createArray(array, 1, false);
    }

    public static ArrayWrapper wrap(Object array, int rank, boolean jagged) {
        return createArray(array, rank, jagged);
    }

    /**
     * box, of, fromArray, fromJavaArray and the typed wrap and box helpers below all go through
     * wrap(Object), so null gives null, an existing wrapper comes back unchanged, and the rank is
     * 1.
     */
    public static ArrayWrapper box(Object array) {
        return wrap(array);
    }

    public static ArrayWrapper of(Object array) {
        return wrap(array);
    }

    public static ArrayWrapper fromArray(Object array) {
        return wrap(array);
    }

    public static ArrayWrapper fromJavaArray(Object array) {
        return wrap(array);
    }

    public static ArrayWrapper fromLongs(long[] array) {
        return wrap(array);
    }

    public static ArrayWrapper fromShorts(short[] array) {
        return wrap(array);
    }

    public static ArrayWrapper boxBytes(byte[] array) {
        return wrap(array);
    }

    public static ArrayWrapper boxChars(char[] array) {
        return wrap(array);
    }

    public static ArrayWrapper wrapChars(char[] array) {
        return wrap(array);
    }

    public static ArrayWrapper wrapStrings(String[] array) {
        return wrap(array);
    }

    /**
     * Same as toList.
     */
    public static java.util.List asIterable(Object array) {
        return toList(array);
    }

    /** new List&lt;T&gt;(array): a list of the elements, primitives boxed. */
    public static java.util.List toList(Object array) {
        // Accepts either a wrapper or a raw array. Reflection boxes primitive elements, and only
        // the outermost level is listed, so an int[][] gives a list of its int[] rows. The list is
        // filled once and does not follow later changes to the array.
        Object raw = array instanceof ArrayBase ? ((ArrayBase) array).getRawArray() : array;
        int n = java.lang.reflect.Array.getLength(raw);
        java.util.List list = new java.util.ArrayList(n);
        for (int i = 0; i < n; i++) {
            list.add(java.lang.reflect.Array.get(raw, i));
        }
        return list;
    }

    /**
     * toByteList, toIterable and asCollection all return toList's result.
     */
    public static java.util.List toByteList(Object array) {
        return toList(array);
    }

    public static java.util.List toIterable(Object array) {
        return toList(array);
    }

    public static java.util.List asCollection(Object array) {
        return toList(array);
    }

    /** The Java array under a wrapper; null gives null. */
    public static Object unwrap(ArrayBase array) {
        return array == null ? null : array.getRawArray();
    }

    /** Array.Reverse: reverses the whole array in place. */
    public static void reverse(ArrayBase array) {
        // A null array throws ArgumentNullException through reverseAll.
        reverseAll(array);
    }

    /** The array as an enumerable (an ArrayBase is one). */
    public static ArrayBase toEnumerable(ArrayBase array) {
        // Returns the same wrapper unchanged; toSequence below does the same.
        return array;
    }

    public static ArrayBase toSequence(ArrayBase array) {
        return array;
    }

    /** Array.Length. */
    public int length() {
        // The total element count over all dimensions; for example, 6 for an int[2][3].
        return getLength();
    }

    /** Array.Copy between Java arrays. */
    public static void copyRange(Object sourceArray, int sourceIndex, Object destinationArray, int destinationIndex, int length) {
        // Both raw arrays are wrapped as rank 1. A null array gives a null wrapper, which
        // copyElements rejects with ArgumentNullException.
        copyRange(wrapArray(sourceArray), sourceIndex, wrapArray(destinationArray), destinationIndex, length);
    }

    /** Array.Clear. */
    public static void clear(ArrayBase array, int index, int length) {
        // Checks and clears through clearRange, which writes the element type's default into each
        // slot of the range.
        clearRange(array, index, length);
    }

    public static ArrayBase createArray(RuntimeType elementType, int[] lengths) {
        // Same as newArray with the given lengths; more than 32 dimensions, or void, is rejected.
        return newArray(elementType, lengths);
    }

    public static int binarySearch(int[] array, int value) {
        // Delegates to java.util.Arrays.binarySearch, whose miss result -(insertion point) - 1
        // equals ~insertionPoint, the form the other overloads return.
        return java.util.Arrays.binarySearch(array, value);
    }

    /** Array.GetValue(index). */
    public Object get(int index) {
        // Needs a rank-1 array and checks index against bounds 0 through the upper bound.
        return getValueAt(index);
    }

    /** Array.GetLength(dimension). */
    public int getLength(int dimension) {
        // The upper bound plus one; a dimension number outside 0 to rank - 1 throws
        // IndexOutOfRangeException.
        return getUpperBoundAt(dimension) + 1;
    }

    /**
     * unbox and toJavaArray both return the raw array under the wrapper, or null for null.
     */
    public static Object unbox(ArrayBase array) {
        return unwrap(array);
    }

    /** The elements of a boxed array as a list. */
    public static java.util.List unbox(Object[] array) {
        return toList(array);
    }

    public static Object toJavaArray(ArrayBase array) {
        return unwrap(array);
    }

    /** Array.Clear over a Java array. */
    public static void setValue2D(Object array, int index, int length) {
        // Wraps the raw array as rank 1 and clears aCount slots from index through clearRange.
        clearRange(wrapArray(array), index, length);
    }

    public static <T> int findNullIndex(T[] array, T value, int startIndex, int count) {
        // Despite the name it finds any value, null included: it delegates to the generic indexOf
        // over [startIndex, startIndex + count) and returns -1 when nothing matches.
        return indexOf(array, value, startIndex, count);
    }

    public static <T> void copyArray(T[] sourceArray, int sourceIndex, T[] destinationArray, int destinationIndex, int length) {
        // These three helpers are renamed entry points to the typed copy overloads, with the same
        // checks and System.arraycopy behaviour.
        copy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    public static void copyArray(int[] sourceArray, int sourceIndex, int[] destinationArray, int destinationIndex, int length) {
        copy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    public static void copyChars(char[] sourceArray, int sourceIndex, char[] destinationArray, int destinationIndex, int length) {
        copy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    /** Array.CreateInstance: a new array of the given element type and length. */
    public static ArrayWrapper createInstance(com.aspose.barcode.internal.ms.System.Type elementType, int length) {
        // getUnderlyingClass supplies the Java class. A length of 0 gives an empty array, and a
        // negative length makes Array.newInstance throw NegativeArraySizeException.
        ArrayWrapper array = wrap(java.lang.reflect.Array.newInstance(elementType.getUnderlyingClass(), length));
        // Value-type (struct) elements start as default values, not null, as in .NET, so callers
        // can copy into them (CandidateBarcodeScanner's region rectangles).
        if (com.aspose.barcode.internal.ms.lang.Struct.class.isAssignableFrom(elementType.getUnderlyingClass())) {
            array.fillDefaults();
        }
        return array;
    }

    /** Array.CreateInstance giving the Java array itself. */
    public static Object createInstance(Class<?> elementType, int length) {
        // Returns the raw array with Java's initial values, null or zero, and does no struct
        // filling, unlike the overload above.
        return java.lang.reflect.Array.newInstance(elementType, length);
    }

    /**
     * The same as newArray with one length.
     */
    public static ArrayBase createArrayOfLength(RuntimeType elementType, int length) {
        return newArray(elementType, length);
    }

    /**
     * A null array gives null rather than an exception, a rank below 1 throws ArgumentException,
     * rank 1 gives SingleDimArray, and any higher rank gives MultiDimArray. The jagged flag is
     * passed to either one.
     */
    public static ArrayWrapper createArray(Object aArray, int aRank, boolean jagged) {
        if (aArray == null) {
            return null;
        }
        if (aRank < 1) {
            throw new ArgumentException("Incorrect dimension of array", "rank");
        } else if (aRank != 1) {
            return new MultiDimArray(aArray, aRank, jagged);
        } else {
            return new SingleDimArray(aArray, jagged);
        }
    }

    public static <T> IGenericList<T> asList(T[] array) {
        ArrayBase wrapped;
        // A null array gives a null list; otherwise the list shares storage with the array, so
        // setItem writes into it.
        if ((wrapped = wrapArray(array)) == null) {
            return null;
        }
        return listOf(wrapped);
    }

    public static <T> IGenericList<T> listOf(ArrayBase array) {
        return new FixedSizeList<>(array);
    }

    /**
     * Wraps the fixed-size list view, so the collection reflects later writes to the array; a null
     * array throws ArgumentNullException.
     */
    public static <T> ReadOnlyCollection<T> asReadOnly(T[] array) {
        if (array != null) {
            return new ReadOnlyCollection<>(asList(array));
        }
        throw new ArgumentNullException("array");
    }

    /**
     * Checks run in a fixed order: a null array throws, a null value returns -1 without searching,
     * rank above 1 throws, an empty array returns -1, and a value that is not Comparable throws
     * InvalidStateException. Only then is the whole of dimension 0 searched with the default
     * comparer.
     */
    public static int binarySearch(ArrayBase array, Object value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else if (value == null) {
            return -1;
        } else if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        } else if (array.getLength() == 0) {
            return -1;
        } else if (value instanceof Comparable) {
            return binarySearchCore(array, array.getLowerBound(0), array.getDimensionLength(0), value, null);
        } else {
            throw new InvalidStateException("Failed to compare two elements in the array.");
        }
    }

    /**
     * Unlike the overload above, a null value is searched for and passed to the comparer, or to
     * DefaultComparer when comparer is null. Only a non-null value that is not Comparable, with no
     * comparer given, is rejected.
     */
    public static int binarySearch(ArrayBase array, Object value, Comparator comparer) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        } else if (array.getLength() == 0) {
            return -1;
        } else if (comparer == null && value != null && !(value instanceof Comparable)) {
            throw new ArgumentException("comparer is null and value does not support IComparable.");
        } else {
            return binarySearchCore(array, array.getLowerBound(0), array.getDimensionLength(0), value, comparer);
        }
    }

    /**
     * Range check: index + length must not pass the end. With 10 elements, index 7 and length 4
     * give 7 > 10 - 4 = 6, which throws.
     */
    public static int binarySearch(ArrayBase array, int index, int length, Object value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        } else if (index < array.getLowerBound(0)) {
            throw new ArgumentOutOfRangeException("index", "index is less than the lower bound of array.");
        } else if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        } else if (index > array.getLowerBound(0) + array.getDimensionLength(0) - length) {
            throw new ArgumentException("index and length do not specify a valid range in array.");
        } else if (array.getLength() == 0) {
            return -1;
        } else if (value != null && !(value instanceof Comparable)) {
            throw new ArgumentException("value does not support IComparable");
        } else {
            // A null value goes to DefaultComparer here; only a non-null value that is not
            // Comparable is rejected.
            return binarySearchCore(array, index, length, value, null);
        }
    }

    /**
     * The same checks as the overload above, except that a value that is not Comparable is
     * accepted when a comparer is supplied.
     */
    public static int binarySearch(ArrayBase array, int index, int length, Object value, Comparator comparer) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        } else if (index < array.getLowerBound(0)) {
            throw new ArgumentOutOfRangeException("index", "index is less than the lower bound of array.");
        } else if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        } else if (index > array.getLowerBound(0) + array.getDimensionLength(0) - length) {
            throw new ArgumentException("index and length do not specify a valid range in array.");
        } else if (array.getLength() == 0) {
            return -1;
        } else if (comparer == null && value != null && !(value instanceof Comparable)) {
            throw new ArgumentException("comparer is null and value does not support IComparable.");
        } else {
            return binarySearchCore(array, index, length, value, comparer);
        }
    }

    // Returns the index of the value, or the bitwise complement of the insertion point.
    public static int binarySearchCore(ArrayBase array, int index, int length, Object value, Comparator comparer) {
        // A null comparer means DefaultComparer.instance. Elements are read through getElement, so
        // primitive arrays are searched as boxed values.
        if (comparer == null) {
            comparer = DefaultComparer.instance;
        }
        int hi = index + length - 1;
        while (index <= hi) {
            // Taking index + (hi - index) / 2 keeps the sum from overflowing for large positions.
            // The element is the first compare argument, so cmp > 0 means the element is larger
            // and the search moves left. For [1, 3, 5, 7] and value 4: mid 1 (3 < 4) sets index to
            // 2, then mid 2 (5 > 4) sets hi to 1, and the loop returns ~2 = -3.
            int mid = index + (hi - index) / 2;
            Object item = array.getElement(mid);
            int cmp;
            try {
                cmp = comparer.compare(item, value);
            } catch (Exception e) {
                // Any exception from the comparer, such as one for mismatched types, is reported
                // as ArgumentException with the original as its cause.
                throw new ArgumentException("value is not of the same type", e);
            }
            if (cmp == 0) {
                return mid;
            }
            if (cmp > 0) {
                hi = mid - 1;
            } else {
                index = mid + 1;
            }
        }
        return ~index;
    }

    /**
     * Searches the whole raw array with the default generic comparer.
     */
    public static <T> int binarySearch(T[] array, T value) {
        if (array != null) {
            return binarySearch(array, 0, array.length, value, null);
        }
        throw new ArgumentNullException("array");
    }

    public static <T> int binarySearch(T[] array, T value, Comparator<T> comparer) {
        if (array != null) {
            return binarySearch(array, 0, array.length, value, comparer);
        }
        throw new ArgumentNullException("array");
    }

    public static <T> int binarySearch(T[] array, int index, int length, T value) {
        return binarySearch(array, index, length, value, null);
    }

    /**
     * Checks the range before searching: index and length must be non-negative, and index >
     * array.length - length rejects ranges past the end without overflowing the sum.
     */
    public static <T> int binarySearch(T[] array, int index, int length, T value, Comparator<T> comparer) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else if (index < 0) {
            throw new ArgumentOutOfRangeException("index", "Non-negative number required.");
        } else if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        } else if (index > array.length - length) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
        if (comparer == null) {
            comparer = GenericComparer.getDefault();
        }
        int hi = index + length - 1;
        while (index <= hi) {
            int mid = index + (hi - index) / 2;
            int cmp;
            try {
                // The operand order is the reverse of binarySearchCore: value comes first, so cmp
                // < 0 means value is smaller and the search moves left. A miss still returns
                // ~insertionPoint.
                cmp = comparer.compare(value, array[mid]);
            } catch (SystemException e) {
                // Only SystemException failures are wrapped as InvalidStateException; other
                // runtime exceptions from the comparer pass through unchanged.
                throw new InvalidStateException("Comparer threw an exception.", e);
            }
            if (cmp == 0) {
                return mid;
            }
            if (cmp < 0) {
                hi = mid - 1;
            } else {
                index = mid + 1;
            }
        }
        return ~index;
    }

    @Override
    public Object get() {
        // For rank 0 or 1 it builds a new wrapper of the same element type and total length and
        // fills it through copyTo. Elements whose type is a CloneableBase are cloned one by one on
        // the way (see copyElements), and other elements are shared. Higher ranks throw
        // NotImplementedException.
        if (getRank() <= 1) {
            ArrayShape shape = getShape();
            ArrayBase result = newArray(NumberUtil.typeOf(ArrayShape.getElementType(shape)), (int) ArrayShape.getTotalLength(shape));
            copyTo(result, 0);
            return result;
        }
        throw new NotImplementedException();
    }

    @Override
    public void copyTo(ArrayBase aArray, int aIndex) {
        if (aArray == null) {
            throw new ArgumentNullException("array");
        } else if (getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        } else if (aIndex + getDimensionLength(0) > aArray.getLowerBound(0) + aArray.getDimensionLength(0)) {
            throw new ArgumentException(StringHelper.concat(new String[]{"Destination array was not long ", "enough. Check destIndex and length, and the array's ", "lower bounds."}));
        } else if (aArray.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        } else if (aIndex >= 0) {
            copyElements(this, getLowerBound(0), aArray, aIndex, getDimensionLength(0));
        } else {
            throw new ArgumentOutOfRangeException("index", "Non-negative number required.");
        }
    }

    public void copyLong(ArrayBase aArray, long aIndex) {
        // Only indices that fit in an int are accepted, so the narrowing cast below cannot wrap
        // around.
        if (aIndex < 0 || aIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index", "Value must be >= 0 and <= Int32.MaxValue.");
        } else {
            copyTo(aArray, (int) aIndex);
        }
    }

    public void fillUnused() {
    }

    @Override
    public boolean isFixedSize() {
        return true;
    }

    /**
     * Elements can be written through setItem and setValue, but the size is fixed, which is why
     * isFixedSize returns true.
     */
    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public Object getItem(int index) {
        // The index is checked against the total element count before the rank, so on a
        // multi-dimensional array an out-of-range index reports ArgumentOutOfRangeException and an
        // in-range one reports ArgumentException.
        if (index < getLength() && index >= 0) {
            if (getRank() <= 1) {
                return getElement(index);
            }
            throw new ArgumentException("Only single dimension arrays are supported.");
        }
        throw new ArgumentOutOfRangeException("index");
    }

    @Override
    public void setItem(int index, Object value) {
        // The same order of checks as getItem; the write itself runs the wrapper's null and type
        // handling.
        if (index < getLength() && index >= 0) {
            if (getRank() <= 1) {
                setElement(value, index);
                return;
            }
            throw new ArgumentException("Only single dimension arrays are supported.");
        }
        throw new ArgumentOutOfRangeException("index");
    }

    @Override
    public int add(Object value) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    @Override
    public void remove(Object value) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    @Override
    public void insert(int index, Object value) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    @Override
    public void removeAt(int index) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    @Override
    public void clear() {
        // Clears every element from lower bound 0. clearRange walks them with the wrapper's
        // cursor, so a multi-dimensional array is cleared across all its dimensions.
        clearRange(this, getLowerBound(0), getLength());
    }

    @Override
    public boolean contains(Object value) {
        // A linear scan with ObjectUtil.areEqual, so a null value matches null slots; rank 2 or
        // more throws RankException.
        if (getRank() <= 1) {
            int length = getLength();
            for (int i = 0; i < length; i++) {
                if (ObjectUtil.areEqual(getElement(i), value)) {
                    return true;
                }
            }
            return false;
        }
        throw new RankException("Only single dimension arrays are supported.");
    }

    @Override
    public int indexOf(Object value) {
        if (getRank() <= 1) {
            int length = getLength();
            for (int i = 0; i < length; i++) {
                if (ObjectUtil.areEqual(getElement(i), value)) {
                    // The match position plus lower bound 0. A miss gives lowerBound - 1, which is
                    // -1.
                    return i + getLowerBound(0);
                }
            }
            return getLowerBound(0) - 1;
        }
        throw new RankException("Only single dimension arrays are supported.");
    }

    @Override
    public int size() {
        return getLength();
    }

    @Override
    public boolean isSynchronized() {
        return false;
    }

    @Override
    public Object getSyncRoot() {
        return getRawArray();
    }

    @Override
    public IEnumerator iterator() {
        // A cursor over every element. As with all cursors here, call hasNext before each next.
        return getCursorAt(0, getLength());
    }

    public Object getElement(int index) {
        // A single-level read, the default for wrappers that do not override it; both concrete
        // wrappers override it.
        return getAt(getAccessor(), getRawArray(), index);
    }

    public void setElement(Object value, int index) {
        // The default refuses writes; SingleDimArray and MultiDimArray supply the real
        // implementations.
        throw new InvalidStateException("Array was not a one-dimensional array.");
    }

    /**
     * Walks the nested levels: every index but the last picks a sub-array with the default
     * accessor, and the last picks the element with the element accessor. There is no rank check
     * here; getValue does it.
     */
    public Object getElementByIndices(int... indices) {
        Object current = getRawArray();
        int last = indices.length - 1;
        for (int i = 0; i < last; i++) {
            current = getAt(ArrayAccessor.getDefault(), current, indices[i]);
        }
        return getAt(getAccessor(), current, indices[last]);
    }

    public void setElementByIndices(Object value, int... indices) {
        Class elementType = ArrayShape.getElementType(getShape());
        if (value == null && elementType.isPrimitive()) {
            value = NumberUtil.defaultValue(elementType);
        }
        // The same null and type rules as SingleDimArray.setElementByIndices: null becomes the
        // primitive default, and values that cannot be assigned to a primitive or value type are
        // rejected before anything is written.
        if (value != null && !TypeCompat.canAssign(value.getClass(), elementType)
                && (elementType.isPrimitive() || TypeCompat.getValueType(elementType) != null)) {
            throw new ArgumentException("Cannot widen from source type to target type either because the source type is a not a primitive type or the conversion cannot be accomplished");
        }
        Object current = getRawArray();
        int last = indices.length - 1;
        // Reaching the target row with getAt means a bad intermediate index raises
        // IndexOutOfRangeException, while a bad last index raises ArgumentOutOfRangeException from
        // setAt.
        for (int i = 0; i < last; i++) {
            current = getAt(ArrayAccessor.getDefault(), current, indices[i]);
        }
        try {
            setAt(getAccessor(), current, indices[last], value);
        } catch (ArgumentOutOfRangeException e) {
            throw e;
        } catch (Exception e2) {
            throw new CastFailureException("Cannot save value in this array");
        }
    }

    public Object getValue(int... indices) {
        // A null indices array throws ArgumentNullException, and the count must equal the rank
        // exactly before the nested read happens.
        if (indices != null) {
            if (getRank() == indices.length) {
                return getElementByIndices(indices);
            }
            throw new ArgumentException("The number of dimensions in the current Array is not equal to the number of elements in indices");
        }
        throw new ArgumentNullException("indices");
    }

    public void setValue(Object value, int... indices) {
        // The same null and count checks as getValue, followed by the nested write.
        if (indices != null) {
            if (getRank() == indices.length) {
                setElementByIndices(value, indices);
                return;
            }
            throw new ArgumentException("The number of dimensions in the current Array is not equal to the number of elements in indices");
        }
        throw new ArgumentNullException("indices");
    }

    public int getRank() {
        return ArrayShape.getRank(getShape());
    }

    public int getLowerBound(int dimension) {
        // Every dimension starts at 0. The dimension number is still checked, so callers that add
        // the lower bound are adding 0, and passing a bad dimension throws.
        if (dimension >= 0) {
            if (dimension < getRank()) {
                return 0;
            }
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        }
        throw new IndexOutOfRangeException("dimension is less than zero");
    }

    public int getLength() {
        // The long total narrowed to int; getLongLength below returns it without narrowing.
        return (int) ArrayShape.getTotalLength(getShape());
    }

    public long getLongLength() {
        return ArrayShape.getTotalLength(getShape());
    }

    public Object getValueAt(int index) {
        // Needs rank exactly 1, not at most 1, and an index between 0 and the upper bound; a miss
        // throws IndexOutOfRangeException before any access.
        if (getRank() == 1) {
            if (index >= getLowerBound(0) && index <= getUpperBoundAt(0)) {
                return getElement(index);
            }
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array");
        }
        throw new ArgumentException("Array was not a one-dimensional array.");
    }

    public Object getValueAt(int index1, int index2) {
        // Checks each index against its own dimension in turn, and the exception names whether
        // index1 or index2 was out of range.
        if (getRank() == 2) {
            if (index1 >= getLowerBound(0) && index1 <= getUpperBoundAt(0)) {
                if (index2 >= getLowerBound(1) && index2 <= getUpperBoundAt(1)) {
                    return getElementByIndices(new int[]{index1, index2});
                }
                throw new IndexOutOfRangeException("Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
            }
            throw new IndexOutOfRangeException("Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
        }
        throw new ArgumentException("The current Array does not have exactly two dimensions.");
    }

    public Object getValueAt(int index1, int index2, int index3) {
        // Three levels of the same per-dimension check, failing with the name of the first index
        // that is out of range.
        if (getRank() == 3) {
            if (index1 >= getLowerBound(0) && index1 <= getUpperBoundAt(0)) {
                if (index2 >= getLowerBound(1) && index2 <= getUpperBoundAt(1)) {
                    if (index3 >= getLowerBound(2) && index3 <= getUpperBoundAt(2)) {
                        return getElementByIndices(new int[]{index1, index2, index3});
                    }
                    throw new IndexOutOfRangeException("Index3 is outside the range of valid indexes for the corresponding dimension of the current Array");
                }
                throw new IndexOutOfRangeException("Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
            }
            throw new IndexOutOfRangeException("Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
        }
        throw new ArgumentException("The current Array does not have exactly three dimensions.");
    }

    public Object getValueAt(long index) {
        // The long overloads reject negative values and values above Integer.MAX_VALUE before
        // narrowing, so the int cast cannot wrap; they then run the int overload's checks.
        if (index >= 0L && index <= Integer.MAX_VALUE) {
            return getValueAt((int) index);
        }
        throw new ArgumentOutOfRangeException("index", "Value must be >= 0 and <= Int32.MaxValue.");
    }

    public Object getValueAt(long index1, long index2) {
        if (index1 >= 0L && index1 <= Integer.MAX_VALUE) {
            if (index2 >= 0L && index2 <= Integer.MAX_VALUE) {
                return getValueAt((int) index1, (int) index2);
            }
            throw new ArgumentOutOfRangeException("index2", "Value must be >= 0 and <= Int32.MaxValue.");
        }
        throw new ArgumentOutOfRangeException("index1", "Value must be >= 0 and <= Int32.MaxValue.");
    }

    public Object getValueAt(long index1, long index2, long index3) {
        if (index1 >= 0L && index1 <= Integer.MAX_VALUE) {
            if (index2 >= 0L && index2 <= Integer.MAX_VALUE) {
                if (index3 >= 0L && index3 <= Integer.MAX_VALUE) {
                    return getValueAt((int) index1, (int) index2, (int) index3);
                }
                throw new ArgumentOutOfRangeException("index3", "Value must be >= 0 and <= Int32.MaxValue.");
            }
            throw new ArgumentOutOfRangeException("index2", "Value must be >= 0 and <= Int32.MaxValue.");
        }
        throw new ArgumentOutOfRangeException("index1", "Value must be >= 0 and <= Int32.MaxValue.");
    }

    public void setValueAt(Object value, int index) {
        if (getRank() == 1) {
            if (index >= getLowerBound(0) && index <= getUpperBoundAt(0)) {
                // The index is made relative to the lower bound, which is 0, before setElement is
                // called.
                setElement(value, index - getLowerBound(0));
                return;
            }
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array");
        }
        throw new ArgumentException("Array was not a one-dimensional array.");
    }

    public void setValueAt(Object value, int index1, int index2) {
        // Each index is checked against its dimension before the write, as in the two-index
        // getValueAt.
        if (getRank() == 2) {
            if (index1 >= getLowerBound(0) && index1 <= getUpperBoundAt(0)) {
                if (index2 >= getLowerBound(1) && index2 <= getUpperBoundAt(1)) {
                    int[] indices = new int[2];
                    indices[0] = index1;
                    indices[1] = index2;
                    setElementByIndices(value, indices);
                    return;
                }
                throw new IndexOutOfRangeException("Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
            }
            throw new IndexOutOfRangeException("Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
        }
        throw new ArgumentException("The current Array does not have exactly two dimensions.");
    }

    public void setValueAt(Object value, int index1, int index2, int index3) {
        // Three per-dimension checks come before the write; the exception names the first index
        // that is out of range.
        if (getRank() == 3) {
            if (index1 >= getLowerBound(0) && index1 <= getUpperBoundAt(0)) {
                if (index2 >= getLowerBound(1) && index2 <= getUpperBoundAt(1)) {
                    if (index3 >= getLowerBound(2) && index3 <= getUpperBoundAt(2)) {
                        int[] indices = new int[3];
                        indices[0] = index1;
                        indices[1] = index2;
                        indices[2] = index3;
                        setElementByIndices(value, indices);
                        return;
                    }
                    throw new IndexOutOfRangeException("Index3 is outside the range of valid indexes for the corresponding dimension of the current Array");
                }
                throw new IndexOutOfRangeException("Index2 is outside the range of valid indexes for the corresponding dimension of the current Array");
            }
            throw new IndexOutOfRangeException("Index1 is outside the range of valid indexes for the corresponding dimension of the current Array");
        }
        throw new ArgumentException("The current Array does not have exactly three dimensions.");
    }

    public void setValueAt(Object value, long index) {
        // Checks that index fits in an int, then hands it to the int overload, which checks the
        // bounds.
        if (index >= 0L && index <= Integer.MAX_VALUE) {
            setValueAt(value, (int) index);
            return;
        }
        throw new ArgumentOutOfRangeException("index", "Value must be >= 0 and <= Int32.MaxValue.");
    }

    public void setValueAt(Object value, long index1, long index2) {
        // After the int-range checks this goes through setValue, which checks only the rank.
        // Per-dimension bounds are enforced by the element access itself: getAt for the row index
        // and setAt for the last one.
        if (index1 >= 0L && index1 <= Integer.MAX_VALUE) {
            if (index2 >= 0L && index2 <= Integer.MAX_VALUE) {
                int[] indices = new int[2];
                indices[0] = (int) index1;
                indices[1] = (int) index2;
                setValue(value, indices);
                return;
            }
            throw new ArgumentOutOfRangeException("index2", "Value must be >= 0 and <= Int32.MaxValue.");
        }
        throw new ArgumentOutOfRangeException("index1", "Value must be >= 0 and <= Int32.MaxValue.");
    }

    public void setValueAt(Object value, long index1, long index2, long index3) {
        // As in the two-index form, setValue checks the rank, and the element access handles
        // bounds.
        if (index1 >= 0L && index1 <= Integer.MAX_VALUE) {
            if (index2 >= 0L && index2 <= Integer.MAX_VALUE) {
                if (index3 >= 0L && index3 <= Integer.MAX_VALUE) {
                    int[] indices = new int[3];
                    indices[0] = (int) index1;
                    indices[1] = (int) index2;
                    indices[2] = (int) index3;
                    setValue(value, indices);
                    return;
                }
                throw new ArgumentOutOfRangeException("index3", "Value must be >= 0 and <= Int32.MaxValue.");
            }
            throw new ArgumentOutOfRangeException("index2", "Value must be >= 0 and <= Int32.MaxValue.");
        }
        throw new ArgumentOutOfRangeException("index1", "Value must be >= 0 and <= Int32.MaxValue.");
    }

    public int getUpperBoundAt(int dimension) {
        if (dimension >= 0) {
            if (dimension < getRank()) {
                // Reads the stored upper bound. A dimension after an empty one was never measured
                // and reports -1.
                return ArrayShape.getLengths(getShape())[dimension];
            }
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        }
        throw new IndexOutOfRangeException("dimension is less than zero");
    }

    public int getDimensionLength(int dimension) {
        if (dimension >= 0) {
            if (dimension < getRank()) {
                // The stored upper bound plus one; for example, 3 for the second dimension of an
                // int[2][3].
                return ArrayShape.getLengths(getShape())[dimension] + 1;
            }
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        }
        throw new IndexOutOfRangeException("dimension is less than zero");
    }

    @Override
    public int hashCode() {
        // Java arrays do not override hashCode, so this is the identity hash of the raw array, and
        // two wrappers of the same array hash the same.
        return getRawArray().hashCode();
    }

    public final boolean contentEquals(ArrayBase other) {
        // Comparison of the two raw arrays is left entirely to ObjectUtil.areEqual.
        return ObjectUtil.areEqual(getRawArray(), other.getRawArray());
    }

    @Override
    public boolean equals(Object other) {
        // Null is never equal and the same object always is. After that, the runtime types must
        // match exactly, so a SingleDimArray never equals a MultiDimArray.
        if (ObjectUtil.referenceEquals(null, other)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, other)) {
            return true;
        }
        if (ObjectUtil.getType(other) != ObjectUtil.getType(this)) {
            return false;
        }
        if (other instanceof ArrayBase) {
            return contentEquals((ArrayBase) other);
        }
        return contentEquals(wrapArray(other));
    }

    public static void reverseAll(ArrayBase array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        // Reverses all of dimension 0, starting at lower bound 0.
        reverseRange(array, array.getLowerBound(0), array.getDimensionLength(0));
    }

    /**
     * This and the next two forms pack their lengths into an array for the varargs version.
     */
    public static ArrayBase newArray(RuntimeType aElementType, int aLength) {
        return newArray(aElementType, new int[]{aLength});
    }

    public static ArrayBase newArray(RuntimeType aElementType, int aLength0, int aLength1) {
        return newArray(aElementType, new int[]{aLength0, aLength1});
    }

    public static ArrayBase newArray(RuntimeType aElementType, int aLength0, int aLength1, int aLength2) {
        return newArray(aElementType, new int[]{aLength0, aLength1, aLength2});
    }

    /**
     * Checks run null element type, null lengths, more than 32 dimensions, and finally void, which
     * is rejected. createArrayOf then checks each length and fills defaults.
     */
    public static ArrayBase newArray(RuntimeType aElementType, int... aLengths) {
        if (aElementType == null) {
            throw new ArgumentNullException("elementType");
        } else if (aLengths == null) {
            throw new ArgumentNullException("lengths");
        } else if (aLengths.length > 32) {
            throw new TooManyDimensionsException("Array has too many dimensions.");
        } else if (!aElementType.isSameClass(NumberUtil.typeOf(Void.TYPE))) {
            return createArrayOf(aElementType, aLengths, null);
        } else {
            throw new NotSupportedException("Array type can not be void");
        }
    }

    // Creates an array whose null elements are filled by the factory.
    public static <T> ArrayBase newArray(Class<T> elementClass, int length, ElementFactory<T> factory) {
        // The array is wrapped as rank 1 and the cursor goes over every slot. For reference
        // element types every slot starts null, so the factory runs once per slot; slots of
        // primitive types are read as non-null boxed values, so the factory never runs.
        ArrayBase result = wrapArray(Array.newInstance(elementClass, length));
        ElementCursor it = result.getCursorAt(0, length);
        while (it.hasNext()) {
            if (it.next() == null) {
                it.setCurrent(factory.create());
            }
        }
        return result;
    }

    public static ArrayBase newArrayWithBounds(RuntimeType aElementType, int[] lengths, int[] indexBounds) {
        // Checks run in order: null arguments, void element type, at least one dimension, and
        // matching counts of lengths and bounds, before any per-dimension check.
        if (aElementType == null) {
            throw new ArgumentNullException("elementType");
        } else if (lengths == null) {
            throw new ArgumentNullException("lengths");
        } else if (indexBounds == null) {
            throw new ArgumentNullException("lowerBounds");
        } else if (aElementType.isSameClass(NumberUtil.typeOf(Void.TYPE))) {
            throw new NotSupportedException("Array type can not be void");
        } else if (lengths.length < 1) {
            throw new ArgumentException("Must provide at least one rank.");
        } else if (lengths.length != indexBounds.length) {
            throw new ArgumentException("Number of lengths and lowerBounds must match.");
        } else {
            for (int i = 0; i < indexBounds.length; i++) {
                int len = lengths[i];
                if (len < 0) {
                    throw new ArgumentOutOfRangeException(new StringBuilder().append("lengths[").append(i).append("]").toString(), "Non-negative number required.");
                } else if (((long) indexBounds[i]) + ((long) len) > Integer.MAX_VALUE) {
                    throw new ArgumentOutOfRangeException("lengths", "Length + bound must not exceed Int32.MaxValue.");
                }
            }
            if (lengths.length <= 32) {
                return createArrayOf(aElementType, lengths, indexBounds);
            }
            throw new TooManyDimensionsException("Array has too many dimensions.");
        }
    }

    public static ArrayBase createArrayOf(RuntimeType aElementType, int[] aLengths, int[] lowerBounds) {
        if (lowerBounds != null) {
            throw new NotImplementedException("Not implemented yet");
        } else if (aLengths == null) {
            throw new ArgumentNullException("lengths");
        } else if (aLengths.length < 1) {
            throw new ArgumentException("Arrays must contain >= 1 elements.");
        } else if (aLengths.length > 32) {
            throw new TooManyDimensionsException("Array has too many dimensions.");
        } else {
            // Every length must be non-negative; the exception names the failing position, as in
            // "lengths[2]".
            for (int i = 0; i < aLengths.length; i++) {
                if (aLengths[i] < 0) {
                    throw new ArgumentOutOfRangeException(new StringBuilder().append("lengths[").append(i).append(']').toString(), "Non-negative number required.");
                }
            }
            Class target = aElementType.getRuntimeClass();
            int rank = 0;
            // Counts the array levels of the element class itself. For example, element type int[]
            // gives 1, which later makes the wrapper jagged, so the shape stops at the requested
            // rank and reports int[] as the element type.
            for (Class contained = target.getComponentType(); contained != null; contained = contained.getComponentType()) {
                rank++;
            }
            Class javaPrimitive = target;
            // Several lengths create a rectangular nested array with every level allocated; one
            // length creates a flat array of the element class.
            Object array = aLengths.length > 1 ? Array.newInstance(javaPrimitive, aLengths) : Array.newInstance(javaPrimitive, aLengths[0]);
            int length = aLengths.length;
            boolean z = rank > 0;
            ArrayBase returnValue = wrapArrayWithRankFlag(array, length, z);
            // Reference element types that have a non-null default are filled now, so such slots
            // do not start as null.
            returnValue.fillDefaults();
            return returnValue;
        }
    }

    public final void fillDefaults() {
        Class ctype = ArrayShape.getElementType(getShape());
        // Primitive arrays are skipped because Java has already zeroed them; only reference
        // element types are filled.
        if (!ctype.isPrimitive()) {
            ElementCursor it = getCursorAt(0, getLength());
            Object defval = NumberUtil.defaultValue(ctype);
            // A null default means there is nothing to write, and the slots stay null.
            if (defval != null) {
                Class cls = TypeCompat.getValueType(ctype);
                // When TypeCompat finds no value type, the first slot gets defval and each later
                // slot gets a new NumberUtil.defaultValue result. Otherwise the same defval object
                // is passed to every setCurrent.
                if (cls == null) {
                    if (it.hasNext()) {
                        it.setCurrent(defval);
                    }
                    while (it.hasNext()) {
                        it.setCurrent(NumberUtil.defaultValue(ctype));
                    }
                } else {
                    while (it.hasNext()) {
                        it.setCurrent(defval);
                    }
                }
            }
        }
    }

    // Number of leading '[' in a JVM array class descriptor.
    public static int countArrayDimensions(String descriptor) {
        // Counts the leading '[' of a JVM descriptor; for example, "[[I" gives 2 and "I" gives 0.
        if (descriptor.charAt(0) == '[') {
            int count;
            for (count = 1; descriptor.charAt(count) == '['; count++) {
            }
            return count;
        }
        return 0;
    }

    public static <TInput, TOutput> TOutput[] convertAll(Class<TOutput> aOutputClass, TInput[] aArray, Transformer<TInput, TOutput> converter) {
        if (aArray == null) {
            throw new ArgumentNullException("array");
        } else if (converter != null) {
            // The result is created through NumberUtil.newArray for aOutputClass and filled in
            // source order; a null array or a null converter throws ArgumentNullException.
            Object[] result = NumberUtil.newArray(aOutputClass, aArray.length);
            for (int i = 0; i < aArray.length; i++) {
                result[i] = converter.transform(aArray[i]);
            }
            return (TOutput[]) result;
        } else {
            throw new ArgumentNullException("converter");
        }
    }

    public static <TInput, TOutput> TOutput[] convertAll(Class<TOutput> aOutputClass, ArrayBase aArray, Transformer<TInput, TOutput> converter) {
        if (aArray == null) {
            throw new ArgumentNullException("array");
        } else if (converter != null) {
            // Elements are read through getItem, so a multi-dimensional source throws
            // ArgumentException on the first read.
            Object[] result = NumberUtil.newArray(aOutputClass, aArray.size());
            for (int i = 0; i < aArray.size(); i++) {
                result[i] = converter.transform((TInput) aArray.getItem(i));
            }
            return (TOutput[]) result;
        } else {
            throw new ArgumentNullException("converter");
        }
    }

    public static <T> boolean exists(T[] array, Predicate<T> aPredicate) {
        if (aPredicate != null) {
            // True when findIndex finds a match anywhere in the array. A null predicate throws
            // ArgumentNullException, with "array" as the name given to it.
            return findIndex(array, aPredicate) != -1;
        }
        throw new ArgumentNullException("array");
    }

    public static <T> boolean exists(ArrayBase array, Predicate<T> aPredicate) {
        if (aPredicate != null) {
            // The same check over a wrapper, searching from 0 over size() elements.
            return findIndex(array, aPredicate) != -1;
        }
        throw new ArgumentNullException("array");
    }

    public static <T> T[] findAll(Class<T> aClass, T[] array, Predicate<T> aPredicate) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else if (aPredicate != null) {
            // Two passes: matches are gathered into a GenericList, then copied into a typed array
            // of exactly that size, keeping source order. No match gives an empty array.
            GenericList foundItems = new GenericList<>();
            for (int i = 0; i < array.length; i++) {
                if (aPredicate.accept(array[i])) {
                    foundItems.add(array[i]);
                }
            }
            Object[] result = NumberUtil.newArray(aClass, foundItems.size());
            for (int j = 0; j < foundItems.size(); j++) {
                result[j] = foundItems.getItem(j);
            }
            return (T[]) result;
        } else {
            throw new ArgumentNullException("match");
        }
    }

    public static <T> T[] findAll(Class<T> aClass, ArrayBase array, Predicate<T> aPredicate) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else if (aPredicate != null) {
            // The same two-pass collection over a wrapper, reading each element through getItem.
            GenericList foundItems = new GenericList<>();
            for (int i = 0; i < array.size(); i++) {
                T item = (T) array.getItem(i);
                if (aPredicate.accept(item)) {
                    foundItems.add(item);
                }
            }
            Object[] result = NumberUtil.newArray(aClass, foundItems.size());
            for (int j = 0; j < foundItems.size(); j++) {
                result[j] = foundItems.getItem(j);
            }
            return (T[]) result;
        } else {
            throw new ArgumentNullException("match");
        }
    }

    public static <T> T find(Class<T> aClass, T[] array, Predicate<T> aPredicate) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else if (aPredicate != null) {
            // Returns the first match in index order. When nothing matches, it returns
            // NumberUtil.defaultValue(aClass), so a match that equals the default cannot be told
            // apart from a miss.
            for (int i = 0; i < array.length; i++) {
                if (aPredicate.accept(array[i])) {
                    return array[i];
                }
            }
            return NumberUtil.defaultValue(aClass);
        } else {
            throw new ArgumentNullException("match");
        }
    }

    public static <T> T find(Class<T> aClass, ArrayBase array, Predicate<T> aPredicate) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else if (aPredicate != null) {
            // The same forward scan through getItem, with the same default result when nothing
            // matches.
            for (int i = 0; i < array.size(); i++) {
                T x = (T) array.getItem(i);
                if (aPredicate.accept(x)) {
                    return x;
                }
            }
            return NumberUtil.defaultValue(aClass);
        } else {
            throw new ArgumentNullException("match");
        }
    }

    public static <T> int findIndex(T[] array, Predicate<T> aPredicate) {
        // Searches the whole array; the three-argument form below searches from aIndex to the end.
        return findIndex(array, 0, array.length, aPredicate);
    }

    public static <T> int findIndex(T[] array, int aIndex, Predicate<T> aPredicate) {
        return findIndex(array, aIndex, array.length - aIndex, aPredicate);
    }

    public static <T> int findIndex(T[] array, int aIndex, int aCount, Predicate<T> aPredicate) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else if (aIndex < 0 || aIndex > array.length) {
            throw new ArgumentOutOfRangeException("startIndex");
        } else if (aCount >= 0 && aIndex <= array.length - aCount) {
            if (aPredicate != null) {
                int end = aIndex + aCount;
                while (aIndex < end) {
                    if (aPredicate.accept(array[aIndex])) {
                        return aIndex;
                    }
                    aIndex++;
                }
                return -1;
            }
            throw new ArgumentNullException("match");
        } else {
            throw new ArgumentOutOfRangeException("count", "index and count exceed length of list");
        }
    }

    public static <T> int findIndex(ArrayBase array, Predicate<T> aPredicate) {
        // The same defaults for a wrapper, using size() as the length.
        return findIndex(array, 0, array.size(), aPredicate);
    }

    public static <T> int findIndex(ArrayBase array, int aIndex, Predicate<T> aPredicate) {
        return findIndex(array, aIndex, array.size() - aIndex, aPredicate);
    }

    public static <T> int findIndex(ArrayBase array, int aIndex, int aCount, Predicate<T> aPredicate) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else if (aIndex < 0 || aIndex > array.size()) {
            throw new ArgumentOutOfRangeException("startIndex");
        } else if (aCount >= 0 && aIndex <= array.size() - aCount) {
            if (aPredicate != null) {
                int end = aIndex + aCount;
                while (aIndex < end) {
                    if (aPredicate.accept((T) array.getItem(aIndex))) {
                        return aIndex;
                    }
                    aIndex++;
                }
                return -1;
            }
            throw new ArgumentNullException("match");
        } else {
            throw new ArgumentOutOfRangeException("count", "index and count exceed length of list");
        }
    }

    public static <T> T findLast(Class<T> aClass, T[] array, Predicate<T> aPredicate) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else if (aPredicate != null) {
            // Scans from the end, so the last match wins. A miss gives
            // NumberUtil.defaultValue(aClass).
            for (int i = array.length - 1; i >= 0; i--) {
                if (aPredicate.accept(array[i])) {
                    return array[i];
                }
            }
            return NumberUtil.defaultValue(aClass);
        } else {
            throw new ArgumentNullException("match");
        }
    }

    public static <T> T findLast(Class<T> aClass, ArrayBase array, Predicate<T> aPredicate) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else if (aPredicate != null) {
            // The same backward scan through getItem.
            for (int i = array.size() - 1; i >= 0; i--) {
                T x = (T) array.getItem(i);
                if (aPredicate.accept(x)) {
                    return x;
                }
            }
            return NumberUtil.defaultValue(aClass);
        } else {
            throw new ArgumentNullException("match");
        }
    }

    public static <T> int findLastIndex(T[] array, Predicate<T> aPredicate) {
        // Starts at the last index, and the three-argument form uses a count of aIndex + 1, so the
        // search covers everything back to 0. An empty array passes aIndex = -1.
        return findLastIndex(array, array.length - 1, aPredicate);
    }

    public static <T> int findLastIndex(T[] array, int aIndex, Predicate<T> aPredicate) {
        return findLastIndex(array, aIndex, aIndex + 1, aPredicate);
    }

    /**
     * Searches backward from aIndex over aCount elements, that is indices aIndex down to aIndex -
     * aCount + 1. For example, aIndex 5 and aCount 3 check 5, 4 and 3.
     */
    public static <T> int findLastIndex(T[] array, int aIndex, int aCount, Predicate<T> aPredicate) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else if (aPredicate == null) {
            throw new ArgumentNullException("match");
        } else if (array.length == 0) {
            if (aIndex != -1) {
                throw new ArgumentOutOfRangeException("startIndex");
            }
        } else if (aIndex < 0 || aIndex >= array.length) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        // The lowest index checked, aIndex - aCount + 1, must not go below 0.
        if (aCount < 0 || (aIndex - aCount) + 1 < 0) {
            throw new ArgumentOutOfRangeException("count", "index and count exceed length of list");
        }
        for (int end = aIndex - aCount; aIndex > end; aIndex--) {
            if (aPredicate.accept(array[aIndex])) {
                return aIndex;
            }
        }
        return -1;
    }

    public static <T> int findLastIndex(ArrayBase array, Predicate<T> aPredicate) {
        // The wrapper forms use the same backward range rules as the raw-array ones, reading
        // through getItem.
        return findLastIndex(array, array.size() - 1, aPredicate);
    }

    public static <T> int findLastIndex(ArrayBase array, int aIndex, Predicate<T> aPredicate) {
        return findLastIndex(array, aIndex, aIndex + 1, aPredicate);
    }

    public static <T> int findLastIndex(ArrayBase array, int aIndex, int aCount, Predicate<T> aPredicate) {
        if (array == null) {
            // The same checks as the raw-array form: the predicate, the special case for an empty
            // array, and a lowest index of at least 0.
            throw new ArgumentNullException("array");
        } else if (aPredicate == null) {
            throw new ArgumentNullException("match");
        } else if (array.size() == 0) {
            if (aIndex != -1) {
                throw new ArgumentOutOfRangeException("startIndex");
            }
        } else if (aIndex < 0 || aIndex >= array.size()) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        if (aCount < 0 || (aIndex - aCount) + 1 < 0) {
            throw new ArgumentOutOfRangeException("count", "index and count exceed length of list");
        }
        for (int end = aIndex - aCount; aIndex > end; aIndex--) {
            if (aPredicate.accept((T) array.getItem(aIndex))) {
                return aIndex;
            }
        }
        return -1;
    }

    public static <T> void forEach(T[] array, AsyncConsumer<T> aConsumer) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else if (aConsumer != null) {
            // Calls the consumer on each element in index order; an exception from the consumer
            // stops the loop with the earlier calls already made.
            for (int i = 0; i < array.length; i++) {
                aConsumer.invoke(array[i]);
            }
        } else {
            throw new ArgumentNullException("action");
        }
    }

    public static <T> void forEach(ArrayBase array, AsyncConsumer<T> aConsumer) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else if (aConsumer != null) {
            // Reads through getItem, so a multi-dimensional wrapper fails on the first element.
            for (int i = 0; i < array.size(); i++) {
                aConsumer.invoke((T) array.getItem(i));
            }
        } else {
            throw new ArgumentNullException("action");
        }
    }

    /**
     * Stops at the first element that fails. An empty array gives true, because no element fails.
     */
    public static <T> boolean allMatch(T[] array, Predicate<T> aPredicate) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else if (aPredicate != null) {
            for (int i = 0; i < array.length; i++) {
                if (!aPredicate.accept(array[i])) {
                    return false;
                }
            }
            return true;
        } else {
            throw new ArgumentNullException("match");
        }
    }

    public static <T> boolean allMatch(ArrayBase array, Predicate<T> aPredicate) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else if (aPredicate != null) {
            // The same early exit over a wrapper, read through getItem.
            for (int i = 0; i < array.size(); i++) {
                if (!aPredicate.accept((T) array.getItem(i))) {
                    return false;
                }
            }
            return true;
        } else {
            throw new ArgumentNullException("match");
        }
    }

    /**
     * An index out of range on the Java side becomes IndexOutOfRangeException, with the original
     * exception kept as its cause.
     */
    public static Object getAt(ArrayAccessor aAAccessor, Object a, int aIndex) {
        try {
            return aAAccessor.get(a, aIndex);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array", e);
        }
    }

    /**
     * Writes report a bad index as ArgumentOutOfRangeException, unlike getAt, and report a wrong
     * element type (ArrayStoreException) as CastFailureException.
     */
    public static void setAt(ArrayAccessor aAAccessor, Object a, int aIndex, Object aValue) {
        try {
            aAAccessor.set(a, aIndex, aValue);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new ArgumentOutOfRangeException("index is outside the range of valid indexes for the current Array", e);
        } catch (ArrayStoreException e2) {
            throw new CastFailureException(e2.getMessage());
        }
    }

    /**
     * Swaps two positions of one array; swapperFor picks the version that suits the raw storage.
     */
    public interface ElementSwapper {
        void swap(int i, int i2);
    }

    /**
     * Swaps in the raw Object[] with no accessor; swapperFor selects this version only when the
     * raw array is an Object[].
     */
    public final void swapElements(int index1, int index2) {
        Object arr = getData(this);
        Object[] it = arr instanceof Object[] ? (Object[]) arr : null;
        Object value = it[index1];
        it[index1] = it[index2];
        it[index2] = value;
    }

    public final void swapGeneric(int index1, int index2) {
        // Goes through the accessors, so it works on primitive arrays. Position index2 is read
        // with getValueAt, which needs rank 1 and checks the bounds.
        Object value1 = getElement(index1);
        setElement(getValueAt(index2), index1);
        setElement(value1, index2);
    }

    /**
     * Object[] storage gets a direct swap; any other storage, such as int[], gets the swap through
     * the accessors.
     */
    public static ElementSwapper swapperFor(ArrayBase array) {
        if (getData(array) instanceof Object[]) {
            return new ElementSwapper() {
                @Override
                public void swap(int index1, int index2) {
                    array.swapElements(index1, index2);
                }
            };
        }
        return new ElementSwapper() {
            @Override
            public void swap(int index1, int index2) {
                array.swapGeneric(index1, index2);
            }
        };
    }

    public static void reverseRange(ArrayBase aArray, int index, int aCount) {
        if (aArray == null) {
            throw new ArgumentNullException("array");
        }
        // Only rank 1 is accepted; the start must not be below lower bound 0, and the count must
        // not be negative.
        int aRank = aArray.getRank();
        if (aRank > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        } else if (index < aArray.getLowerBound(0) || aCount < 0) {
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "length", "Non-negative number required.");
        } else if (index > (aArray.getUpperBoundAt(0) + 1) - aCount) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        } else {
            // Swaps pairs from both ends toward the middle. index 1 with aCount 4 swaps (1, 4) and
            // then (2, 3), and an odd count leaves the middle element where it is.
            int front = index;
            int end = (index + aCount) - 1;
            Object data = getData(aArray);
            Object[] it = data instanceof Object[] ? (Object[]) data : null;
            Object temp;
            // Reference arrays are reversed in the raw storage; other storage goes through the
            // swapper one pair at a time.
            if (it != null) {
                while (front < end) {
                    temp = it[front];
                    it[front] = it[end];
                    it[end] = temp;
                    front++;
                    end--;
                }
                return;
            }
            ElementSwapper swapper = swapperFor(aArray);
            while (front < end) {
                swapper.swap(front, end);
                front++;
                end--;
            }
        }
    }

    public static void clearRange(ArrayBase aArray, int aStartIndex, int aCount) {
        if (aArray == null) {
            throw new ArgumentNullException("array");
        } else if (aCount < 0) {
            throw new IndexOutOfRangeException("Non-negative number required.");
        } else if (aStartIndex < aArray.getLowerBound(0)) {
            throw new IndexOutOfRangeException("index < lower bound");
        } else {
            // The start is made relative to lower bound 0 before the range check; start + aCount
            // must not pass getLength().
            int aStartIndex2 = aStartIndex - aArray.getLowerBound(0);
            if (aStartIndex2 > aArray.getLength() - aCount) {
                throw new IndexOutOfRangeException("index + length > size");
            }
            // The cursor visits exactly aCount positions, and each is given
            // NumberUtil.defaultValue of the element type, computed again for every slot.
            ElementCursor it = aArray.getCursorAt(aStartIndex2, aCount);
            Class ctype = ArrayShape.getElementType(aArray.getShape());
            while (it.hasNext()) {
                it.setCurrent(NumberUtil.defaultValue(ctype));
            }
        }
    }

    /**
     * The typed overloads below share one pattern: a negative count throws, and the end is checked
     * as aOffset > length - aCount so the sum cannot overflow. Then each slot from aOffset up to
     * aOffset + aCount is set to zero, or to null in the T[] form.
     */
    public static void clearRange(byte[] aArray, int aOffset, int aCount) {
        if (aArray == null) {
            throw new ArgumentNullException("array");
        } else if (aCount < 0) {
            throw new IndexOutOfRangeException("Non-negative number required.");
        } else if (aOffset > aArray.length - aCount) {
            throw new IndexOutOfRangeException("index + length > size");
        } else {
            int i = aOffset;
            while (i < aOffset + aCount) {
                aArray[i] = (byte) 0;
                i++;
            }
        }
    }

    public static void clearRange(char[] aArray, int aOffset, int aCount) {
        if (aArray == null) {
            throw new ArgumentNullException("array");
        } else if (aCount < 0) {
            throw new IndexOutOfRangeException("Non-negative number required.");
        } else if (aOffset > aArray.length - aCount) {
            throw new IndexOutOfRangeException("index + length > size");
        } else {
            int i = aOffset;
            while (i < aOffset + aCount) {
                aArray[i] = '\0';
                i++;
            }
        }
    }

    public static void clearRange(short[] aArray, int aOffset, int aCount) {
        if (aArray == null) {
            throw new ArgumentNullException("array");
        } else if (aCount < 0) {
            throw new IndexOutOfRangeException("Non-negative number required.");
        } else if (aOffset > aArray.length - aCount) {
            throw new IndexOutOfRangeException("index + length > size");
        } else {
            int i = aOffset;
            while (i < aOffset + aCount) {
                aArray[i] = (short) 0;
                i++;
            }
        }
    }

    public static void clearRange(int[] aArray, int aOffset, int aCount) {
        if (aArray == null) {
            throw new ArgumentNullException("array");
        } else if (aCount < 0) {
            throw new IndexOutOfRangeException("Non-negative number required.");
        } else if (aOffset > aArray.length - aCount) {
            throw new IndexOutOfRangeException("index + length > size");
        } else {
            int i = aOffset;
            while (i < aOffset + aCount) {
                aArray[i] = 0;
                i++;
            }
        }
    }

    public static void clearRange(long[] aArray, int aOffset, int aCount) {
        if (aArray == null) {
            throw new ArgumentNullException("array");
        } else if (aCount < 0) {
            throw new IndexOutOfRangeException("Non-negative number required.");
        } else if (aOffset > aArray.length - aCount) {
            throw new IndexOutOfRangeException("index + length > size");
        } else {
            int i = aOffset;
            while (i < aOffset + aCount) {
                aArray[i] = 0;
                i++;
            }
        }
    }

    public static void clearRange(float[] aArray, int aOffset, int aCount) {
        if (aArray == null) {
            throw new ArgumentNullException("array");
        } else if (aCount < 0) {
            throw new IndexOutOfRangeException("Non-negative number required.");
        } else if (aOffset > aArray.length - aCount) {
            throw new IndexOutOfRangeException("index + length > size");
        } else {
            int i = aOffset;
            while (i < aOffset + aCount) {
                aArray[i] = 0.0f;
                i++;
            }
        }
    }

    public static void clearRange(double[] aArray, int aOffset, int aCount) {
        if (aArray == null) {
            throw new ArgumentNullException("array");
        } else if (aCount < 0) {
            throw new IndexOutOfRangeException("Non-negative number required.");
        } else if (aOffset > aArray.length - aCount) {
            throw new IndexOutOfRangeException("index + length > size");
        } else {
            int i = aOffset;
            while (i < aOffset + aCount) {
                aArray[i] = 0.0d;
                i++;
            }
        }
    }

    /**
     * The generic form writes null into each slot and has no knowledge of any type default.
     */
    public static <T> void clearRange(T[] aArray, int aOffset, int aCount) {
        if (aArray == null) {
            throw new ArgumentNullException("array");
        } else if (aCount < 0) {
            throw new IndexOutOfRangeException("Non-negative number required.");
        } else if (aOffset > aArray.length - aCount) {
            throw new IndexOutOfRangeException("index + length > size");
        } else {
            int i = aOffset;
            while (i < aOffset + aCount) {
                aArray[i] = null;
                i++;
            }
        }
    }

    public static void copyRange(ArrayBase sourceArray, int sourceIndex, ArrayBase destinationArray, int destinationIndex, int length) {
        // No wrapper-specific handling; it is copyElements with the same argument order.
        copyElements(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    public static boolean isOverlapping(int sourceIndex, int destinationIndex, int length) {
        // True when the two ranges [source, source + length) and [destination, destination +
        // length) overlap with different starts. Source 2, destination 4, length 3 overlap because
        // 5 > 4. Equal starts give false, since copying a range onto itself needs no temporary.
        if (sourceIndex < destinationIndex && sourceIndex + length > destinationIndex) {
            return true;
        }
        if (destinationIndex >= sourceIndex || destinationIndex + length <= sourceIndex) {
            return false;
        }
        return true;
    }

    public static void copyElements(ArrayBase sourceArray, int sourceIndex, ArrayBase destinationArray, int destinationIndex, int length) {
        // Checks run in this order: nulls, negative length or indices, source range, destination
        // range, then equal ranks. The ranges use the index > length - count form, so the sum
        // cannot overflow.
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        } else if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        } else if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        } else if (sourceIndex > sourceArray.getLength() - length) {
            throw new ArgumentException("length");
        } else if (destinationIndex > destinationArray.getLength() - length) {
            throw new ArgumentException(StringHelper.concat(new String[]{"Destination array was not long enough. Check ", "destIndex and length, and the array's lower bounds"}), StringHelper.empty);
        } else if (sourceArray.getRank() != destinationArray.getRank()) {
            throw new RankException("Arrays must be of same size.");
        } else {
            Class elemtype = ArrayShape.getElementType(sourceArray.getShape());
            ArrayShape.getElementType(destinationArray.getShape());
            // Element types assignable to CloneableBase are cloned one by one and never go through
            // the raw fast path. Other rank-1 arrays try copyPrimitive first and return if it
            // copied.
            boolean referenceElem = CloneableBase.class.isAssignableFrom(elemtype);
            if (!referenceElem && sourceArray.getRank() == 1 && copyPrimitive(sourceArray, sourceIndex, destinationArray, destinationIndex, length)) {
                return;
            }
            // Overlapping ranges of the same array go through a temporary copy.
            if (ObjectUtil.referenceEquals(getData(sourceArray), getData(destinationArray)) && isOverlapping(sourceIndex, destinationIndex, length)) {
                ArrayBase tmp = newArray(NumberUtil.typeOf(elemtype), length);
                // Cloning, if any, happens only on the first pass, so each element is cloned once
                // and the clones are then copied as they are.
                copyElementwise(sourceArray, sourceIndex, tmp, 0, length, referenceElem);
                copyElementwise(tmp, 0, destinationArray, destinationIndex, length, false);
            } else {
                copyElementwise(sourceArray, sourceIndex, destinationArray, destinationIndex, length, referenceElem);
            }
        }
    }

    /**
     * The same as copyElements above, except that for an overlapping self-copy the temporary array
     * is built through newArray with the factory, which fills its null slots before they are
     * overwritten.
     */
    public static <T> void copyElements(ArrayBase sourceArray, int sourceIndex, ArrayBase destinationArray, int destinationIndex, int length, ElementFactory<T> factory) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        } else if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        } else if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        } else if (sourceIndex > sourceArray.getLength() - length) {
            throw new ArgumentException("length");
        } else if (destinationIndex > destinationArray.getLength() - length) {
            throw new ArgumentException(StringHelper.concat(new String[]{"Destination array was not long enough. Check ", "destIndex and length, and the array's lower bounds"}), StringHelper.empty);
        } else if (sourceArray.getRank() != destinationArray.getRank()) {
            throw new RankException("Arrays must be of same size.");
        } else {
            Class elemtype = ArrayShape.getElementType(sourceArray.getShape());
            ArrayShape.getElementType(destinationArray.getShape());
            boolean referenceElem = CloneableBase.class.isAssignableFrom(elemtype);
            if (!referenceElem && sourceArray.getRank() == 1 && copyPrimitive(sourceArray, sourceIndex, destinationArray, destinationIndex, length)) {
                return;
            }
            if (ObjectUtil.referenceEquals(getData(sourceArray), getData(destinationArray)) && isOverlapping(sourceIndex, destinationIndex, length)) {
                // The temporary array's element class comes from
                // NumberUtil.typeOf(elemtype).getRuntimeClass(), and it is wrapped as rank 1.
                ArrayBase tmp = newArray(NumberUtil.typeOf(elemtype).getRuntimeClass(), length, factory);
                copyElementwise(sourceArray, sourceIndex, tmp, 0, length, referenceElem);
                copyElementwise(tmp, 0, destinationArray, destinationIndex, length, false);
            } else {
                copyElementwise(sourceArray, sourceIndex, destinationArray, destinationIndex, length, referenceElem);
            }
        }
    }

    public static void copyElementwise(ArrayBase sourceArray, int sourceIndex, ArrayBase destinationArray, int destinationIndex, int length, boolean clone) {
        try {
            int i;
            // With clone set, each source element is cast to CloneableBase and its Clone() result
            // is stored. Otherwise elements are stored as they are read through getElement and
            // setElement.
            if (clone) {
                i = 0;
                while (i < length) {
                    destinationArray.setElement(((CloneableBase) sourceArray.getElement(sourceIndex + i)).Clone(), destinationIndex + i);
                    i++;
                }
            } else {
                i = 0;
                while (i < length) {
                    destinationArray.setElement(sourceArray.getElement(sourceIndex + i), destinationIndex + i);
                    i++;
                }
            }
        } catch (Exception ex) {
            // A failure stops the copy, and elements written before it stay written. An Object
            // source element type gives CastFailureException; any other gives
            // ArrayTypeMismatchException naming both element types.
            Class elemtype = ArrayShape.getElementType(sourceArray.getShape());
            Class targetElemType = ArrayShape.getElementType(destinationArray.getShape());
            if (elemtype.equals(Object.class)) {
                throw new CastFailureException();
            }
            throw new ArrayTypeMismatchException(StringHelper.format("sourceArray and destinationArray are of incompatible types (Types: source={0};  target={1})", new Object[]{NumberUtil.typeOf(elemtype).getName(), NumberUtil.typeOf(targetElemType).getName()}));
        }
    }

    /**
     * The long forms only check that each value fits in an int, so negative indices pass here and
     * are then rejected by the int overload.
     */
    public static <T> void copy(T[] aSourceArray, long aSourceIndex, T[] aDestinationArray, long aDestinationIndex, long aLength) {
        if (aSourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (aDestinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else if (aSourceIndex < Integer.MIN_VALUE || aSourceIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Must be in the Int32 range.");
        } else if (aDestinationIndex < Integer.MIN_VALUE || aDestinationIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Must be in the Int32 range.");
        } else if (aLength < 0 || aLength > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        } else {
            copy(aSourceArray, (int) aSourceIndex, aDestinationArray, (int) aDestinationIndex, (int) aLength);
        }
    }

    /**
     * Rejects a length outside 0 to Integer.MAX_VALUE, then copies from index 0 of both arrays.
     */
    public static <T> void copy(T[] aSourceArray, T[] aDestinationArray, long aLength) {
        if (aLength < 0 || aLength > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        } else {
            copy(aSourceArray, aDestinationArray, (int) aLength);
        }
    }

    public static <T> void copy(T[][] aSourceArray, T[][] aDestinationArray, long aLength) {
        if (aLength < 0 || aLength > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        } else {
            copy(aSourceArray, aDestinationArray, (int) aLength);
        }
    }

    public static <T> void copy(T[][] aSourceArray, long aSourceIndex, T[][] aDestinationArray, long aDestinationIndex, long aLength) {
        if (aSourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (aDestinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else if (aSourceIndex < Integer.MIN_VALUE || aSourceIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Must be in the Int32 range.");
        } else if (aDestinationIndex < Integer.MIN_VALUE || aDestinationIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Must be in the Int32 range.");
        } else if (aLength < 0 || aLength > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        } else {
            copy(aSourceArray, (int) aSourceIndex, aDestinationArray, (int) aDestinationIndex, (int) aLength);
        }
    }

    public static void copy(byte[][] aSourceArray, byte[][] aDestinationArray, long aLength) {
        if (aLength < 0 || aLength > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        } else {
            copy(aSourceArray, aDestinationArray, (int) aLength);
        }
    }

    public static void copy(byte[][] aSourceArray, long aSourceIndex, byte[][] aDestinationArray, long aDestinationIndex, long aLength) {
        if (aSourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (aDestinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else if (aSourceIndex < Integer.MIN_VALUE || aSourceIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Must be in the Int32 range.");
        } else if (aDestinationIndex < Integer.MIN_VALUE || aDestinationIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Must be in the Int32 range.");
        } else if (aLength < 0 || aLength > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        } else {
            copy(aSourceArray, (int) aSourceIndex, aDestinationArray, (int) aDestinationIndex, (int) aLength);
        }
    }

    /**
     * Checks that the long values fit in an int and then goes straight to copyElements, which
     * rejects negative indices.
     */
    public static void copy(ArrayBase sourceArray, long sourceIndex, ArrayBase destinationArray, long destinationIndex, long length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else if (sourceIndex < Integer.MIN_VALUE || sourceIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Must be in the Int32 range.");
        } else if (destinationIndex < Integer.MIN_VALUE || destinationIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Must be in the Int32 range.");
        } else if (length < 0 || length > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        } else {
            copyElements(sourceArray, (int) sourceIndex, destinationArray, (int) destinationIndex, (int) length);
        }
    }

    public static void copy(ArrayBase aSourceArray, ArrayBase aDestinationArray, long aLength) {
        if (aLength < 0 || aLength > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        }
        // Overload resolution sends the narrowed length to the int form, which copies from lower
        // bound 0 of both arrays.
        copy(aSourceArray, aDestinationArray, (int) aLength);
    }

    public static <T> void copy(T[] aSourceArray, int aSourceIndex, T[] aDestinationArray, int aDestinationIndex, int aLength) {
        if (aSourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (aDestinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else if (aLength < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        } else if (aSourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        } else if (aDestinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        } else if (aSourceIndex > aSourceArray.length - aLength) {
            throw new ArgumentException("length");
        } else if (aDestinationIndex > aDestinationArray.length - aLength) {
            throw new ArgumentException(StringHelper.concat(new String[]{"Destination array was not long enough. Check ", "destIndex and length, and the array's lower bounds"}), StringHelper.empty);
        } else {
            try {
                // System.arraycopy handles an overlapping copy within one array correctly. A store
                // of the wrong element type becomes CastFailureException.
                System.arraycopy(aSourceArray, aSourceIndex, aDestinationArray, aDestinationIndex, aLength);
            } catch (ArrayStoreException e) {
                throw new CastFailureException(e.getMessage());
            }
        }
    }

    public static <T> void copy(T[][] sourceArray, int sourceIndex, T[][] destinationArray, int destinationIndex, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        } else if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        } else if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        } else if (sourceIndex > (sourceArray.length * sourceArray.length) - length) {
            throw new ArgumentException("length");
        } else if (destinationIndex > (destinationArray.length * sourceArray.length) - length) {
            throw new ArgumentException(StringHelper.concat(new String[]{"Destination array was not long enough. Check ", "destIndex and length, and the array's lower bounds"}), StringHelper.empty);
        } else {
            T[][] tArr = sourceArray;
            for (int idx = 0; idx < tArr.length; idx++) {
                T[] element = tArr[idx];
                System.arraycopy(element, sourceIndex, destinationArray[idx], destinationIndex, element.length);
            }
        }
    }

    public static void copy(byte[][] sourceArray, int sourceIndex, byte[][] destinationArray, int destinationIndex, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        } else if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        } else if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        } else if (sourceIndex > (sourceArray.length * sourceArray.length) - length) {
            throw new ArgumentException("length");
        } else if (destinationIndex > (destinationArray.length * destinationArray.length) - length) {
            throw new ArgumentException(StringHelper.concat(new String[]{"Destination array was not long enough. Check ", "destIndex and length, and the array's lower bounds"}), StringHelper.empty);
        } else {
            byte[][] bArr = sourceArray;
            for (int idx = 0; idx < bArr.length; idx++) {
                byte[] element = bArr[idx];
                System.arraycopy(element, sourceIndex, destinationArray[idx], destinationIndex, element.length);
            }
        }
    }

    public static void copy(char[][] sourceArray, int sourceIndex, char[][] destinationArray, int destinationIndex, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        } else if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        } else if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        } else if (sourceIndex > (sourceArray.length * sourceArray.length) - length) {
            throw new ArgumentException("length");
        } else if (destinationIndex > (destinationArray.length * destinationArray.length) - length) {
            throw new ArgumentException(StringHelper.concat(new String[]{"Destination array was not long enough. Check ", "destIndex and length, and the array's lower bounds"}), StringHelper.empty);
        } else {
            char[][] cArr = sourceArray;
            for (int idx = 0; idx < cArr.length; idx++) {
                char[] element = cArr[idx];
                System.arraycopy(element, sourceIndex, destinationArray[idx], destinationIndex, element.length);
            }
        }
    }

    /**
     * The rank-1 primitive overloads (byte, char, short, int, float, long and double) share this
     * validation. Nulls throw, then negative length or indices, then the source and destination
     * range checks in the index > length - count form. After that System.arraycopy does the copy,
     * including overlapping copies within the same array.
     */
    public static void copy(byte[] aSourceArray, int aSourceIndex, byte[] aDestinationArray, int aDestinationIndex, int aLength) {
        if (aSourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (aDestinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else if (aLength < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        } else if (aSourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        } else if (aDestinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        } else if (aSourceIndex > aSourceArray.length - aLength) {
            throw new ArgumentException("length");
        } else if (aDestinationIndex > aDestinationArray.length - aLength) {
            throw new ArgumentException(StringHelper.concat(new String[]{"Destination array was not long enough. Check ", "destIndex and length, and the array's lower bounds"}), StringHelper.empty);
        } else {
            System.arraycopy(aSourceArray, aSourceIndex, aDestinationArray, aDestinationIndex, aLength);
        }
    }

    public static void copy(char[] aSourceArray, int aSourceIndex, char[] aDestinationArray, int aDestinationIndex, int aLength) {
        if (aSourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (aDestinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else if (aLength < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        } else if (aSourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        } else if (aDestinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        } else if (aSourceIndex > aSourceArray.length - aLength) {
            throw new ArgumentException("length");
        } else if (aDestinationIndex > aDestinationArray.length - aLength) {
            throw new ArgumentException(StringHelper.concat(new String[]{"Destination array was not long enough. Check ", "destIndex and length, and the array's lower bounds"}), StringHelper.empty);
        } else {
            System.arraycopy(aSourceArray, aSourceIndex, aDestinationArray, aDestinationIndex, aLength);
        }
    }

    public static void copy(short[][] sourceArray, int sourceIndex, short[][] destinationArray, int destinationIndex, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        } else if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        } else if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        } else if (sourceIndex > (sourceArray.length * sourceArray.length) - length) {
            throw new ArgumentException("length");
        } else if (destinationIndex > (destinationArray.length * destinationArray.length) - length) {
            throw new ArgumentException(StringHelper.concat(new String[]{"Destination array was not long enough. Check ", "destIndex and length, and the array's lower bounds"}), StringHelper.empty);
        } else {
            short[][] sArr = sourceArray;
            for (int idx = 0; idx < sArr.length; idx++) {
                short[] element = sArr[idx];
                System.arraycopy(element, sourceIndex, destinationArray[idx], destinationIndex, element.length);
            }
        }
    }

    public static void copy(short[] aSourceArray, int aSourceIndex, short[] aDestinationArray, int aDestinationIndex, int aLength) {
        if (aSourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (aDestinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else if (aLength < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        } else if (aSourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        } else if (aDestinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        } else if (aSourceIndex > aSourceArray.length - aLength) {
            throw new ArgumentException("length");
        } else if (aDestinationIndex > aDestinationArray.length - aLength) {
            throw new ArgumentException(StringHelper.concat(new String[]{"Destination array was not long enough. Check ", "destIndex and length, and the array's lower bounds"}), StringHelper.empty);
        } else {
            System.arraycopy(aSourceArray, aSourceIndex, aDestinationArray, aDestinationIndex, aLength);
        }
    }

    public static void copy(int[][] sourceArray, int sourceIndex, int[][] destinationArray, int destinationIndex, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        } else if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        } else if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        } else if (sourceIndex > (sourceArray.length * sourceArray.length) - length) {
            throw new ArgumentException("length");
        } else if (destinationIndex > (destinationArray.length * destinationArray.length) - length) {
            throw new ArgumentException(StringHelper.concat(new String[]{"Destination array was not long enough. Check ", "destIndex and length, and the array's lower bounds"}), StringHelper.empty);
        } else {
            int[][] iArr = sourceArray;
            for (int idx = 0; idx < iArr.length; idx++) {
                int[] element = iArr[idx];
                System.arraycopy(element, sourceIndex, destinationArray[idx], destinationIndex, element.length);
            }
        }
    }

    public static void copy(int[] aSourceArray, int aSourceIndex, int[] aDestinationArray, int aDestinationIndex, int aLength) {
        if (aSourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (aDestinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else if (aLength < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        } else if (aSourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        } else if (aDestinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        } else if (aSourceIndex > aSourceArray.length - aLength) {
            throw new ArgumentException("length");
        } else if (aDestinationIndex > aDestinationArray.length - aLength) {
            throw new ArgumentException(StringHelper.concat(new String[]{"Destination array was not long enough. Check ", "destIndex and length, and the array's lower bounds"}), StringHelper.empty);
        } else {
            System.arraycopy(aSourceArray, aSourceIndex, aDestinationArray, aDestinationIndex, aLength);
        }
    }

    public static void copy(float[][] sourceArray, int sourceIndex, float[][] destinationArray, int destinationIndex, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        } else if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        } else if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        } else if (sourceIndex > (sourceArray.length * sourceArray.length) - length) {
            throw new ArgumentException("length");
        } else if (destinationIndex > (destinationArray.length * destinationArray.length) - length) {
            throw new ArgumentException(StringHelper.concat(new String[]{"Destination array was not long enough. Check ", "destIndex and length, and the array's lower bounds"}), StringHelper.empty);
        } else {
            float[][] fArr = sourceArray;
            for (int idx = 0; idx < fArr.length; idx++) {
                float[] element = fArr[idx];
                System.arraycopy(element, sourceIndex, destinationArray[idx], destinationIndex, element.length);
            }
        }
    }

    public static void copy(float[] aSourceArray, int aSourceIndex, float[] aDestinationArray, int aDestinationIndex, int aLength) {
        if (aSourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (aDestinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else if (aLength < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        } else if (aSourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        } else if (aDestinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        } else if (aSourceIndex > aSourceArray.length - aLength) {
            throw new ArgumentException("length");
        } else if (aDestinationIndex > aDestinationArray.length - aLength) {
            throw new ArgumentException(StringHelper.concat(new String[]{"Destination array was not long enough. Check ", "destIndex and length, and the array's lower bounds"}), StringHelper.empty);
        } else {
            System.arraycopy(aSourceArray, aSourceIndex, aDestinationArray, aDestinationIndex, aLength);
        }
    }

    public static void copy(long[][] sourceArray, int sourceIndex, long[][] destinationArray, int destinationIndex, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        } else if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        } else if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        } else if (sourceIndex > (sourceArray.length * sourceArray.length) - length) {
            throw new ArgumentException("length");
        } else if (destinationIndex > (destinationArray.length * destinationArray.length) - length) {
            throw new ArgumentException(StringHelper.concat(new String[]{"Destination array was not long enough. Check ", "destIndex and length, and the array's lower bounds"}), StringHelper.empty);
        } else {
            long[][] jArr = sourceArray;
            for (int idx = 0; idx < jArr.length; idx++) {
                long[] element = jArr[idx];
                System.arraycopy(element, sourceIndex, destinationArray[idx], destinationIndex, element.length);
            }
        }
    }

    public static void copy(long[] aSourceArray, int aSourceIndex, long[] aDestinationArray, int aDestinationIndex, int aLength) {
        if (aSourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (aDestinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else if (aLength < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        } else if (aSourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        } else if (aDestinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        } else if (aSourceIndex > aSourceArray.length - aLength) {
            throw new ArgumentException("length");
        } else if (aDestinationIndex > aDestinationArray.length - aLength) {
            throw new ArgumentException(StringHelper.concat(new String[]{"Destination array was not long enough. Check ", "destIndex and length, and the array's lower bounds"}), StringHelper.empty);
        } else {
            System.arraycopy(aSourceArray, aSourceIndex, aDestinationArray, aDestinationIndex, aLength);
        }
    }

    public static void copy(double[][] sourceArray, int sourceIndex, double[][] destinationArray, int destinationIndex, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        } else if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        } else if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        } else if (sourceIndex > (sourceArray.length * sourceArray.length) - length) {
            throw new ArgumentException("length");
        } else if (destinationIndex > (destinationArray.length * destinationArray.length) - length) {
            throw new ArgumentException(StringHelper.concat(new String[]{"Destination array was not long enough. Check ", "destIndex and length, and the array's lower bounds"}), StringHelper.empty);
        } else {
            double[][] dArr = sourceArray;
            for (int idx = 0; idx < dArr.length; idx++) {
                double[] element = dArr[idx];
                System.arraycopy(element, sourceIndex, destinationArray[idx], destinationIndex, element.length);
            }
        }
    }

    public static void copy(double[] aSourceArray, int aSourceIndex, double[] aDestinationArray, int aDestinationIndex, int aLength) {
        if (aSourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (aDestinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else if (aLength < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        } else if (aSourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        } else if (aDestinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        } else if (aSourceIndex > aSourceArray.length - aLength) {
            throw new ArgumentException("length");
        } else if (aDestinationIndex > aDestinationArray.length - aLength) {
            throw new ArgumentException(StringHelper.concat(new String[]{"Destination array was not long enough. Check ", "destIndex and length, and the array's lower bounds"}), StringHelper.empty);
        } else {
            System.arraycopy(aSourceArray, aSourceIndex, aDestinationArray, aDestinationIndex, aLength);
        }
    }

    /**
     * The two-array forms below check for nulls and then copy aLength elements from index 0 of the
     * source to index 0 of the destination through the full overloads.
     */
    public static <T> void copy(T[] sourceArray, T[] destinationArray, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else {
            copy(sourceArray, 0, destinationArray, 0, length);
        }
    }

    public static <T> void copy(T[][] sourceArray, T[][] destinationArray, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else {
            copy(sourceArray, 0, destinationArray, 0, length);
        }
    }

    public static void copy(byte[][] sourceArray, byte[][] destinationArray, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else {
            copy(sourceArray, 0, destinationArray, 0, length);
        }
    }

    public static void copy(ArrayBase sourceArray, ArrayBase destinationArray, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else {
            // Copies from lower bound 0 of both wrappers, so copyElements applies its rank,
            // cloning and overlap handling.
            copyElements(sourceArray, sourceArray.getLowerBound(0), destinationArray, destinationArray.getLowerBound(0), length);
        }
    }

    public static void copy(byte[] aSourceArray, byte[] aDestinationArray, int aLength) {
        if (aSourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (aDestinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else {
            copy(aSourceArray, 0, aDestinationArray, 0, aLength);
        }
    }

    public static void copy(char[][] sourceArray, char[][] destinationArray, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else {
            copy(sourceArray, 0, destinationArray, 0, length);
        }
    }

    public static void copy(char[] aSourceArray, char[] aDestinationArray, int aLength) {
        if (aSourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (aDestinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else {
            copy(aSourceArray, 0, aDestinationArray, 0, aLength);
        }
    }

    public static void copy(short[][] sourceArray, short[][] destinationArray, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else {
            copy(sourceArray, 0, destinationArray, 0, length);
        }
    }

    public static void copy(short[] aSourceArray, short[] aDestinationArray, int aLength) {
        if (aSourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (aDestinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else {
            copy(aSourceArray, 0, aDestinationArray, 0, aLength);
        }
    }

    public static void copy(int[][] sourceArray, int[][] destinationArray, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else {
            copy(sourceArray, 0, destinationArray, 0, length);
        }
    }

    public static void copy(int[] aSourceArray, int[] aDestinationArray, int aLength) {
        if (aSourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (aDestinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else {
            copy(aSourceArray, 0, aDestinationArray, 0, aLength);
        }
    }

    public static void copy(float[][] sourceArray, float[][] destinationArray, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else {
            copy(sourceArray, 0, destinationArray, 0, length);
        }
    }

    public static void copy(float[] aSourceArray, float[] aDestinationArray, int aLength) {
        if (aSourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (aDestinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else {
            copy(aSourceArray, 0, aDestinationArray, 0, aLength);
        }
    }

    public static void copy(long[][] sourceArray, long[][] destinationArray, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else {
            copy(sourceArray, 0, destinationArray, 0, length);
        }
    }

    public static void copy(long[] aSourceArray, long[] aDestinationArray, int aLength) {
        if (aSourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (aDestinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else {
            copy(aSourceArray, 0, aDestinationArray, 0, aLength);
        }
    }

    public static void copy(double[] aSourceArray, double[] aDestinationArray, int aLength) {
        if (aSourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        } else if (aDestinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        } else {
            copy(aSourceArray, 0, aDestinationArray, 0, aLength);
        }
    }

    // Copies with System.arraycopy when the element types allow it; returns false otherwise.
    public static boolean copyPrimitive(ArrayBase srcArray, int srcIndex, ArrayBase dstArray, int dstIndex, int length) {
        // TypeCompat.canCopyDirectly decides whether the raw arrays can go to System.arraycopy as
        // they are. The indices are flat positions in the outermost array, which is why
        // copyElements only uses this for rank 1. A false result means nothing was copied, and the
        // caller copies element by element.
        if (TypeCompat.canCopyDirectly(ArrayShape.getElementType(srcArray.getShape()), ArrayShape.getElementType(dstArray.getShape()))) {
            System.arraycopy(getData(srcArray), srcIndex, getData(dstArray), dstIndex, length);
            return true;
        }
        return false;
    }

    public static int indexOf(ArrayBase array, Object value, int startIndex) {
        if (array != null) {
            // Searches from startIndex to the end of the array.
            return indexOf(array, value, startIndex, array.getLength() - startIndex);
        }
        throw new ArgumentNullException("array");
    }

    public static int indexOf(ArrayBase array, Object value) {
        if (array != null) {
            return indexOf(array, value, 0, array.getLength());
        }
        throw new ArgumentNullException("array");
    }

    public static int indexOf(ArrayBase array, Object value, int startIndex, int count) {
        if (array != null) {
            if (array.getRank() <= 1) {
                // The end check startIndex - 1 > upper - count is the same as startIndex + count >
                // length. For 5 elements, start 3 with count 3 gives 2 > 4 - 3 = 1, which throws.
                if (count < 0 || startIndex < array.getLowerBound(0) || startIndex - 1 > array.getUpperBoundAt(0) - count) {
                    throw new ArgumentOutOfRangeException(count < 0 ? "count" : "startIndex", count < 0 ? "Count must be positive and count must refer to a location within the string/array/collection." : "Index was out of range. Must be non-negative and less than the size of the collection.");
                }
                int i = startIndex;
                int endIndex = startIndex + count;
                while (i < endIndex) {
                    // Uses ObjectUtil.areEqual, so null is found in null slots. A miss returns
                    // lowerBound - 1, which is -1.
                    if (ObjectUtil.areEqual(array.getElement(i), value)) {
                        return i;
                    }
                    i++;
                }
                return array.getLowerBound(0) - 1;
            }
            throw new RankException("Only single dimension arrays are supported.");
        }
        throw new ArgumentNullException("array");
    }

    /**
     * The typed overloads without a start search the whole array; those with a start search to its
     * end; all of them reject a null array.
     */
    public static int indexOf(byte[] array, byte value) {
        if (array != null) {
            return indexOf(array, value, 0, array.length);
        }
        throw new ArgumentNullException("array");
    }

    public static int indexOf(short[] array, short value) {
        if (array != null) {
            return indexOf(array, value, 0, array.length);
        }
        throw new ArgumentNullException("array");
    }

    public static int indexOf(char[] array, char value) {
        if (array != null) {
            return indexOf(array, value, 0, array.length);
        }
        throw new ArgumentNullException("array");
    }

    public static int indexOf(int[] array, int value) {
        if (array != null) {
            return indexOf(array, value, 0, array.length);
        }
        throw new ArgumentNullException("array");
    }

    public static int indexOf(float[] array, float value) {
        if (array != null) {
            return indexOf(array, value, 0, array.length);
        }
        throw new ArgumentNullException("array");
    }

    public static int indexOf(long[] array, long value) {
        if (array != null) {
            return indexOf(array, value, 0, array.length);
        }
        throw new ArgumentNullException("array");
    }

    public static int indexOf(double[] array, double value) {
        if (array != null) {
            return indexOf(array, value, 0, array.length);
        }
        throw new ArgumentNullException("array");
    }

    public static <T> int indexOf(T[] array, T value) {
        if (array != null) {
            return indexOf(array, value, 0, array.length);
        }
        throw new ArgumentNullException("array");
    }

    public static int indexOf(byte[] array, byte value, int startIndex) {
        if (array != null) {
            return indexOf(array, value, startIndex, array.length - startIndex);
        }
        throw new ArgumentNullException("array");
    }

    public static int indexOf(short[] array, short value, int startIndex) {
        if (array != null) {
            return indexOf(array, value, startIndex, array.length - startIndex);
        }
        throw new ArgumentNullException("array");
    }

    public static int indexOf(char[] array, char value, int startIndex) {
        if (array != null) {
            return indexOf(array, value, startIndex, array.length - startIndex);
        }
        throw new ArgumentNullException("array");
    }

    public static int indexOf(int[] array, int value, int startIndex) {
        if (array != null) {
            return indexOf(array, value, startIndex, array.length - startIndex);
        }
        throw new ArgumentNullException("array");
    }

    public static int indexOf(float[] array, float value, int startIndex) {
        if (array != null) {
            return indexOf(array, value, startIndex, array.length - startIndex);
        }
        throw new ArgumentNullException("array");
    }

    public static int indexOf(long[] array, long value, int startIndex) {
        if (array != null) {
            return indexOf(array, value, startIndex, array.length - startIndex);
        }
        throw new ArgumentNullException("array");
    }

    public static int indexOf(double[] array, double value, int startIndex) {
        if (array != null) {
            return indexOf(array, value, startIndex, array.length - startIndex);
        }
        throw new ArgumentNullException("array");
    }

    public static <T> int indexOf(T[] array, T value, int startIndex) {
        if (array != null) {
            return indexOf(array, value, startIndex, array.length - startIndex);
        }
        throw new ArgumentNullException("array");
    }

    public static int indexOf(byte[] array, byte value, int startIndex, int count) {
        if (array != null) {
            // The same range rule for every typed overload: count must not be negative, startIndex
            // must not be negative, and startIndex > length - count rejects ranges past the end
            // without overflow.
            if (count < 0 || startIndex < 0 || startIndex > array.length - count) {
                throw new ArgumentOutOfRangeException(count < 0 ? "count" : "startIndex", count < 0 ? "Count must be positive and count must refer to a location within the string/array/collection." : "Index was out of range. Must be non-negative and less than the size of the collection.");
            }
            int i = startIndex;
            int endIndex = startIndex + count;
            while (i < endIndex) {
                if (array[i] == value) {
                    return i;
                }
                i++;
            }
            return -1;
        }
        throw new ArgumentNullException("array");
    }

    public static int indexOf(short[] array, short value, int startIndex, int count) {
        if (array != null) {
            if (count < 0 || startIndex < 0 || startIndex > array.length - count) {
                throw new ArgumentOutOfRangeException(count < 0 ? "count" : "startIndex", count < 0 ? "Count must be positive and count must refer to a location within the string/array/collection." : "Index was out of range. Must be non-negative and less than the size of the collection.");
            }
            int i = startIndex;
            int endIndex = startIndex + count;
            while (i < endIndex) {
                if (array[i] == value) {
                    return i;
                }
                i++;
            }
            return -1;
        }
        throw new ArgumentNullException("array");
    }

    public static int indexOf(char[] array, char value, int startIndex, int count) {
        if (array != null) {
            if (count < 0 || startIndex < 0 || startIndex > array.length - count) {
                throw new ArgumentOutOfRangeException(count < 0 ? "count" : "startIndex", count < 0 ? "Count must be positive and count must refer to a location within the string/array/collection." : "Index was out of range. Must be non-negative and less than the size of the collection.");
            }
            int i = startIndex;
            int endIndex = startIndex + count;
            while (i < endIndex) {
                if (array[i] == value) {
                    return i;
                }
                i++;
            }
            return -1;
        }
        throw new ArgumentNullException("array");
    }

    public static int indexOf(int[] array, int value, int startIndex, int count) {
        if (array != null) {
            if (count < 0 || startIndex < 0 || startIndex > array.length - count) {
                throw new ArgumentOutOfRangeException(count < 0 ? "count" : "startIndex", count < 0 ? "Count must be positive and count must refer to a location within the string/array/collection." : "Index was out of range. Must be non-negative and less than the size of the collection.");
            }
            int i = startIndex;
            int endIndex = startIndex + count;
            while (i < endIndex) {
                if (array[i] == value) {
                    return i;
                }
                i++;
            }
            return -1;
        }
        throw new ArgumentNullException("array");
    }

    public static int indexOf(float[] array, float value, int startIndex, int count) {
        if (array != null) {
            if (count < 0 || startIndex < 0 || startIndex > array.length - count) {
                throw new ArgumentOutOfRangeException(count < 0 ? "count" : "startIndex", count < 0 ? "Count must be positive and count must refer to a location within the string/array/collection." : "Index was out of range. Must be non-negative and less than the size of the collection.");
            }
            int i = startIndex;
            int endIndex = startIndex + count;
            while (i < endIndex) {
                // Widening both floats to double keeps their values, so the test matches float
                // equality, and a NaN value is never found because NaN == NaN is false.
                if (((double) array[i]) == ((double) value)) {
                    return i;
                }
                i++;
            }
            return -1;
        }
        throw new ArgumentNullException("array");
    }

    public static int indexOf(long[] array, long value, int startIndex, int count) {
        if (array != null) {
            if (count < 0 || startIndex < 0 || startIndex > array.length - count) {
                throw new ArgumentOutOfRangeException(count < 0 ? "count" : "startIndex", count < 0 ? "Count must be positive and count must refer to a location within the string/array/collection." : "Index was out of range. Must be non-negative and less than the size of the collection.");
            }
            int i = startIndex;
            int endIndex = startIndex + count;
            while (i < endIndex) {
                if (array[i] == value) {
                    return i;
                }
                i++;
            }
            return -1;
        }
        throw new ArgumentNullException("array");
    }

    public static int indexOf(double[] array, double value, int startIndex, int count) {
        if (array != null) {
            if (count < 0 || startIndex < 0 || startIndex > array.length - count) {
                throw new ArgumentOutOfRangeException(count < 0 ? "count" : "startIndex", count < 0 ? "Count must be positive and count must refer to a location within the string/array/collection." : "Index was out of range. Must be non-negative and less than the size of the collection.");
            }
            int i = startIndex;
            int endIndex = startIndex + count;
            while (i < endIndex) {
                // The double == comparison likewise never matches NaN, while 0.0 and -0.0 match
                // each other.
                if (array[i] == value) {
                    return i;
                }
                i++;
            }
            return -1;
        }
        throw new ArgumentNullException("array");
    }

    public static <T> int indexOf(T[] array, T value, int startIndex, int count) {
        if (array != null) {
            if (count < 0 || startIndex < 0 || startIndex > array.length - count) {
                throw new ArgumentOutOfRangeException(count < 0 ? "count" : "startIndex", count < 0 ? "Count must be positive and count must refer to a location within the string/array/collection." : "Index was out of range. Must be non-negative and less than the size of the collection.");
            }
            int i = startIndex;
            int endIndex = startIndex + count;
            // The default equality comparer decides equality, so null values and null elements are
            // compared without a NullPointerException from this loop.
            EqualityComparer comparer = new EqualityComparer.Default<>();
            while (i < endIndex) {
                if (comparer.areEqual(array[i], value)) {
                    return i;
                }
                i++;
            }
            return -1;
        }
        throw new ArgumentNullException("array");
    }

    public static int lastIndexOf(ArrayBase array, Object value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else if (array.getLength() == 0) {
            return array.getLowerBound(0) - 1;
        } else {
            return lastIndexOf(array, value, array.getLength() - 1);
        }
    }

    public static int lastIndexOf(ArrayBase array, Object value, int startIndex) {
        if (array != null) {
            // The count startIndex - lowerBound + 1 makes the search run from startIndex back to
            // the start of the array.
            return lastIndexOf(array, value, startIndex, (startIndex - array.getLowerBound(0)) + 1);
        }
        throw new ArgumentNullException("array");
    }

    public static int lastIndexOf(ArrayBase array, Object value, int startIndex, int count) {
        if (array != null) {
            if (array.getRank() <= 1) {
                int lowerBound = array.getLowerBound(0);
                if (array.getLength() == 0) {
                    return lowerBound - 1;
                }
                if (startIndex < lowerBound || startIndex > array.getUpperBoundAt(0)) {
                    throw new ArgumentOutOfRangeException("startIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
                }
                // Searches backward from startIndex over count elements, so startIndex 4 with
                // count 3 checks 4, 3 and 2. The lowest index must not go below the lower bound.
                int endIndex = (startIndex - count) + 1;
                if (count < 0 || endIndex < lowerBound) {
                    throw new ArgumentOutOfRangeException("count", "Count must be positive and count must refer to a location within the string/array/collection.");
                }
                int i = startIndex;
                while (i >= endIndex) {
                    if (ObjectUtil.areEqual(array.getElement(i), value)) {
                        return i;
                    }
                    i--;
                }
                return lowerBound - 1;
            }
            throw new RankException("Only single dimension arrays are supported.");
        }
        throw new ArgumentNullException("array");
    }

    public static <T> int lastIndexOf(T[] array, T value) {
        if (array != null) {
            // An empty array returns -1 straight away, because the start index of the
            // three-argument form would be -1 and be rejected there.
            if (array.length == 0) {
                return -1;
            }
            return lastIndexOf(array, value, array.length - 1);
        }
        throw new ArgumentNullException("array");
    }

    public static <T> int lastIndexOf(T[] array, T value, int startIndex) {
        if (array != null) {
            return lastIndexOf(array, value, startIndex, startIndex + 1);
        }
        throw new ArgumentNullException("array");
    }

    public static <T> int lastIndexOf(T[] array, T value, int startIndex, int count) {
        if (array != null) {
            // Wrapping the array only serves to read bounds 0 and length - 1 for the startIndex
            // check.
            if (startIndex < wrapArray(array).getLowerBound(0) || startIndex > wrapArray(array).getUpperBoundAt(0)) {
                throw new ArgumentOutOfRangeException("startIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
            }
            int endIndex = (startIndex - count) + 1;
            if (count < 0 || endIndex < wrapArray(array).getLowerBound(0)) {
                throw new ArgumentOutOfRangeException("count", "Count must be positive and count must refer to a location within the string/array/collection.");
            }
            EqualityComparer comparer = new EqualityComparer.Default<>();
            int i = startIndex;
            while (i >= endIndex) {
                if (comparer.areEqual(array[i], value)) {
                    return i;
                }
                i--;
            }
            return -1;
        }
        throw new ArgumentNullException("array");
    }

    // The array to resize is held in array[0] and replaced by the resized one.
    public static <T> void resize(T[][] array, int newSize) {
        if (newSize < 0) {
            throw new ArgumentOutOfRangeException("Non-negative number required.");
        }
        // A null slot gets a new array of the slot's component type with newSize elements, filled
        // with defaults through newArray.
        Object[] oldArray = array[0];
        if (oldArray == null) {
            array[0] = (T[]) getData(newArray(NumberUtil.typeOf(array.getClass().getComponentType().getComponentType()), newSize));
            return;
        }
        int length = oldArray.length;
        // The same length leaves array[0] holding the very same array; no copy is made.
        if (length == newSize) {
            return;
        }
        int rank = 0;
        Class wtf = oldArray.getClass();
        // Counts the array levels of the element type; a value above zero means the elements are
        // themselves arrays, so the old array is wrapped as jagged with rank 1.
        for (Class type = wtf.getComponentType(); type != null; type = type.getComponentType()) {
            rank++;
        }
        ArrayBase newArr = newArray(NumberUtil.typeOf(wtf.getComponentType()), newSize);
        if (length != 0) {
            // Copies min(newSize, length) elements from the front: shrinking 5 to 3 keeps the
            // first 3, and growing keeps all 5 and leaves the new slots with their defaults.
            copyPrimitive(wrapArrayWithRankFlag(array[0], 1, rank > 0), 0, newArr, 0, MathUtil.min(newSize, length));
        }
        array[0] = (T[]) getData(newArr);
    }

    /**
     * The keys-only wrapper forms pass null values to the full sort, which sorts just the keys.
     */
    public static void sort(ArrayBase keys, int index, int length, Comparator comparer) {
        sort(keys, null, index, length, comparer);
    }

    public static void sort(ArrayBase keys, int index, int length) {
        sort(keys, null, index, length, null);
    }

    /**
     * Sorts the whole array from lower bound 0 with the default comparer.
     */
    public static void sort(ArrayBase keysAndValues) {
        if (keysAndValues != null) {
            sort(keysAndValues, null, keysAndValues.getLowerBound(0), keysAndValues.getLength(), null);
            return;
        }
        throw new ArgumentNullException("array");
    }

    public static void sort(ArrayBase keysAndValues, Comparator comparer) {
        if (keysAndValues != null) {
            sort(keysAndValues, null, keysAndValues.getLowerBound(0), keysAndValues.getLength(), comparer);
            return;
        }
        throw new ArgumentNullException("array");
    }

    /**
     * The values array is reordered in step with the keys, so each value stays with its key.
     */
    public static void sort(ArrayBase aKeys, ArrayBase aValues, int aIndex, int aLength) {
        sort(aKeys, aValues, aIndex, aLength, null);
    }

    public static void sort(ArrayBase aKeys, ArrayBase aValues) {
        if (aKeys != null) {
            sort(aKeys, aValues, aKeys.getLowerBound(0), aKeys.getLength(), null);
            return;
        }
        throw new ArgumentNullException("keys");
    }

    public static void sort(ArrayBase aKeys, ArrayBase aValues, Comparator aComparer) {
        if (aKeys != null) {
            sort(aKeys, aValues, aKeys.getLowerBound(0), aKeys.getLength(), aComparer);
            return;
        }
        throw new ArgumentNullException("keys");
    }

    /**
     * A null comparer falls back to GenericComparer.getDefault inside the four-argument form.
     */
    public static <T> void sort(T[] aArray) {
        if (aArray != null) {
            sort(aArray, wrapArray(aArray).getLowerBound(0), aArray.length, (Comparator) null);
            return;
        }
        throw new ArgumentNullException("array");
    }

    /**
     * Sorts the whole of keys and moves each item to the new position of its key; items may be
     * null.
     */
    public static <TKey, TValue> void sort(TKey[] keys, TValue[] items) {
        if (keys != null) {
            sortPairRange(keys, items, 0, keys.length, null);
            return;
        }
        throw new ArgumentNullException("keys");
    }

    public static <TKey, TValue> void sort(TKey[] keys, TValue[] items, Comparator<TKey> comparer) {
        if (keys != null) {
            sortPairRange(keys, items, 0, keys.length, comparer);
            return;
        }
        throw new ArgumentNullException("keys");
    }

    public static <TKey, TValue> void sort(TKey[] keys, TValue[] items, int index, int length) {
        sortPairRange(keys, items, index, length, null);
    }

    public static <T> void sort(T[] aArray, int aIndex, int aLength) {
        sort(aArray, aIndex, aLength, (Comparator) null);
    }

    public static <T> void sort(T[] aArray, Comparator<T> aComparator) {
        if (aArray != null) {
            sort(aArray, 0, aArray.length, aComparator);
            return;
        }
        throw new ArgumentNullException("array");
    }

    public static <T> void sort(T[] aArray, AsyncComparer<T> aComparer) {
        if (aArray == null) {
            throw new ArgumentNullException("array");
        } else if (aComparer != null) {
            // The comparison is wrapped in a ComparisonAdapter so the Comparator-based sort can
            // use it.
            sort(aArray, new ComparisonAdapter(aComparer));
        } else {
            throw new ArgumentNullException("comparison");
        }
    }

    /**
     * Checks non-negative index and length, then that the range ends within the array; a range of
     * 0 or 1 elements returns without sorting.
     */
    public static <T> void sort(T[] array, int index, int length, Comparator<T> comparer) {
        if (array == null) {
            throw new ArgumentNullException("array");
        } else if (index < 0 || length < 0) {
            throw new ArgumentOutOfRangeException(length < 0 ? "length" : "index", "Non-negative number required");
        } else if (array.length - index < length) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        } else if (length > 1) {
            // Both branches sort the same range with sortPairRange and no items; a null comparer
            // becomes GenericComparer.getDefault().
            if (comparer != null && comparer != GenericComparer.getDefault()) {
                sortPairRange(array, null, index, length, comparer);
            } else {
                sortPairRange(array, null, index, length, GenericComparer.getDefault());
            }
        }
    }

    public static <TKey, TValue> void sortPairRange(TKey[] keys, TValue[] items, int index, int length, Comparator<TKey> comparer) {
        if (keys == null) {
            throw new ArgumentNullException("keys");
        } else if (index < 0 || length < 0) {
            throw new ArgumentOutOfRangeException(length < 0 ? "length" : "index", "Non-negative number required");
        } else if (keys.length - index < length) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        } else if (items != null && index > items.length - length) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        } else {
            if (comparer == null) {
                comparer = GenericComparer.getDefault();
            }
            // Ranges of one element or none are already sorted; longer ones are sorted over
            // inclusive bounds index through index + length - 1.
            if (length > 1) {
                if (comparer != null && comparer != GenericComparer.getDefault()) {
                    quickSortPairRange(keys, items, index, (index + length) - 1, comparer);
                } else {
                    quickSortPairRange(keys, items, index, (index + length) - 1, GenericComparer.getDefault());
                }
            }
        }
    }

    public static void sort(ArrayBase keys, ArrayBase values, int index, int length, Comparator comparer) {
        if (keys == null) {
            throw new ArgumentNullException("keys");
        } else if (keys.getRank() != 1 || (values != null && values.getRank() != 1)) {
            throw new RankException("Only single dimension arrays are supported");
        } else if (values != null && keys.getLowerBound(0) != values.getLowerBound(0)) {
            throw new ArgumentException("Lower bounds must match");
        } else if (index >= keys.getLowerBound(0) && length >= 0) {
            // The key range must fit after index, and the values range is checked separately
            // against the values' own length.
            if (keys.getLength() - (index - keys.getLowerBound(0)) < length) {
                throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
            } else if (values == null || index - values.getLowerBound(0) <= values.getLength() - length) {
                if (length > 1) {
                    // Sorting writes into the raw storage. When keys and any values are both
                    // Object[], elements are swapped directly; otherwise each read and write goes
                    // through the wrappers' accessors.
                    Object keyArray = getData(keys);
                    Object valueArray = null;
                    if (values != null) {
                        valueArray = getData(values);
                    }
                    Object[] keyArrayReference = keyArray instanceof Object[] ? (Object[]) keyArray : null;
                    Object[] valueArrayReference = null;
                    if (keyArrayReference != null) {
                        valueArrayReference = valueArray instanceof Object[] ? (Object[]) valueArray : null;
                    }
                    if (comparer == null) {
                        comparer = GenericComparer.getDefault();
                    }
                    // Reference-type arrays are sorted directly; others go through the element accessors.
                    if (keyArrayReference != null && (values == null || valueArrayReference != null)) {
                        quickSortPair(keyArrayReference, valueArrayReference, comparer, index, (index + length) - 1);
                    } else {
                        quickSortList(keys, values, comparer, index, (index + length) - 1);
                    }
                }
            } else {
                throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
            }
        } else {
            throw new ArgumentOutOfRangeException(length < 0 ? "length" : "index", "Non-negative number required");
        }
    }

    public static <TKey, TValue> void quickSortPairRange(TKey[] keys, TValue[] items, int left, int right, Comparator<TKey> comparer) {
        // A partition around the key at the middle position. The pivot value is kept in key, so
        // later swaps cannot change it. Both sides are then sorted recursively.
        int i = left;
        int j = right;
        Object key = keys[(i + j) / 2];
        while (true) {
            // Moves i right past keys below the pivot, then j left past keys above it, and swaps
            // an out-of-place pair. For [3, 1, 2] the pivot is 1: j stops at 1, keys 0 and 1 swap
            // to give [1, 3, 2], and the right part [3, 2] is then sorted into [1, 2, 3].
            if (comparer.compare(keys[i], (TKey) key) < 0) {
                i++;
            } else {
                while (comparer.compare(keys[j], (TKey) key) > 0) {
                    j--;
                }
                if (i <= j) {
                    Object itmp = keys[i];
                    keys[i] = keys[j];
                    keys[j] = (TKey) itmp;
                    // Items, when present, are swapped at the same positions as keys, so each item
                    // stays with its key.
                    if (items != null) {
                        Object vtmp = items[i];
                        items[i] = items[j];
                        items[j] = (TValue) vtmp;
                    }
                    i++;
                    j--;
                }
                // Once the scans meet, the left part [left, j] and the right part [i, right] are
                // sorted on their own if they hold more than one element.
                if (i >= j) {
                    if (left < j) {
                        quickSortPairRange(keys, items, left, j, comparer);
                    }
                    if (i < right) {
                        quickSortPairRange(keys, items, i, right, comparer);
                        return;
                    }
                    return;
                }
            }
        }
    }

    public static Object getData(ArrayBase array) {
        // A null wrapper throws ArgumentNullException; otherwise the raw array is returned.
        if (array != null) {
            return array.getRawArray();
        }
        throw new ArgumentNullException("array is null");
    }

    public static int midpoint(int left, int right) {
        // Half of the distance is added to left, so the sum cannot overflow; left 4 and right 9
        // give 2 + 4 = 6.
        return (((right - left) >> 1) + left) | 0;
    }

    public static void sortSwap(Object[] keys, Object[] items, Comparator comparer, int lo, int hi) {
        // Orders two positions so that the smaller key comes first, moving items with their keys.
        // Equal positions or keys in order are left as they are.
        if (lo != hi) {
            try {
                if (comparer.compare(keys[lo], keys[hi]) > 0) {
                    Object key = keys[lo];
                    keys[lo] = keys[hi];
                    keys[hi] = key;
                    if (items != null) {
                        Object item = items[lo];
                        items[lo] = items[hi];
                        items[hi] = item;
                    }
                }
            } catch (IndexOutOfRangeException e) {
                throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation", e);
            } catch (SystemException ex) {
                throw new InvalidStateException("Unexpected exception during the sorting operation", ex);
            }
        }
    }

    public static void sortSwapList(ArrayBase keys, ArrayBase items, Comparator comparer, int lo, int hi) {
        // The same ordering of two positions through getValueAt and setValueAt, which need rank 1
        // and check the bounds.
        ArrayBase arrayBase = keys;
        ArrayBase arrayBase2 = items;
        int i = lo;
        int i2 = hi;
        Comparator c = comparer;
        if (i != i2) {
            try {
                if (c.compare(arrayBase.getValueAt(i), arrayBase.getValueAt(i2)) > 0) {
                    Object key = arrayBase.getValueAt(i);
                    arrayBase.setValueAt(arrayBase.getValueAt(i2), i);
                    arrayBase.setValueAt(key, i2);
                    if (arrayBase2 != null) {
                        Object item = arrayBase2.getValueAt(i);
                        arrayBase2.setValueAt(arrayBase2.getValueAt(i2), i);
                        arrayBase2.setValueAt(item, i2);
                    }
                }
            } catch (IndexOutOfRangeException e) {
                throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation", e);
            } catch (SystemException ex) {
                throw new InvalidStateException("Unexpected exception during the sorting operation", ex);
            }
        }
    }

    // Median-of-three quicksort; recurses into the smaller part and loops on the larger one.
    public static void quickSortPair(Object[] keys, Object[] items, Comparator comparer, int left, int right) {
        while (true) {
            // The three sortSwap calls order left, mid and right, leaving the median of the three
            // at mid as the pivot. For [5, 1, 4] they give [1, 4, 5], and the pivot is 4.
            int mid = midpoint(left, right);
            sortSwap(keys, items, comparer, left, mid);
            sortSwap(keys, items, comparer, left, right);
            sortSwap(keys, items, comparer, mid, right);
            Object pivot = keys[mid];
            int i = left;
            int j = right;
            while (true) {
                try {
                    // The scans stop at keys not below and not above the pivot, and the median
                    // placement keeps them inside [left, right].
                    while (comparer.compare(keys[i], pivot) < 0) {
                        i++;
                    }
                    while (comparer.compare(pivot, keys[j]) < 0) {
                        j--;
                    }
                } catch (IndexOutOfRangeException e) {
                    throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation", e);
                } catch (SystemException ex) {
                    throw new InvalidStateException("Unexpected exception during the sorting operation", ex);
                }
                // A pair with i < j is swapped; when i == j nothing is swapped, but both still
                // move on so that the loop ends.
                if (i <= j) {
                    if (i < j) {
                        Object tmp = keys[i];
                        keys[i] = keys[j];
                        keys[j] = tmp;
                        if (items != null) {
                            Object item = items[i];
                            items[i] = items[j];
                            items[j] = item;
                        }
                    }
                    i++;
                    j--;
                }
                if (i > j) {
                    break;
                }
            }
            // Recursion goes into the smaller part and the loop carries on with the larger one,
            // which keeps the recursion depth logarithmic in the range length.
            if (j - left <= right - i) {
                if (left < j) {
                    quickSortPair(keys, items, comparer, left, j);
                }
                left = i;
            } else {
                if (i < right) {
                    quickSortPair(keys, items, comparer, i, right);
                }
                right = j;
            }
            if (left >= right) {
                return;
            }
        }
    }

    public static <T> void quickSortList(ArrayBase keys, ArrayBase items, Comparator comparer, int left, int right) {
        while (true) {
            // The same median-of-three scheme as quickSortPair, but every read and write goes
            // through the wrappers, so primitive arrays can be sorted.
            int mid = midpoint(left, right);
            sortSwapList(keys, items, comparer, left, mid);
            sortSwapList(keys, items, comparer, left, right);
            sortSwapList(keys, items, comparer, mid, right);
            Object pivot = keys.getValueAt(mid);
            int i = left;
            int j = right;
            while (true) {
                try {
                    while (comparer.compare(keys.getValueAt(i), pivot) < 0) {
                        i++;
                    }
                    while (comparer.compare(pivot, keys.getValueAt(j)) < 0) {
                        j--;
                    }
                } catch (IndexOutOfRangeException e) {
                    throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation", e);
                } catch (SystemException ex) {
                    throw new InvalidStateException("Unexpected exception during the sorting operation", ex);
                }
                if (i <= j) {
                    if (i < j) {
                        Object tmp = keys.getValueAt(i);
                        keys.setValueAt(keys.getValueAt(j), i);
                        keys.setValueAt(tmp, j);
                        if (items != null) {
                            Object item = items.getValueAt(i);
                            items.setValueAt(items.getValueAt(j), i);
                            items.setValueAt(item, j);
                        }
                    }
                    // The guards keep i and j from wrapping around at the int limits.
                    if (i != Integer.MAX_VALUE) {
                        i++;
                    }
                    if (j != Integer.MIN_VALUE) {
                        j--;
                    }
                }
                if (i > j) {
                    break;
                }
            }
            // The smaller part is handled by recursion and the larger by the loop, as in
            // quickSortPair.
            if (j - left <= right - i) {
                if (left < j) {
                    quickSortList(keys, items, comparer, left, j);
                }
                left = i;
            } else {
                if (i < right) {
                    quickSortList(keys, items, comparer, i, right);
                }
                right = j;
            }
            if (left >= right) {
                return;
            }
        }
    }

    /**
     * Lets an AsyncComparer be used wherever a java.util.Comparator is needed, passing both
     * arguments through in the same order.
     */
    public static class ComparisonAdapter<T> implements Comparator<T> {
        public final AsyncComparer<T> comparer;

        public ComparisonAdapter(AsyncComparer<T> comparer2) {
            this.comparer = comparer2;
        }

        @Override
        public int compare(T left, T right) {
            return this.comparer.compare(left, right);
        }
    }
}
