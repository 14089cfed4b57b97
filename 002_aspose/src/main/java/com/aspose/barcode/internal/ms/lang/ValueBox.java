/*
 * Holder for one value, which callers read and replace through the public field.
 */
package com.aspose.barcode.internal.ms.lang;

public class ValueBox<E>
{
    public E value;

    public ValueBox(E value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        // An empty box yields null, not "null".
        if (value != null)
            return value.toString();
        return null;
    }
}
