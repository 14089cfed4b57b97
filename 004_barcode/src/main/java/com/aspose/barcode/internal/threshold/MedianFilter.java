/*
 * Produces a median-filtered copy of a grayscale bitmap, with pixels outside the image replaced by
 * the nearest edge pixel. A 256-bin histogram of the window is built for pixel (0,0), and its
 * median is found by a cumulative scan. After that, one shared histogram, the current median and a
 * count of window pixels below it are carried along the serpentine path, so each move only swaps
 * one column or row of the window. The source bitmap is only read, and the result is written pixel
 * by pixel.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.cancellation.NeverAbort;

/**
 * Huang median filter with a square kernel. A running histogram of the kernel is updated
 * incrementally along a serpentine scan, so only the kernel column or row that enters and the one
 * that leaves are processed per pixel.
 */
public class MedianFilter {

    public static ByteBitmap median(ByteBitmap source) {
        return median(source, 3);
    }

    public static ByteBitmap median(ByteBitmap source, int kernelSize) {
        return median(source, kernelSize, new NeverAbort());
    }

    public static ByteBitmap median(ByteBitmap source, int kernelSize, AbortCheck abortCheck) {
        int height;
        int width = source.width;
        ByteBitmap result = new ByteBitmap(width, height = source.height);
        int[] histogram = new int[256];
        // The window spans 2·radius+1 pixels per side; half is the rank of the median, so a 3×3
        // kernel gives half 5, the fifth smallest of nine.
        int radius = kernelSize / 2;
        int half = ((kernelSize * kernelSize) + 1) / 2;
        int start = -radius;
        for (int dy = start; dy <= radius; dy++) {
            for (int dx = start; dx <= radius; dx++) {
                int bin;
                // Out-of-range offsets are clamped, so border pixels are counted several times for
                // the window around (0,0).
                int count = histogram[bin = pixelClamped(dx, dy, source) & 0xff] + 1;
                histogram[bin] = count;
            }
        }
        int cumulative = 0;
        byte median = 0;
        // Every byte value satisfies this condition, so the loop ends only through the break after
        // the whole image is done.
        while ((median & 0xff) <= 255) {
            int medianBin;
            if ((cumulative += histogram[medianBin = median & 0xff]) < half) {
                median++;
            } else {
                // number of kernel pixels below the current median value
                int below = cumulative - histogram[medianBin];
                setPixelClamped(median, 0, 0, result);
                int step = 1;
                // The first pass starts at x=1 because pixel (0,0) is already written.
                int x = 1;
                for (int y = 0; y < height; y++) {
                    abortCheck.shouldAbort(true);
                    // horizontal pass in the current direction
                    for (; x >= 0 && x < width; x += step) {
                        // With step 1, radius 1 and x=1, column -1 leaves (clamped to 0) and
                        // column 2 enters, moving the window from -1..1 to 0..2.
                        int leavingColumn = x - (step * (radius + 1));
                        int enteringColumn = x + (step * radius);
                        for (int row = y - radius; row <= y + radius; row++) {
                            byte removed;
                            byte added;
                            // Equal leaving and entering pixels cancel out, so the histogram is
                            // left unchanged.
                            if ((removed = pixelClamped(leavingColumn, row, source)) != (added = pixelClamped(
                                    enteringColumn, row, source))) {
                                int removedBin;
                                int removedCount = histogram[removedBin = removed & 0xff] - 1;
                                histogram[removedBin] = removedCount;
                                int currentBin;
                                // Only pixels strictly below the median affect below; a pixel
                                // equal to the median changes just the median bin's count.
                                if (removedBin < (currentBin = median & 0xff)) {
                                    below--;
                                }
                                int addedBin;
                                int addedCount = histogram[addedBin = added & 0xff] + 1;
                                histogram[addedBin] = addedCount;
                                if (addedBin < currentBin) {
                                    below++;
                                }
                            }
                        }
                        int count;
                        // Moves the median down until fewer than half pixels lie below it, or up
                        // until its bin brings the count to half, restoring the invariant.
                        if (below >= half) {
                            while (below >= half) {
                                if ((count = histogram[--median & 0xff]) > 0) {
                                    below -= count;
                                }
                            }
                        } else {
                            for (; below + (count = histogram[median & 0xff]) < half; median++) {
                                if (count > 0) {
                                    below += count;
                                }
                            }
                        }
                        setPixelClamped(median, x, y, result);
                    }
                    // step down one row and reverse the horizontal direction
                    if (y < height - 1) {
                        // The pass leaves x one past the edge, so lastX is the last filtered
                        // column. For width 5, row 0 ends at x=5, lastX=4, and row 1 then runs
                        // from 3 down to 0.
                        int lastX = x - step;
                        step *= -1;
                        int leavingRow = y - radius;
                        // Moving down one row drops row y-radius and adds row y+radius+1 for the
                        // window around (lastX, y+1).
                        int enteringRow = y + radius + 1;
                        for (int column = lastX - radius; column <= lastX + radius; column++) {
                            byte removed;
                            byte added;
                            if ((removed = pixelClamped(column, leavingRow, source)) != (added = pixelClamped(column,
                                    enteringRow, source))) {
                                int removedBin;
                                int removedCount = histogram[removedBin = removed & 0xff] - 1;
                                histogram[removedBin] = removedCount;
                                int currentBin;
                                if (removedBin < (currentBin = median & 0xff)) {
                                    below--;
                                }
                                int addedBin;
                                int addedCount = histogram[addedBin = added & 0xff] + 1;
                                histogram[addedBin] = addedCount;
                                if (addedBin < currentBin) {
                                    below++;
                                }
                            }
                        }
                        int count;
                        if (below >= half) {
                            while (below >= half) {
                                if ((count = histogram[--median & 0xff]) > 0) {
                                    below -= count;
                                }
                            }
                        } else {
                            for (; below + (count = histogram[median & 0xff]) < half; median++) {
                                if (count > 0) {
                                    below += count;
                                }
                            }
                        }
                        setPixelClamped(median, lastX, y + 1, result);
                        x = lastX + step;
                    }
                }
                break;
            }
        }
        // The abort check is also polled after the last row.
        abortCheck.shouldAbort(true);
        return result;
    }

    public static byte pixelClamped(int x, int y, ByteBitmap bitmap) {
        if (x < 0) {
            x = 0;
        } else if (x >= bitmap.width) {
            x = bitmap.width - 1;
        }
        if (y < 0) {
            y = 0;
        } else if (y >= bitmap.height) {
            y = bitmap.height - 1;
        }
        // Coordinates are clamped to the nearest edge, so reads outside the bitmap repeat its
        // border pixels.
        return bitmap.pixels[(y * bitmap.width) + x];
    }

    public static void setPixelClamped(byte value, int x, int y, ByteBitmap bitmap) {
        if (x < 0) {
            x = 0;
        } else if (x >= bitmap.width) {
            x = bitmap.width - 1;
        }
        if (y < 0) {
            y = 0;
        } else if (y >= bitmap.height) {
            y = bitmap.height - 1;
        }
        bitmap.pixels[(y * bitmap.width) + x] = value;
    }
}
