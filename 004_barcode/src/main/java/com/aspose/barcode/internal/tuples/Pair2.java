package com.aspose.barcode.internal.tuples;

/**
 * The same two-value holder as {@link Pair}, under the name some callers use.
 */
public class Pair2<T1, T2> extends Pair<T1, T2>
{
    public Pair2(T1 first, T2 second)
    {
        super(first, second);
    }
}
