package com.aspose.barcode.internal.generic;

/**
 * The .NET IEqualityComparer of keys under the name these callers use.
 */
public interface KeyComparer<T> extends IEqualityComparer<T> {
}
