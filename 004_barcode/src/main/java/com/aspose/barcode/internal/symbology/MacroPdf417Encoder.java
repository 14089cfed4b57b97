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
        // Valid only when macro info is present and the segment index and segment count are
        // non-negative, with the count no more than maxSegmentCount.
        return this.macroInfo != null
                && this.macroInfo.getSegmentIndex() >= 0 && this.macroInfo.getSegmentCount() >= 0
                && this.macroInfo.getSegmentCount() <= maxSegmentCount;
    }
}
