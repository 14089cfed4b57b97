package com.aspose.barcode.internal.geometry3;

import java.util.List;

/**
 * The run-length helpers (see {@link RunLengths}) under the names the candidate filters use.
 */
public class RunLength extends RunLengths
{
    public static List<Run> encode(byte[] values)
    {
        return runLengthEncode(values);
    }

    public static List<Run> toRuns(byte[] values)
    {
        return runLengthEncode(values);
    }
}
