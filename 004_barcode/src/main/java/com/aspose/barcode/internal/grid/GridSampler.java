package com.aspose.barcode.internal.grid;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.PixelBitmap;
import com.aspose.barcode.internal.codetables.BitMatrix;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.threshold.CellCorners;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.ImageWarp;

/**
 * Maps a fixed 30x33 grid of sample points with staggered rows onto the
 * detected corners and thresholds each sampled cell into a bit of the
 * resulting matrix.
 */
public class GridSampler {
    /**
     * Warps the grid out of the image and thresholds it: cells dark enough are
     * set bits. Returns null if no grid could be sampled.
     */
    public static BitMatrix sampleGrid(ByteBitmap image, Corners corners, PointFloat offset, byte thresh) {
        ByteBitmap warped = warpGrid(image, corners, offset);
        if (warped == null) {
            return null;
        } else {
            BitMatrix bits = new BitMatrix(30, 33);

            for (int y = 0; y < 33; ++y) {
                for (int x = 0; x < 30; ++x) {
                    // The comparison is unsigned on both sides; pixels at or below the threshold
                    // become set bits.
                    if ((warped.getPixel(x, y) & 255) <= (thresh & 255)) {
                        bits.setBit(y, x);
                    } else {
                        bits.clearBit(y, x);
                    }
                }
            }

            return bits;
        }
    }

    /**
     * Builds the 30x33 sample-point grid (staggered rows), maps it from the
     * model rectangle onto the detected corners, applies the offset and
     * samples the image at the resulting points.
     */
    public static ByteBitmap warpGrid(ByteBitmap image, Corners corners, PointFloat offset) {
        if (corners == null) {
            return null;
        } else {
            // This is the model rectangle in grid units: 253.4 = 30 columns × 8.4467 (stepX) with
            // a half-step of margin, and 237.6 = 33 rows × 7.2 (stepY).
            float width = 253.4F;
            float height = 237.6F;
            float stepX = 8.446667F;
            float stepY = 7.2000003F;
            ObjectList sample = new ObjectList();

            int i;
            for (i = 0; i < 33; ++i) {
                for (int j = 0; j < 30; ++j) {
                    // Even rows start half a step in (4.2233 = stepX / 2) and odd rows a full step
                    // in, which staggers alternate rows by half a cell. The extra 0.5 is added to
                    // every point.
                    if (i % 2 == 0) {
                        sample.add(new PointFloat(4.2233334F + stepX * (float) j + 0.5F, 3.6000001F + stepY * (float) i + 0.5F));
                    } else {
                        sample.add(new PointFloat(stepX + stepX * (float) j + 0.5F, 3.6000001F + stepY * (float) i + 0.5F));
                    }
                }
            }

            ImageWarp.PerspectiveTransform t = new ImageWarp.PerspectiveTransform(
                    new CellCorners(new PointFloat(0.0F, 0.0F), new PointFloat(width, 0.0F), new PointFloat(width, height), new PointFloat(0.0F, height)),
                    new CellCorners(corners));
            PixelBitmap grid = new PixelBitmap(30, 33);
            // Mapped points keep the row-major order of sample, 30 per row, matching the 30x33
            // grid.
            grid.pixels = (PointFloat[]) t.mapFloatList(sample).toArray(new PointFloat[0]);

            for (PointFloat v : grid.pixels) {
                v.setX(v.getX() + offset.getX());
                v.setY(v.getY() + offset.getY());
            }

            // Returns the bilinearly sampled bitmap; -1 is passed as the byte value for points
            // that cannot be sampled.
            return com.aspose.barcode.internal.grid2.GridSampler.sampleGridBilinear(image, grid, (byte) -1);
        }
    }
}
