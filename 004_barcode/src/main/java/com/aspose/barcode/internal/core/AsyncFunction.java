package com.aspose.barcode.internal.core;

/**
 * A test on one item, as .NET's Predicate delegate: list filters (removeIf, removeAll, member and
 * annotation filters) keep or drop the items it accepts.
 */
public interface AsyncFunction<T> extends java.util.function.Predicate<T> {
    boolean evaluate(T item);

    default boolean test(T item) {
        return evaluate(item);
    }
}
