package com.aspose.barcode.internal.enumerable;

/**
 * A collection walked by its iterator (barcoderecognition/StringJoiner); ObjectList is one.
 */
public interface EnumerableCollection<T> extends Iterable<T> {
}
