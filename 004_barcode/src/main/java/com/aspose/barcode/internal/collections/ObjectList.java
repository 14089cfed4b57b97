package com.aspose.barcode.internal.collections;

/**
 * The .NET-style List under the name most of the engine uses; see {@link GenericList}.
 */
public class ObjectList<T> extends GenericList<T> {
    public ObjectList() {
    }

    public ObjectList(int capacity) {
        super(capacity);
    }

    public ObjectList(Iterable<? extends T> items) {
        super(items);
    }

    @Override
    public ObjectList<T> getRange(int index, int count) {
        return new ObjectList<T>(subList(index, index + count));
    }
}
