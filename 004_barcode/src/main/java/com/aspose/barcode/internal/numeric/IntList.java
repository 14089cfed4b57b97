/*
 * Integer list with arithmetic, range and splitting helpers, used for sequences such as element
 * patterns. It fills in NumericList's sum, min, max, average and range sum with int arithmetic. It
 * adds conversions to int and byte arrays and splits by even and odd position. It also searches
 * for the largest value under a bound, reporting that value's first index and how often it occurs.
 * Several methods hand results back through one-element arrays that the caller passes in.
 */
package com.aspose.barcode.internal.numeric;

import com.aspose.barcode.internal.collections.GenericCollection;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.Converter;
import com.aspose.barcode.internal.Exceptions.InvalidOperationException;
import com.aspose.barcode.internal.core.NotImplementedException;

public class IntList extends NumericList<Integer> {
    public IntList() {
    }

    public IntList(Iterable<Integer> integers) {
        super(integers);
    }

    /**
     * Boxes each int through fromInts, then copies the result through the Iterable constructor.
     */
    public IntList(int[] array) {
        this(fromInts(array));
    }

    public IntList(Integer[] integers) {
        this(fromIntegers(integers));
    }

    public static ObjectList<Integer> fromInts(int[] array) {
        ObjectList<Integer> result = new ObjectList<>();
        for (int i : array) {
            result.add(i);
        }
        return result;
    }

    public static ObjectList<Integer> fromIntegers(Integer[] integers) {
        ObjectList<Integer> result = new ObjectList<>();
        for (Integer i : integers) {
            result.add((int) i);
        }
        return result;
    }

    /** Puts the values of a list (such as an ECI sequence) in front of the item at the index, in order. */
    public void insert(int index, java.util.List values) {
        insertRange(index, values);
    }

    /** Replaces the item at the index by the values of a list, in order. */
    public void setAt(int index, java.util.List values) {
        // Removing first and then inserting at the same index keeps the position: with [1,2,3],
        // setAt(1, [7,8]) gives [1,7,8,3].
        removeAt(index);
        insertRange(index, values);
    }

    public int[] toIntArray() {
        int[] result = new int[size()];
        for (int i = 0; i < size(); i++) {
            result[i] = get(i);
        }
        return result;

    }

    @Override
    public float average() {
        if (size() == 0) {
            return 0;
        }
        // An empty list returns 0 instead of dividing by zero; otherwise the int sum is divided as
        // a float, so [1,2] gives 1.5.
        return ((float) sum()) / (float) size();
    }

    /**
     * Averages only the values at or below b, with b included; for [1,5,9] and b=5 it gives 3.
     * Returns 0 when the list is empty or no value qualifies.
     */
    public float averageBelow(float b) {
        if (size() == 0) {
            return 0;
        }
        int s = 0;
        int count = 0;
        for (int i : this) {
            if (i <= b) {
                s += i;
                count++;
            }
        }
        if (count == 0) {
            return 0;
        }
        return ((float) s / ((float) count));
    }

    @Override
    public Integer sum() {
        int s = 0;
        for (int i : this) {
            s += i;
        }
        return s;
    }

    @Override
    public IntList getRange(int x, int y) {
        // Returns null when either index is outside 0..size-1; the bounds may come in either order
        // and both ends are included, so getRange(3,1) copies items 1, 2 and 3.
        if ((x < 0) || (y < 0)) {
            return null;
        }
        if ((x > (size() - 1)) || (y > (size() - 1))) {
            return null;

        }
        int t;
        if (y < x) {
            t = y;
            y = x;
            x = t;
        }

        IntList newlist = new IntList();
        for (int i = x; i <= y; i++) {
            newlist.addItem(getItem(i));
        }
        return newlist;
    }

    @Override
    public Integer sumRange(int x, int y) {
        // Unlike getRange, bad indices throw here instead of returning null.
        if (x < 0 || y < 0 || x > (size() - 1) || y > (size() - 1)) {
            throw new InvalidOperationException("Int32 List - index out of range.");
        }

        if (y == x) {
            return getItem(x);
        }

        int t;
        if (y < x) {
            t = y;
            y = x;
            x = t;
        }

        int s = 0;
        for (int i = x; i <= y; i++) {
            s = s + getItem(i);
        }
        return s;
    }

    public IntList subListInts(int start, int end) {
        ObjectList<Integer> subList = super.getRange(start, end);
        return (subList == null) ? null : new IntList(subList);
    }

