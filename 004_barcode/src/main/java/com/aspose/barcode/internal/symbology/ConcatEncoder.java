/*
 * A SequenceEncoder whose concat joins two strings left first with plain concatenation.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

public class ConcatEncoder  extends SequenceEncoder {
    @Override
    public String concat(String left, String right) {
        return left + right;
    }

    public ConcatEncoder(BarcodeSettings2 settings) {
        super(settings);
    }
}
