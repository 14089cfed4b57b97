package com.aspose.barcode.internal.parallel;

/**
 * The work of one parallel loop: each worker is handed its Range of the items.
 */
public interface ParallelBody
{
    void process(Range range);
}
