package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

/**
 * Deutsche Post Identcode: interleaved 2 of 5 over 11 digits and their check digit, which the
 * symbology always carries.
 */
public class DeutschePostIdentcodeEncoder extends Interleaved2Of5Encoder {
    public DeutschePostIdentcodeEncoder(BarcodeSettings2 settings) {
        super(settings);
    }

    @Override
    public EnableChecksum getChecksumMode() {
        return EnableChecksum.YES;
    }
}
