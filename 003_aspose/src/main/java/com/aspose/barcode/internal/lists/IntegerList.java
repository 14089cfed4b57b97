package com.aspose.barcode.internal.lists;

import com.aspose.barcode.internal.collections.ObjectList;

/**
 * A .NET-style list of ints (List&lt;int&gt;) under the name these callers use.
 */
public class IntegerList extends ObjectList<Integer> {
    public IntegerList() {
    }

    public IntegerList(Iterable<? extends Integer> items) {
        super(items);
    }
}
