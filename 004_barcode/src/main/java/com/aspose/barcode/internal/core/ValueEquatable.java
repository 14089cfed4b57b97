/*
 * Generic interface redeclaring equals(Object); no member uses T.
 */
package com.aspose.barcode.internal.core;

public abstract interface ValueEquatable<T>
{
    @Override
    public abstract boolean equals(java.lang.Object value);
}
