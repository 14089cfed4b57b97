package com.aspose.barcode.internal.generic;

import com.aspose.barcode.internal.core.ObjectUtil;

/**
 * The .NET EqualityComparer defaults, for callers given no comparer of their own.
 */
public final class EqualityComparers {
    private EqualityComparers() {
    }

    /**
     * Equality by the objects' own equals (two nulls are equal), hash by their own hashCode.
     */
    public static class DefaultComparer<T> implements IEqualityComparer<T> {
        public boolean equals(T x, T y) {
            return ObjectUtil.areEqual(x, y);
        }

        public int getHashCode(T obj) {
            return obj == null ? 0 : obj.hashCode();
        }
    }
}
