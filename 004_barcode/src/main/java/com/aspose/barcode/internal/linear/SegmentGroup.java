/*
 * Holds segments of one decode type, with the run count and summed width taken from the segment
 * that started the group.
 */
package com.aspose.barcode.internal.linear;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.ObjectList;

public class SegmentGroup {
    public int patternLength = 0;
    public int totalWidth = 0;
    public SingleDecodeType decodeType = DecodeType.NONE;
    public ObjectList<ZebraSegment> segments;

    /**
     * The first segment fixes patternLength and totalWidth. Segments added later through segments
     * do not change them.
     */
    public SegmentGroup(ZebraSegment segment, SingleDecodeType decodeType) {
        this.segments = new ObjectList<ZebraSegment>();
        this.patternLength = segment.data.length;
        this.totalWidth = segment.sum;
        this.decodeType = decodeType;
        this.segments.addItem(segment);
    }
}
