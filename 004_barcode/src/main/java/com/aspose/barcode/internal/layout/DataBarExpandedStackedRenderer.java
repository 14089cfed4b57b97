/*
 * Lays out the linear part of a stacked bar. computeHeights alternates tall segment rows with runs
 * of three unit-high rows and fits them into 80 percent of the available height when autosizing.
 * drawCodetext takes its unit and its box size from the parent layouts rather than from this
 * component.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.encoding2.TextMeasurer;
import com.aspose.barcode.internal.graphics.DrawingContext;
import com.aspose.barcode.internal.barlayout.BarcodeLayout;

/// <summary>
/// Handles the layout of a data bar expanded stacked barcode linear component.
/// </summary>
public class DataBarExpandedStackedRenderer extends CompositeComponentRenderer {
    public DataBarExpandedStackedRenderer(BarcodeParameters parameters, String src, String codetext, CodetextParameters codetextParameters, TextMeasurer encodingOptions) {
        super(parameters, src, codetext, codetextParameters, encodingOptions, EncodeTypes.DATABAR_EXPANDED_STACKED);
    }

    @Override
    public int[] computeHeights(int unit, int maxHeight, AutoSizeMode autoSizeMode) {
        // Each piece that StringHelper.split returns for the codetext becomes one height entry.
        int segmentsCount = StringHelper.split(codetext).length;
        int globalHeight = (int) MathUtil.round(unit * barcodeParameters.getDataBar().getAspectRatio());

        if (autoSizeMode != AutoSizeMode.NONE) {
            float proportion = 0.8f;
            // Standard data bar stack is expected to occupy 80 percent of the available height
            int rows = ((segmentsCount - 1) / 4) + 1;
            // The unit-high rows are subtracted first and the rest is shared by the tall rows:
            // maxHeight 100, unit 2 and 5 entries give (80 - 6) / 2 = 37.
            globalHeight = ((int) (maxHeight * proportion) - (segmentsCount - rows) * unit) / rows;
        }

        int[] result = new int[segmentsCount];
        result[0] = globalHeight;
        // Writes four entries per step, so the entry count must be one more than a multiple of
        // four; the example yields 37, 2, 2, 2, 37.
        for (int i = 1; i < segmentsCount; i += 4) {
            result[i] = unit;
            result[i + 1] = unit;
            result[i + 2] = unit;
            result[i + 3] = globalHeight;
        }
        return result;
    }
    @Override
    public void drawCodetext(DrawingContext g, PointInt location, BarcodeLayout layout) {
        // The caption uses the parent's unit and is drawn from location, in a box sized by the
        // parent text layout's scaled size and the parent node's computeWidth().
        this.textLayout.applyUnit(layout.getTextLayout().getParent().getUnit());
        this.textLayout.draw(g, new IntRect(location.getX(),
                location.getY(),
                layout.getTextLayout().getParent().getScaledSize(),
                layout.getNode().getParent().computeWidth()));
    }


}
