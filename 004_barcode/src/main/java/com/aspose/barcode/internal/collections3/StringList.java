package com.aspose.barcode.internal.collections3;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.RuntimeType;

/**
 * The .NET-style list of objects under the name this package uses; see
 * {@link com.aspose.barcode.internal.collections.GenericList}.
 */
public class StringList extends ObjectList<Object> {
    // The capacity last asked for; the list's Capacity is never below its Count.
    private int capacity;

    public StringList() {
    }

    public StringList(int capacity) {
        super(capacity);
        this.capacity = capacity;
    }

    /** List.Capacity: the room reserved, at least the item count. */
    public int getCapacity() {
        return Math.max(this.capacity, size());
    }

    /** List.Capacity = value: a value below the item count throws. */
    public void setCapacity(int value) {
        if (value < size()) {
            throw new ArgumentOutOfRangeException("value");
        }
        ensureCapacity(value);
        this.capacity = value;
    }

    /**
     * ICollection.CopyTo: the items into a one-dimensional array from index on; a null array, a
     * negative index or too little room throws.
     */
    public void copyTo(ArrayBase array, int index) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index");
        }
        if (array.getRank() != 1 || array.getLength() - index < size()) {
            throw new ArgumentException("Destination array is not long enough or is multidimensional.", "array");
        }
        for (int i = 0; i < size(); i++) {
            array.setItem(index + i, get(i));
        }
    }

    /** The items in a new array of the given element type. */
    public ArrayBase toArray(RuntimeType type) {
        ArrayBase result = ArrayBase.newArray(type, size());
        for (int i = 0; i < size(); i++) {
            result.setItem(i, get(i));
        }
        return result;
    }
}
