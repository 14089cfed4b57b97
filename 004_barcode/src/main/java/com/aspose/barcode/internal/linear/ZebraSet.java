/*
 * Collects whole patterns that share the run count and total width taken from the first segment.
 */
package com.aspose.barcode.internal.linear;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.collections.ObjectList;

public class ZebraSet extends ZebraBase {
    public ZebraSet(ObjectList<ZebraSegment> zebras, SingleDecodeType decodeType) {
        super(zebras.getItem(0).data.length, zebras.getItem(0).sum, decodeType);

        for (int i = 0; i < zebras.size(); i++) {
            this.addSegment(zebras.getItem(i));
        }
    }

    /**
     * A segment whose sum or run count differs from the set's throws ArgumentException.
     */
    public void addSegment(ZebraSegment zebra) {
        if (this.totalWidth != zebra.sum) {
            throw new ArgumentException("Zebra width must be the same.");
        }

        if (this.patternLength != zebra.data.length) {
            throw new ArgumentException("Zebra count must be the same.");
        }

        int hash = this.hashPattern(zebra.data);
        // Only the first segment with each packed pattern records its index and widens the bounds;
        // later duplicates change nothing.
        if (!this.hashIndex.containsKey(hash)) {
            this.hashIndex.add(hash, zebra.index);
            this.updateMinMax(zebra.data);
        }
    }
}
