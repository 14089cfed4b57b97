package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment2;

/**
 * Auxiliary class for finding the optimal size of "module" (dot or bar of the barcode) for relative sizes
 */
public class ModuleUtils
{
    /**
     * Module size is width / step, divided by 1.5 more when the skew is strictly between 0 and 30.
     * It is rounded and never below 1. For example, step 4 and width 30 give 7.5, which rounds to
     * 8, or 5 when skewed.
     */
    public static int computeModuleSize(int step, int width, float skew)
    {
        double corr = width;
        corr /= step;

        if (0.0f < skew && skew < 30)
            corr /= 1.5f;

        int mcor = (int) MathUtil.round(corr);
        if (mcor < 1)
            mcor = 1;

        return (mcor);
    }

    public static int moduleSizeOf(int step, BarcodeCandidate source)
    {
        LineSegment2 a = source.start;
        LineSegment2 b = source.end;

        // Uses the longer of the two edge lines, measured in steps, with the segment width used as
        // the skew argument.
        return computeModuleSize(step, MathUtil.max(LineSampler.lineSteps(a.from, a.to), LineSampler.lineSteps(b.from, b.to)), source.width);
    }
}
