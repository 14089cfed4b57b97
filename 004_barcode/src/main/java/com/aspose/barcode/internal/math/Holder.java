/*
 * Mutable single-value box; toString gives the value's text, or null when empty.
 */
package com.aspose.barcode.internal.math;

public class Holder<E>
{

    public E value;

    public Holder(E value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return (value != null) ? value.toString() : null;
    }

}
