/*
 * Converts a grid of sample positions (a PixelBitmap warp matrix) over a grayscale source into a
 * bitmap with one byte per sample. Each variant samples the source at those positions, by nearest
 * neighbour, bilinearly or as a box mean. It then thresholds the samples adaptively or with a
 * fixed value and inverts the result, with out-of-image samples defaulting to 255. Two methods
 * build the warp matrix from symbol corners, and the last three forward to the first three under
 * other names.
 */
package com.aspose.barcode.internal.binarize;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.PixelBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.detector.MatrixChecks;
import com.aspose.barcode.internal.detector2.SymbolState;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.grid2.GridSampler;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.GeometryUtil;

/**
 * Threshold and binarization filters
 */
public class ThresholdFilters {

    /**
     * Binarize using grid sampling with nearest neighbor interpolation.
     */
    public static ByteBitmap binarizeRegion(PixelBitmap warpMatrix, ByteBitmap source, AbortCheck check) {
        // Positions outside the source get 255 before binarization.
        ByteBitmap grid = GridSampler.sampleGridNearest(source, warpMatrix, (byte) 255);
        ByteBitmap bw = Binarizer.adaptiveBinarizeWithProgress(grid, check);
        // Inversion comes after thresholding, so the output has the opposite polarity to what
        // adaptiveBinarizeWithProgress returns.
        return MatrixChecks.invertMatrix(bw);
    }

    /**
     * Binarize using simple window averaging algorithm.
     */
    public static ByteBitmap binarizeWithWindow(PixelBitmap warpMatrix, ByteBitmap source, int windowHalf, AbortCheck check) {
        ByteBitmap result = new ByteBitmap(warpMatrix.width, warpMatrix.height);
        // Each output pixel (x, y) summarises the window around sample (x, y) of the warp matrix.
        for (int x = 0; x < result.width; x++) {
            for (int y = 0; y < result.height; y++) {
                double sum = 0;
                PointInt center = GeometryUtil.toIntPoint(warpMatrix.getPixel(x, y));
                for (int i = -windowHalf; i <= windowHalf; i++) {
                    for (int j = -windowHalf; j <= windowHalf; j++) {
                        // Out-of-image pixels count as 255, so windows near the border are pulled
                        // toward bright.
                        sum += (source.getPixelOrDefault(center.getX() + i, center.getY() + j, (byte) 255) & 0xFF);
                    }
                }
                int windowSize = windowHalf * 2 + 1;
                // windowHalf 1 averages 9 pixels and windowHalf 2 averages 25; windowHalf 0 uses
                // the single pixel.
                result.setPixel(x, y, (byte) MathUtil.round(sum / (windowSize * windowSize)));
            }
        }
        return MatrixChecks.invertMatrix(Binarizer.adaptiveBinarizeWithProgress(result, check));
    }

    /**
     * Binarize with bilinear interpolation sampling.
     */
    public static ByteBitmap binarizeRegionAlt(PixelBitmap warpMatrix, ByteBitmap source, AbortCheck check) {
        // This is the same pipeline as binarizeRegion, except that sampling is bilinear.
        ByteBitmap result = GridSampler.sampleGridBilinear(source, warpMatrix, (byte) 255);
        ByteBitmap bw = Binarizer.adaptiveBinarizeWithProgress(result, check);
        return MatrixChecks.invertMatrix(bw);
    }

    /**
     * Binarize using fixed threshold value.
     */
    public static ByteBitmap binarizeWithParams(SymbolState corners, PixelBitmap warpMatrix, ByteBitmap source, byte threshold) {
        ByteBitmap sample = GridSampler.sampleGridBilinear(source, warpMatrix, (byte) 255);
        // One threshold is applied to the whole grid instead of the adaptive one.
        ByteBitmap bw = Binarizer.applyThreshold(sample, threshold);
        return MatrixChecks.invertMatrix(bw);
    }

    /**
     * Create warp matrix mapping positions to quad corners using given offsets.
     */
    public static PixelBitmap createWarpMatrix(SymbolState corners, Region dim, double offsetX, double offsetY, double offsetZ) {
        // Height is passed before width, the same order GridBinarizer uses for its cells.
        return GridSampler.mapGridToQuadCentered(corners.toPolygon(), dim.height, dim.width, offsetX, offsetY, offsetZ);
    }

    /**
     * Create warp matrix with default corner calculation method.
     */
    public static PixelBitmap createDefaultWarpMatrix(SymbolState corners, Region dim) {
        // The offsets 5, 0, 0 are the values GridBinarizer.assembleBlocks passes for each cell.
        return GridSampler.mapGridToQuadCentered(corners.toPolygon(), dim.height, dim.width, 5, 0, 0);
    }


    // Other names the recognition code calls these by.

    public static ByteBitmap binarizeWidth(PixelBitmap warpMatrix, ByteBitmap source, AbortCheck check) {
        // Nearest-neighbour path.
        return binarizeRegion(warpMatrix, source, check);
    }

    public static ByteBitmap binarizeWithSize(PixelBitmap warpMatrix, ByteBitmap source, int windowHalf, AbortCheck check) {
        // Box-mean path.
        return binarizeWithWindow(warpMatrix, source, windowHalf, check);
    }

    public static ByteBitmap binarizeBounds(PixelBitmap warpMatrix, ByteBitmap source, AbortCheck check) {
        // Bilinear path.
        return binarizeRegionAlt(warpMatrix, source, check);
    }
}
