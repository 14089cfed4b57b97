package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

/**
 * Italian Post 2 of 5: interleaved 2 of 5 whose check digit is added by default, as for ITF-14,
 * ITF-6 and OPC; the reader expects 11 digits and the check digit.
 */
public class ItalianPost25Encoder extends Interleaved2Of5Encoder {
    public ItalianPost25Encoder(BarcodeSettings2 settings) {
        super(settings);
    }

    @Override
    public EnableChecksum getChecksumMode() {
        return super.getChecksumMode() == EnableChecksum.DEFAULT ? EnableChecksum.YES : super.getChecksumMode();
    }
}
