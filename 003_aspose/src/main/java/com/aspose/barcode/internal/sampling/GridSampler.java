package com.aspose.barcode.internal.sampling;

import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.imaging.SampleGrid;

/**
 * Reads an image at the points of a sample grid.
 */
public class GridSampler {
    /**
     * A grid.width x grid.height image whose pixel (col, row) is the image pixel under the grid's
     * point (col, row), its coordinates truncated to whole pixels; a point outside the image gives
     * fill.
     */
    public static GrayImage sample(GrayImage image, SampleGrid grid, byte fill) {
        GrayImage result = new GrayImage(grid.width, grid.height, fill);
        for (int row = 0; row < grid.height; row++) {
            for (int col = 0; col < grid.width; col++) {
                Vector2 point = grid.points[row * grid.width + col];
                int x = (int) point.getX();
                int y = (int) point.getY();
                if (point.getX() >= 0 && point.getY() >= 0 && image.contains(x, y)) {
                    result.set(col, row, image.get(x, y));
                }
            }
        }
        return result;
    }
}
