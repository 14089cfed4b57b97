/*
 * Records a scan position as start, score and length, filled from another state, a candidate
 * segment or a whole candidate.
 */
package com.aspose.barcode.internal.decoding;

public class ScanState
{
    public int start = 0;
    public float score = 0;
    public int length = 0;
    public boolean complete = false;

    /**
     * complete is not copied and starts false; only the candidate constructor sets it true.
     */
    public ScanState(ScanState other)
    {
        start = other.start;
        score = other.score;
        length = other.length;
    }

    public ScanState(BarcodeCandidate.Segment segment)
    {
        start = segment.index;
        score = segment.x;
        length = segment.pointCount;
    }

    public ScanState(BarcodeCandidate candidate)
    {
        start = candidate.count;
        score = candidate.score;
        length = candidate.points.size();
        complete = true;
    }
}
