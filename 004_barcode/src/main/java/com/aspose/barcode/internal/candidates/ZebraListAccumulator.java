/*
 * Builds a row accumulator from a list of patterns. It takes the length and width from the first
 * pattern, so the list must be non-empty, then adds every pattern in list order, the first
 * included.
 */
package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.ObjectList;

/**
 * Row accumulator filled from a list of patterns.
 */
public class ZebraListAccumulator extends ZebraRowAccumulator {
    public ZebraListAccumulator(ObjectList<ChecksumBytes> cb, SingleDecodeType decodeType) {
        super(cb.getItem(0).bytes.length, cb.getItem(0).width, decodeType);
        addPatterns(cb);
    }

    public void addPatterns(ObjectList<ChecksumBytes> cbs) {
        for (int x = 0; x < cbs.size(); x++) {
            addPattern(cbs.getItem(x));
        }
    }
}
