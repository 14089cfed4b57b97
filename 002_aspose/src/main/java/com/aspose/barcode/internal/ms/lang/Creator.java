/*
 * Factory for T; TypeHelper.defaultValue calls one registered per class.
 */
package com.aspose.barcode.internal.ms.lang;

public interface Creator<T>
{
    T create();
}
