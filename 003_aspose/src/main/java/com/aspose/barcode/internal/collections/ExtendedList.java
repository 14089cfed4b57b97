package com.aspose.barcode.internal.collections;

/**
 * The .NET-style List under the name this part uses; see {@link GenericList}.
 */
public class ExtendedList<T> extends GenericList<T> {
    public ExtendedList() {
    }

    public ExtendedList(int capacity) {
        super(capacity);
    }

    public ExtendedList(Iterable<? extends T> items) {
        super(items);
    }
}
