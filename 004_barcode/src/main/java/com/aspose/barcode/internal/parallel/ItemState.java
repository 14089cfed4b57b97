/*
 * Holds one object shared by every item task of a run.
 */
package com.aspose.barcode.internal.parallel;

public class ItemState
{
    public ItemState(Object state)
    {
        this.state = state;
    }

    public Object state;
}
