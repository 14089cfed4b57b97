package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.numeric.IntList;
import com.aspose.barcode.internal.threshold.BitMatrixScan;

import java.util.List;

/**
 * Run widths of a binarized row, from threshold's BitMatrixScan runs.
 */
public class RunLengths
{
    /** The widths of the runs of equal (zero or nonzero) bytes, in order. */
    public static IntList encode(byte[] values)
    {
        List<BitMatrixScan.Run> runs = BitMatrixScan.runLengthEncode(values);
        IntList widths = new IntList();
        for (int i = 0; i < runs.size(); i++)
        {
            widths.add(runs.get(i).length);
        }
        return widths;
    }
}
