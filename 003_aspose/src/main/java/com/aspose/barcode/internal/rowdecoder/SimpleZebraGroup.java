/*
 * Builds a scan profile from segments that share one element count and one module sum. Each
 * distinct countAboveThreshold key is registered once in the histogram, with the index of the
 * first segment that produced it.
 */
package com.aspose.barcode.internal.rowdecoder;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.core.ArgumentException;

class SimpleZebraGroup extends ScanProfile
{
    /**
     The SimpleZebraGroup constructor.

     @param segments The segments.
     @param type The type.
     */
    public SimpleZebraGroup(ElementList<Segment> segments, SingleDecodeType type)
    {
		super(segments.getItem(0).data.length, segments.getItem(0).sum, type);
        for (int index = 0; index < segments.size(); index++)
        {
            addSegment(segments.getItem(index));
        }
    }

    public void addSegment(Segment segment)
    {
        if (this.threshold != segment.sum)
        {
            throw new ArgumentException("Zebra width must be the same.");
        }

        if (((ScanProfile)this).width != segment.data.length)
        {
            throw new ArgumentException("Zebra count must be the same.");
        }

        int counter = countAboveThreshold(segment.data);
        // A later segment with a key already present is ignored, so neither its index nor its
        // widths reach the histogram or updateRange.
        if (!histogram.containsKey(counter))
        {
            histogram.add(counter, segment.index);

            updateRange(segment.data);
        }
    }
}
