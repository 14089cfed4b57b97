package com.aspose.barcode.internal.core;

/**
 * A test on one item: the array searches (exists, find, findIndex, trueForAll) keep the items it
 * accepts.
 */
public interface Predicate<T> {
    boolean accept(T item);
}
