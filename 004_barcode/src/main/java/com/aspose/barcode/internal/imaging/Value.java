/*
 * Abstract base whose subclasses each implement copy() to return a new value of their own type.
 */
package com.aspose.barcode.internal.imaging;

public abstract class Value
{
    public abstract Value copy();
}
