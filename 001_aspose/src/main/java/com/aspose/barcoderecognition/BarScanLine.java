/*
 * Samples the pixels along a scan line between two image points, turns them into alternating light
 * and dark run lengths, and sets corner points and an orientation angle on barcode candidates
 * found on that line. scanRuns reads pixels through getRow, which builds and caches a pixel
 * source. For a vertical or horizontal line that source covers a whole image column or row; for
 * any other line it is a sampled byte array. The runs are cached for each threshold.
 * applyCorrections drives a candidate through setCorners, the corrector, refineAngle and the
 * post-processor list. setCorners reads the runs left by an earlier scanRuns call or set by a
 * subclass constructor.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.ms.System.FloatUtil;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.ms.lang.ObjectCast;
import com.aspose.barcode.internal.bitmap.Point;
import net.sf.retrotranslator.runtime.java.lang._Byte;
import net.sf.retrotranslator.runtime.java.lang._Integer;

class BarScanLine extends ScanContext {
    /**
     * Run lengths from the last scan; entry 0 is the run at the scan start, and later entries
     * alternate in colour.
     */
    protected IntList runs;
    /**
     * Built lazily by getRow and then reused by every later call, including the ones made through
     * scanRuns and computeWidth.
     */
    protected ByteSource row;
    /**
     * Receives every candidate that applyCorrections has finished.
     */
    private BarcodeCandidateList postProcessor;
    protected DecodeContext image;
    protected DelegatingPointIterator pointIterator;
    protected int startX;
    protected int startY;
    protected int endX;
    protected int endY;
    /**
     * Stays null when no corrector is given, which turns applyCorrections into a no-op.
     */
    private SegmentListener corrector;
    /**
     * Gets each scanned pixel, but only during a scanRuns call made while the threshold is still
     * unset.
     */
    private IndexListener tracker;
    /**
     * Integer.MIN_VALUE in these four fields means "not computed yet".
     */
    private int threshold = Integer.MIN_VALUE;
    private int runsThreshold = Integer.MIN_VALUE;
    private int rawWidth = Integer.MIN_VALUE;
    private int width = Integer.MIN_VALUE;

    BarScanLine(Point startPoint, Point endPoint, DecodeContext image, SegmentListener corrector, IndexListener tracker) {
        this(startPoint.getX(), startPoint.getY(), endPoint.getX(), endPoint.getY(), image, corrector, tracker);
    }

    BarScanLine(int startX, int startY, int endX, int endY, DecodeContext image, SegmentListener corrector, IndexListener tracker) {
        this.image = image;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        // Within this class the iterator is read only by getRow, and only for lines that are
        // neither vertical nor horizontal.
        this.pointIterator = new DelegatingPointIterator(new PointSegmentIterator(startX, startY, endX, endY), image);
        if (corrector != null) {
            this.corrector = corrector;
        }
        if (tracker != null) {
            this.tracker = tracker;
        }
        this.postProcessor = new BarcodeCandidateList();
    }

    /**
     * The order matters: the corners must exist before the corrector sees the candidate, and
     * refineAngle works from the four points those steps leave.
     */
    void applyCorrections(BarcodeCandidate candidate) {
        if (this.corrector == null) {
            return;
        }
        setCorners(candidate);
        this.corrector.processCandidate(candidate);
        refineAngle(candidate);
        this.postProcessor.addCandidate(candidate);
    }

    /**
     * Sums the runs before candidate.startPos to get the offset from the scan origin, then sums
     * runs startPos..endPos to get the length. For example, runs [10,3,2,3] with startPos 1 and
     * endPos 2 on a horizontal line from x=50 to x=200 give an offset of 60 and a span of 4, so
     * the corners lie at x=60 and x=64.
     */
    protected void setCorners(BarcodeCandidate candidate) {
        // With no runs, the candidate's existing points are left untouched.
        if (this.runs.size() == 0) {
            return;
        }

        int sum = 0;
        int count = 0;
        for (int i = 0; i < candidate.startPos; i++) {
            sum += this.runs.getItem(i);
        }
        // A vertical line measures along y and every other line along x; direction is -1 when the
        // line runs toward smaller coordinates.
        int origin = this.startX == this.endX ? this.startY : this.startX;
        int direction = origin <= (this.startX == this.endX ? this.endY : this.endX) ? 1 : -1;
        int startOffset = origin + direction * sum;

        for (int i = candidate.startPos; i <= candidate.endPos; i++) {
            // An endPos past the last run is tolerated, and only the runs that exist are counted.
            if (i < this.runs.size()) {
                count += this.runs.getItem(i);
            }
        }
        // Uses count - 1 so that the far corner lands on the last pixel of the final run rather
        // than one pixel past it.
        int span = direction * (count - 1);

        // The four points make a flat box on the line itself, with p3 repeating p2 and p4
        // repeating p1, which keeps the four-corner shape that refineAngle checks for.
        if (this.startX == this.endX) {
            Point p1 = new Point(this.startX, startOffset);
            Point p2 = new Point(this.startX, startOffset + span);
            Point p3 = new Point(p2.getX(), p2.getY());
            Point p4 = new Point(p1.getX(), p1.getY());
            candidate.getPoints().clear();
            candidate.getPoints().addItem(p1.copy());
            candidate.getPoints().addItem(p2.copy());
            candidate.getPoints().addItem(p3.copy());
            candidate.getPoints().addItem(p4.copy());
        } else if (this.startY == this.endY) {
            Point p1 = new Point(startOffset, this.startY);
            Point p2 = new Point(startOffset + span, this.startY);
            Point p3 = new Point(p2.getX(), p2.getY());
            Point p4 = new Point(p1.getX(), p1.getY());
            candidate.getPoints().clear();
            candidate.getPoints().addItem(p1.copy());
            candidate.getPoints().addItem(p2.copy());
            candidate.getPoints().addItem(p3.copy());
            candidate.getPoints().addItem(p4.copy());
        } else {
            // Run offsets can be mapped back to coordinates only for vertical or horizontal lines.
            throw new NotImplementedException("Unable to set vertexes.");
        }
    }

    BarcodeCandidateList getPostProcessor() {
        return this.postProcessor;
    }

    /**
     * The source is built once and cached, so later changes to the end points do not rebuild it.
     */
    ByteSource getRow() {
        if (this.row != null) {
            return this.row;
        }

        // An axis-aligned line gets the full image column or row, so its indices are absolute
        // image coordinates; scanRuns relies on this when it indexes from startY or startX.
        if (this.startX == this.endX) {
            this.row = new MatrixRowView(this.image.getPixels(), this.startX, this.image.getSize().getHeight());
        }
        else if (this.startY == this.endY) {
            this.row = new MatrixColumnView(this.image.getPixels(), this.startY, this.image.getSize().getWidth());
        } else {
            // Sample the pixels along an arbitrary line
            ObjectList pixels = new ObjectList();
            // Rewinds first so that a reused iterator starts again from the segment's first point;
            // the sampled array is indexed from 0.
            this.pointIterator.rewind();
            while (this.pointIterator.hasNext()) {
                Point p1 = this.pointIterator.nextItem().copy();
                pixels.addItem(_Byte.valueOf(this.image.getPixel(p1.getX(), p1.getY())));
            }
            this.row = new ByteArraySource((Byte[])pixels.toArray(new Byte[0]));
        }

        return this.row;
    }

    int getThreshold() {
        return this.threshold;
    }

    void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /**
     * A repeat call with the same threshold returns the cached runs, while a different threshold
     * rescans and replaces them.
     */
    IntList scanRuns(int threshold) {
        if (this.runsThreshold == threshold && this.runs != null) {
            return this.runs;
        }

        // Tracking is decided before threshold is overwritten, so the tracker sees pixels only on
        // a scan made while the threshold was still unset.
        boolean trackerActive = this.threshold == Integer.MIN_VALUE && this.tracker != null;
        this.threshold = threshold;
        IntList result = new IntList();
        // Begins with one empty run so that the first pixel, whatever its colour, is counted into
        // run 0.
        result.addItem(_Integer.valueOf(0));
        int runIndex = 0;
        boolean color = true;
        ByteSource line = getRow();
        int startIndex = 0;
        int end = line.length();
        int scanLength = end;
        int index;
        int step;

        // For axis-aligned lines the scan covers the coordinates between start and end inside the
        // full column or row; for other lines it covers the whole sampled array from index 0.
        if (this.startX == this.endX) {
            startIndex = this.startY;
            end = this.endY;
            scanLength = MathUtil.abs(this.startY - this.endY);
        } else if (this.startY == this.endY) {
            startIndex = this.startX;
            end = this.endX;
            scanLength = MathUtil.abs(this.startX - this.endX);
        }

        if (line.length() > startIndex) {
            // The starting colour is taken from the first pixel, which keeps run 0 from staying
            // empty.
            color = (line.valueAt(startIndex) & 255) >= threshold;
        }

        // Count the lengths of consecutive runs of equal color
        index = startIndex;
        // Both end points are included because of step <= scanLength; startY 10 and endY 13 visit
        // 10, 11, 12 and 13. When start is greater than end the index walks downward, and indices
        // outside the source are skipped.
        for (step = 0; index < line.length() && step <= scanLength; step++) {
            index = startIndex < end ? startIndex + step : startIndex - step;
            if (index < 0 || index >= line.length()) {
                continue;
            }

            int pixel = line.valueAt(index) & 255;
            if (trackerActive) {
                this.tracker.addPixel(pixel);
            }

            // Pixels at or above the threshold count as light. With threshold 128, the pixels 200,
            // 210, 40, 30, 220 give the runs [2,2,1].
            boolean isWhite = (pixel >= threshold);
            if (isWhite != color) {
                color = !color;
                result.addItem(_Integer.valueOf(0));
                runIndex++;
            }
            // Adds the current pixel to the run that is currently open.
            result.setItem(runIndex, _Integer.valueOf(result.getItem(runIndex) + 1));
        }
        this.runs = result;
        this.runsThreshold = threshold;
        return this.runs;
    }

    private int computeWidth() {
        // The value is computed once from the row by the image and then served from the cache.
        if (this.width == Integer.MIN_VALUE) {
            if (this.rawWidth == Integer.MIN_VALUE) {
                this.rawWidth = this.image.computeThreshold(getRow());
            }
            this.width = this.rawWidth;
        }
        return this.width;
    }

    int getWidth() {
        return computeWidth();
    }

    Point getStartPoint() {
        // A new Point is returned on each call, so callers can change it without moving the line.
        return new Point(this.startX, this.startY);
    }

    Point getEndPoint() {
        return new Point(this.endX, this.endY);
    }

    /**
     * Stores an orientation angle in degrees through setModuleWidth, with 0 meaning that no angle
     * could be found; the angle comes from the candidate's four corners.
     */
    void refineAngle(BarcodeCandidate candidate) {
        float angle = 0.0f;

        if (candidate == null) {
            return;
        }

        // A missing point list, or one without exactly four corners, gives 0.
        if (candidate.getPoints() == null || candidate.getPoints().size() != 4) {
            candidate.setModuleWidth(0.0f);
            return;
        }

        // Candidates with this read type keep their current module width.
        if (candidate.readType == BarCodeReadType.PatchCode) {
            return;
        }

        boolean flipped = false;
        // Only a CornerScanLine can be flipped; flipping selects the 180 and 270 results and
        // reverses the corner order.
        CornerScanLine cornerLine = ObjectCast.castOrNull(this, CornerScanLine.class);
        if (cornerLine != null && cornerLine.isFlipped()) {
            flipped = true;
        }

        // A box whose sides are nearly straight on both axes gets a fixed 0, 90, 180 or 270; a
        // negative result sends the skewed box on to the triangle calculation below.
        angle = computeAngle(candidate.getPoints(), flipped);
        if (angle >= 0.0f) {
            candidate.setModuleWidth(angle);
            return;
        }

        PointList ordered = orderCorners(candidate.getPoints(), flipped);
        Point p1 = ordered.getItem(0).copy();
        Point p2 = ordered.getItem(1).copy();
        Point p3 = ordered.getItem(2).copy();
        Point p4 = ordered.getItem(3).copy();

        int minX = MathUtil.min(MathUtil.min(MathUtil.min(p1.getX(), p2.getX()), p3.getX()), p4.getX());
        int maxX = MathUtil.max(MathUtil.max(MathUtil.max(p1.getX(), p2.getX()), p3.getX()), p4.getX());
        int minY = MathUtil.min(MathUtil.min(MathUtil.min(p1.getY(), p2.getY()), p3.getY()), p4.getY());
        int maxY = MathUtil.max(MathUtil.max(MathUtil.max(p1.getY(), p2.getY()), p3.getY()), p4.getY());
        // A box spanning 5 pixels or fewer on either axis is too thin for a usable angle and gets
        // 0.
        if (MathUtil.abs(maxX - minX) <= 5 || MathUtil.abs(maxY - minY) <= 5) {
            candidate.setModuleWidth(0.0f);
            return;
        }

        float cosine;
        Point oneCorner = p1.copy();
        Point diagonalCorner = p4.copy();
        // Builds a right triangle from p1, p4 and the point (p1.x, p4.y); oneDiagonal is its
        // hypotenuse, and otherDiagonal and otherSide are its vertical and horizontal legs.
        Point rightAngleCorner = new Point(oneCorner.getX(), diagonalCorner.getY());
        float oneDiagonal = (float) MathUtil.sqrt((oneCorner.getX() - diagonalCorner.getX()) * (oneCorner.getX() - diagonalCorner.getX()) + (oneCorner.getY() - diagonalCorner.getY()) * (oneCorner.getY() - diagonalCorner.getY()));
        float otherDiagonal = (float) MathUtil.sqrt((oneCorner.getX() - rightAngleCorner.getX()) * (oneCorner.getX() - rightAngleCorner.getX()) + (oneCorner.getY() - rightAngleCorner.getY()) * (oneCorner.getY() - rightAngleCorner.getY()));
        float otherSide = (float) MathUtil.sqrt((diagonalCorner.getX() - rightAngleCorner.getX()) * (diagonalCorner.getX() - rightAngleCorner.getX()) + (diagonalCorner.getY() - rightAngleCorner.getY()) * (diagonalCorner.getY() - rightAngleCorner.getY()));
        try {
            // Law of cosines for the angle at the diagonal corner, in degrees
            cosine = (otherDiagonal * otherDiagonal - otherSide * otherSide - oneDiagonal * oneDiagonal) / (-2.0f * otherSide * oneDiagonal);

            // A zero-length side divides by zero, so NaN or infinity is turned into an exception
            // and the catch stores 0.
            if (FloatUtil.isNaN(cosine) || FloatUtil.isInfinity(cosine)) {
                throw new com.aspose.barcode.internal.Exceptions.Exception("");
            }

            // With p1 at (0,0) and p4 at (3,4), the legs are 4 and 3 and the hypotenuse is 5, so
            // cosine = (16 - 9 - 25) / -30 = 0.6 and the angle is about 53.13 degrees.
            candidate.setModuleWidth((float) ((float) MathUtil.acos(cosine) * 180.0f / 3.141592653589793));
            if (FloatUtil.isNaN(candidate.getModuleWidth()) || FloatUtil.isInfinity(candidate.getModuleWidth())) {
                throw new com.aspose.barcode.internal.Exceptions.Exception("");
            }
        } catch (RuntimeException runtimeException) {
            candidate.setModuleWidth(0.0f);
            return;
        }

        // The position of p4 relative to p1 maps the triangle angle onto the full circle. In the
        // example above p1 is above and left of p4, so the result becomes 270 + 53.13 = 323.13.
        if (oneCorner.getY() <= diagonalCorner.getY()) {
            if (oneCorner.getX() >= diagonalCorner.getX()) {
                if (MathUtil.abs(oneCorner.getY() - rightAngleCorner.getY()) >= MathUtil.abs(diagonalCorner.getY() - rightAngleCorner.getY())) {
                    candidate.setModuleWidth(90.0f - candidate.getModuleWidth());
                }
            } else if (MathUtil.abs(oneCorner.getY() - rightAngleCorner.getY()) >= MathUtil.abs(diagonalCorner.getY() - rightAngleCorner.getY())) {
                candidate.setModuleWidth(270.0f + candidate.getModuleWidth());
            }
        } else if (oneCorner.getX() < diagonalCorner.getX()) {
            if (MathUtil.abs(oneCorner.getY() - rightAngleCorner.getY()) > MathUtil.abs(diagonalCorner.getY() - rightAngleCorner.getY())) {
                candidate.setModuleWidth(270.0f - candidate.getModuleWidth());
            }
        } else if (MathUtil.abs(oneCorner.getY() - rightAngleCorner.getY()) > MathUtil.abs(diagonalCorner.getY() - rightAngleCorner.getY())) {
            candidate.setModuleWidth(90.0f + candidate.getModuleWidth());
        }
    }

    // Bresenham line from the start point to the end point
    ObjectList<Point> getLinePoints() {
        // Doubling the error term avoids fractions. Both end points are included: (0,0) to (3,1)
        // yields (0,0), (1,0), (2,1), (3,1).
        int x = this.startX;
        int y = this.startY;
        final int targetX = this.endX;
        final int targetY = this.endY;
        final int dx = MathUtil.abs(targetX - x);
        final int dy = MathUtil.abs(targetY - y);
        int stepX = x < targetX ? 1 : -1;
        int stepY = y < targetY ? 1 : -1;
        int err = dx - dy;
        ObjectList points = new ObjectList();

        while (x != targetX || y != targetY) {
            points.addItem(new Point(x, y));
            int doubled = err * 2;
            if (doubled > -dy) {
                err -= dy;
                x += stepX;
            }
            if (doubled < dx) {
                err += dx;
                y += stepY;
            }
        }
        points.addItem(new Point(targetX, targetY));
        return points;
    }

    // Returns a fixed angle for a nearly axis-aligned rectangle, otherwise -1
    private static float computeAngle(PointList corners, boolean flipped) {
        // A side counts as straight when its two coordinates differ by at most 5% of their integer
        // mean; y values of 100 and 104 give 4 / 102 ≈ 0.039, which passes.
        boolean smallTopDiff = (float)MathUtil.abs(corners.getItem(0).getY() - corners.getItem(1).getY())
                / (float)((corners.getItem(0).getY() + corners.getItem(1).getY()) / 2) <= 0.05f;

        boolean smallBottomDiff = (float)MathUtil.abs(corners.getItem(2).getY() - corners.getItem(3).getY())
                / (float)((corners.getItem(2).getY() + corners.getItem(3).getY()) / 2) <= 0.05f;

        boolean validHorizontal = smallTopDiff && smallBottomDiff;
        if (validHorizontal) {
            boolean smallLeftDiff = (float)MathUtil.abs(corners.getItem(0).getX() - corners.getItem(3).getX())
                    / (float)((corners.getItem(0).getX() + corners.getItem(3).getX()) / 2) <= 0.05f;

            boolean smallRightDiff = (float)MathUtil.abs(corners.getItem(1).getX() - corners.getItem(2).getX())
                    / (float)((corners.getItem(1).getX() + corners.getItem(2).getX()) / 2) <= 0.05f;

            boolean validVertical = smallLeftDiff && smallRightDiff;
            if (validVertical) {
                // A box that is wider than it is tall gives 0, or 180 when flipped; a taller box
                // gives 90, or 270 when flipped.
                boolean firstBigger = MathUtil.abs(corners.getItem(0).getY() - corners.getItem(3).getY()) <
                        MathUtil.abs(corners.getItem(0).getX() - corners.getItem(1).getX());
                if (firstBigger) {
                    return flipped ? 180.0f : 0.0f;
                }
                return flipped ? 270.0f : 90.0f;
            }
            return -1.0f;
        }
        return -1.0f;
    }

    /**
     * Finds the topmost and bottommost corners by y, then sorts the other two into left and right
     * with 5 pixels of slack. If either side can't be sorted, or any step throws, the input list
     * is returned unchanged.
     */
    private static PointList orderCorners(PointList corners, boolean flipped) {
        try {
            int minY = 100000;
            int minYIndex = -1;
            int maxY = -1;
            int maxYIndex = -1;
            // On ties the first corner found keeps the minimum and the first found keeps the
            // maximum, because the comparisons are strict.
            for (int k = 0; k < corners.size(); k++) {
                if (corners.getItem(k).getY() < minY) {
                    minY = corners.getItem(k).getY();
                    minYIndex = k;
                }
                if (corners.getItem(k).getY() > maxY) {
                    maxY = corners.getItem(k).getY();
                    maxYIndex = k;
                }
            }
            int leftIndex = -1, rightIndex = -1;
            for (int k = 0; k < corners.size(); k++) {
                if (k != minYIndex && k != maxYIndex) {
                    if (corners.getItem(k).getX() - 5 <= corners.getItem(minYIndex).getX() && corners.getItem(k).getX() <= corners.getItem(maxYIndex).getX()) {
                        leftIndex = k;
                    }
                    if (corners.getItem(k).getX() >= corners.getItem(minYIndex).getX() && corners.getItem(k).getX() + 5 >= corners.getItem(maxYIndex).getX()) {
                        rightIndex = k;
                    }
                }
            }
            if (leftIndex == -1 || rightIndex == -1) {
                return corners;
            }
            int dxRight = MathUtil.abs(corners.getItem(minYIndex).getX() - corners.getItem(rightIndex).getX());
            int dyRight = MathUtil.abs(corners.getItem(minYIndex).getY() - corners.getItem(rightIndex).getY());
            float distRight = (float)MathUtil.sqrt(dxRight * dxRight + dyRight * dyRight);

            int dxLeft = MathUtil.abs(corners.getItem(minYIndex).getX() - corners.getItem(leftIndex).getX());
            int dyLeft = MathUtil.abs(corners.getItem(minYIndex).getY() - corners.getItem(leftIndex).getY());
            float distLeft = (float)MathUtil.sqrt(dxLeft * dxLeft + dyLeft * dyLeft);
            PointList ordered = new PointList();
            // When the top corner is farther from the right corner than from the left one, the
            // order is top, right, bottom, left; otherwise it is left, top, right, bottom.
            // Flipping reverses the first order and rotates the second by two places.
            if (distRight > distLeft) {
                ordered.addItem(corners.getItem(minYIndex).copy());
                ordered.addItem(corners.getItem(rightIndex).copy());
                ordered.addItem(corners.getItem(maxYIndex).copy());
                ordered.addItem(corners.getItem(leftIndex).copy());

                if (flipped) {
                    Point p1 = ordered.getItem(0).copy();
                    ordered.setItem(0, ordered.getItem(3).copy());
                    ordered.setItem(3, p1.copy());
                    p1 = ordered.getItem(1).copy();
                    ordered.setItem(1, ordered.getItem(2).copy());
                    ordered.setItem(2, p1.copy());
                }
            } else {
                ordered.addItem(corners.getItem(leftIndex).copy());
                ordered.addItem(corners.getItem(minYIndex).copy());
                ordered.addItem(corners.getItem(rightIndex).copy());
                ordered.addItem(corners.getItem(maxYIndex).copy());

                if (flipped) {
                    Point p1 = ordered.getItem(0).copy();
                    ordered.setItem(0, ordered.getItem(2).copy());
                    ordered.setItem(2, p1.copy());
                    p1 = ordered.getItem(1).copy();
                    ordered.setItem(1, ordered.getItem(3).copy());
                    ordered.setItem(3, p1.copy());
                }
            }
            return ordered;
        } catch (RuntimeException runtimeException) {
            return corners;
        }
    }
}
