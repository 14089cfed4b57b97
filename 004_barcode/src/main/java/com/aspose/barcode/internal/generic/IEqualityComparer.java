package com.aspose.barcode.internal.generic;

/**
 * .NET-style IEqualityComparer: equality and hash codes under a comparer's own rule (string
 * comparers, comparer wrappers), for hashed collections.
 */
public interface IEqualityComparer<T> {
    boolean equals(T x, T y);

    int getHashCode(T obj);

    default boolean areEqual(T x, T y) {
        return equals(x, y);
    }

    /** The hash code under the name a comparer's non-generic view gives it. */
    default int getKeyHash(T obj) {
        return getHashCode(obj);
    }

    /** Equality under the name a comparer's non-generic view gives it. */
    default boolean areMatching(T x, T y) {
        return equals(x, y);
    }
}
