package com.aspose.barcode.internal.core;

/**
 * Marks a type that computes its hash code from its own fields (see licensing.HashKey).
 */
public interface Hashable<T>
{
}
