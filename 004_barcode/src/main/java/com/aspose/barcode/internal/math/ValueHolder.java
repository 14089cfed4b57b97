/*
 * Immutable wrapper around one value. Equality, hash and text come from the wrapped value, with
 * null handled explicitly. Cloning through the Copyable methods always throws
 * IllegalStateException.
 */
package com.aspose.barcode.internal.math;

import com.aspose.barcode.internal.core.Copyable;

public class ValueHolder<T> extends Copyable<T>
{
    public final T value;

    public ValueHolder(T value)
    {
        this.value = value;
    }

    public T getValue()
    {
        return value;
    }

    @Override
    public void CloneTo(T dest)
    {
        throw new IllegalStateException();
    }

    @Override
    public T Clone()
    {
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof ValueHolder))
        {
            return false;
        }

        // Any two ValueHolders with both values null, or with equal values, compare equal
        // regardless of subclass.
        final ValueHolder<T> other = (ValueHolder<T>) obj;
        if (value == null)
        {
            return other.value == null;
        }
        else
        {
            return value.equals(other.value);
        }
    }

    @Override
    public int hashCode()
    {
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString()
    {
        return String.valueOf(value);
    }
}
