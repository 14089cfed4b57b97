/*
 * Abstract list of numbers that leaves sum, range sum, min, max and average to typed subclasses
 * such as IntList. It gives those subclasses shared range copying, counting and copying.
 */
package com.aspose.barcode.internal.numeric;

import com.aspose.barcode.internal.collections.GenericCollection;
import com.aspose.barcode.internal.collections.ObjectList;

public abstract class NumericList<T> extends ObjectList<T> {
    public NumericList() {
    }

    public NumericList(Iterable<? extends T> ts) {
        super(ts);
    }

    public abstract float average();

    public abstract T sum();

    public abstract T sumRange(int x, int y);

    public abstract T min();

    public abstract T max();

    public abstract T addUnsupported(T par1);

    /**
     * Returns null if either index falls outside 0..size-1; the indices may be given in either
     * order and both ends are included.
     */
    public ObjectList<T> getRange(int x, int y) {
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
        ObjectList<T> list = new ObjectList<T>();
        for (int i = x; i <= y; i++) {
            list.addItem(getItem(i));
        }

        return list;
    }

    public int countOf(T length) {
        int result = 0;
        for (T t : this) {
            // Matches by equals, so [3,5,3] with 3 gives 2.
            if (t.equals(length)) {
                result++;
            }
        }
        return result;
    }

    /**
     * Adds the same element references to a plain ObjectList, so the result is not a NumericList
     * subtype.
     */
    public ObjectList<T> copy() {
        ObjectList<T> result = new ObjectList<T>();
        for (T t : this) {
            result.addItem(t);
        }

        return result;

    }
}
