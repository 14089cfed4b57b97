package com.aspose.barcode.internal.collections;

/**
 * The .NET-style List under the name this part uses; see {@link GenericList} and {@link ObjectList}.
 */
public class List<T> extends ObjectList<T> implements IEnumerable<T> {
    public List() {
    }

    public List(int capacity) {
        super(capacity);
    }

    public List(Iterable<? extends T> items) {
        super(items);
    }
}
