/*
 * Carries what PatternDecoder matches against. table rows hold one module width per element for
 * each pattern, and valueMap maps a packed bar value to a pattern index. minWidth and maxWidth
 * bound each scaled width and default to 0 and Integer.MAX_VALUE.
 */
package com.aspose.barcode.internal.linear;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.Dictionary;

public class PatternSpec
extends SegmentGroup {
    public ByteBitmap table = null;
    public Dictionary<Integer, Integer> valueMap = new Dictionary<>();
    public int minWidth = 0;
    public int maxWidth = Integer.MAX_VALUE;

    public PatternSpec(ZebraSegment zebraSegment, SingleDecodeType type) {
        super(zebraSegment, type);
    }
}
