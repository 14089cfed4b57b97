package com.aspose.barcode.internal.collections;

import java.util.LinkedList;

/**
 * .NET-style Queue: first in, first out. dequeue on an empty queue throws
 * NoSuchElementException; poll returns null instead.
 */
public class WorkQueue<T> extends LinkedList<T> {
    public void enqueue(T item) {
        addLast(item);
    }

    public T dequeue() {
        return removeFirst();
    }

    public int count() {
        return size();
    }
}
