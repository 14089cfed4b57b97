/*
 * A loop body run once per slice, told its slice by a LoopState.
 */
package com.aspose.barcode.internal.parallel;

public interface ParallelTask
{
    void run(LoopState state);
}
