package com.aspose.barcode.internal.nongeneric;

import com.aspose.barcode.internal.collections.Enumerator;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;

/**
 * .NET-style non-generic ICollection, as the collection wrappers' views implement it.
 */
public interface NonGenericCollection extends Iterable {
    int size();

    boolean isSynchronized();

    Object getSyncRoot();

    void copyTo(ArrayWrapper array, int arrayIndex);

    Enumerator getEnumerator();
}
