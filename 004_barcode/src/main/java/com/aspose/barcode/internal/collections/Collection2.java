package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.core.ArrayBase;

/**
 * .NET-style ICollection as the stacks, bit arrays, collection bases and regex collections
 * implement it: a counted enumerable with a sync root that copies into an array.
 */
public interface Collection2<T> extends Enumerable<T> {
    int size();

    boolean isSynchronized();

    Object getSyncRoot();

    void copyTo(ArrayBase array, int index);
}
