package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.core.Disposable;

import java.util.Iterator;

/**
 * .NET-style enumerator: an iterator that can be reset to before the first item and disposed.
 */
public interface GenericEnumerator<T> extends Iterator<T>, Disposable {
    void reset();
}
