/*
 * Subclasses define equality through areEqual alone, and there is no hash-code member here.
 */
package com.aspose.barcode.internal.generics;

import com.aspose.barcode.internal.core.ObjectUtil;

/**
 * .NET-style EqualityComparer&lt;T&gt;; Default uses the static Object.Equals.
 */
public abstract class EqualityComparer<T> {
    public abstract boolean areEqual(T a, T b);

    public static class Default<T> extends EqualityComparer<T> {
        @Override
        public boolean areEqual(T a, T b) {
            // Null handling is left to ObjectUtil.areEqual.
            return ObjectUtil.areEqual(a, b);
        }
    }
}
