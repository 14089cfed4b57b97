package com.aspose.barcode.internal.collections;

/**
 * The .NET-style enumerator under the name this part uses; see {@link GenericEnumerator}.
 */
public interface Enumerator<T> extends GenericEnumerator<T> {
}
