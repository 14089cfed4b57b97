/*
 * Tells a loop body its index among count slices, and gives it a target shared by all slices.
 */
package com.aspose.barcode.internal.parallel;

public class LoopState
{
    public LoopState(Object target, int index, int count)
    {
        this.target = target;
        this.index = index;
        this.count = count;
    }

    public final Object target;

    public int index;

    public int count;
}
