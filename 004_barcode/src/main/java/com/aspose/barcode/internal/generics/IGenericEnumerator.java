package com.aspose.barcode.internal.generics;

import com.aspose.barcode.internal.collections.GenericEnumerator;

/**
 * .NET-style generic IEnumerator under the name the array helpers use; it is a GenericEnumerator.
 */
public interface IGenericEnumerator<T> extends GenericEnumerator<T> {
}
