/*
 * Builds one-dimensional profiles from a ByteBitmap whose pixels are stored row-major with a
 * stride equal to the width, and analyses them. Pixel counts, row and column sums, inverted column
 * sums and gradient sums produce int arrays. normalizeAndClamp chains scaleTo, countValues,
 * otsuIndex and clampAbove to turn such an array into a two-level profile, and runs and
 * findExtrema split a profile into segments or turning points. The short methods at the end
 * forward to these under the names used by the PDF417 detection stage.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.SystemException;

/**
 * Helper class that performs histogram operations.
 */
public class Histogram {

    /**
     * Defines histogram run.
     */
    public static class Run {
        /**
         * value is the run's label, length counts its entries, and start is the index of its first
         * entry in the source array.
         */
        public int value;
        public int length;
        public int start;

        public Run(int value, int length, int start) {
            this.value = value;
            this.length = length;
            this.start = start;
        }
    }

    /**
     * Counts pixels distributions.
     */
    public static int[] countPixels(ByteBitmap bmp) {
        int[] result = new int[256];
        byte[] image = bmp.pixels;

        for (int i = 0; i < image.length; i++) {
            // Java bytes are signed, so the mask maps each pixel to a bin index in 0..255.
            int value = (image[i] & 0xff);
            result[value] = result[value] + 1;
        }

        return result;
    }

    public static int[] rowSums(ByteBitmap bmp) {
        int[] sums = new int[bmp.height];
        int stride = bmp.width; // No data 'holes' at the line end
        byte[] data = bmp.pixels;

        for (int y = 0; y < sums.length; y++) {
            for (int x = 0; x < stride; x++) {
                // Each entry sums one row's brightness, so a row of width w can reach 255·w.
                sums[y] += data[(y * stride) + x] & 0xff;
            }
        }

        return sums;
    }

    public static int[] columnSums(ByteBitmap bmp) {
        int[] sums = new int[bmp.width];
        int stride = bmp.width; // No data 'holes' at the line end
        int heigth = bmp.height;
        byte[] data = bmp.pixels;

        for (int y = 0; y < heigth; y++) {
            for (int x = 0; x < stride; x++) {
                // Accumulates each column down all rows; the outer loop runs over rows to read the
                // pixel array sequentially.
                sums[x] += data[(y * stride) + x] & 0xff;
            }
        }

        return sums;
    }

    /**
     * Performs Otsu's method (thresholding by histogram shape analysis) and returns the threshold
     * index.
     */
    public static int otsuIndex(int[] hist) {
        float maxVar = 0;
        int threshold = 0;
        int bins = hist.length;
        float sum = 0;
        int N = 0;

        // Sum and count of the whole histogram; the background class then grows bin by bin from
        // the left.
        for (int i = 0; i < bins; i++) {
            sum = sum + (i * hist[i]);
            N += hist[i];
        }

        float partialSum = 0;
        int NB = 0, NF;
        for (int i = 0; i < bins; i++) {
            NB += hist[i];
            // Leading empty bins are skipped because the background mean would divide by zero.
            if (NB == 0) {
                continue;
            }
            NF = N - NB;
            // Once the foreground class is empty no later split can be valid, so the scan stops.
            if (NF == 0) {
                break;
            }

            partialSum += i * hist[i];
            float meanB = partialSum / NB;
            float meanF = (sum - partialSum) / NF;
            float diff = meanB - meanF;
            // Between-class variance up to a constant factor. For hist [2,0,0,2], i=0 gives NB=2,
            // NF=2, meanB=0, meanF=3 and variance 36; bins 1 and 2 tie, so the strict comparison
            // keeps threshold 0, the last bin of the lower class.
            float currVar = (float) NB * NF * diff * diff;
            if (currVar > maxVar) {
                maxVar = currVar;
                threshold = i;
            }
        }

        return threshold;
    }

    public static int[] scaleTo(int[] values, int max) {
        int[] data = new int[values.length];

        // Scan max
        int maxi = 0;
        // The maximum starts at 0, so an array with no positive entry leaves maxi at 0 and returns
        // all zeros.
        for (int i = 0; i < data.length; i++) {
            if (maxi < values[i]) {
                maxi = values[i];
            }
        }

        if (maxi == 0) {
            return data;
        }

        // Normalize histogram to selected range
        for (int i = 0; i < data.length; i++) {
            // Rounds half up; with max 63 and a maximum of 200, a value of 50 maps to
            // (int)(15.75+0.5)=16 and 200 maps to 63.
            int d = (int) (((float) values[i] / maxi * max) + 0.5f);
            data[i] = d < max ? d : max;
        }

        return data;
    }

