/*
 * Extends SegmentGroup with a value-to-index map, a code array and minimum/maximum counts, all
 * public and starting empty or zero. The constructor only passes its segment and decode type to
 * SegmentGroup.
 */
package com.aspose.barcode.internal.linear;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.Dictionary;

public class CodeSpec
extends SegmentGroup {
    public Dictionary<Integer, Integer> valueMap = new Dictionary<>();
    public int[] codes = new int[0];
    public int minCount = 0;
    public int maxCount = 0;

    public CodeSpec(ZebraSegment zebraSegment, SingleDecodeType type) {
        super(zebraSegment, type);
    }
}
