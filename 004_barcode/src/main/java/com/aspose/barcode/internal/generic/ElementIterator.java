package com.aspose.barcode.internal.generic;

import com.aspose.barcode.internal.collections.Enumerator;

/**
 * The enumerator (collections.Enumerator) under the name ElementCollection hands out.
 */
public interface ElementIterator<T> extends Enumerator<T> {
}
