package com.aspose.barcode.internal.collections;

/**
 * The work queue of a flood fill under the names its callers use: put adds an item at the end,
 * take removes and returns the first one; see {@link WorkQueue}.
 */
public class WorkList<T> extends WorkQueue<T> {
    public void put(T item) {
        enqueue(item);
    }

    public T take() {
        return dequeue();
    }
}
