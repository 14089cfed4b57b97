/*
 * Single-method supplier interface: get returns a value of type T.
 */
package com.aspose.barcode.internal.math;

public interface Provider<T>
{
    T get();
}
