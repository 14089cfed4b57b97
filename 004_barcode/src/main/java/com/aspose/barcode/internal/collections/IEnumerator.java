package com.aspose.barcode.internal.collections;

import java.util.Iterator;

/**
 * .NET-style non-generic enumerator: an iterator over objects that can be reset to before the
 * first item.
 */
public interface IEnumerator extends Iterator {
    void reset();
}
