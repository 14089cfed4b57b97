package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

/**
 * Singapore Post's 4-state code is RM4SCC: the same characters, start and stop bars and check
 * character.
 */
public class SingaporePostEncoder extends Rm4SccEncoder {
    public SingaporePostEncoder(BarcodeSettings2 settings) {
        super(settings);
    }
}