    public static int[] countValues(int[] data, int max) {
        // Counts each value in 0..max, so data must stay in that range, as scaleTo output does for
        // non-negative input.
        int[] counts = new int[max + 1];

        for (int i = 0; i < data.length; i++) {
            int d = data[i];
            counts[d] = counts[d] + 1;
        }

        return counts;
    }

    public static int[] clampAbove(int[] data, int threshold, int value) {
        int[] hist = new int[data.length];

        for (int i = 0; i < data.length; i++) {
            // Entries strictly above the threshold become value and all others become 0, giving a
            // two-level profile.
            if (threshold < data[i]) {
                hist[i] = value;
            }
        }

        return hist;
    }

    public static int[] normalizeDefault(int[] values) {
        return normalizeAndClamp(values, 63, 255);
    }

    public static int[] normalizeAndClamp(int[] values, int max, int clamp) {
        // The profile is scaled to 0..max, Otsu's method runs on the distribution of scaled
        // values, and the result is clamped to 0 or clamp.
        int[] scaled = scaleTo(values, max);
        int[] counts = countValues(scaled, max);

        int threshold = otsuIndex(counts);
        return clampAbove(scaled, threshold, clamp);
    }

    public static int[] smoothed(int[] values, int size) {
        int[] histogram = new int[values.length];
        IntegralImage ii = new IntegralImage(values);

        for (int i = 0; i < histogram.length; i++) {
            float mean = ii.windowMean(i, size);
            // Rounds the window mean to the nearest integer for non-negative means.
            histogram[i] = (int) (mean + 0.5f);
        }

        return histogram;
    }

    public static int[] invert(int[] values) {
        int[] histogram = new int[values.length];

        // Compute histogram bounds
        int max = 0;
        for (int i = 0; i < histogram.length; i++) {
            if (max < values[i]) {
                max = values[i];
            }
        }

        // Compute inverted histogram
        for (int i = 0; i < histogram.length; i++) {
            // The largest entry becomes 0 and the smallest becomes the widest gap; max starts at
            // 0, so all-negative input is measured against 0.
            histogram[i] = max - values[i];
        }

        return histogram;
    }

    /**
     * Computes histogram runs. Non-zero runs get {@code excludeVal}, zero runs get 0.
     */
    public static ObjectList<Run> runs(int[] values, int excludeVal) {
        ObjectList<Run> runs = new ObjectList<Run>();
        boolean isRunning = true;
        int runLength = 1;
        int runStart = 0;

        // values[0] sets the kind of the first run, so an empty array throws here.
        if (values[0] == 0) {
            isRunning = false;
        }

        // For [0,0,3,5,0] with excludeVal 9 this yields (0,2,0), (9,2,2) and, after the loop,
        // (0,1,4).
        for (int i = 1; i < values.length; i++) {
            if (isRunning && values[i] == 0) { // non-zero run stop
                runs.append(new Run(excludeVal, runLength, runStart));

                isRunning = false;
                runLength = 1;
                runStart = i;
            } else if (!isRunning && values[i] > 0) { // zero run stop
                runs.append(new Run(0, runLength, runStart));
                isRunning = true;
                runLength = 1;
                runStart = i;
            } else {
                runLength++;
            }
        }

        // The open run is always flushed, so the last entry is covered and the run lengths add up
        // to values.length.
        if (runLength > 0) {
            if (isRunning) {
                runs.append(new Run(excludeVal, runLength, runStart));
            } else {
                runs.append(new Run(0, runLength, runStart));
            }
        }

        return runs;
    }

