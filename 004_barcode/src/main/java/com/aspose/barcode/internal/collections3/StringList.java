package com.aspose.barcode.internal.collections3;

import com.aspose.barcode.internal.collections.ObjectList;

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
}
