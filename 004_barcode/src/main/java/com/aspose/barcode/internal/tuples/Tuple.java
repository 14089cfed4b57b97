package com.aspose.barcode.internal.tuples;

/**
 * The same three-value holder as {@link Triple}, under the name some callers use.
 */
public class Tuple<T1, T2, T3> extends Triple<T1, T2, T3>
{
    public Tuple(T1 first, T2 second, T3 third)
    {
        super(first, second, third);
    }
}