    public static int[] verticalGradients(ByteBitmap bmp) {
        int[] data = new int[bmp.height];
        int width = bmp.width;
        byte[] pixels = bmp.pixels;

        for (int y = 0; y < data.length - 1; y++) {
            for (int x = 0; x < width; x++) {
                // Each row's sum of absolute brightness changes to the next row, so horizontal
                // edges give high values.
                int g = (pixels[(y * width) + x] & 0xff) - (pixels[((y + 1) * width) + x] & 0xff);
                data[y] += MathUtil.abs(g);
            }
        }

        // The bottom line not handled by base loop
        for (int x = 0; x < width; x++) {
            // The last row is paired with the row above, so its value equals the one before it; at
            // least two rows are needed.
            data[data.length - 1] += MathUtil.abs((pixels[((data.length - 1) * width) + x] &
                    0xff) - (pixels[((data.length - 2) * width) + x] & 0xff));
        }

        return data;
    }

    public static int[] horizontalGradients(ByteBitmap bmp) {
        int[] data = new int[bmp.width];
        int width = bmp.width;
        byte[] pixels = bmp.pixels;

        for (int y = 0; y < bmp.height; y++) {
            for (int x = 0; x < data.length - 1; x++) {
                int g = (pixels[(y * width) + x] & 0xff) - (pixels[(y * width) + x + 1] & 0xff);
                data[x] += MathUtil.abs(g);
            }
        }

        // The right column not handled by base loop
        for (int y = 0; y < bmp.height; y++) {
            // Mirrors the bottom-row case: the last column repeats the difference to its left
            // neighbour, and the width must be at least 2.
            data[data.length - 1] += Math.abs((pixels[(y * width) + (data.length - 1)] & 0xff)
                    - (pixels[(y * width) + (data.length - 1 - 1)] & 0xff));
        }

        return data;
    }

    /**
     * Computes the histogram value at the given percentile.
     */
    public static int percentileValue(int[] hist, int buckets, double value) {
        int maxCount = 0;
        for (int i = 0; i < hist.length; i++) {
            if (maxCount < hist[i]) {
                maxCount = hist[i];
            }
        }

        if (maxCount <= 0) {
            return 0;
        }

        // Group values into a coarse histogram with the given number of buckets
        double step = (double) buckets / maxCount;
        int[] histCounts = new int[buckets + 1];

        for (int i = 0; i < hist.length; i++) {
            int index = (int) ((hist[i] * step) + 0.5);
            histCounts[index] = histCounts[index] + 1;
        }

        // Rank of the requested percentile among the entries. For hist [0,10,20,40], buckets 4 and
        // value 0.5, the buckets are 0,1,2,4, the target is 2, and the scan stops at bucket 1.
        int target = (int) ((hist.length * value) + 0.5);
        int binIndex = 0;
        int bins = 0;
        for (int i = 0; i < histCounts.length; i++) {
            binIndex = i;
            bins += histCounts[i];
            if (target <= bins) {
                break;
            }
        }

        // Converts percentile back to value
        for (int i = 0; i < hist.length; i++) {
            int index = (int) ((hist[i] * step) + 0.5);
            if (index == binIndex && hist[i] < maxCount) {
                maxCount = hist[i];
            }
        }

        return maxCount;
    }

    /** Uses inverted image for columns sums calculation. */
    public static int[] inverseColumnSums(ByteBitmap bmp) {
        int[] sums = new int[bmp.width];

        for (int y = 0; y < bmp.height; y++) {
            for (int x = 0; x < bmp.width; x++) {
                int value = bmp.getPixel(x, y);
                // Dark pixels add more, so each column sum grows with its amount of ink.
                sums[x] += 255 - (value & 0xff);
            }
        }

        return sums;
    }

