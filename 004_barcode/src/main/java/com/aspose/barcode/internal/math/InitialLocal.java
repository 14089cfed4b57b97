/*
 * ThreadLocal that starts every thread with the one object given to the constructor.
 */
package com.aspose.barcode.internal.math;

public class InitialLocal<T> extends ThreadLocal<T>
{

    public T initial;

    public InitialLocal(T initial)
    {
        this.initial = initial;
    }

    @Override
    public T initialValue()
    {
        return initial;
    }

}
