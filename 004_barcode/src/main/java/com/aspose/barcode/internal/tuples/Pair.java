/*
 * Holds two values and compares them by value. equals compares field by field, with null matching
 * only null. hashCode mixes both field hashes, so equal pairs hash alike.
 */
package com.aspose.barcode.internal.tuples;

/**
 * Two values held in public, mutable fields; either may be null.
 */
public class Pair<T1, T2>
{
    public T1 first;
    public T2 second;

    public Pair(T1 first, T2 second)
    {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Any Pair subclass, Pair2 included, passes this test, so a Pair and a Pair2 with equal
        // fields compare equal.
        if (!(obj instanceof Pair))
            return false;
        Pair<?, ?> other = (Pair<?, ?>) obj;
        return (first == null ? other.first == null : first.equals(other.first))
                && (second == null ? other.second == null : second.equals(other.second));
    }

    @Override
    public int hashCode()
    {
        // Example: first hashing to 2 and second to 5 gives 2*31+5 = 67; a null field counts as 0.
        return (first == null ? 0 : first.hashCode()) * 31 + (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString()
    {
        return "(" + first + ", " + second + ")";
    }
}
