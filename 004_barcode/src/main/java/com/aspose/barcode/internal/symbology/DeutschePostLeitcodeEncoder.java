package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

/**
 * Deutsche Post Leitcode: interleaved 2 of 5 over 13 digits and their check digit, which the
 * symbology always carries.
 */
public class DeutschePostLeitcodeEncoder extends Interleaved2Of5Encoder {
    public DeutschePostLeitcodeEncoder(BarcodeSettings2 settings) {
        super(settings);
    }

    @Override
    public EnableChecksum getChecksumMode() {
        return EnableChecksum.YES;
    }
}
