package com.aspose.barcode.internal.geometry3;

import java.util.List;

/**
 * The run-length helpers (see {@link RunLengths}) under the names the locators use.
 */
public class RunLengthEncoder extends RunLengths
{
    public static List<Run> encode(byte[] values)
    {
        return runLengthEncode(values);
    }

    /** Gaps up to maxLength merged into their neighbours; see smoothRuns. */
    public static List<Run> group(List<Run> runs, int maxLength, boolean mustCopy)
    {
        return smoothRuns(runs, maxLength, mustCopy);
    }
}
