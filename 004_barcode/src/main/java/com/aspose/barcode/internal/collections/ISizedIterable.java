package com.aspose.barcode.internal.collections;

/**
 * A counted iterable (the Count of .NET's ICollection over an enumerable), as the graphs and the
 * hashtable's key and value views give it.
 */
public interface ISizedIterable<T> extends Iterable<T> {
    int size();
}
