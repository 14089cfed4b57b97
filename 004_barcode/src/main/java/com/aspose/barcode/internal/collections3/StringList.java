package com.aspose.barcode.internal.collections3;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.RuntimeType;

/**
 * The .NET-style list of objects under the name this package uses; see
 * {@link com.aspose.barcode.internal.collections.GenericList}.
 */
public class StringList extends ObjectList<Object> {
    public StringList() {
    }

    public StringList(int capacity) {
        super(capacity);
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
