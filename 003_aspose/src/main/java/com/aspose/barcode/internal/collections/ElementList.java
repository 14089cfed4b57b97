package com.aspose.barcode.internal.collections;

/**
 * The .NET-style List under the name this part uses; see {@link GenericList} and {@link ObjectList}.
 */
public class ElementList<T> extends ObjectList<T> {
    public ElementList() {
    }

    public ElementList(int capacity) {
        super(capacity);
    }

    public ElementList(Iterable<? extends T> items) {
        super(items);
    }

    @Override
    public ElementList<T> getRange(int index, int count) {
        return new ElementList<T>(subList(index, index + count));
    }
}
