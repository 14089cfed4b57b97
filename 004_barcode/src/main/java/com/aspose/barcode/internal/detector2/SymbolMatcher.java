package com.aspose.barcode.internal.detector2;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.PixelBitmap;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.grid2.GridSampler;

/**
 * Tells how many of a Data Matrix candidate's two alternating sides (the top row and the right
 * column of its module grid) alternate in the grey source image.
 */
public class SymbolMatcher {
    /** 0, 1 or 2; 0 when the symbol has no module grid yet. */
    public static int countMatches(SymbolState symbol, ByteBitmap source) {
        if (symbol.params == null || symbol.params.width < 2 || symbol.params.height < 2) {
            return 0;
        }
        int cols = symbol.params.width;
        int rows = symbol.params.height;
        PixelBitmap centers = GridSampler.mapGridToQuadCentered(symbol.toPolygon(), rows, cols, 5.0, 0.0, 0.0);
        int[] top = new int[cols];
        for (int x = 0; x < cols; x++) {
            top[x] = sample(source, centers.getPixel(x, 0));
        }
        int[] right = new int[rows];
        for (int y = 0; y < rows; y++) {
            right[y] = sample(source, centers.getPixel(cols - 1, y));
        }
        int matches = 0;
        if (isAlternating(top)) {
            matches++;
        }
        if (isAlternating(right)) {
            matches++;
        }
        return matches;
    }

    /** At least 70% of neighbouring modules differ, split at the middle of the side's range. */
    public static boolean isAlternating(int[] values) {
        int min = 255;
        int max = 0;
        for (int value : values) {
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        int threshold = (min + max) / 2;
        int changes = 0;
        for (int i = 1; i < values.length; i++) {
            if ((values[i] < threshold) != (values[i - 1] < threshold)) {
                changes++;
            }
        }
        return max > min && changes >= 0.7 * (values.length - 1);
    }

    private static int sample(ByteBitmap source, PointFloat point) {
        return source.getPixelOrDefault(Math.round(point.getX()), Math.round(point.getY()), (byte) 255) & 0xFF;
    }
}
