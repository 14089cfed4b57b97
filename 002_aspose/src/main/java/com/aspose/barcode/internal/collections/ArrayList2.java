package com.aspose.barcode.internal.collections;

/**
 * The .NET-style List under the name this part uses; see {@link GenericList} and {@link ObjectList}.
 */
public class ArrayList2<T> extends ObjectList<T> {
    public ArrayList2() {
    }

    public ArrayList2(int capacity) {
        super(capacity);
    }

    public ArrayList2(Iterable<? extends T> items) {
        super(items);
    }
}
