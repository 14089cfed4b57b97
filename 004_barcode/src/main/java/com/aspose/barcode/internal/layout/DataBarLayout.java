/*
 * Computes row heights for a stacked DataBar symbol whose codetext is split into rows. Data rows
 * get a tall height, and the three rows between consecutive data rows get one unit each. The tall
 * height comes from the DataBar aspect ratio or, when auto sizing, from the compaction height left
 * after the unit rows. NEAREST mode puts a floor of 34 units on it, and INTERPOLATION mode tops up
 * the total pixel by pixel.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.encoding2.TextMeasurer;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;

public class DataBarLayout extends CodetextBarcodeRenderer {
    public DataBarLayout(BarcodeParameters barcodeParameters, String codetext, String encodedText, CodetextParameters codetextParameters, TextMeasurer encoding) {
        super(barcodeParameters, codetext, encodedText, codetextParameters, encoding);
    }

    public DataBarLayout(BarcodeParameters barcodeParameters, String codetext, String encodedText, CodetextParameters codetextParameters, TextMeasurer encoding, BaseEncodeType encodeType) {
        super(barcodeParameters, codetext, encodedText, codetextParameters, encoding, encodeType);
    }

    @Override
    public int[] computeHeights(int unit, int compaction, AutoSizeMode autoSizeMode) {
        int count = StringHelper.split(this.codetext).length;
        int h = (int) MathUtil.round(this.barcodeParameters.getDataBar().getAspectRatio() * unit);
        if (autoSizeMode != AutoSizeMode.NONE) {
            // iterations counts the data rows: 5 rows give 4 / 4 + 1 = 2. With compaction 100 and
            // unit 2, h = (100 - 2 * 3) / 2 = 47.
            int iterations = ((count - 1) / 4) + 1;
            h = (compaction - (unit * (count - iterations))) / iterations;
            // NEAREST never lets a data row drop below 34 units, even when the total then exceeds
            // the compaction.
            if (autoSizeMode == AutoSizeMode.NEAREST && h < unit * 34) {
                h = unit * 34;
            }
        }
        // Each group of four rows holds three separator rows followed by one data row
        int[] heights = new int[count];
        // Row 0 is a data row. Each loop step writes four entries, so the count must be one more
        // than a multiple of four: 5 rows give h, u, u, u, h.
        heights[0] = h;
        for (int i = 1; i < count; i += 4) {
            heights[i] = unit;
            heights[i + 1] = unit;
            heights[i + 2] = unit;
            heights[i + 3] = h;
        }
        // Interpolation spreads the remaining pixels one per row from the first. In the example,
        // 47 + 2 + 2 + 2 + 47 = 100 leaves nothing to add.
        if (autoSizeMode == AutoSizeMode.INTERPOLATION) {
            int total = 0;
            for (int i2 = 0; i2 < count; i2++) {
                total += heights[i2];
            }
            int index = 0;
            for (int extra = compaction - total; extra > 0; extra--) {
                int i3 = index % count;
                heights[i3] = heights[i3] + 1;
                index++;
            }
        }
        return heights;
    }
}
