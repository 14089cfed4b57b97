package com.aspose.barcode.internal.ms.System;

public abstract class ValueType<T>
{
    /**
     * Subclasses return a copy, so values act as values when passed on.
     */
    public abstract T copy();
}
