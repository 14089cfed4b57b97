package com.aspose.barcode.internal.collections;

/**
 * The .NET-style List under the name this part uses; see {@link GenericList}.
 */
public class ArrayList2<T> extends GenericList<T> {
    public ArrayList2() {
    }

    public ArrayList2(int capacity) {
        super(capacity);
    }

    public ArrayList2(Iterable<? extends T> items) {
        super(items);
    }
}
