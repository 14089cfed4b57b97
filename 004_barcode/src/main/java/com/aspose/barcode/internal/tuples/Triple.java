package com.aspose.barcode.internal.tuples;

/**
 * Three values held in public, mutable fields; any may be null.
 */
public class Triple<T1, T2, T3>
{
    public T1 first;
    public T2 second;
    public T3 third;

    public Triple(T1 first, T2 second, T3 third)
    {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public String toString()
    {
        return "(" + first + ", " + second + ", " + third + ")";
    }
}
