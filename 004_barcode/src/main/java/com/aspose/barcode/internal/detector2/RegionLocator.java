package com.aspose.barcode.internal.detector2;

import com.aspose.barcode.internal.binarize.Region;
import com.aspose.barcode.internal.binarize.RegionUtil;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.detector.DecodeSettings;
import com.aspose.barcode.internal.threshold.Corners;

import java.util.List;

/**
 * Finds the module grid of a Data Matrix symbol from its quadrilateral: each Data Matrix size whose
 * modules fit the estimated module size is laid over the two alternating sides (top: columns,
 * right: rows) in the binarized image, dark pixels 0, and the size they match best is taken.
 */
public class RegionLocator {
    /** Share of the alternating modules a size must match. */
    public static final double MIN_SCORE = 0.8;

    /**
     * @param image  the binarized image.
     * @param quad   the symbol's corners, the solid sides on the left and at the bottom.
     * @param scaleX the estimated module width in pixels.
     * @param scaleY the estimated module height in pixels.
     * @param passes the number of depths inside the sides at which the modules are sampled.
     * @return the grid, or null when no Data Matrix size matches the sides.
     */
    public static Region locate(ByteBitmap image, Corners quad, double scaleX, double scaleY, DecodeSettings settings, int passes) {
        double minScale = MathUtil.max(1.0, MathUtil.min(scaleX, scaleY)) / 2.0;
        double maxScale = MathUtil.max(1.0, MathUtil.max(scaleX, scaleY)) * 2.0;
        List<Region> regions = RegionUtil.findRegions(quad, new Region(scaleX, scaleY, 0, 0), false);
        Region best = null;
        double bestScore = MIN_SCORE;
        for (Region region : regions) {
            if (region.scaleX < minScale || region.scaleX > maxScale || region.scaleY < minScale || region.scaleY > maxScale) {
                continue;
            }
            double score = 0;
            for (int pass = 0; pass < MathUtil.max(1, passes); pass++) {
                // depths of 0.5, 0.35, 0.65, ... of a module
                double depth = 0.5 + (pass % 2 == 1 ? -0.15 : 0.15) * ((pass + 1) / 2);
                // the corners may lie on the outer edges of the symbol or on its corner modules' centres
                score += MathUtil.max(matchAlternation(image, quad, region.width, region.height, depth, 0.0),
                        matchAlternation(image, quad, region.width, region.height, depth, 0.5));
            }
            score /= MathUtil.max(1, passes);
            if (score > bestScore) {
                bestScore = score;
                best = region;
            }
        }
        return best;
    }

    /**
     * The share of the top row's and right column's modules that alternate as in a symbol of cols by
     * rows modules: dark at the top-left and at the bottom-right, light at the top-right. inset is
     * how far inside the corners the outer edges lie, in modules (0.5 when the corners are the
     * centres of the corner modules).
     */
    public static double matchAlternation(ByteBitmap image, Corners quad, int cols, int rows, double depth, double inset) {
        double width = cols - 2 * inset;
        double height = rows - 2 * inset;
        int matches = 0;
        for (int col = 0; col < cols; col++) {
            if (isDark(image, quad, (col + 0.5 - inset) / width, (depth - inset) / height) == (col % 2 == 0)) {
                matches++;
            }
        }
        for (int row = 0; row < rows; row++) {
            if (isDark(image, quad, 1.0 - (depth - inset) / width, (row + 0.5 - inset) / height) == (row % 2 == 1)) {
                matches++;
            }
        }
        return (double) matches / (cols + rows);
    }

    /** Samples the point at fractions u across and v down the quadrilateral. */
    public static boolean isDark(ByteBitmap image, Corners quad, double u, double v) {
        double topX = quad.topLeft.getX() + (quad.topRight.getX() - quad.topLeft.getX()) * u;
        double topY = quad.topLeft.getY() + (quad.topRight.getY() - quad.topLeft.getY()) * u;
        double bottomX = quad.bottomLeft.getX() + (quad.bottomRight.getX() - quad.bottomLeft.getX()) * u;
        double bottomY = quad.bottomLeft.getY() + (quad.bottomRight.getY() - quad.bottomLeft.getY()) * u;
        int x = (int) MathUtil.round(topX + (bottomX - topX) * v);
        int y = (int) MathUtil.round(topY + (bottomY - topY) * v);
        return (image.getPixelOrDefault(x, y, (byte) -1) & 0xFF) == 0;
    }
}