    /**
     * Performs histogram extrema search. Points of local maxima get boundary type 2, points of
     * local minima get boundary type 1.
     *
     * @param histogram  the histogram to search
     * @param points     receives the histogram points in its first element
     * @param boundaries receives the found boundaries in its first element
     */
    public static void findExtrema(int[] histogram, Point3D[][] points, ObjectList<LineRun>[] boundaries) {
        // points and boundaries are single-element holders for the two results.
        points[0] = new Point3D[histogram.length];
        for (int i = 0; i < points[0].length; i++) {
            points[0][i] = new Point3D();
        }
        boundaries[0] = new ObjectList<LineRun>();

        points[0][0].y = 0;
        points[0][0].x = histogram[0];

        int lastValueIdx = 0;

        for (int k = 1; k < histogram.length - 1; k++) {
            points[0][k].y = k;
            points[0][k].x = histogram[k];

            // z holds the step from the previous value; lastValueIdx stays at the last index
            // before the current plateau, so a flat top or bottom is compared with the level
            // before it.
            if (histogram[k] != histogram[k - 1]) {
                points[0][k].z = histogram[k] - histogram[k - 1];
                lastValueIdx = k - 1;
            }

            // A point above both its successor and the level before its plateau is a maximum;
            // every point of that plateau is added with type 2.
            if (histogram[k] > histogram[k + 1] && histogram[k] > histogram[lastValueIdx]) {
                for (int m = lastValueIdx + 1; m < k + 1; m++) {
                    boundaries[0].append(
                            new LineRun(points[0][m], 2));
                }
            } else if (histogram[k] < histogram[k + 1] && histogram[k] < histogram[lastValueIdx]) {
                for (int m = lastValueIdx + 1; m < k + 1; m++) {
                    boundaries[0].append(
                            new LineRun(points[0][m], 1));
                }
            }
        }

        if (boundaries.length == 0 || boundaries[0].size() == 0) {
            return; // DONE if nothing found
        }

        // Add fake base boundaries
        points[0][points[0].length - 1].y = points[0].length - 1;
        points[0][points[0].length - 1].x = histogram[histogram.length - 1];
        points[0][points[0].length - 1].z = histogram[histogram.length - 1]
                - histogram[histogram.length - 2];

        // The first point becomes a boundary of the first extremum's type if its value equals that
        // extremum's offset, and of the opposite type otherwise.
        int firstShift = boundaryShift(points[0][0],
                boundaries[0].itemAt(0));
        boundaries[0].insert(0, new LineRun(points[0][0], firstShift));

        // Add all equal to the fake base boundary
        for (int i = 1; points[0][0].x == points[0][i].x; i++) {
            boundaries[0].insert(i, new LineRun(points[0][i], firstShift));
        }

        int lastShift = boundaryShift(points[0][points[0].length - 1],
                boundaries[0].itemAt(boundaries[0].size() - 1));
        boundaries[0].insert(boundaries[0].size(),
                new LineRun(points[0][points[0].length - 1], lastShift));

        // Add all equal to the fake base boundary
        for (int i = boundaries[0].size() - 1, k = points[0].length - 2; points[0][points[0].length - 1].x == points[0][k].x; k--) {
            boundaries[0].insert(i, new LineRun(points[0][k], lastShift));
        }
    }

    public static Region boundsOf(Point3D[] line) {
        Region bounds = new Region();
        bounds.setTop(0);
        bounds.setLeft(Integer.MAX_VALUE);
        bounds.setRight(0);
        bounds.setBottom(Integer.MAX_VALUE);

        for (int i = 0; i < line.length; i++) {
            Point3D point = line[i];
            // Only top and left come from the points, as the maximum and minimum x; right and
            // bottom keep their starting values.
            if (point.x > bounds.getTop()) {
                bounds.setTop(point.x);
            }

            if (point.x < bounds.getLeft()) {
                bounds.setLeft(point.x);
            }
        }

        return bounds;
    }

    public static int boundaryShift(Point3D point, LineRun boundary) {
        // Throws for any type other than 1 or 2, so boundaries must come from findExtrema's
        // labels.
        if (point.x == boundary.offset) {
            return boundary.group;
        } else if (boundary.group == 2) {
            return 1;
        } else if (boundary.group == 1) {
            return 2;
        } else {
            throw new SystemException("Histogram: unknown boundary type");
        }
    }

    // Names the PDF417 detection stage (bands, pdf417) calls these by.

    public static int[] profile(ByteBitmap bmp) {
        // Row brightness sums, one per bitmap row.
        return rowSums(bmp);
    }

    /** Dark pixels per column: the codeword boundaries of a PDF417 frame are its darkest columns. */
    public static int[] columnProjection(ByteBitmap bmp) {
        return inverseColumnSums(bmp);
    }

    public static int[] compute(ByteBitmap bmp) {
        // Per-row vertical gradient sums, as in verticalGradients.
        return verticalGradients(bmp);
    }

    public static int[] reduce(int[] values, int max) {
        return scaleTo(values, max);
    }

    public static int[] normalizeProfile(int[] values) {
        return normalizeDefault(values);
    }

    /** Scales a profile to 0..max, keeping its steps sharp. */
    public static int[] smoothProfile(int[] values, int max) {
        return scaleTo(values, max);
    }
}
