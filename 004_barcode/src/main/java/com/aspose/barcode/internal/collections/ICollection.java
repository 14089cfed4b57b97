package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.core.ArrayBase;

/**
 * .NET-style non-generic ICollection: a sized enumerable that copies into an array.
 */
public interface ICollection extends IEnumerable {
    int size();

    boolean isSynchronized();

    Object getSyncRoot();

    void copyTo(ArrayBase array, int index);

    IEnumerator iterator();
}
