/*
 * Estimates how many modules fit in a width, given the width of one quiet node.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.geometry3.Binarizer;
import com.aspose.barcode.internal.util.MathUtils;

class ScanUtils
{
    public static int computeModuleCount(int quietNodeWidth, int width, float height)
    {
        // For example, width 45 over 10 gives 4.5; a height of 20, strictly between 0 and 30,
        // divides that by 1.5 to get 3.0, and the ceiling gives 3. Results below 1 become 1.
        double moduleWidth = (double)width / (double)quietNodeWidth;

        if (0 < height && height < 30)
        {
            moduleWidth /= 1.5;
        }

        int value = (int)MathUtils.ceiling(moduleWidth);

        if (value < 1)
        {
            value = 1;
        }

        return value;
    }

    public static int computeModuleCountFor(int quietNodeWidth, DecodeCandidate candidate)
    {
        int left = Binarizer.distance(candidate.leftEdge.start, candidate.leftEdge.end);
        int right = Binarizer.distance(candidate.rightEdge.start, candidate.rightEdge.end);
        float height = candidate.height;
        // Uses the shorter of the left and right edge lengths.
        int topWidth = MathUtils.min(left, right);
        return ScanUtils.computeModuleCount(quietNodeWidth, topWidth, height);
    }
}
