package com.aspose.barcode.internal.collections;

/**
 * The .NET-style List under the name this part uses; see {@link GenericList}.
 */
public class ElementList<T> extends GenericList<T> {
    public ElementList() {
    }

    public ElementList(int capacity) {
        super(capacity);
    }

    public ElementList(Iterable<? extends T> items) {
        super(items);
    }
}
