/*
 * Computes five row heights: two tall rows around three module-high rows, fitted to the available
 * height when autosizing. Both constructors only forward to the base class, one of them with a
 * type override.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.encoding2.TextMeasurer;
import com.aspose.barcode.internal.core.MathUtil;

public class DataBarLimitedRenderer extends CodetextBarcodeRenderer {
    public DataBarLimitedRenderer(BarcodeParameters barcodeParameters, String codetext, String encodedText, CodetextParameters codetextParameters, TextMeasurer encoding) {
        super(barcodeParameters, codetext, encodedText, codetextParameters, encoding);
    }

    public DataBarLimitedRenderer(BarcodeParameters barcodeParameters, String codetext, String encodedText, CodetextParameters codetextParameters, TextMeasurer encoding, BaseEncodeType encodeType) {
        super(barcodeParameters, codetext, encodedText, codetextParameters, encoding, encodeType);
    }

    @Override
    public int[] computeHeights(int unit, int compaction, AutoSizeMode autoSizeMode) {
        // Fixed height: the aspect ratio times the unit, rounded.
        int h = (int) MathUtil.round(this.barcodeParameters.getDataBar().getAspectRatio() * unit);
        if (autoSizeMode != AutoSizeMode.NONE) {
            // Autosizing gives each tall row half of what the three unit rows leave: compaction
            // 100 and unit 3 give (100 - 9) / 2 = 45.
            h = (compaction - (3 * unit)) / 2;
            // NEAREST sets a floor of 33 units: with unit 2 and compaction 100, the computed 48 is
            // raised to 66.
            if (autoSizeMode == AutoSizeMode.NEAREST && h < unit * 33) {
                h = unit * 33;
            }
        }
        int[] heights = {h, unit, unit, unit, h};
        if (autoSizeMode == AutoSizeMode.INTERPOLATION) {
            int total = 0;
            for (int i = 0; i < heights.length; i++) {
                total += heights[i];
            }
            int index = 0;
            // Spreads any remainder from row 0 onward; in the 45 example the rows total 99, so row
            // 0 becomes 46.
            for (int extra = compaction - total; extra > 0; extra--) {
                int i2 = index % heights.length;
                heights[i2] = heights[i2] + 1;
                index++;
            }
        }
        return heights;
    }
}
