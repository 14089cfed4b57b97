package com.aspose.barcode.internal.collections;

/**
 * The .NET-style List under the name this part uses; see {@link GenericList} and {@link ObjectList}.
 */
public class TypedList<T> extends ObjectList<T> {
    public TypedList() {
    }

    public TypedList(int capacity) {
        super(capacity);
    }

    public TypedList(Iterable<? extends T> items) {
        super(items);
    }

    /**
     * Removes and returns the first item, so the list serves as a first-in first-out queue.
     */
    public T dequeue() {
        return remove(0);
    }
}
