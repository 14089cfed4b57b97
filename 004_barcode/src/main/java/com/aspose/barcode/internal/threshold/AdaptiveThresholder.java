/*
 * Turns a grayscale byte bitmap into a two-level bitmap by comparing each pixel with the mean of
 * the square window of side 2*radius+1 around it, clipped at the image edges. binarize first has
 * IntegralBuilder fill, for every column, the sum of each vertical run of up to 2*radius+1 rows.
 * It then runs this class's run over slices of the flat pixel array. Each slice slides a
 * horizontal box sum across those column sums and writes -1 into output where a pixel passes the
 * test. The cancel check is polled throughout, and binarize returns null when it reports abort.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.IntBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;

public class AdaptiveThresholder implements ParallelTask {

    /**
     * Weight in run's threshold formula, taken from the constructor's minFillRatio; at 0 a pixel
     * must exceed its window mean by more than 0.5 to be set.
     */
    public float scale;
    /**
     * Half-width of the window, so radius 2 gives a 5x5 window of 25 pixels away from the edges.
     */
    public int radius;
    /**
     * When set, run leaves pixels of value 20 or below unset; otherwise it leaves only pixels of
     * value 0 unset.
     */
    public boolean inverted;
    public ByteBitmap source;
    public ByteBitmap output;
    /**
     * Row j, column c holds the sum of source column c over rows j-2*radius to j, clipped to the
     * image; the radius extra rows make row x+radius exist for every image row x.
     */
    public IntBitmap integral;
    public AbortCheck cancel;

    public AdaptiveThresholder(final ByteBitmap source, final float minFillRatio, final int radius, final boolean inverted, final AbortCheck cancel) {
        this.source = source;
        this.scale = minFillRatio;
        this.radius = radius;
        this.inverted = inverted;
        this.cancel = cancel;
    }

    public ByteBitmap binarize() {
        if (this.cancel.shouldAbort(false)) {
            return null;
        }
        this.output = new ByteBitmap(this.source.width, this.source.height);

        // Generate integral image
        this.integral = new IntegralBuilder(this.source, this.radius, this.cancel).build();

        // Apply threshold
        final int threads = MathUtil.max(this.source.pixels.length / 50000, 1);
        // One slice per 50000 pixels and at least one, so a 200000-pixel image gets 4 slices and
        // anything under 100000 pixels gets 1.
        ParallelExecutor.DEFAULT.execute(threads, this);
        // run returns early on abort and leaves output partly filled, so the check is repeated
        // here and null is returned in place of that bitmap.
        if (this.cancel.shouldAbort(false)) {
            return null;
        }

        return this.output;
    }

    @Override
    public void run(final LoopState s) {
        int minimum = 0;
        if (this.inverted) {
            minimum = 20;
        }
        if (this.cancel.shouldAbort(false)) {
            return;
        }
        // The pixel array is split into s.count slices of rounded-up size: 10 pixels over 3 slices
        // gives chunk 4 and the ranges 0-4, 4-8 and 8-10.
        int chunk = this.source.pixels.length / s.count;
        if (this.source.pixels.length % s.count != 0) {
            ++chunk;
        }
        final int start = s.index * chunk;
        final int end = MathUtil.min(start + chunk, this.source.pixels.length);
        // Both offsets land on integral row x+radius: i+br is column y+radius, which enters the
        // window on a step right, and i+bl is column y-radius-1, which leaves it.
        final int br = this.radius * this.source.width + this.radius;
        final int bl = this.radius * this.source.width - this.radius - 1;
        final int side = this.radius * 2 + 1;
        final int boxArea = side * side;
        // A slice can begin mid-row, so the sum for its first pixel is built in full; windowSum
        // takes the column first and the row second.
        int boxSum = this.windowSum(start - start / this.source.width * this.source.width, start / this.source.width);
        for (int i = start; i < end; ++i) {
            // Here x holds the row and y the column, the reverse of windowSum's parameters.
            final int x = i / this.source.width;
            final int y = i - x * this.source.width;
            // Sliding only works within a row, so the sum is rebuilt at each row start, and the
            // abort poll runs once per row.
            if (y == 0) {
                if (this.cancel.shouldAbort(false)) {
                    return;
                }
                boxSum = this.windowSum(i - x * this.source.width, i / this.source.width);
            } else if (i != start) {
                // No column enters near the right edge and none leaves while y <= radius, which
                // matches the clipped windows that windowSum builds.
                if (y + this.radius < this.integral.getWidth()) {
                    boxSum += this.integral.getValues()[i + br];
                }
                if (y > this.radius) {
                    boxSum -= this.integral.getValues()[i + bl];
                }
            }
            // Java bytes are signed, so the mask maps them to 0-255 before comparing.
            final int pixel = this.source.pixels[i] & 0xFF;
            if (pixel > (minimum & 0xFF)) {
                int effectiveArea = boxArea;
                if (pixel != 255) {
                    // Number of window rows that lie inside the image
                    int rows = side;
                    // rows counts image rows from max(0, x-radius) to min(height-1, x+radius); for
                    // x=0, radius 2 and height 10 this is 0+2+1 = 3.
                    if (x < this.radius) {
                        rows = x + MathUtil.min(this.source.height - x, this.radius) + 1;
                        effectiveArea = side * rows;
                    }
                    // At the bottom, height 10, x=9 and radius 2 give 1+2 = 3 rows; in an image
                    // too short for the window this overrides the top-edge value.
                    if (x + this.radius >= this.source.height) {
                        rows = this.source.height - x + MathUtil.min(this.radius, x);
                        effectiveArea = side * rows;
                    }
                    // Column clipping is multiplied by rows, so a corner pixel at x=0, y=0 with
                    // radius 2 gets 3*3 = 9.
                    if (y < this.radius) {
                        effectiveArea = (y + MathUtil.min(this.source.width - y, this.radius) + 1) * rows;
                    }
                    if (y + this.radius >= this.source.width) {
                        effectiveArea = (this.source.width - y + MathUtil.min(this.radius, y)) * rows;
                    }
                    final float windowMean = (float) boxSum / effectiveArea;
                    final float diff = pixel - windowMean;
                    // At scale 0 this reduces to windowMean + 0.5, so in a window of mean 100 a
                    // pixel of 101 is set and one of 100 is not; otherwise the factor on the mean
                    // is |scale*(diff/(255-diff) - 1) + 1|.
                    final float allowedDifference = windowMean * MathUtil.abs(this.scale * (diff / (255.0f - diff) - 1.0f) + 1.0f) + 0.5f;
                    if (allowedDifference < pixel) {
                        // -1 is the byte 0xFF; pixels that fail the test keep the value the new
                        // bitmap was created with.
                        this.output.pixels[i] = -1;
                    }
                } else {
                    // Pure white pixels are set without computing the window mean.
                    this.output.pixels[i] = -1;
                }
            }
        }
    }

    /**
     * Adds integral row y+radius over columns max(0, x-radius) to min(width-1, x+radius), which
     * gives the clipped window sum for column x and row y. For radius 1 at x=0 it adds columns 0
     * and 1. It throws IllegalArgumentException when that range falls outside the integral's
     * values.
     */
    public final int windowSum(final int x, final int y) {
        int sum = 0;
        final int laneOffset = (y + this.radius) * this.integral.getWidth();
        final int minPos = laneOffset + MathUtil.max(0, x - this.radius);
        int pos = minPos;
        final int maxPos = laneOffset + MathUtil.min(this.integral.getWidth() - 1, x + this.radius);
        if (minPos < 0 || pos >= this.integral.getValues().length || maxPos < 0 || maxPos >= this.integral.getValues().length) {
            throw new IllegalArgumentException();
        }
        while (pos <= maxPos) {
            sum += this.integral.getValues()[pos];
            ++pos;
        }
        return sum;
    }

    /**
     * Fills the vertical sliding column sums described at the integral field; each run call owns a
     * strip of columns and walks its rows top to bottom, and strips can run in parallel because
     * each column depends only on its own earlier rows.
     */
    public static class IntegralBuilder implements ParallelTask {

        public ByteBitmap source;
        public int radius;
        public AbortCheck cancel;
        public IntBitmap integral;

        public IntegralBuilder(final ByteBitmap source, final int radius, final AbortCheck cancel) {
            this.source = source;
            this.radius = radius;
            this.cancel = cancel;
        }

        public IntBitmap build() {
            if (this.cancel.shouldAbort(false)) {
                return null;
            }
            this.integral = new IntBitmap(this.source.width, this.source.height + this.radius);
            // The slice count is the image height, but run splits by columns, so slices that start
            // past the width get an empty range.
            ParallelExecutor.DEFAULT.execute(this.source.height, this);
            if (this.cancel.shouldAbort(false)) {
                return null;
            }
            return this.integral;
        }

        @Override
        public void run(final LoopState s) {
            if (this.source.pixels.length == 0) {
                return;
            }

            int chunk = this.source.width / s.count;
            if (this.source.width % s.count != 0) {
                ++chunk;
            }
            final int from = s.index * chunk;
            final int to = MathUtil.min(from + chunk, this.source.width);

            // Fill first row
            for (int i = from; i < to; ++i) {
                // Row 0's window holds only source row 0.
                this.integral.getValues()[i] = this.source.pixels[i] & 0xFF;
            }

            if (this.cancel.shouldAbort(false)) {
                return;
            }

            // Fill middle part
            for (int r = 1; r < MathUtil.min(this.radius * 2 + 1, this.integral.getHeight() - this.radius); ++r) {
                if (this.cancel.shouldAbort(false)) {
                    return;
                }
                final int row = r * this.integral.getWidth();
                final int prow = row - this.integral.getWidth();
                for (int i2 = from; i2 < to; ++i2) {
                    this.integral.getValues()[row + i2] = this.integral.getValues()[prow + i2] + (this.source.pixels[row + i2] & 0xFF);
                }
            }

            // Fill rest of rows
            if (this.radius * 2 + 1 >= this.source.height) {
                for (int j = this.integral.getHeight() - this.radius; j < MathUtil.min(this.radius * 2 + 1, this.integral.getHeight()); ++j) {
                    if (this.cancel.shouldAbort(false)) {
                        return;
                    }
                    final int row = j * this.integral.getWidth();
                    final int prow = row - this.integral.getWidth();
                    for (int i2 = from; i2 < to; ++i2) {
                        this.integral.getValues()[row + i2] = this.integral.getValues()[prow + i2];
                    }
                }
                for (int j = MathUtil.max(this.radius * 2 + 1, this.integral.getHeight() - this.radius); j < this.integral.getHeight(); ++j) {
                    if (this.cancel.shouldAbort(false)) {
                        return;
                    }
                    final int row = j * this.integral.getWidth();
                    final int prow = row - this.integral.getWidth();
                    final int rrow = row - (this.radius * 2 + 1) * this.integral.getWidth();
                    for (int i2 = from; i2 < to; ++i2) {
                        this.integral.getValues()[row + i2] = this.integral.getValues()[prow + i2] - (this.source.pixels[rrow + i2] & 0xFF);
                    }
                }
            } else {
                // Rows 2*radius+1 to height-1 slide fully, adding row j and dropping row
                // j-2*radius-1; with radius 2 and height 10, row 5 holds source rows 1 to 5.
                for (int j = this.radius * 2 + 1; j < this.integral.getHeight() - this.radius; ++j) {
                    if (this.cancel.shouldAbort(false)) {
                        return;
                    }
                    final int row = j * this.integral.getWidth();
                    final int prow = row - this.integral.getWidth();
                    final int rrow = row - (this.radius * 2 + 1) * this.integral.getWidth();
                    for (int i2 = from; i2 < to; ++i2) {
                        this.integral.getValues()[row + i2] = this.integral.getValues()[prow + i2] + (this.source.pixels[row + i2] & 0xFF) - (this.source.pixels[rrow + i2] & 0xFF);
                    }
                }
                // Rows from height to height+radius-1 lie below the image and only drop their
                // oldest row, so with radius 2 and height 10 row 11 holds rows 7 to 9, the clipped
                // window of image row 9.
                for (int j = MathUtil.max(this.radius * 2 + 1, this.integral.getHeight() - this.radius); j < this.integral.getHeight(); ++j) {
                    if (this.cancel.shouldAbort(false)) {
                        return;
                    }
                    final int row = j * this.integral.getWidth();
                    final int prow = row - this.integral.getWidth();
                    final int rrow = row - (this.radius * 2 + 1) * this.integral.getWidth();
                    for (int i2 = from; i2 < to; ++i2) {
                        this.integral.getValues()[row + i2] = this.integral.getValues()[prow + i2] - (this.source.pixels[rrow + i2] & 0xFF);
                    }
                }
            }
        }
    }
}
