/*
 * Wraps an int array as a Value; copies clone the array, so their elements change independently,
 * while the plain constructor keeps the caller's array.
 */
package com.aspose.barcode.internal.imaging;

public class IntArrayValue extends Value
{

    public IntArrayValue(int[] values)
    {
        this.values = values;
    }

    public IntArrayValue(IntArrayValue source)
    {
        this.values = source.values.clone();
    }

    @Override
    public Value copy()
    {
        return new IntArrayValue(this);
    }

    public int[] values;
}
