package com.aspose.barcode.internal.geometry3;

import java.util.List;

/**
 * The run-length helpers (see {@link RunLengths}) under the names the segment scans use.
 */
public class SegmentUtils extends RunLengths
{
    public static List<Run> toRuns(byte[] values)
    {
        return runLengthEncode(values);
    }

    /** Inner runs of the given color up to minLength folded, with the run after, into the one before. */
    public static List<Run> filterRuns(List<Run> runs, byte color, int minLength)
    {
        return mergeShortRuns(runs, color, minLength);
    }
}
