/*
 * Records one segment's run count as elementCount and its summed widths as width, keeps the decode
 * type, and starts the public segments list with that segment.
 */
package com.aspose.barcode.internal.rowdecoder;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.ElementList;

class PatternGroup
{
    public int elementCount = 0;

    public int width = 0;

    public SingleDecodeType type = DecodeType.NONE;

    public ElementList<Segment> segments = new ElementList<Segment>();

    public PatternGroup(Segment segment, SingleDecodeType type)
    {
        elementCount = segment.data.length;
        width = segment.sum;
        this.type = type;
        segments.addItem(segment);
    }
}
