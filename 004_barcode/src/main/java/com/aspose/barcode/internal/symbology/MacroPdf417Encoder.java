package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.symbology2.Pdf417Settings;

public class MacroPdf417Encoder extends Pdf417Encoder2 {
    /**
     * Upper limit allowed for the macro segment count.
     */
    public static final int maxSegmentCount = 99998;

    public MacroPdf417Encoder(final Pdf417Settings settings) {
        super(settings);
    }

    @Override
    public boolean isValid() {
        // Valid only when macro info is present and the file id and segment id are
        // non-negative, with the segment id no more than maxSegmentCount.
        return this.macroInfo != null
                && this.macroInfo.getNumericFileId() >= 0 && this.macroInfo.getSegmentId() >= 0
                && this.macroInfo.getSegmentId() <= maxSegmentCount;
    }
}
