/*
 * Samples pixel values along the segment's point iterator into a cached byte row, then splits that
 * row into alternating dark and light run lengths for a threshold, using a pluggable color test.
 * When a mask is given, each sampled point is recorded alongside its byte, and masked pixels never
 * start a new run. The row, the runs and their threshold are cached in the BarSegment fields.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.bitmap.Point;

class ScanLineBinarizer extends BarSegment {
    /**
     * Created only when a mask is passed; entry x is the image point that produced byte x of the
     * row, which scanRuns relies on for its mask lookups.
     */
    private PointList points;

    private BitArray mask;
    /**
     * Bounds width, used as the row stride when turning (x, y) into a mask bit index.
     */
    private int width;
    private boolean useMask;
    private RunColorTester runColorTester;

    ScanLineBinarizer(int x, int y, int w, int h, DecodeContext context, SegmentListener listener, BitArray mask, RunColorTester runColorTester) {
        super(x, y, w, h, context, listener);
        this.init(context, mask, runColorTester);
    }

    private void init(DecodeContext context, BitArray mask, RunColorTester runColorTester) {
        this.width = context.getBounds().getWidth();

        if (mask != null) {
            this.points = new PointList();
            this.useMask = true;

            // 1bit level
            this.mask = mask;
        }

        // With no tester given, a LessThanComparator decides whether a value counts as dark.
        this.runColorTester = runColorTester != null ? runColorTester : new LessThanComparator();
    }

    ByteSource getRow() {
        // The row is built once, so points are registered only on the first call.
        if (this.row != null) {
            return this.row;
        }

        ObjectList<Byte> bytes = new ObjectList<Byte>();

        this.pointIterator.reset();
        while (this.pointIterator.hasNext()) {
            Point point = this.pointIterator.nextPoint().copy();
            Byte val = this.image.get(point.getX(), point.getY());

            bytes.addItem((val));

            // Register all points
            if (this.points != null) {
                this.points.addItem(point.copy());
            }
        }

        this.row = new ByteArraySource(bytes.toArray(new Byte[0]));
        return this.row;
    }

    Point[] getPoints() {
        return this.points.toArray(new Point[0]);
    }

    /**
     * For example, if the tested colors are dark, dark, light, dark, the runs are [2, 1, 1]; if
     * the third pixel is masked, it extends the current run and the result is [4].
     */
    IntList scanRuns(int threshold) {
        // Runs are reused only when the cached threshold matches, as in BarSegment.scanRuns.
        if (this.runs != null && getThreshold() == threshold) {
            return this.runs;
        }
        setThreshold(threshold);

        IntList runs = new IntList();

        runs.addItem((0));
        boolean isDark = true;
        int runIndex = 0;

        RunColorTester chooser = this.runColorTester;
        ByteSource row = this.getRow();

        // Seeding isDark from the first pixel makes the first run start there; an empty row yields
        // the single run [0].
        if (row.getLength() > 0) {
            isDark = chooser.test((row.getByte(0) & 0xFF), threshold);
        }

        for (int x = 0; x < row.getLength(); x++) {
            if ((!this.useMask || !this.isMasked(this.points.getItem(x).getX(), this.points.getItem(x).getY())) && chooser.test((row.getByte(x) & 0xFF), threshold) != isDark) {
                runs.addItem((0));
                isDark = !isDark;
                runIndex++;
            }

            // Increase the current run length
            runs.setItem(runIndex, (runs.getItem(runIndex) + 1));
        }

        this.runs = runs;
        return this.runs;
    }

    /**
     * Mask bits are row-major over the bounds width, e.g. width 100 and point (3, 2) give index
     * 203.
     */
    boolean isMasked(int x, int y) {
        int index = this.width * y + x;
        return this.mask.get(index);
    }
}
