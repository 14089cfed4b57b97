package com.aspose.barcode.internal.collections;

/**
 * The .NET ArrayList the captured stacks keep their frames in: an ObjectList of any objects
 * that can copy itself (a shallow copy, the frames are shared).
 */
public class DynamicArray extends ObjectList<Object> {
    public DynamicArray(int capacity) {
        super(capacity);
    }

    public DynamicArray copy() {
        DynamicArray result = new DynamicArray(size());
        result.addAll(this);
        return result;
    }
}
