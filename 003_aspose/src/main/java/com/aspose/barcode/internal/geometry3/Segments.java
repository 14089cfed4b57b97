package com.aspose.barcode.internal.geometry3;

import com.aspose.barcode.internal.threshold.BitMatrixScan;

import java.util.ArrayList;
import java.util.List;

/**
 * The run-length helpers of threshold's BitMatrixScan under the names the decoder's scan utilities
 * use; a Segment is one run (color, length, start).
 */
public class Segments
{
    /** One run of equal bytes. */
    public static class Segment extends BitMatrixScan.Run
    {
        public Segment(BitMatrixScan.Run run)
        {
            super(run);
        }
    }

    /** The runs of a row; any nonzero byte counts as white (255). */
    public static List<Segment> fromBytes(byte[] values)
    {
        return toSegments(BitMatrixScan.runLengthEncode(values));
    }

    /** The runs in reverse order, their starts reflected in a row of the given width. */
    public static List<Segment> extract(List<Segment> segments, int rowWidth)
    {
        return toSegments(BitMatrixScan.mirrorRuns(new ArrayList<BitMatrixScan.Run>(segments), rowWidth));
    }

    /** White and then black gaps up to maxLength merged into their neighbours; see smoothRuns. */
    public static List<Segment> extract(List<Segment> segments, int maxLength, boolean mustCopy)
    {
        return toSegments(BitMatrixScan.smoothRuns(new ArrayList<BitMatrixScan.Run>(segments), maxLength, mustCopy));
    }

    private static List<Segment> toSegments(List<BitMatrixScan.Run> runs)
    {
        List<Segment> segments = new ArrayList<Segment>(runs.size());
        for (int i = 0; i < runs.size(); i++)
        {
            segments.add(new Segment(runs.get(i)));
        }
        return segments;
    }
}
