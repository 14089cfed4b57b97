package com.aspose.barcode.internal.collections;

/**
 * The .NET-style List under the name this part uses; see {@link GenericList} and {@link ObjectList}.
 */
public class ExtendedList<T> extends ObjectList<T> {
    public ExtendedList() {
    }

    public ExtendedList(int capacity) {
        super(capacity);
    }

    public ExtendedList(Iterable<? extends T> items) {
        super(items);
    }

    @Override
    public ExtendedList<T> getRange(int index, int count) {
        return new ExtendedList<T>(subList(index, index + count));
    }
}
