/*
 * Computes one height per non-empty codetext segment. The codetext is split by StringHelper's
 * default split, with ';' tried when that yields one piece. Each segment gets the scaled unit
 * height. Under interpolation, maxHeight is shared evenly instead and leftover pixels go
 * round-robin.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.encoding2.TextMeasurer;
import com.aspose.barcode.internal.parameters2.ParameterAccessors;

/// <summary>
/// Handles the layout of a segmented linear component.
/// </summary>
public class SegmentedLinearComponent extends CodetextBarcodeRenderer {
    public SegmentedLinearComponent(BarcodeParameters parameters, String src, String codetext, CodetextParameters codetextParameters, TextMeasurer encodingOptions) {
        super(parameters, src, codetext, codetextParameters, encodingOptions);
    }

    @Override
    public int[] computeHeights(int unit, int maxHeight, AutoSizeMode autoSizeMode) {
        // Multiply the unit by the parameters' scale and round to whole pixels.
        int outputUnit = (int) MathUtil.round(unit * ParameterAccessors.getScale(barcodeParameters));
        String[] segments = StringHelper.split(codetext);
        // One piece means the default split found nothing to split on, so retry with ';'.
        if (segments.length == 1) {
            segments = StringHelper.split(codetext, ';');
        }
        // Empty segments get no height, so the result holds only non-empty ones.
        int l = segments.length;
        for (int i = 0; i < segments.length; i++) {
            if (StringHelper.isNullOrEmpty(segments[i])) {
                l--;
            }
        }

        if (autoSizeMode == AutoSizeMode.INTERPOLATION) {
            // For example, maxHeight 100 over 3 segments floors to 33 each.
            outputUnit = (int) MathUtil.floor(maxHeight / (float) l);
        }

        int[] result = new int[l];
        for (int i = 0; i < result.length; i++) {
            result[i] = outputUnit;
        }

        if (autoSizeMode == AutoSizeMode.INTERPOLATION) {
            int total = 0;
            for (int i = 0; i < result.length; i++) {
                total += result[i];
            }

            // Spread the remaining height one pixel at a time over the segments
            int heightFound = maxHeight - total;
            // The length check avoids taking a modulo by zero when no segment is left.
            for (int i = 0, index = 0; result.length > 0 && i < heightFound; i++, index++) {
                result[index % result.length]++;
            }
        }
        return result;
    }
}
