package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.IndexOutOfRangeException;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.collections.GenericCollection;
import com.aspose.barcode.internal.ms.System.MemoryStream;

/**
 * Extension of the default List class
 */
class IntList extends RecognitionList<Integer> {
    /**
     * Initializes a new instance of the IntList class.
     */
    public IntList() {
        super();
    }

    /**
     * Initializes a new instance of the IntList class
     * from the specified collection of integers
     */
    public IntList(Iterable<Integer> collection) {
        super(collection);
    }

    /**
     * Initializes a new instance of the IntList class
     * which members are the specified array elements
     */
    public IntList(int[] array) {
        // Boxes the array elements before handing them to the collection constructor.
        this(MemoryStream.toList(MemoryStream.box(array)));
    }

    /**
     * Returns average values of List
     */
    public float average() {
        // An empty list averages to 0 instead of dividing by zero.
        if (this.size() == 0) return 0f;
        Integer sum = this.sum();
        return (float) sum / this.size();
    }

    /**
     * Returns the sum of the List
     */
    public Integer sum() {
        // Accumulates in int, so totals beyond Integer.MAX_VALUE wrap around.
        int acc = 0;
        for (int val : this) {
            acc += val;
        }
        return acc;
    }

    /**
     * The name BarcodeLocator calls for sumRange (both ends inclusive).
     */
    public int sum(int start, int end) {
        return sumRange(start, end);
    }

    /**
     * Returns the sum of a range of the List
     */
    public Integer sumRange(int start, int end) {
        // Both ends are inclusive and may come in either order, so sumRange(3, 1) adds items 1, 2
        // and 3. Any index outside 0..size()-1 throws, which means an empty list always throws.
        if (start < 0 || end < 0 || start > this.size() - 1 ||
                end > this.size() - 1)
            throw new IndexOutOfRangeException("Int32 List - index out of " +
                    "range.");

        int startI = start;
        int endI = end;

        if (endI == startI) return this.getItem(startI);
        if (endI < startI) {
            startI = end;
            endI = start;
        }

        int acc = 0;
        for (int i = startI; i <= endI; i++) {
            acc += this.getItem(i);
        }
        return acc;
    }

    /**
     * Returns a range of the List as a new list, or null if there is none
     */
    public IntList range(int index, int count) {
        ArrayList2 refList = super.getRange(index, index + count - 1);
        // A null from getRange is passed on to the caller.
        if (refList == null) return null;
        return new IntList(refList);
    }

    /**
     * Returns the items from start to end, both inclusive, as a new list
     */
    @Override
    public IntList subList(int start, int end) {
        return new IntList(super.subList(start, end + 1));
    }

    /**
     * Returns true if the other list holds the same values in the same order
     */
    public boolean sequenceEquals(IntList other) {
        if (other == null || other.size() != this.size())
            return false;
        for (int i = 0; i < this.size(); i++) {
            if (this.getItem(i).intValue() != other.getItem(i).intValue())
                return false;
        }
        return true;
    }

    public boolean sequenceEqual(IntList other) {
        return sequenceEquals(other);
    }

    public boolean sameAs(IntList other) {
        return sequenceEquals(other);
    }

    /**
     * Appends all values of the given list
     */
    public void add(IntList values) {
        addRange(values);
    }

    /**
     * The names PatchCodeDetector calls for min and max.
     */
    public Integer getMin() {
        return min();
    }

    public Integer getMax() {
        return max();
    }

    /**
     * Returns the smallest element from the List
     */
    public Integer min() {
        // An empty list throws rather than returning the Integer.MAX_VALUE seed.
        if (this.size() == 0) {
            throw new IndexOutOfRangeException("Array is empty.");
        }

        int min = Integer.MAX_VALUE;
        for (int val : this)
            if (min > val) min = val;
        return min;
    }

