/*
 * Records a start index, a position weight and an element count, taken from another SegmentInfo, a
 * DecodeCandidate.Run or a DecodeCandidate. isFromSegment is set true only by the DecodeCandidate
 * constructor, which uses that candidate's point count as count.
 */
package com.aspose.barcode.internal.decoding2;

public class SegmentInfo {
    public int startIndex = 0;
    public float position = 0;
    public int count = 0;
    public boolean isFromSegment = false;


    public SegmentInfo(SegmentInfo copy_this) {
        startIndex = copy_this.startIndex;
        position = copy_this.position;
        count = copy_this.count;
    }

    public SegmentInfo(DecodeCandidate.Run segment) {
        startIndex = segment.start;
        position = segment.weight;
        count = segment.count;
    }

    public SegmentInfo(DecodeCandidate data) {
        startIndex = data.index;
        position = data.score;
        count = data.points.size();
        isFromSegment = true;
    }
}
