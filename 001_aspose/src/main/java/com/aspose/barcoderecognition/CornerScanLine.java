/*
 * Acts as a scan line whose runs are built once, in the constructor, from a given array of samples
 * rather than from image pixels. scanRuns then returns those runs for any threshold. setCorners
 * uses four points held by this object instead of run offsets. BarScanLine.refineAngle reads the
 * flipped flag to pick the flipped angles and corner order.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point;
import net.sf.retrotranslator.runtime.java.lang._Integer;

class CornerScanLine extends BarScanLine {
    protected Point pointA = new Point();
    protected Point pointB = new Point();
    protected Point pointC = new Point();
    protected Point pointD = new Point();
    protected int index = -1;

    protected boolean flipped;

    CornerScanLine(int startX, int startY, int endX, int endY, DecodeContext image, SegmentListener corrector, IndexListener tracker, int[] samples) {
        super(startX, startY, endX, endY, image, corrector, tracker);
        // buildRuns calls getWidth, which this class overrides to return a constant, so the call
        // works before any image row has been read.
        this.runs = buildRuns(samples);
    }

    /**
     * Each change between neighbouring samples closes a run. If the first sample is below
     * getWidth(), a leading run of 1 is added first. For example, [0,0,5,5,5] gives [1,2,3], and
     * the leading entry then becomes 5 × 3 = 15.
     */
    private IntList buildRuns(int[] samples) {
        IntList result = new IntList();
        int start = 0;
        boolean changed = false;
        boolean leading = false;
        for (int idx = 1; idx < samples.length; idx++) {
            if (samples[idx] != samples[idx - 1]) {
                // The leading entry is added only at the first change, so samples that never
                // change produce a single run and no leading entry.
                if (!changed && samples[0] < getWidth()) {
                    result.addItem(_Integer.valueOf(1));
                    leading = true;
                }
                changed = true;
                result.addItem(_Integer.valueOf(idx - start));
                start = idx;
            }
        }
        result.addItem(_Integer.valueOf(samples.length - start));

        // Widen the leading quiet zone to five times the largest of the following runs
        if (leading) {
            int maxValue = Integer.MIN_VALUE;
            int limit = 5;
            if (result.size() < 6) {
                limit = result.size();
            }
            for (int j = 1; j < limit; j++) {
                if (maxValue < result.getItem(j)) {
                    maxValue = result.getItem(j);
                }
            }
            result.setItem(0, _Integer.valueOf(maxValue * 5));
        }
        // Widen the trailing quiet zone the same way
        if (result.size() % 2 == 0) {
            int maxValue = Integer.MIN_VALUE;
            int limit = 5;
            if (result.size() < 6) {
                limit = result.size();
            }
            for (int j = result.size() - limit; j < result.size() - 1; j++) {
                if (maxValue < result.getItem(j)) {
                    maxValue = result.getItem(j);
                }
            }
            result.setItem(result.size() - 1, _Integer.valueOf(maxValue * 5));
        }

        return result.copy2();
    }

    /**
     * buildRuns compares the first sample against this constant.
     */
    int getWidth() {
        return 127;
    }

    /**
     * The threshold is ignored, and the runs fixed in the constructor are returned.
     */
    IntList scanRuns(int threshold) {
        return runs;
    }

    public Point getPointA() {
        return pointA;
    }
    public void fillPointA(Point p1) {
        p1.setTo(pointA);
    }

    public Point getPointB() {
        return pointB;
    }

    public void fillPointB(Point p1) {
        p1.setTo(pointB);
    }

    public Point getPointC() {
        return pointC;
    }
    public void fillPointC(Point p1) {
        p1.setTo(pointC);
    }

    public Point getPointD() {
        return pointD;
    }
    public void fillPointD(Point p1) {
        p1.setTo(pointD);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isFlipped() {
        return flipped;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    /**
     * The corners are added in the order A, B, D, C; computeAngle and orderCorners read them by
     * index, so swapping C and D changes the angle that is found.
     */
    protected void setCorners(BarcodeCandidate candidate) {
        candidate.getPoints().clear();
        candidate.getPoints().addItem(getPointA().copy());
        candidate.getPoints().addItem(getPointB().copy());
        candidate.getPoints().addItem(getPointD().copy());
        candidate.getPoints().addItem(getPointC().copy());
    }
}