    @Override
    public Integer min() {
        if (size() == 0) {
            throw new InvalidOperationException("Array is empty.");
        }
        int s = Integer.MAX_VALUE;
        for (int l : this) {
            if (s > l) {
                s = l;
            }
        }

        return s;
    }

    @Override
    public Integer max() {
        if (size() == 0) {
            throw new InvalidOperationException("Array is empty.");
        }
        int s = Integer.MIN_VALUE;
        for (int l : this) {
            if (s < l) {
                s = l;
            }
        }
        return s;
    }

    @Override
    public Integer addUnsupported(Integer item) {
        throw new NotImplementedException();
    }

    /**
     * Largest value not above k; when none qualifies, Integer.MIN_VALUE comes back, as for [4,9]
     * with k=3.
     */
    public int maxAtMost(int k) {
        if (size() == 0) {
            throw new InvalidOperationException("Array is empty.");
        }
        int s = Integer.MIN_VALUE;
        for (int l : this) {
            if ((s < l) && (l <= k)) {
                s = l;
            }
        }
        return s;
    }

    public int findMax(int[] index, int[] count) {
        // Integer.MAX_VALUE as the bound admits every value except MAX_VALUE itself, because the
        // test in findMaxBelow is strict.
        return findMaxBelow(Integer.MAX_VALUE, index, count);
    }

    /**
     * index[0] receives the first position of the largest value strictly below bound, and count[0]
     * receives how many times that value appears. When no value is below bound, they stay -1 and 0
     * and Integer.MIN_VALUE is returned.
     */
    public int findMaxBelow(int bound, int[] index,int[] count) {
        if (size() == 0) {
            throw new InvalidOperationException("Array is empty.");
        }
        int s = Integer.MIN_VALUE;
        index[0] = -1;
        count[0] = 0;
        for (int i = 0; i < size(); i++) {
            int l = get(i);
            if (l < bound) {
                if (s < l) {
                    index[0] = i;
                    // A new maximum resets the count to 0, so the equality check just below raises
                    // it to 1 for this item; for [2,5,5] with bound 9 the result is 5, index 1,
                    // count 2.
                    count[0] = 0;
                    s = l;
                }
                if (s == l) {
                    count[0]++;
                }
            }
        }
        return s;
    }

    public IntList copy2() {
        IntList result = new IntList();
        for (int i = 0; i < size(); i++) {
            result.addItem(get(i));
        }
        return result;
    }

    public void addInts(int[] integers) {
        for (int i : integers) {
            add(i);
        }
    }

    public boolean sameElements(IntList subList) {
        if (subList == null) {
            return false;
        }
        if (size() != subList.size()) {
            return false;
        }

        for (int i = 0; i < size(); i++) {
            // Compares boxed values with equals rather than ==, so equal values outside the small
            // Integer cache still match.
            if (!(get(i).equals(subList.get(i)))) {
                return false;
            }
        }

        return true;
    }

    @Override
    public Integer[] toArray() {
        Integer[] result = new Integer[size()];
        for (int i = 0; i < size(); i++) {
            result[i] = get(i);
        }
        return result;
    }

    public IntList evens() {
        IntList result = new IntList();

        // Takes items at even positions 0, 2, 4 and so on, not even values; odds takes positions
        // 1, 3, 5.
        for(int i = 0; i < size(); i+=2) {
            result.add(get(i));
        }
        return result;
    }

    public IntList odds() {
        IntList result = new IntList();

        for(int i = 1; i < size(); i+=2) {
            result.add(get(i));
        }
        return result;
    }

    /**
     * Replaces both one-element arrays with fresh lists in one pass; [a,b,c] puts a and c in
     * even[0] and b in odd[0].
     */
    public void splitEvenOdd(IntList[] even, IntList[] odd) {
        even[0] = new IntList();
        odd[0] = new IntList();
        for (int i = 0; i < size(); i++) {
            if (i % 2 == 0) {
                even[0].add(get(i));
            } else {
                odd[0].add(get(i));
            }
        }
    }

    public byte[] toByteArray() {
        byte[] result = new byte[size()];
        for (int i = 0; i < size(); i++) {
            result[i] = Converter.toByte(get(i));
        }
        return result;

    }

    /**
     * A copy that is again an IntList.
     */
    @Override
    public IntList copy() {
        return new IntList(this);
    }

    /**
     * The sum of the values; for an element pattern, its width in modules.
     */
    public Integer getWidth() {
        int width = 0;
        for (int value : this) {
            width += value;
        }
        return width;
    }
}
