package com.aspose.barcode.internal.generics;

import com.aspose.barcode.internal.collections3.DefaultComparer;

import java.util.Comparator;

/**
 * .NET-style Comparer&lt;T&gt;: its default is the one shared default comparer.
 */
public final class GenericComparer {
    private GenericComparer() {
    }

    public static <T> Comparator<T> getDefault() {
        return DefaultComparer.instance;
    }
}
