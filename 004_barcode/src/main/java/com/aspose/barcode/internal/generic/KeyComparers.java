package com.aspose.barcode.internal.generic;

/**
 * The .NET EqualityComparer default for keys (see {@link EqualityComparers}) under the names these
 * callers use.
 */
public final class KeyComparers {
    private KeyComparers() {
    }

    /** Equality by the keys' own equals (two nulls are equal), hash by their own hashCode. */
    public static class DefaultKeyComparer<T> extends EqualityComparers.DefaultComparer<T> implements KeyComparer<T> {
    }
}
