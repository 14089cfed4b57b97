package com.aspose.barcode.internal.collections;

/**
 * The non-generic .NET IEnumerable under the name its implementers use; it is an Enumerable.
 */
public interface IEnumerable<T> extends Enumerable<T> {
}
