package com.aspose.barcode.internal.pattern;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.threshold.BitmapUtils;

/**
 * Reduces an image to a grid of cells of bandSize by bandSize pixels holding the mean
 * directional contrast of each cell, gathered in parallel by BandProcessor.
 */
public class Binarizer {
    /**
     * Each plane holds the contrast to the two neighbours along its direction (horizontal: left
     * and right, 45: up-right and down-left, 135: up-left and down-right); the anchor holds the
     * mean edge strength, edges above threshold counting as 255.
     */
    public static DirectionGrid binarize(ByteBitmap image, int bandSize, float threshold, AbortCheck abortCheck) {
        int stride = BitmapUtils.ceilDiv(image.width, bandSize);
        int rows = BitmapUtils.ceilDiv(image.height, bandSize);
        int size = stride * rows;
        BandProcessor task = new BandProcessor();
        task.image = image;
        task.bandSize = bandSize;
        task.threshold = threshold;
        task.stride = stride;
        task.rowCount = rows;
        task.abortCheck = abortCheck;
        task.redSums = new float[size];
        task.greenSums = new float[size];
        task.blueSums = new float[size];
        task.alphaSums = new float[size];
        task.lumaSums = new float[size];
        ParallelExecutor.DEFAULT.execute(rows, task);
        abortCheck.shouldAbort(true);

        DirectionGrid grid = new DirectionGrid(stride, rows, bandSize);
        float area = bandSize * bandSize;
        for (int i = 0; i < size; i++) {
            grid.horizontal.values[i] = task.alphaSums[i] / area;
            grid.vertical.values[i] = task.greenSums[i] / area;
            grid.angle45.values[i] = task.blueSums[i] / area;
            grid.angle135.values[i] = task.lumaSums[i] / area;
            grid.anchor.pixels[i] = (byte) (task.redSums[i] / area);
        }
        return grid;
    }
}
