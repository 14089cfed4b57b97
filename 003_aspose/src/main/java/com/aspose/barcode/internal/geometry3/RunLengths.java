package com.aspose.barcode.internal.geometry3;

import com.aspose.barcode.internal.threshold.BitMatrixScan;

import java.util.List;

/**
 * The run-length helpers of threshold's BitMatrixScan (Run: color, length, start) under the names
 * the scanners use.
 */
public class RunLengths extends BitMatrixScan
{
    /** The runs of a row; any nonzero byte counts as white (255). */
    public static List<Run> fromBytes(byte[] values)
    {
        return runLengthEncode(values);
    }

    public static List<Run> fromRow(byte[] values)
    {
        return runLengthEncode(values);
    }

    /** The runs in reverse order, their starts reflected in a row of the given width. */
    public static List<Run> reverse(List<Run> runs, int rowWidth)
    {
        return mirrorRuns(runs, rowWidth);
    }

    /** White and then black gaps up to maxLength merged into their neighbours; see smoothRuns. */
    public static List<Run> merge(List<Run> runs, int maxLength, boolean mustCopy)
    {
        return smoothRuns(runs, maxLength, mustCopy);
    }

    public static List<Run> normalize(List<Run> runs, int maxLength, boolean mustCopy)
    {
        return smoothRuns(runs, maxLength, mustCopy);
    }

    public static List<Run> resample(List<Run> runs, int maxLength, boolean mustCopy)
    {
        return smoothRuns(runs, maxLength, mustCopy);
    }
}
