/*
 * Pairs an object with a boolean flag in public, mutable fields that the getters simply return.
 */
package com.aspose.barcode.internal.core;

public class TaggedValue
{
    public Object value;
    public boolean flag;

    public TaggedValue(Object value, boolean flag)
    {
        this.value = value;
        this.flag = flag;
    }

    public Object getValue() { return this.value; }
    public boolean getFlag() { return this.flag; }
}