    /**
     * Returns the greatest element from the List
     */
    public Integer max() {
        // An empty list throws rather than returning the Integer.MIN_VALUE seed.
        if (this.size() == 0) {
            throw new IndexOutOfRangeException("Array is empty.");
        }

        int max = Integer.MIN_VALUE;
        for (int val : this)
            if (max < val) max = val;
        return max;
    }

    /**
     * Appends n, as every caller uses it (a run, a byte, a width added at the end), and returns
     * it.
     */
    public Integer maxAtMost(Integer n) {
        addItem(n);
        return n;
    }

    /**
     * Returns the greatest element, but not greater than n
     * from the List
     */
    public Integer largestAtMost(Integer n) {
        // Returns Integer.MIN_VALUE when no element is at most n. For {3, 7, 9}, n = 1 gives
        // MIN_VALUE and n = 8 gives 7. An empty list throws.
        if (this.size() == 0) {
            throw new IndexOutOfRangeException("Array is empty.");
        }

        int max = Integer.MIN_VALUE;
        for (int val : this)
            if (max < val && val <= n) max = val;
        return max;
    }

    /**
     * Creates a shallow copy of the List
     */
    /**
     * Greatest common divisor of all values; 1 when there is none (empty list or only zeros).
     */
    public int getCommonFactor() {
        int factor = 0;
        for (int i = 0; i < this.size(); i++) {
            int a = Math.abs(this.get(i));
            int b = factor;
            while (b != 0) {
                int t = a % b;
                a = b;
                b = t;
            }
            factor = a;
        }
        return factor == 0 ? 1 : factor;
    }

    /**
     * The value that occurs most often; of equally frequent values the one met first wins. An
     * empty list throws.
     */
    public int mostCommon() {
        if (this.size() == 0) {
            throw new IndexOutOfRangeException("Array is empty.");
        }
        int best = this.getItem(0);
        int bestCount = 0;
        for (int i = 0; i < this.size(); i++) {
            int value = this.getItem(i);
            int count = 0;
            for (int other : this) {
                if (other == value) count++;
            }
            if (count > bestCount) {
                best = value;
                bestCount = count;
            }
        }
        return best;
    }

    /**
     * Items fromIndex to toIndex, both inclusive, as a new IntList; null when an index is out of
     * range.
     */
    @Override
    public IntList getRange(int fromIndex, int toIndex) {
        ArrayList2<Integer> range = super.getRange(fromIndex, toIndex);
        if (range == null) return null;
        return new IntList(range);
    }

    /**
     * The names 001's callers use: subList2 is getRange (both ends inclusive), maxBelow appends
     * like maxAtMost, matches is sequenceEquals, removeRangeAt removes count items from index.
     */
    public IntList subList2(int fromIndex, int toIndex) {
        return getRange(fromIndex, toIndex);
    }

    public Integer maxBelow(Integer n) {
        return maxAtMost(n);
    }

    public boolean matches(IntList other) {
        return sequenceEquals(other);
    }

    public void removeRangeAt(int index, int count) {
        removeRange(index, count);
    }

    public boolean containsValue(int value) {
        return contains(Integer.valueOf(value));
    }

    public void addValue(int value) {
        addItem(Integer.valueOf(value));
    }

    public void addValue(Object value) {
        addItem((Integer) value);
    }

    /**
     * A shallow copy as an IntList.
     */
    @Override
    public IntList copy() {
        return copy2();
    }

    public IntList copy2() {
        return new IntList(super.copy());
    }

    /**
     * The names the linear scanner uses for sum and copyTo(array).
     */
    public Integer getSum() {
        return sum();
    }

    public void copyAllTo(Integer[] array) {
        copyTo(array);
    }

    /**
     * The name 001's RunPatternDecoder uses for countOf.
     */
    public int countOccurrences(Integer value) {
        return countOf(value);
    }

    /**
     * The element at index (getItem), under the name 001's PatchNameDetector uses.
     */
    public Integer valueAt(int index) {
        return getItem(index);
    }
}
