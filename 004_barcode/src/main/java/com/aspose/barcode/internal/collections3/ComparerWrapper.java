/*
 * Orders objects by treating identical references as equal and null as less than any non-null
 * value, then deferring to the wrapped Comparator or, when none was given, to the first argument's
 * Comparable. The IEqualityComparer methods derive equality from that ordering and take hash codes
 * from hashCode.
 */
package com.aspose.barcode.internal.collections3;

import com.aspose.barcode.internal.generic.IEqualityComparer;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;

import java.util.Comparator;

public class ComparerWrapper implements Comparator, IEqualityComparer
{
    public Comparator comparer;

    public ComparerWrapper(Comparator comparer)
    {
        this.comparer = comparer;
    }

    @Override
    public int compare(Object a, Object b)
    {
        if (a == b)
        {
            return 0;
        }

        if (a == null)
        {
            return -1;
        }

        if (b == null)
        {
            return 1;
        }

        if (this.comparer != null)
        {
            return this.comparer.compare(a, b);
        }

        Class aType = a.getClass();

        // Only the first argument's type is checked, so a non-Comparable first argument throws
        // even when the second is Comparable.
        if (Comparable.class.isAssignableFrom(aType))
        {
            return ((Comparable) a).compareTo(b);
        }

        throw new ArgumentException("At least one object must implement java.lang.Comparable");
    }

    @Override
    public boolean equals(Object a, Object b)
    {
        return this.compare(a, b) == 0;
    }

    /**
     * Hashing ignores the wrapped comparator and rejects null with ArgumentNullException.
     */
    public int computeHash(Object obj)
    {
        if (obj != null)
        {
            return obj.hashCode();
        }
        throw new ArgumentNullException("obj");
    }

    public boolean isEqual(Object a, Object b)
    {
        return this.equals(a, b);
    }

    @Override
    public int getHashCode(Object obj)
    {
        return this.computeHash(obj);
    }

    public Comparator getComparer()
    {
        return this.comparer;
    }
}
