/*
 * A unit of work run once, given the run's shared item state.
 */
package com.aspose.barcode.internal.parallel;

public interface ItemTask
{
    void run(ItemState state);
}
