/*
 * Builds a scan candidate from a span of run widths on a PatternRange line. The constructor sums
 * runs to get the span's start and end offsets, derives a module size from them, and places the
 * center at the span's midpoint, measured along the line from the range's end point.
 * copyCenterInto overwrites the center in place, and the other setters only store their values.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.ms.System.Math;

/**
 * Candidate built from a run span on a PatternRange. Its center is interpolated along the row's line,
 * and candidates are ordered by estimated module size.
 */
class ScanCandidate implements Comparable {

    private int startSum;

    int getStartSum() {
        return startSum;
    }

    private int endSum;

    int getEndSum() {
        return endSum;
    }

    void setEndSum(int value) {
        endSum = value;
    }

    private int span;
    private final boolean steep;

    boolean isSteep() {
        return steep;
    }

    private float adjustedX = -1;
    private float adjustedY = -1;
    private int offset;
    private int index = -1;

    void setIndex(int value) {
        index = value;
    }

    private boolean found;

    boolean isFound() {
        return found;
    }

    void setFound(boolean value) {
        found = value;
    }

    private int moduleSize;

    int getModuleSize() {
        return moduleSize;
    }

    void setModuleSize(int value) {
        moduleSize = value;
    }

    private Point2 center;

    Point2 getCenter() {
        return center;
    }

    /**
     * Writes the given point into the stored center object through copyTo rather than replacing
     * the object.
     */
    void copyCenterInto(Point2 value) {
        value.copyTo(center);
    }


    private float estimatedModuleSize;

    float getEstimatedModuleSize() {
        return estimatedModuleSize;
    }

    void setEstimatedModuleSize(float value) {
        estimatedModuleSize = value;
    }

    private final PatternRange source;

    ScanCandidate(IntList counters, int start, int end, PatternRange source) {
        center = new Point2();
        this.source = source;

        // Worked numbers: counters 3, 4, 5, 6 with start 1 and end 3 give startSum 3, endSum 18,
        // span 15, and a module size of 15 / 2 = 7 after int division. end must exceed start,
        // because an equal pair divides by zero.
        startSum = 0;
        for (int i = 0; i < start; i++) {
            startSum += counters.getItem(i);
        }

        endSum = startSum;

        for (int i = start; i <= end; i++) {
            endSum += counters.getItem(i);
        }

        span = endSum - startSum;

        setEstimatedModuleSize((float) (span / (end - start)));

        int deltaX = Math.abs(source.getEnd().getX() - source.getStart().getX()) + 1;
        int deltaY = Math.abs(source.getEnd().getY() - source.getStart().getY()) + 1;

        // Midpoint of the span's offsets, 10.5 for the numbers above.
        float proportion = (getEndSum() + getStartSum()) / 2.0f;

        int x, y;
        // When the range is wider than it is tall (steep is then true), x moves by the offset from
        // the end point and y follows the line; otherwise y moves and x follows.
        if (deltaX > deltaY) {
            steep = true;
            x = (int) (source.getEnd().getX() + proportion);
            y = interpolateColumn(source.getEnd().getX(), source.getEnd().getY(),
                    source.getStart().getX(),
                    source.getStart().getY(),
                    proportion, true);
        } else {
            steep = false;
            y = (int) (source.getEnd().getY() + proportion);
            x = interpolateRow(source.getEnd().getX(), source.getEnd().getY(),
                    source.getStart().getX(),
                    source.getStart().getY(),
                    proportion, true);
        }
        this.copyCenterInto(new Point2(x, y));

        setFound(true);
    }

    /**
     * Returns x on the line through (x0, y0) and (x1, y1) at height y0 + startingX, rounded when
     * steep. For example, (0,0) to (10,20) at 6 gives 10 - 14 * 10 / 20 = 3.
     */
    private int interpolateRow(int x0, int y0, int x1, int y1, float startingX, boolean steep) {
        int initialX;
        if (steep) {
            initialX = (int) (0.5 + (x1 - 1.0 * (y1 - y0 - startingX) * (x1 - x0) / (y1 - y0)));
        } else {
            initialX = (int) (x1 - 1.0 * (y1 - y0 - startingX) * (x1 - x0) / (y1 - y0));
        }

        return initialX;
    }

    /**
     * The term (x0 + startY - x0) reduces to startY, so the result is y0 plus startY times the
     * slope, rounded when steep. For example, (0,0) to (20,10) at 6 gives 3.
     */
    private int interpolateColumn(int x0, int y0, int x1, int y1, float startY, boolean steep) {
        int verticalLine;
        if (steep) {
            verticalLine = (int) (0.5 + 1.0 * (x0 + startY - x0) * (y1 - y0) / (x1 - x0) + y0);
        } else {
            verticalLine = (int) (1.0 * (x0 + startY - x0) * (y1 - y0) / (x1 - x0) + y0);
        }

        return verticalLine;
    }

    void setSpan(int value) {
        span = value;
    }

    void setAdjustedPosition(float x, float y) {
        adjustedX = x;
        adjustedY = y;
    }

    void setOffset(int value) {
        offset = value;
    }

    @Override
    public int compareTo(Object o) {
        if (!(o instanceof ScanCandidate)) {
            return -1;
        }
        ScanCandidate other = (ScanCandidate) o;

        // Differences below 1 truncate to 0, so sizes 7.0 and 7.5 compare as equal; any
        // non-ScanCandidate argument yields -1.
        return (int) (this.getEstimatedModuleSize() - other.getEstimatedModuleSize());
    }


}
