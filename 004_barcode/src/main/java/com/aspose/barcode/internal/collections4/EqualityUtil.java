package com.aspose.barcode.internal.collections4;

import com.aspose.barcode.internal.generic.IDictionary;

/**
 * The name a namespace lookup's getNamespacesInScope gives its prefix-to-namespace map: a
 * generic IDictionary.
 */
public interface EqualityUtil<K, V> extends IDictionary<K, V> {
}
