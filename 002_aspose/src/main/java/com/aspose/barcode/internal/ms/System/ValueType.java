/*
 * An abstract generic Struct base whose subclasses return a copy typed as T.
 */
package com.aspose.barcode.internal.ms.System;

import com.aspose.barcode.internal.ms.lang.Struct;

public abstract class ValueType<T> extends Struct
{
    public abstract T copy();
}
