package com.aspose.barcode.internal.ms.lang;

/**
 * A by-reference argument (a value the callee may replace) under the name the drawing code uses;
 * see {@link ValueBox}.
 */
public class Ref<E> extends ValueBox<E>
{
    public Ref(E value)
    {
        super(value);
    }
}
