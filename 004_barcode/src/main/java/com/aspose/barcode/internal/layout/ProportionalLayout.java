/*
 * Computes three heights for a barcode drawn in proportional bands: a wide bar, a space and a
 * guard, returned in that order. By default they are in the ratio 5 : 1 : 7 of the unit. With auto
 * sizing the unit is derived from the compaction height, and any remainder is added to the space.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.encoding2.TextMeasurer;
import com.aspose.barcode.internal.core.MathUtil;

public class ProportionalLayout extends CodetextBarcodeRenderer {
    /**
     * Ratios of each height to the unit. They are public and mutable, and their sum divides the
     * compaction when auto sizing.
     */
    public float wideBarRatio = 5.0f;
    public float spaceRatio = 1.0f;
    public float guardRatio = 7.0f;

    public ProportionalLayout(BarcodeParameters barcodeParameters, String codetext, String encodedText, CodetextParameters codetextParameters, TextMeasurer encoding) {
        super(barcodeParameters, codetext, encodedText, codetextParameters, encoding);
    }

    public ProportionalLayout(BarcodeParameters barcodeParameters, String codetext, String encodedText, CodetextParameters codetextParameters, TextMeasurer encoding, BaseEncodeType encodeType) {
        super(barcodeParameters, codetext, encodedText, codetextParameters, encoding, encodeType);
    }

    @Override
    public int[] computeHeights(int unit, int compaction, AutoSizeMode autoSizeMode) {
        int wideBar = (int) MathUtil.round(unit * this.wideBarRatio);
        int space = (int) MathUtil.round(unit * this.spaceRatio);
        int guard = (int) MathUtil.round(unit * this.guardRatio);
        if (autoSizeMode != AutoSizeMode.NONE) {
            // normUnit is the compaction divided by the sum of the ratios, floored. Compaction 100
            // over 13 gives 7, so wide bar 35, space 7 and guard 49, total 91, and the space grows
            // by 9 to 16.
            int normUnit = (int) MathUtil.floor(compaction / (this.wideBarRatio + this.guardRatio + this.spaceRatio));
            wideBar = (int) MathUtil.round(normUnit * this.wideBarRatio);
            space = (int) MathUtil.round(normUnit * this.spaceRatio);
            guard = (int) MathUtil.round(normUnit * this.guardRatio);
            int total = wideBar + guard + space;
            // Any leftover height goes to the space
            if (total < compaction) {
                space += compaction - total;
            }
        }
        return new int[]{wideBar, space, guard};
    }
}
