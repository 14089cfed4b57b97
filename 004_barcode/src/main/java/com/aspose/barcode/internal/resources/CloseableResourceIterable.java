/*
 * An Enumerable that is also Disposable; it narrows the iterator to a DictionaryEnumerator and
 * adds close.
 */
package com.aspose.barcode.internal.resources;

import com.aspose.barcode.internal.core.Disposable;
import com.aspose.barcode.internal.collections.DictionaryEnumerator;
import com.aspose.barcode.internal.collections.Enumerable;

public interface CloseableResourceIterable extends Enumerable, Disposable {
    @Override
    DictionaryEnumerator iterator();
    void close();
}
