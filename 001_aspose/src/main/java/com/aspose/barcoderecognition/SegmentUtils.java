/*
 * Finds Aztec-style bull's-eye finder patterns in a binarized image, cuts each symbol out as a
 * square bit matrix and decodes it to text. decodeImage drives the path: findCandidates scans the
 * run lengths of each sector, the candidates are recentered and thinned to one per cluster, then
 * extractMatrix tries three sampling methods per candidate. Each matrix becomes an AztecCode,
 * which orients itself and parses its mode message. decodeMessage reads the data layers ring by
 * ring, correctErrors repairs the codewords, and BinaryUtil turns the bit string into text.
 * estimateBarCount writes the static fields that sampleRunMatrix reads, so it must run first.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.encoding2.BitStringBuilder;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.render.RectangleInt;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import net.sf.retrotranslator.runtime.java.lang._Float;
import net.sf.retrotranslator.runtime.java.lang._Integer;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class SegmentUtils {
    /**
     * Module height in pixels and module count per row. estimateBarCount writes them during
     * extractMatrix method 1, and sampleRunMatrix reads them right after. They persist between
     * calls, so sampleRunMatrix sees whatever the last estimate left. moduleSize is always set
     * equal to moduleSizeExact. extractMatrix holds the class lock around the pair, so concurrent
     * decodes do not mix their values.
     */
    private static float moduleSize;
    private static float moduleSizeExact;
    private static int targetRowWidth;

    /**
     * A strict test: a point lying on any edge of bounds counts as outside. With bounds built from
     * (0, 0, width, height), x = 0 fails, so extractMatrix checks for zero coordinates before
     * calling this.
     */
    private static boolean isWithinBounds(Point point, RectangleInt bounds) {
        return point.getX() > bounds.left() && point.getY() > bounds.top() &&
                point.getX() < bounds.right() && point.getY() < bounds.bottom();
    }

    /**
     * Returns the run list along the segment, using a threshold computed from the covered
     * rectangle. Callers read size() == 1 as a line of one uniform color.
     */
    private static IntList getLineBits(Point start, Point end, BitMatrix2 image) {
        return sampleLine(start.copy(), end.copy(), -1, image);
    }

    /**
     * Clamps only negative start coordinates and end coordinates past the last pixel, so callers
     * must pass start as the upper-left end of the segment. A start beyond the image or a negative
     * end is passed through unchanged. A threshold of 128 fixes the split between dark and light.
     */
    private static IntList sampleLine(Point start, Point end, int threshold, BitMatrix2 image) {
        int x1 = start.getX();
        int x2 = end.getX();
        int y1 = start.getY();
        int y2 = end.getY();
        if (x1 < 0) {
            x1 = 0;
        }

        if (y1 < 0) {
            y1 = 0;
        }

        if (x2 >= image.getWidth()) {
            x2 = image.getWidth() - 1;
        }

        if (y2 >= image.getHeight()) {
            y2 = image.getHeight() - 1;
        }

        // a negative threshold means: derive it from the scanned area
        if (threshold < 0) {
            // The mask keeps the threshold in 0..255 even if the returned value were
            // sign-extended.
            threshold = image.threshold(x1, y1, x2, y2) & 255;
        }

        return image.scanRuns(new Point(x1, y1), new Point(x2, y2), threshold);
    }

    // direction: 0 = left, 1 = up, 2 = right, 3 = down
    private static Point findEdgePoint(Point origin, int direction, BitMatrix2 image) {
        // Walks from origin toward the image border one pixel at a time, classing each pixel as 0
        // below 128 and 255 otherwise, and returns the last pixel that still matches the origin's
        // class. The border pixel at limit is never tested. If no change occurs before it, or
        // direction is not 0..3 (pos and limit both stay 0), a default new Point is returned.
        // Example: direction 0 from x = 10, with x = 9..6 matching and x = 5 different, returns
        // (6, y).
        int color = (image.valueAt(origin.copy()) & 255) < 128 ? 0 : 255;
        int pos = 0;
        int limit = 0;
        switch (direction) {
            case 0:
                limit = 0;
                pos = origin.getX();
                break;
            case 1:
                limit = 0;
                pos = origin.getY();
                break;
            case 2:
                limit = image.getWidth() - 1;
                pos = origin.getX();
                break;
            case 3:
                limit = image.getHeight() - 1;
                pos = origin.getY();
                break;
            default:
                break;
        }

        int step;
        // The first pass tests the origin itself, which always matches, so a change can only be
        // seen from the first neighbour on.
        for (; pos != limit; pos += step) {
            int x = 0;
            int y = 0;
            step = 0;
            switch (direction) {
                case 0:
                    step = -1;
                    x = pos;
                    y = origin.getY();
                    break;
                case 1:
                    step = -1;
                    x = origin.getX();
                    y = pos;
                    break;
                case 2:
                    step = 1;
                    x = pos;
                    y = origin.getY();
                    break;
                case 3:
                    step = 1;
                    x = origin.getX();
                    y = pos;
                    break;
                default:
                    break;
            }

            if (((image.valueAt(x, y) & 255) < 128 ? 0 : 255) != color) {
                // return the last point that still has the origin's color
                switch (direction) {
                    case 0:
                        return new Point(x + 1, y);
                    case 1:
                        return new Point(x, y + 1);
                    case 2:
                        return new Point(x - 1, y);
                    case 3:
                        return new Point(x, y - 1);
                    default:
                        break;
                }
            }
        }

        return new Point();
    }

    /**
     * Recenters a candidate on the uniform run that contains it: the midpoint between the last
     * matching pixels found left/right and up/down. Integer halving rounds toward left and top, so
     * edges 41 and 50 give x = 45. decodeImage replaces the candidate position with this point
     * before any matrix extraction.
     */
    private static Point getMatrixCenter(Candidate2 candidate, BitMatrix2 image) {
        final Point top = findEdgePoint(candidate.getPosition().copy(), 1, image).copy();
        final Point bottom = findEdgePoint(candidate.getPosition().copy(), 3, image).copy();
        final Point left = findEdgePoint(candidate.getPosition().copy(), 0, image).copy();
        final Point right = findEdgePoint(candidate.getPosition().copy(), 2, image).copy();
        final int centerX = left.getX() + (right.getX() - left.getX()) / 2;
        final int centerY = top.getY() + (bottom.getY() - top.getY()) / 2;
        return new Point(centerX, centerY);
    }

    /**
     * Steps one pixel past each end of the central run, so scanning starts in the next ring, then
     * scans to the image border in four directions. A direction contributes the mean of its first
     * three runs only when it has more than three runs, and the result averages the contributing
     * directions. Example: up 5, 6, 7, ... gives 6; down has three runs and is ignored; left and
     * right give 6 each; result (6 + 0 + 6 + 6) / 3 = 6. Returns 0 when no direction qualifies.
     */
    private static float estimateModuleSize(Point center, BitMatrix2 image) {
        Point top = findEdgePoint(center.copy(), 1, image).copy();
        top.setY(top.getY() - 1);
        Point bottom = findEdgePoint(center.copy(), 3, image).copy();
        bottom.setY(bottom.getY() + 1);
        Point left = findEdgePoint(center.copy(), 0, image).copy();
        left.setX(left.getX() - 1);
        Point right = findEdgePoint(center.copy(), 2, image).copy();
        right.setX(right.getX() + 1);
        final IntList upRuns = image.scanRuns(top.copy(), new Point(top.getX(), 0));
        final IntList downRuns = image.scanRuns(bottom.copy(), new Point(bottom.getX(), image.getHeight() - 1));
        final IntList leftRuns = image.scanRuns(left.copy(), new Point(0, left.getY()));
        // Left and right were both found along the center row, so left.getY() is also the row of
        // the right-hand scan.
        final IntList rightRuns = image.scanRuns(right.copy(), new Point(image.getWidth() - 1, left.getY()));
        // average of the first three runs in each direction
        final float upAverage = upRuns.size() > 3 ? (upRuns.get(0) + upRuns.get(1) + upRuns.get(2)) / 3.0F : 0.0F;
        final float downAverage = downRuns.size() > 3 ? (downRuns.get(0) + downRuns.get(1) + downRuns.get(2)) / 3.0F : 0.0F;
        final float leftAverage = leftRuns.size() > 3 ? (leftRuns.get(0) + leftRuns.get(1) + leftRuns.get(2)) / 3.0F : 0.0F;
        final float rightAverage = rightRuns.size() > 3 ? (rightRuns.get(0) + rightRuns.get(1) + rightRuns.get(2)) / 3.0F : 0.0F;
        int count = 0;
        if (upAverage > 0.0F) {
            ++count;
        }

        if (downAverage > 0.0F) {
            ++count;
        }

        if (leftAverage > 0.0F) {
            ++count;
        }

        if (rightAverage > 0.0F) {
            ++count;
        }

        if (count == 0) {
            return 0.0F;
        }

        return (upAverage + downAverage + leftAverage + rightAverage) / count;
    }

    /**
     * Rewrites each pixel run in place as a whole number of modules. Runs shorter than one unit
     * become 1, never 0. A fraction up to 0.5 rounds down and a larger one rounds up. With unit 4:
     * 3 gives 1, 10 (2.5) gives 2 and 11 (2.75) gives 3.
     */
    private static void roundRunLengths(IntList runs, float unit) {
        for (int i = 0; i < runs.size(); ++i) {
            int length = runs.get(i);
            float ratio = length / unit;
            int whole = (int) (length / unit);
            if (ratio < 1.0F) {
                runs.set(i, _Integer.valueOf(1));
            } else if (ratio - whole <= 0.5) {
                runs.set(i, _Integer.valueOf(whole));
            } else {
                ++whole;
                runs.set(i, _Integer.valueOf(whole));
            }
        }

    }

    /**
     * Builds a perspective map from grid space, where (0,0), (size,0), (size,size) and (0,size) go
     * to corners A, B, D and C. It then samples the mapped center of each of the size × size
     * cells. A and D are therefore diagonal and C lies below A, the layout extractMatrix builds. A
     * cell is set in the grid when its pixel value is below threshold.
     */
    static SampledGrid sampleGrid(Quadrilateral corners, int size, int threshold, BitMatrix2 image) {
        ClampingTransform transform = new ClampingTransform(PerspectiveUtil.quadToQuad(
                0.0F, 0.0F, size, 0.0F, size, size, 0.0F, size,
                corners.cornerA.getX(), corners.cornerA.getY(), corners.cornerB.getX(), corners.cornerB.getY(),
                corners.cornerD.getX(), corners.cornerD.getY(), corners.cornerC.getX(), corners.cornerC.getY()));
        transform.setSize(image.getWidth(), image.getHeight());
        SampledGrid grid = new SampledGrid(size, size);
        // Its length sets the inner loop bound. Stepping by two and shifting right by one yields
        // columns 0..size-1.
        float[] row = new float[size << 1];

        for (int y = 0; y < size; ++y) {
            int length = row.length;
            float rowCenter = y + 0.5F;

            for (int x = 0; x < length; x += 2) {
                PointF mapped = transform.mapPoint((x >> 1) + 0.5F, rowCenter).copy();
                // Rounding: a coordinate is truncated, then raised to its ceiling only when the
                // ceiling is at most 0.4999 away. So 12.6 maps to 13, but 12.5 and 12.3 both map
                // to 12.
                int pixelX = (int) mapped.getX();
                int ceilX = (int) MathUtil.ceil(mapped.getX());
                int pixelY = (int) mapped.getY();
                int ceilY = (int) MathUtil.ceil(mapped.getY());
                if (ceilX > mapped.getX() && ceilX - mapped.getX() <= 0.4999) {
                    pixelX = ceilX;
                }

                if (ceilY > mapped.getY() && ceilY - mapped.getY() <= 0.4999) {
                    pixelY = ceilY;
                }

                if ((image.valueAt(pixelX, pixelY) & 255) < threshold) {
                    grid.set(y, x >> 1);
                }
            }
        }

        return grid;
    }

    // method: 0 = perspective grid sampling, 1 = run sampling with estimated bar count, 2 = row run comparison
    private static BitMatrix extractMatrix(Candidate2 candidate, int method, BitMatrix2 image, Quadrilateral[] cornersOut) {
        // Caps the search radius at 151 module units, the same upper bound AztecCode places on
        // matrix width.
        final int maxSize = 151;
        cornersOut[0] = new Quadrilateral();
        // Rounds the module size in pixels half up. 5.5 gives (int) 6.0 = 6, which exceeds 5, so
        // moduleUnit becomes 6; 5.4 stays 5.
        float moduleEstimate = estimateModuleSize(candidate.getPosition().copy(), image);
        int moduleUnit = (int) moduleEstimate;
        if ((int) (moduleEstimate + 0.5) > moduleUnit) {
            ++moduleUnit;
        }

        int repeatCount = 0;
        int lastColor = -1;
        Point center = candidate.getPosition().copy();
        // getCodewordCount holds the mode set by the candidate search, 0 or 1. The first square is
        // tried six module units out for mode 0 and eight for mode 1.
        int radius = candidate.getCodewordCount() == 0 ? moduleUnit * 6 : moduleUnit * 8;
        int border = radius;
        int maxRadius = maxSize * moduleUnit;

        // grow a square around the center until two uniform frames of alternating color were found
        while (true) {
            // Each pass samples the four sides of the square at threshold 128, and a side with at
            // most three runs counts as uniform. A new uniform color records the radius as border
            // and restarts the count at 1; the same color adds 1. A non-uniform frame resets the
            // count to 0 but keeps the color, so a later uniform frame of that color counts as a
            // repeat while border stays where it was.
            Point topLeft = new Point(center.getX() - radius, center.getY() - radius);
            Point topRight = new Point(center.getX() + radius, center.getY() - radius);
            Point bottomRight = new Point(center.getX() + radius, center.getY() + radius);
            Point bottomLeft = new Point(center.getX() - radius, center.getY() + radius);
            // Failure paths set radius to -1: growing past the cap, or a corner leaving the strict
            // interior of the image.
            if (radius > maxRadius) {
                radius = -1;
                break;
            }

            // A corner exactly on row or column 0 ends the search successfully, with the current
            // radius as border. This test comes before the bounds test, which would otherwise
            // reject such a corner and fail.
            if (topLeft.getX() == 0 || topLeft.getY() == 0 ||
                    topRight.getX() == 0 || topRight.getY() == 0 ||
                    bottomRight.getX() == 0 || bottomRight.getY() == 0 ||
                    bottomLeft.getX() == 0 || bottomLeft.getY() == 0) {
                border = radius;
                break;
            }

            RectangleInt bounds = new RectangleInt(0, 0, image.getWidth(), image.getHeight());
            if (!isWithinBounds(topLeft.copy(), bounds.copy()) ||
                    !isWithinBounds(topRight.copy(), bounds.copy()) ||
                    !isWithinBounds(bottomRight.copy(), bounds.copy()) ||
                    !isWithinBounds(bottomLeft.copy(), bounds.copy())) {
                radius = -1;
                break;
            }

            IntList topRuns = sampleLine(topLeft.copy(), topRight.copy(), 128, image);
            IntList rightRuns = sampleLine(topRight.copy(), bottomRight.copy(), 128, image);
            IntList bottomRuns = sampleLine(bottomRight.copy(), bottomLeft.copy(), 128, image);
            IntList leftRuns = sampleLine(bottomLeft.copy(), topLeft.copy(), 128, image);
            boolean topUniform = topRuns.size() <= 3;
            boolean rightUniform = rightRuns.size() <= 3;
            boolean bottomUniform = bottomRuns.size() <= 3;
            boolean leftUniform = leftRuns.size() <= 3;
            if (topUniform && rightUniform && bottomUniform && leftUniform) {
                int color = (image.valueAt(topLeft.copy()) & 255) < 128 ? 0 : 255;
                if (lastColor != color) {
                    lastColor = color;
                    repeatCount = 1;
                    border = radius;
                } else {
                    ++repeatCount;
                }
            } else {
                repeatCount = 0;
            }

            // Two uniform frames of one color in a row end the search. border is then the radius
            // of the first of them, less one.
            if (repeatCount == 2) {
                --border;
                break;
            }

            ++radius;
        }

        if (radius == -1) {
            return null;
        }

        int left = border;
        int right = border;
        int top = border;
        int bottom = border;
        // Widens the box on the side where the candidate lies farther from its central run's edge,
        // by (right distance − left distance) + 1. Position x = 50 with run edges 47 and 55 gives
        // 5 > 3, so right grows by 3. Before that, a left column that is one single run is pulled
        // in by one pixel. In the else branch the same expression, zero or negative plus one, is
        // added to left after the right column test.
        Point leftEdge = findEdgePoint(candidate.getPosition().copy(), 0, image).copy();
        Point rightEdge = findEdgePoint(candidate.getPosition().copy(), 2, image).copy();
        if (rightEdge.getX() - candidate.getPosition().getX() > candidate.getPosition().getX() - leftEdge.getX()) {
            if (getLineBits(new Point(center.getX() - left, center.getY() - top), new Point(center.getX() - left, center.getY() + bottom), image).size() == 1) {
                --left;
            }

            right += rightEdge.getX() - candidate.getPosition().getX() - (candidate.getPosition().getX() - leftEdge.getX()) + 1;
        } else {
            if (getLineBits(new Point(center.getX() + right, center.getY() - top), new Point(center.getX() + right, center.getY() + bottom), image).size() == 1) {
                --right;
            }

            left += rightEdge.getX() - candidate.getPosition().getX() - (candidate.getPosition().getX() - leftEdge.getX()) + 1;
        }

        // Vertically, both the single-run test and the adjustment apply to the same side: bottom
        // when the run reaches farther down, top otherwise. In the else branch the added value can
        // be negative. Distances up 5 and down 3 give top += 3 − 5 + 1 = −1.
        Point topEdge = findEdgePoint(candidate.getPosition().copy(), 1, image).copy();
        Point bottomEdge = findEdgePoint(candidate.getPosition().copy(), 3, image).copy();
        if (bottomEdge.getY() - candidate.getPosition().getY() > candidate.getPosition().getY() - topEdge.getY()) {
            if (getLineBits(new Point(center.getX() - left, center.getY() + bottom), new Point(center.getX() + right, center.getY() + bottom), image).size() == 1) {
                --bottom;
            }

            bottom += bottomEdge.getY() - candidate.getPosition().getY() - (candidate.getPosition().getY() - topEdge.getY()) + 1;
        } else {
            if (getLineBits(new Point(center.getX() - left, center.getY() - top), new Point(center.getX() + right, center.getY() - top), image).size() == 1) {
                --top;
            }

            top += bottomEdge.getY() - candidate.getPosition().getY() - (candidate.getPosition().getY() - topEdge.getY()) + 1;
        }

        // Corner naming used by sampleGrid and the trimming loops: A top-left, B top-right, C
        // bottom-left, D bottom-right.
        cornersOut[0].cornerA = new Point(center.getX() - left, center.getY() - top);
        cornersOut[0].cornerC = new Point(center.getX() - left, center.getY() + bottom);
        cornersOut[0].cornerB = new Point(center.getX() + right, center.getY() - top);
        cornersOut[0].cornerD = new Point(center.getX() + right, center.getY() + bottom);

        // shrink each side while it is still a uniform line
        while (sampleLine(cornersOut[0].cornerA.copy(), cornersOut[0].cornerC.copy(), 128, image).size() <= 3) {
            // Each side moves inward one pixel per pass until its line shows more than three runs
            // at threshold 128. Left and right are trimmed first, so the top and bottom lines are
            // tested across the already narrowed width.
            cornersOut[0].cornerA.setX(cornersOut[0].cornerA.getX() + 1);
            cornersOut[0].cornerC.setX(cornersOut[0].cornerC.getX() + 1);
        }

        while (sampleLine(cornersOut[0].cornerB.copy(), cornersOut[0].cornerD.copy(), 128, image).size() <= 3) {
            cornersOut[0].cornerB.setX(cornersOut[0].cornerB.getX() - 1);
            cornersOut[0].cornerD.setX(cornersOut[0].cornerD.getX() - 1);
        }

        while (sampleLine(cornersOut[0].cornerA.copy(), cornersOut[0].cornerB.copy(), 128, image).size() <= 3) {
            cornersOut[0].cornerA.setY(cornersOut[0].cornerA.getY() + 1);
            cornersOut[0].cornerB.setY(cornersOut[0].cornerB.getY() + 1);
        }

        while (sampleLine(cornersOut[0].cornerC.copy(), cornersOut[0].cornerD.copy(), 128, image).size() <= 3) {
            cornersOut[0].cornerC.setY(cornersOut[0].cornerC.getY() - 1);
            cornersOut[0].cornerD.setY(cornersOut[0].cornerD.getY() - 1);
        }

        if (method == 0) {
            // Grid size is the box width in pixels divided by moduleUnit, using integer division.
            // A width of 92 pixels at 4 pixels per module gives a 23 × 23 grid.
            SampledGrid grid = sampleGrid(cornersOut[0], MathUtil.abs(cornersOut[0].cornerA.getX() - cornersOut[0].cornerB.getX()) / moduleUnit, 128,
                    image);
            if (grid.getHeight() != grid.getWidth()) {
                return null;
            }

            BitMatrix matrix = new BitMatrix(grid.getWidth());
            for (int x = 0; x < grid.getWidth(); ++x) {
                for (int y = 0; y < grid.getHeight(); ++y) {
                    matrix.set(x, y, grid.get(x, y));
                }
            }

            return matrix;
        }

        if (method == 1) {
            synchronized (SegmentUtils.class) {
            try {
                // estimateBarCount also stores the module size in the static fields that
                // sampleRunMatrix reads, so the two calls must stay in this order. The count
                // becomes the row width. An even or non-positive count is rejected, and AztecCode
                // accepts only odd widths.
                targetRowWidth = estimateBarCount(cornersOut[0].cornerA.copy(), cornersOut[0].cornerD.copy(), image);
                if (targetRowWidth <= 0 || targetRowWidth % 2 == 0) {
                    return null;
                }

                return sampleRunMatrix(cornersOut[0].cornerA.copy(), cornersOut[0].cornerD.copy(), image);
            } catch (RuntimeException e) {
                return null;
            }
            }
        }

        if (method != 2) {
            return null;
        }

        // Method 2 reads horizontal scan lines from A's row to D's row every SegmentLimits.step
        // pixels. Each line is converted to module counts with roundRunLengths, and the color of
        // its first pixel is recorded. A line that is one single run of the color left in
        // lastColor by the frame search is skipped.
        IntListSet rows = new IntListSet();
        IntList rowColors = new IntList();
        Point start = cornersOut[0].cornerA.copy();
        Point end = cornersOut[0].cornerD.copy();

        for (int y = start.getY(); y <= end.getY(); y += SegmentLimits.step) {
            IntList runs = getLineBits(new Point(start.getX(), y), new Point(end.getX(), y), image);
            int color = (image.valueAt(start.getX(), y) & 255) < 128 ? 0 : 255;
            if (runs.size() != 1 || color != lastColor) {
                roundRunLengths(runs, (float) moduleUnit);
                rows.add(runs);
                rowColors.add(_Integer.valueOf(color));
            }
        }

        // drop rows that do not repeat often enough
        for (int i = 0; i < rows.size(); ++i) {
            // A row survives only if enough rows, itself included, have identical module runs. The
            // required count is estimate / step − 2, raised to SegmentLimits.minRepeat, or exactly
            // step when the estimate does not exceed step. Example: estimate 8 and step 2 give 4 −
            // 2 = 2 before the floor. Each removal steps i back, and later counts run over the
            // already shortened list.
            int matches = countMatchingRuns(rows, rows.get(i));
            int minMatches = (int) (moduleEstimate / SegmentLimits.step) - 2;
            if (minMatches < SegmentLimits.minRepeat) {
                minMatches = SegmentLimits.minRepeat;
            }

            if (moduleEstimate <= SegmentLimits.step) {
                minMatches = SegmentLimits.step;
            }

            if (matches < minMatches) {
                rows.removeAt(i);
                rowColors.removeAt(i);
                --i;
            }
        }

        // Collapses repeated rows into one row per module row. firstSolidIndex remembers the
        // uniqueRows position of the first row whose runs are all one module long. For mode 1, a
        // solid row matching an earlier one is still kept when its position lies a multiple of 16
        // from that first solid row. This is the same 16-module spacing decodeMessage uses for
        // reference lines.
        int firstSolidIndex = -1;
        IntList uniqueColors = new IntList();
        IntListSet uniqueRows = new IntListSet();
        Iterator iterator = _Iterable.iterator(rows);
        while (iterator.hasNext()) {
            IntList row = (IntList) iterator.next();
            if (firstSolidIndex < 0 && row.sum() == row.size()) {
                firstSolidIndex = uniqueRows.size();
            }

            boolean duplicate = false;
            Iterator uniqueIterator = _Iterable.iterator(uniqueRows);
            while (uniqueIterator.hasNext()) {
                if (row.matches((IntList) uniqueIterator.next()) && (candidate.getCodewordCount() != 1
                        || MathUtil.abs(uniqueRows.size() - firstSolidIndex) % 16 != 0
                        || row.sum() != row.size())) {
                    duplicate = true;
                    break;
                }
            }

            if (!duplicate) {
                uniqueRows.add(row);
                uniqueColors.add(rowColors.get(rows.indexOf(row)));
            }
        }

        // The row count must be odd, and every row's module total must equal that count. This
        // gives a square matrix with odd sides, as AztecCode requires.
        if ((uniqueRows.size() & 1) == 0) {
            return null;
        }

        Iterator uniqueIterator = _Iterable.iterator(uniqueRows);
        while (uniqueIterator.hasNext()) {
            if (((IntList) uniqueIterator.next()).sum() != uniqueRows.size()) {
                return null;
            }
        }

        // Rows become x, and modules within a row become y. A row starting dark sets its
        // even-indexed runs and one starting light its odd-indexed runs, so set bits are dark
        // modules. Example: a dark-start row with runs 1, 2, 1 sets y = 0 and y = 3.
        BitMatrix matrix = new BitMatrix(uniqueRows.size());
        int x = 0;
        int y = 0;
        for (int rowIndex = 0; rowIndex <= uniqueRows.size() - 1; ++rowIndex) {
            for (int run = 0; run <= uniqueRows.get(rowIndex).size() - 1; ++run) {
                for (int module = 1; module <= uniqueRows.get(rowIndex).get(run); ++module) {
                    if (((uniqueColors.get(rowIndex) == 0 ? run + 1 : run) & 1) == 1) {
                        matrix.set(x, y);
                    }

                    ++y;
                }
            }

            y = 0;
            ++x;
        }

        return matrix;
    }

    /**
     * Counts rows equal to runs by IntList.matches. When runs is itself in rows the count includes
     * it, so it is at least 1.
     */
    private static int countMatchingRuns(Iterable<IntList> rows, IntList runs) {
        int count = 0;
        Iterator iterator = _Iterable.iterator(rows);
        while (iterator.hasNext()) {
            if (runs.matches((IntList) iterator.next())) {
                ++count;
            }
        }

        return count;
    }

    /**
     * Bits per codeword by layer count: 6 for 1–2 layers, 8 for 3–8, 10 for 9–22 and 12 for 23–32;
     * any other count throws. correctErrors picks its context over the same ranges.
     */
    private static int getWordSize(int layers) {
        if (layers != 1 && layers != 2) {
            if (layers >= 3 && layers <= 8) {
                return 8;
            } else if (layers >= 9 && layers <= 22) {
                return 10;
            } else if (layers >= 23 && layers <= 32) {
                return 12;
            } else {
                throw new BarCodeRecognitionException("Unexpected layer number");
            }
        } else {
            return 6;
        }
    }

    /**
     * A linear membership test over boxed integers. decodeMessage uses it to detect reference-line
     * coordinates.
     */
    private static boolean containsValue(Iterable<Integer> values, int value) {
        Iterator iterator = _Iterable.iterator(values);
        while (iterator.hasNext()) {
            if (value == ((Integer) iterator.next()).intValue()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Modules read along one side in a layer: 13 for mode 0 or 16 for mode 1 at layer 1, plus 4
     * for each further layer. Mode 0 layer 3 gives 13 + 8 = 21. Each module position yields two
     * bits, one outer and one inner.
     */
    private static int getBitCount(int mode, int layers) {
        return (mode == 0 ? 13 : 16) + (layers - 1) * 4;
    }

    /**
     * Counts entries of values lying in the inclusive range between start and end, given in either
     * order; a value listed twice counts twice. decodeMessage uses it to push a coordinate outward
     * by the number of reference lines between it and the center. The cost is the range length
     * times the list size.
     */
    private static int countValuesInRange(IntList values, int start, int end) {
        if (start > end) {
            int tmp = start;
            start = end;
            end = tmp;
        }

        int count = 0;

        for (int i = start; i <= end; i++) {
            Iterator iterator = _Iterable.iterator(values);

            while (iterator.hasNext()) {
                int value = (Integer) iterator.next();
                if (value == i) {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * Reads the data layers outward from the core. Each layer is a band two modules wide with an
     * outer and an inner line, walked down its left side, right along the bottom, up the right
     * side and left along the top. Outer and inner bits go to two parallel streams, which are
     * woven back into words, converted to integers and corrected. The words then become bit
     * strings again, and the error correction words and stuffed bits are removed. Example: a
     * one-layer 15 × 15 mode 0 matrix yields 13 modules per side, 104 bits and 17 six-bit words.
     */
    private static String decodeMessage(AztecCode barcode, ObjectList<String>[] bins) {
        bins[0] = new ObjectList<String>();
        ObjectList<String> words = new ObjectList<String>();
        BitStringBuilder firstBits = new BitStringBuilder();
        BitStringBuilder secondBits = new BitStringBuilder();
        int wordSize = getWordSize(barcode.getLayers());
        int half = wordSize / 2;
        // reference grid lines of full-range symbols, to be skipped while reading
        IntList referenceLines = new IntList();
        // Full-range matrices mark every index whose distance from the center is a multiple of 16.
        // The same list serves rows and columns because the matrix is square. Width 45 with center
        // 22 gives 6, 22 and 38. In mode 0 the list stays empty, so every adjustment below is
        // zero.
        if (barcode.isFullRange()) {
            for (int i = 0; i < barcode.getBits().getWidth(); ++i) {
                if (MathUtil.abs(barcode.getCenter().getX() - i) % 16 == 0) {
                    referenceLines.add(_Integer.valueOf(i));
                }
            }
        }

        for (int layer = 1; layer <= barcode.getLayers(); ++layer) {
            int bitCount = getBitCount(barcode.getMode(), layer);

            // left side, read downwards
            int leftStart = barcode.getTopLeft().getX() - 1 - layer * 2;
            // The band starts two modules further out per layer, and each reference line between
            // the start and the center shifts it one more step outward. The outer and inner lines
            // are nudged off any reference line, and if that makes them meet, outer moves one
            // further. For a 15 × 15 mode 0 matrix (center 7, offset 4), layer 1 uses outer column
            // 0 and inner column 1.
            int leftOuter = leftStart - countValuesInRange(referenceLines, leftStart, barcode.getCenter().getX() - 1);
            int leftInner = leftOuter + 1;
            if (containsValue(referenceLines, leftOuter)) {
                --leftOuter;
            }

            if (containsValue(referenceLines, leftInner)) {
                --leftInner;
            }

            if (leftOuter == leftInner) {
                --leftOuter;
            }

            // Reading starts at topLeft.y − 1 − 2·(layer − 1) and runs down for bitCount modules,
            // skipping reference rows without counting them. In the 15 × 15 example these are rows
            // 2 to 14.
            int leftYStart = barcode.getTopLeft().getY() - 1 - (layer - 1) * 2;
            int leftY = leftYStart - countValuesInRange(referenceLines, leftYStart, barcode.getCenter().getY() - 1);
            if (containsValue(referenceLines, leftY)) {
                --leftY;
            }

            int taken = 0;
            while (taken < bitCount) {
                if (containsValue(referenceLines, leftY)) {
                    ++leftY;
                    continue;
                }

                firstBits.appendBit(barcode.getBits().getBit(leftOuter, leftY));
                secondBits.appendBit(barcode.getBits().getBit(leftInner, leftY));
                ++leftY;
                ++taken;
            }

            // bottom side, read to the right
            int bottomStart = barcode.getBottomLeft().getY() + 1 + layer * 2;
            // Mirrors the left side: outward means increasing y, and reading moves right. In the
            // 15 × 15 example the outer row is 14 and the inner row 13, across columns 2 to 14.
            int bottomOuter = bottomStart + countValuesInRange(referenceLines, bottomStart, barcode.getCenter().getY() + 1);
            int bottomInner = bottomOuter - 1;
            if (containsValue(referenceLines, bottomOuter)) {
                ++bottomOuter;
            }

            if (containsValue(referenceLines, bottomInner)) {
                ++bottomInner;
            }

            if (bottomOuter == bottomInner) {
                ++bottomOuter;
            }

            int bottomXStart = barcode.getBottomLeft().getX() - 1 - (layer - 1) * 2;
            int bottomX = bottomXStart - countValuesInRange(referenceLines, bottomXStart, barcode.getCenter().getX() - 1);
            if (containsValue(referenceLines, bottomX)) {
                --bottomX;
            }

            taken = 0;
            while (taken < bitCount) {
                if (containsValue(referenceLines, bottomX)) {
                    ++bottomX;
                    continue;
                }

                firstBits.appendBit(barcode.getBits().getBit(bottomX, bottomOuter));
                secondBits.appendBit(barcode.getBits().getBit(bottomX, bottomInner));
                ++bottomX;
                ++taken;
            }

            // right side, read upwards
            int rightStart = barcode.getBottomRight().getX() + 1 + layer * 2;
            // Right side: columns grow outward and reading runs upward. In the example the outer
            // column is 14 and the inner 13, rows 12 down to 0.
            int rightOuter = rightStart + countValuesInRange(referenceLines, rightStart, barcode.getCenter().getX() + 1);
            int rightInner = rightOuter - 1;
            if (containsValue(referenceLines, rightOuter)) {
                ++rightOuter;
            }

            if (containsValue(referenceLines, rightInner)) {
                ++rightInner;
            }

            if (rightOuter == rightInner) {
                ++rightOuter;
            }

            int rightYStart = barcode.getBottomRight().getY() + 1 + (layer - 1) * 2;
            int rightY = rightYStart + countValuesInRange(referenceLines, rightYStart, barcode.getCenter().getY() + 1);
            if (containsValue(referenceLines, rightY)) {
                ++rightY;
            }

            taken = 0;
            while (taken < bitCount) {
                if (containsValue(referenceLines, rightY)) {
                    --rightY;
                    continue;
                }

                firstBits.appendBit(barcode.getBits().getBit(rightOuter, rightY));
                secondBits.appendBit(barcode.getBits().getBit(rightInner, rightY));
                --rightY;
                ++taken;
            }

            // top side, read to the left
            int topStart = barcode.getTopRight().getY() - 1 - layer * 2;
            // Top side: rows shrink outward and reading runs leftward. In the example the outer
            // row is 0 and the inner 1, columns 12 down to 0. Together the four sides cover the
            // 104 band modules of that layer exactly once.
            int topOuter = topStart - countValuesInRange(referenceLines, topStart, barcode.getCenter().getY() - 1);
            int topInner = topOuter + 1;
            if (containsValue(referenceLines, topOuter)) {
                --topOuter;
            }

            if (containsValue(referenceLines, topInner)) {
                --topInner;
            }

            if (topOuter == topInner) {
                --topOuter;
            }

            int topXStart = barcode.getTopRight().getX() + 1 + (layer - 1) * 2;
            int topX = topXStart + countValuesInRange(referenceLines, topXStart, barcode.getCenter().getX() + 1);
            if (containsValue(referenceLines, topX)) {
                ++topX;
            }

            taken = 0;
            while (taken < bitCount) {
                if (containsValue(referenceLines, topX)) {
                    --topX;
                    continue;
                }

                firstBits.appendBit(barcode.getBits().getBit(topX, topOuter));
                secondBits.appendBit(barcode.getBits().getBit(topX, topInner));
                --topX;
                ++taken;
            }
        }

        if (firstBits.length() != secondBits.length()) {
            throw new BarCodeRecognitionException("Unexpected code bits length.");
        }

        String first = firstBits.toString();
        String second = secondBits.toString();
        BitStringBuilder interleaved = new BitStringBuilder();
        // Takes half a word from each stream at a time and emits the pair bit by bit, from the
        // last position back to the first, outer bit before inner. With half 3, outer abc and
        // inner def become cfbead. A tail shorter than half is dropped in each stream: 52 bits per
        // stream at half 3 make 17 chunks and leave one bit each.
        for (int i = 0; i <= firstBits.length() - half; i += half) {
            String firstPart = StringFormatter.substring(first, 0, half);
            String secondPart = StringFormatter.substring(second, 0, half);
            first = StringFormatter.remove(first, 0, half);
            second = StringFormatter.remove(second, 0, half);

            for (int j = firstPart.length() - 1; j >= 0; --j) {
                interleaved.appendChar(firstPart.charAt(j));
                interleaved.appendChar(secondPart.charAt(j));
            }
        }

        String bits = interleaved.toString();
        // Cuts the woven string into words of wordSize bits. The loop runs once per chunk above,
        // so nothing is left over.
        for (int i = 0; i <= firstBits.length() - half; i += half) {
            String word = StringFormatter.substring(bits, 0, half * 2);
            bits = StringFormatter.remove(bits, 0, half * 2);
            words.add(word);
        }

        // The layers were read from the innermost outward, so reversing puts the first codeword
        // first.
        words.reverse();
        int[] codewords = new int[words.size()];

        // Each word string is read most significant bit first, so 010011 becomes 19.
        for (int i = 0; i < words.size(); ++i) {
            int value = 0;

            for (int j = 0; j < words.get(i).length(); j++) {
                value <<= 1;
                if (words.get(i).charAt(j) == '1') {
                    ++value;
                }
            }

            codewords[i] = value;
        }

        // getExtraWords is the table total minus the data word count from the mode message.
        int[] corrected = correctErrors(codewords, barcode.getExtraWords(), barcode.getLayers());
        words.clear();

        // Turns each value back into a fixed-width string. The lowest bit is inserted at the front
        // each time, so the result is most significant first and zero-padded: 5 in six bits
        // becomes 000101.
        for (int i = 0; i < corrected.length; ++i) {
            int value = corrected[i];
            BitStringBuilder wordBits = new BitStringBuilder(wordSize);

            for (int j = 0; j < wordSize; ++j) {
                wordBits.insert(0, (value & 1) == 1 ? "1" : "0");
                value >>= 1;
            }

            words.add(wordBits.toString());
        }

        String result = "";
        // Drops the trailing error correction words, keeping the data words.
        words.removeRange(words.size() - barcode.getExtraWords(), barcode.getExtraWords());

        // remove stuffed bits
        for (int i = 0; i < words.size(); ++i) {
            String word = words.get(i);
            if (word.charAt(word.length() - 1) == '0') {
                boolean allOnes = true;
                for (int j = 0; j < word.length() - 1; ++j) {
                    if (word.charAt(j) != '1') {
                        allOnes = false;
                        break;
                    }
                }

                if (allOnes) {
                    words.set(i, StringFormatter.remove(word, word.length() - 1, 1));
                }
            } else if (NumberUtil.countOnes(word) == 1) {
                words.set(i, StringFormatter.remove(word, word.length() - 1, 1));
            }
        }

        Iterator iterator = _Iterable.iterator(words);

        while (iterator.hasNext()) {
            result = StringFormatter.concat(result, (String) iterator.next());
        }

        return result;
    }

    /**
     * Chooses the decoder context by layer count over the same ranges as getWordSize. The second
     * argument equals two to the power of that word size: 64, 256, 1024 or 4096. The codewords go
     * through ReedSolomonBase.decode with numEcc check words, and any exception it raises
     * propagates to decodeImage.
     */
    private static int[] correctErrors(int[] codewords, int numEcc, int numLayers) {
        ErrorCorrectionContext errorContext = new ErrorCorrectionContext(67, 64);
        if (numLayers > 2) {
            if (numLayers <= 8) {
                errorContext = new ErrorCorrectionContext(301, 256);
            } else if (numLayers <= 22) {
                errorContext = new ErrorCorrectionContext(1033, 1024);
            } else {
                errorContext = new ErrorCorrectionContext(4201, 4096);
            }
        }

        return new ReedSolomonBase(errorContext).decode(codewords, numEcc);
    }

    /**
     * Runs the whole pipeline for one image and adds decoded results to the caller's list. It
     * returns that list, or null when nothing was found or decoding failed. Candidates from every
     * sector accumulate in one list, so findCandidates can skip a finder already found from
     * another sector.
     */
    static BarcodeCandidateList decodeImage(ItemIterator scanner, DecodeContext context, BarcodeCandidateList results) {
        ObjectList<Candidate2> candidates = new ObjectList<>();

        while (scanner.hasNext()) {
            ScanContext sector = scanner.next();
            findCandidates(context.getImage().scanRuns(sector.getStart().copy(), sector.getEnd().copy()), 0, sector, candidates,
                    context.getImage());
        }

        // With no candidates it returns null and leaves results untouched.
        if (candidates.size() == 0) {
            return null;
        }

        Iterator candidateIterator = _Iterable.iterator(candidates);

        while (candidateIterator.hasNext()) {
            Candidate2 candidate = (Candidate2) candidateIterator.next();
            candidate.setPosition(getMatrixCenter(candidate, context.getImage()).copy());
        }

        // A single candidate is accepted directly. With several, groupCandidates keeps at most one
        // valid candidate per cluster, and a candidate alone in its cluster keeps the flag it
        // already had.
        if (candidates.size() > 1) {
            groupCandidates(candidates, context.getImage());
        } else {
            candidates.get(0).setValid(true);
        }

        ObjectList<AztecCode> barcodes = new ObjectList<>();
        candidateIterator = _Iterable.iterator(candidates);

        while (candidateIterator.hasNext()) {
            Candidate2 candidate = (Candidate2) candidateIterator.next();
            if (!candidate.getValid()) {
                continue;
            }

            Quadrilateral corners = null;
            ObjectList<BitMatrix> matrices = new ObjectList<>();
            // One holder is shared by the three extraction calls, and each call first stores a new
            // Quadrilateral in it. The corners read afterwards therefore come from the method 2
            // call, whether or not it produced a matrix.
            Quadrilateral[] cornersOut = new Quadrilateral[]{corners};
            BitMatrix gridMatrix = extractMatrix(candidate, 0, context.getImage(), cornersOut);
            if (gridMatrix != null) {
                matrices.add(gridMatrix);
            }

            BitMatrix barMatrix = extractMatrix(candidate, 1, context.getImage(), cornersOut);
            if (barMatrix != null) {
                matrices.add(barMatrix);
            }

            BitMatrix rowMatrix = extractMatrix(candidate, 2, context.getImage(), cornersOut);
            corners = cornersOut[0];
            if (rowMatrix != null) {
                matrices.add(rowMatrix);
            }

            // skip matrices already decoded for another candidate
            Iterator barcodeIterator = _Iterable.iterator(barcodes);

            // For each earlier barcode, at most one matching matrix is cleared: the first one
            // found. The new matrices are not compared with each other, so one candidate can still
            // yield equal barcodes from different methods.
            while (barcodeIterator.hasNext()) {
                AztecCode existing = (AztecCode) barcodeIterator.next();

                for (int i = 0; i < matrices.size(); ++i) {
                    if (matrices.get(i) != null && matrices.get(i).matches(existing.getBits())) {
                        matrices.set(i, null);
                        break;
                    }
                }
            }

            Iterator matrixIterator = _Iterable.iterator(matrices);

            while (matrixIterator.hasNext()) {
                BitMatrix matrix = (BitMatrix) matrixIterator.next();
                if (matrix == null) {
                    continue;
                }

                // Construction checks the size and the mode message. A matrix that fails is
                // skipped silently.
                try {
                    barcodes.add(new AztecCode(matrix, candidate.getCodewordCount(), corners));
                } catch (RuntimeException e) {
                }
            }
        }

        if (barcodes.size() == 0) {
            return null;
        }

        // One try covers every barcode, so a runtime failure in any of them returns null. Results
        // already added to the caller's list stay there.
        try {
            Iterator barcodeIterator = _Iterable.iterator(barcodes);

            while (barcodeIterator.hasNext()) {
                AztecCode barcode = (AztecCode) barcodeIterator.next();
                ObjectList<String> bins = null;
                ObjectList<String>[] binsOut = new ObjectList[1];
                binsOut[0] = bins;
                String bitString = decodeMessage(barcode, binsOut);
                String text = BinaryUtil.decode(bitString);
                // Text that is null, or only whitespace after trimming, is dropped.
                if (text != null && !"".equals(StringFormatter.trim(text))) {
                    BarcodeResult result = new BarcodeResult(StringFormatter.normalize(text), 8589934592L);
                    if (barcode.getCorners().isValid()) {
                        Point[] points = barcode.getCorners().getCorners();

                        for (int i = 0; i < points.length; ++i) {
                            result.getPoints().add(points[i].copy());
                        }
                    }

                    result.setConfidence(barcode.getRotation());
                    results.add(result);
                }
            }

            return results;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Estimates how many module rows the box from start to end holds by looking for sharp changes
     * between consecutive rows, then derives the module height from that count. The box is copied
     * as 1 for dark and 0 for light pixels, excluding the end row and column. Each row's
     * difference from the previous one is the number of pixels that differ. Rows inside one module
     * barely differ, while a row crossing a module boundary differs much more than the row before
     * it.
     */
    private static int estimateBarCount(Point start, Point end, BitMatrix2 image) {
        final int height = end.getY() - start.getY();
        if (height <= 0) {
            return -1;
        }

        // binarized copy of the region: 1 for dark pixels
        final BitMatrix2 region = new BitMatrix2(end.getX() - start.getX(), end.getY() - start.getY());
        for (int x = 0; x < region.getWidth(); ++x) {
            for (int y = 0; y < region.getHeight(); ++y) {
                region.set(x, y, (byte) ((image.valueAt(start.getX() + x, start.getY() + y) & 255) < 128 ? 1 : 0));
            }
        }

        IntListSet rows = new IntListSet();
        for (int y = 0; y < region.getHeight(); ++y) {
            final IntList row = new IntList();
            rows.add(row);
            for (int x = 0; x < region.getWidth(); ++x) {
                row.add(_Integer.valueOf(region.valueAt(x, y) & 255));
            }
        }

        // pixel differences between neighbouring rows
        final IntList differences = new IntList();
        // All rows have the region width, so the size term is always 0 and the difference is just
        // the count of differing pixels.
        for (int i = 1; i < rows.size(); ++i) {
            final IntList previous = rows.get(i - 1);
            final IntList current = rows.get(i);
            final int common = MathUtil.min(current.size(), previous.size());
            int difference = MathUtil.abs(current.size() - previous.size());
            for (int j = 0; j < common; ++j) {
                difference += MathUtil.abs(current.get(j) - previous.get(j));
            }
            differences.add(_Integer.valueOf(difference));
        }

        int barCount = 0;
        // Zero differences become 1, so every ratio below has a nonzero divisor.
        for (int i = 0; i < differences.size(); ++i) {
            if (differences.get(i) == 0) {
                differences.set(i, _Integer.valueOf(1));
            }
        }

        final FloatStatistics ratios = new FloatStatistics();
        // Takes the ratio of each difference to the previous one, floored at 1, so steady or
        // falling change counts as no jump. Differences 2 and 14 give 7.
        for (int i = 1; i < differences.size(); ++i) {
            float ratio = (float) differences.get(i).intValue() / differences.get(i - 1).intValue();
            if (ratio <= 1.0F) {
                ratio = 1.0F;
            }
            ratios.add(_Float.valueOf(ratio));
        }

        // Marks the leading stretch of unchanged rows as 0, up to the second-to-last entry.
        for (int i = 0; i < differences.size() - 1 && differences.get(i) == 1; ++i) {
            differences.set(i, _Integer.valueOf(0));
        }

        // merge consecutive rising ratios
        for (int i = 1; i < ratios.size(); ++i) {
            // A ratio above 1 followed by another above 1 becomes their product, so a change
            // spread over several rows reads as one jump. Ratios 2 and 3 merge to 6, which passes
            // the threshold of 5 that neither passes alone. The first ratio is never merged, and i
            // steps back so a merged value can absorb the next one too.
            if (!(ratios.get(i) <= 1.0F) && i < ratios.size() - 1 && ratios.get(i + 1) > 1.0F) {
                ratios.set(i, _Float.valueOf(ratios.get(i) * ratios.get(i + 1)));
                ratios.removeAt(i + 1);
                --i;
            }
        }

        Iterator iterator = _Iterable.iterator(ratios);
        // Every ratio above 5 counts as a boundary. One is added afterwards for the first module
        // row.
        while (iterator.hasNext()) {
            if ((Float) iterator.next() > 5.0F) {
                ++barCount;
            }
        }

        ++barCount;
        int lastEdge = -1;
        if (differences.get(differences.size() - 1) > 0) {
            for (int i = differences.size() - 2; i >= 0; --i) {
                if (differences.get(i) != 0 && differences.get(i + 1) == 0) {
                    lastEdge = i;
                    break;
                }
            }

            if (lastEdge >= 0 && differences.size() - 1 > lastEdge + 2) {
                --barCount;
            }
        }

        // Module height is the box height over the bar count, snapped to a whole number when
        // within 0.1 of one. 85 / 21 ≈ 4.05 becomes 4, 104 / 21 ≈ 4.95 becomes 5, and 100 / 21 ≈
        // 4.76 is kept.
        SegmentUtils.moduleSizeExact = (float) height / barCount;
        if (MathUtil.abs((int) SegmentUtils.moduleSizeExact - SegmentUtils.moduleSizeExact) <= 0.1) {
            SegmentUtils.moduleSizeExact = (int) SegmentUtils.moduleSizeExact;
        } else if (MathUtil.abs((int) SegmentUtils.moduleSizeExact - SegmentUtils.moduleSizeExact) >= 0.9) {
            SegmentUtils.moduleSizeExact = (int) SegmentUtils.moduleSizeExact + 1;
        }

        SegmentUtils.moduleSize = SegmentUtils.moduleSizeExact;
        return barCount;
    }

    /**
     * Samples the box with one scan line per module row and turns each line into modules. It needs
     * moduleSize, moduleSizeExact and targetRowWidth from the preceding estimateBarCount call.
     * Lines start half a module below the top and step by the whole part of the module height. The
     * fractional part builds up in yErr and, once large enough, moves a line down one extra pixel.
     */
    private static BitMatrix sampleRunMatrix(Point start, Point end, BitMatrix2 image) {
        if (end.getY() - start.getY() <= 0) {
            return null;
        }

        if (moduleSize <= 0.0F) {
            return null;
        }

        int yPos = (int) (start.getY() + moduleSizeExact / 2.0F);
        int yEnd = end.getY();
        int yStep = (int) moduleSizeExact;
        float yDelta = 0.0F;
        float sizeDelta = MathUtil.abs((int) moduleSizeExact - moduleSizeExact);
        float yErr = 0.0F;

        int xStart = start.getX();
        int xEnd = end.getX();
        IntListSet rowMaps = new IntListSet();
        IntList colors = new IntList();
        IntList last = new IntList();

        for (int row = yPos; row <= yEnd; row += yStep) {
            boolean dark = true;
            IntList runs = new IntList();
            // compensate the fractional part of the module size
            if (sizeDelta >= 0.5 && yErr >= 0.5 || sizeDelta < 0.5 && yErr >= 1.0F) {
                // With a fraction of 0.5 or more, the extra pixel is added once yErr reaches 0.5;
                // otherwise once it reaches 1. At module height 4.4 the step is 4 and the fraction
                // 0.4. yErr reaches 1.2 after three lines, so the fourth line moves down one pixel
                // and yErr restarts.
                ++row;
                yErr = 0.0F;
            }

            for (int x = xStart; x <= xEnd; ++x) {
                int value = image.valueAt(x, row) & 255;
                // The first pixel opens the row. Its stored color is sampled half a module further
                // right, in the middle of the first module rather than on its edge. colors gets
                // one entry per line and loses it again for a repeated line, so it stays aligned
                // with rowMaps.
                if (runs.size() == 0) {
                    dark = value < 128;
                    runs.add(_Integer.valueOf(1));
                    colors.add(_Integer.valueOf((image.valueAt((int) (x + moduleSize / 2.0F), row) & 255) < 128 ? 0 : 255));
                } else if ((value < 128) != dark) {
                    runs.add(_Integer.valueOf(1));
                    dark = !dark;
                } else {
                    runs.set(runs.size() - 1, _Integer.valueOf(runs.get(runs.size() - 1) + 1));
                }
            }

            yErr += sizeDelta;

            // merge runs of a single pixel into their neighbours
            for (int i = 0; i < runs.size(); ++i) {
                int length = runs.get(i);
                // A one-pixel run is treated as noise. At the start it joins the next run and at
                // the end the previous one. In the middle, the previous run absorbs both it and
                // the following run, since both neighbours have the other color: runs 5, 1, 4
                // become 10.
                if (length <= 1) {
                    if (i == 0) {
                        runs.set(i + 1, _Integer.valueOf(runs.get(i + 1) + length));
                        runs.removeAt(i);
                        --i;
                    } else if (i == runs.size() - 1) {
                        runs.set(i - 1, _Integer.valueOf(runs.get(i - 1) + length));
                        runs.removeAt(i);
                        --i;
                    } else {
                        runs.set(i - 1, _Integer.valueOf(runs.get(i - 1) + runs.get(i) + runs.get(i + 1)));
                        runs.removeAt(i);
                        runs.removeAt(i);
                        --i;
                    }
                }
            }

            // A line identical to the last kept one is still inside the same module row. It is
            // dropped, its color removed, and the next line comes only half a step later. yDelta
            // accumulates the fraction; when 0 < yDelta ≤ 1, one pixel is added and yDelta becomes
            // 1 − yDelta.
            if (runs.matches(last)) {
                row -= yStep / 2;
                yDelta += sizeDelta;
                if (sizeDelta > 0.0F && (int) MathUtil.ceil(yDelta) == 1) {
                    ++row;
                    yDelta = 1.0F - yDelta;
                }

                colors.removeAt(colors.size() - 1);
            } else {
                // Copied because runs is cleared and refilled with module counts below, which
                // would otherwise change the comparison base.
                last = new IntList(ArrayWrapper.toList(runs.toArray(new Integer[0])));
                FloatStatistics rowScale = new FloatStatistics();
                Iterator iterator = _Iterable.iterator(runs);

                while (iterator.hasNext()) {
                    rowScale.add(_Float.valueOf(((Integer) iterator.next()).intValue()));
                }

                // convert pixel runs into module counts
                for (int i = 0; i < rowScale.size(); ++i) {
                    // Each pixel run is divided by moduleSize. A quotient within 0.01 of a whole
                    // number is taken as is. Otherwise it is rounded to nearest (at least 1), and
                    // the leftover is added to or taken from the next entry before that entry is
                    // scaled. At 4 pixels per module a 6-pixel run gives 1.5, rounds up to 2, and
                    // 0.5 is subtracted from the next entry. The last entry is truncated, then
                    // adjusted until the row totals targetRowWidth.
                    float scale = rowScale.get(i) / moduleSize;
                    int whole = (int) scale;
                    float rest = scale - whole;
                    if (MathUtil.abs(rest - 0.0F) <= 0.01) {
                        rowScale.set(i, _Float.valueOf(whole));
                    } else if (i < rowScale.size() - 1) {
                        if (rest < 0.5) {
                            rowScale.set(i, _Float.valueOf(whole > 0 ? whole : 1));
                            rowScale.set(i + 1, _Float.valueOf(rowScale.get(i + 1) + rest));
                        } else {
                            rowScale.set(i, _Float.valueOf(whole + 1));
                            rowScale.set(i + 1, _Float.valueOf(rowScale.get(i + 1) - (1.0F - rest)));
                        }
                    } else {
                        rowScale.set(i, _Float.valueOf(whole > 0 ? whole : 1));

                        while (rowScale.sum() > targetRowWidth) {
                            rowScale.set(rowScale.size() - 1, _Float.valueOf(rowScale.get(rowScale.size() - 1) - 1.0F));
                        }

                        while (rowScale.sum() < targetRowWidth) {
                            rowScale.set(rowScale.size() - 1, _Float.valueOf(rowScale.get(rowScale.size() - 1) + 1.0F));
                        }
                    }
                }

                runs.clear();
                Iterator scaleIterator = _Iterable.iterator(rowScale);

                while (scaleIterator.hasNext()) {
                    runs.add(_Integer.valueOf((int) ((Float) scaleIterator.next()).floatValue()));
                }

                IntList rowMap = new IntList();
                // The row's stored color decides which runs become 1 bits. Color 0 means the row
                // starts dark, so runs 0, 2 and 4 become 1 bits.
                int startParity = colors.get(rowMaps.size()) == 0 ? 0 : 1;

                for (int i = 0; i < runs.size(); ++i) {
                    int bit = i % 2 == startParity ? 1 : 0;

                    for (int j = 0; j < runs.get(i); ++j) {
                        rowMap.add(_Integer.valueOf(bit));
                    }
                }

                rowMaps.add(rowMap);
            }
        }

        // An even number of module rows is rejected. Each remaining row is then trimmed, or padded
        // with 1 bits, to exactly targetRowWidth.
        if (rowMaps.size() % 2 == 0) {
            return null;
        }

        for (int i = 0; i < rowMaps.size(); ++i) {
            while (rowMaps.get(i).size() > targetRowWidth) {
                rowMaps.get(i).removeAt(rowMaps.get(i).size() - 1);
            }

            while (rowMaps.get(i).size() < targetRowWidth) {
                rowMaps.get(i).add(_Integer.valueOf(1));
            }
        }

        BitMatrix outputMatrix = new BitMatrix(rowMaps.size());

        for (int i = 0; i < rowMaps.size(); i++) {
            for (int j = 0; j < rowMaps.get(i).size(); j++) {
                if (rowMaps.get(i).get(j) == 1) {
                    outputMatrix.set(i, j);
                }
            }
        }

        return outputMatrix;
    }

    /**
     * Clusters candidates that lie close together and lets markBestCandidates keep one per
     * cluster. The first remaining candidate collects every other whose x and y distances are both
     * within the larger of the two getScore values. All members then get the same group index,
     * leave candidates and are appended to grouped, which finally refills the emptied list in
     * group order.
     */
    private static void groupCandidates(ObjectList<Candidate2> candidates, BitMatrix2 image) {
        if (candidates.size() <= 1) {
            return;
        }

        int groupIndex = 0;
        ObjectList<Candidate2> grouped = new ObjectList<Candidate2>();

        while (candidates.size() > 0) {
            ObjectList<Candidate2> group = new ObjectList<Candidate2>();
            group.add(candidates.get(0));
            Candidate2 first = candidates.get(0);
            IntList neighbours = new IntList();

            for (int i = 1; i < candidates.size(); ++i) {
                Candidate2 other = candidates.get(i);
                int dx = MathUtil.abs(first.getPosition().getX() - other.getPosition().getX());
                int dy = MathUtil.abs(first.getPosition().getY() - other.getPosition().getY());
                float limit = MathUtil.max(first.getScore(), other.getScore());
                if (dx <= limit && dy <= limit) {
                    group.add(other);
                    neighbours.add(_Integer.valueOf(i));
                }
            }

            if (group.size() > 1) {
                markBestCandidates(group, image);

                for (int i = 0; i < neighbours.size(); ++i) {
                    // neighbours is ascending, and each removal shifts later indices left by one,
                    // hence the − i: indices 2 and 5 are removed as 2, then 4. Index 0 is never
                    // among them, so the first candidate stays in place for the removal below.
                    candidates.removeAt(neighbours.get(i) - i);
                }
            }

            Iterator iterator = _Iterable.iterator(group);

            while (iterator.hasNext()) {
                ((Candidate2) iterator.next()).setIndex(groupIndex);
            }

            ++groupIndex;
            candidates.removeAt(0);
            grouped.addAll(ArrayWrapper.toList(group.toArray(new Candidate2[0])));
            group.clear();
        }

        candidates.addAll(grouped);
    }

    /**
     * For each valid candidate, compares the first run length toward the left, right, top and
     * bottom edges of the image.
     */
    private static void markBestCandidates(ObjectList<Candidate2> candidates, BitMatrix2 image) {
        if (candidates.size() <= 1) {
            return;
        }

        FloatStatistics deltas = new FloatStatistics();

        for (int i = 0; i < candidates.size(); ++i) {
            Candidate2 candidate = candidates.get(i);
            if (candidate.getValid()) {
                IntList rowLeft = getLineBits(candidate.getPosition().copy(), new Point(0, candidate.getPosition().getY()), image);
                IntList rowTop = getLineBits(candidate.getPosition().copy(), new Point(candidate.getPosition().getX(), 0), image);
                IntList rowRight = getLineBits(candidate.getPosition().copy(), new Point(image.getWidth() - 1, candidate.getPosition().getY()), image);
                IntList rowBottom = getLineBits(candidate.getPosition().copy(), new Point(candidate.getPosition().getX(), image.getHeight() - 1), image);
                int runLeft = rowLeft.get(0);
                int runTop = rowTop.get(0);
                int runRight = rowRight.get(0);
                int runBottom = rowBottom.get(0);
                // Each center is the mean of its pair, so the measure equals |right − left| +
                // |bottom − top|. It is 0 when the candidate sits exactly in the middle of its
                // central module; runs 4, 6, 5, 5 give 2.
                float runCenterX = (runLeft + runRight) / 2.0F;
                float runCenterY = (runTop + runBottom) / 2.0F;
                // how far the candidate is from the center of its central module
                deltas.add(_Float.valueOf(MathUtil.abs(runCenterX - runLeft)
                        + MathUtil.abs(runCenterX - runRight)
                        + MathUtil.abs(runCenterY - runTop)
                        + MathUtil.abs(runCenterY - runBottom)));
            }
        }

        // Candidates within 0.01 of the minimum stay valid. After that, only the first of them
        // keeps the flag.
        float minDelta = deltas.min();

        for (int i = 0; i < deltas.size(); ++i) {
            candidates.get(i).setValid(MathUtil.abs(deltas.get(i) - minDelta) <= 0.01);
        }

        boolean found = false;

        for (int i = 0; i < candidates.size(); i++) {
            if (!candidates.get(i).getValid()) {
                continue;
            }

            if (!found) {
                found = true;
            } else {
                candidates.get(i).setValid(false);
            }
        }
    }

    /**
     * Slides a window over the run list of one scan line and checks each plausible finder. An
     * 11-run window yields a mode 1 candidate and a 7-run window a mode 0 candidate, and each must
     * sit on a dark pixel. A survivor must be new, have a roughly square central module enclosed
     * by the other color, and show the ring pattern horizontally and vertically. It also needs a
     * light column of the expected height beside the pattern. Accepted candidates go to results.
     */
    private static void findCandidates(IntList row, int currentPos, ScanContext section, ObjectList<Candidate2> results, BitMatrix2 image) {
        final int compactPattern = 9;
        final int fullRangePattern = 13;
        final int compactRings = 5;
        final int fullRangeRings = 7;
        for (int i = currentPos; i < row.size(); i++) {
            // Positions with fewer than eight runs left are skipped. tryCreateCandidate still
            // rejects any window that runs past the end.
            if (i + 8 > row.size()) {
                continue;
            }

            ObjectList<Candidate2> found = new ObjectList<Candidate2>();
            Candidate2 wideCandidate = tryCreateCandidate(row, i, 11, section);
            if (wideCandidate != null && (image.valueAt(wideCandidate.getPosition().copy()) & 255) < 128) {
                found.add(wideCandidate);
            }

            Candidate2 narrowCandidate = tryCreateCandidate(row, i, 7, section);
            if (narrowCandidate != null && (image.valueAt(narrowCandidate.getPosition().copy()) & 255) < 128) {
                found.add(narrowCandidate);
            }

            if (found.size() == 0) {
                continue;
            }

            Iterator iterator = _Iterable.iterator(found);

            while (iterator.hasNext()) {
                Candidate2 candidate = (Candidate2) iterator.next();
                // patternLength counts runs across the whole finder and ringCount the rings from
                // the center. The pattern checks below use patternLength − 2 runs.
                int mode = candidate.getCodewordCount();
                int patternLength;
                int ringCount;
                switch (mode) {
                    case 0:
                        patternLength = compactPattern;
                        ringCount = compactRings;
                        break;
                    case 1:
                        patternLength = fullRangePattern;
                        ringCount = fullRangeRings;
                        break;
                    default:
                        throw new BarCodeRecognitionException("Unsupported Aztec mode.");
                }

                // A candidate whose position lies strictly inside the rectangle built from
                // position ± SegmentLimits.margin around an existing result is a finder already
                // found, possibly from another sector. It is skipped.
                int minX = candidate.getPosition().getX() - SegmentLimits.margin;
                int minY = candidate.getPosition().getY() - SegmentLimits.margin;
                int maxX = candidate.getPosition().getX() + SegmentLimits.margin;
                int maxY = candidate.getPosition().getY() + SegmentLimits.margin;
                boolean known = false;
                Iterator resultIterator = _Iterable.iterator(results);
                while (resultIterator.hasNext()) {
                    if (isWithinBounds(((Candidate2) resultIterator.next()).getPosition().copy(), new RectangleInt(minX, minY, maxX, maxY))) {
                        known = true;
                        break;
                    }
                }

                if (known) {
                    continue;
                }

                Point point = candidate.getPosition().copy();
                int color = (image.valueAt(point.copy()) & 255) < 128 ? 0 : 255;
                Point leftEdge = new Point();
                // Unlike findEdgePoint, these scans record the first pixel of the other color.
                // They stop before index 0 or at the image size, and leave the edge unset if no
                // change occurs.
                for (int x = point.getX(); x > 0; x--) {
                    if (((image.valueAt(x, point.getY()) & 255) < 128 ? 0 : 255) != color) {
                        leftEdge.setX(x);
                        leftEdge.setY(point.getY());
                        break;
                    }
                }

                Point rightEdge = new Point();
                for (int x = point.getX(); x < image.getWidth(); x++) {
                    if (((image.valueAt(x, point.getY()) & 255) < 128 ? 0 : 255) != color) {
                        rightEdge.setX(x);
                        rightEdge.setY(point.getY());
                        break;
                    }
                }

                Point topEdge = new Point();
                for (int y = point.getY(); y > 0; y--) {
                    if (((image.valueAt(point.getX(), y) & 255) < 128 ? 0 : 255) != color) {
                        topEdge.setX(point.getX());
                        topEdge.setY(y);
                        break;
                    }
                }

                Point bottomEdge = new Point();
                for (int y = point.getY(); y < image.getHeight(); y++) {
                    if (((image.valueAt(point.getX(), y) & 255) < 128 ? 0 : 255) != color) {
                        bottomEdge.setX(point.getX());
                        bottomEdge.setY(y);
                        break;
                    }
                }

                if (leftEdge.isEmpty() || rightEdge.isEmpty() || topEdge.isEmpty() || bottomEdge.isEmpty()) {
                    continue;
                }

                // All four corners of the rectangle spanned by the edges must share one color that
                // differs from the center. The central module is therefore enclosed by the other
                // color.
                int topLeftColor = (image.valueAt(leftEdge.getX(), topEdge.getY()) & 255) < 128 ? 0 : 255;
                int topRightColor = (image.valueAt(rightEdge.getX(), topEdge.getY()) & 255) < 128 ? 0 : 255;
                int bottomRightColor = (image.valueAt(rightEdge.getX(), bottomEdge.getY()) & 255) < 128 ? 0 : 255;
                int bottomLeftColor = (image.valueAt(leftEdge.getX(), bottomEdge.getY()) & 255) < 128 ? 0 : 255;
                FloatStatistics spans = new FloatStatistics();
                spans.add(_Float.valueOf((float) GeometryUtil.distance(leftEdge.copy(), rightEdge.copy())));
                spans.add(_Float.valueOf((float) GeometryUtil.distance(topEdge.copy(), bottomEdge.copy())));
                float minSpan = spans.min();
                float maxSpan = spans.max();
                // Width and height of the central module must be within a 0.75 ratio of each
                // other. If either is below 2 pixels, the shape test passes anyway.
                boolean squareEnough = !(minSpan / maxSpan < 0.75) && !(minSpan / maxSpan > 1.25) || !(minSpan >= 2.0F) || !(maxSpan >= 2.0F);
                boolean ringedByOtherColor = topLeftColor == topRightColor && topLeftColor == bottomRightColor
                        && topLeftColor == bottomLeftColor && topLeftColor != color;
                if (!squareEnough || !ringedByOtherColor) {
                    continue;
                }

                // edgeCount is 4 for mode 0 and 6 for mode 1, and each ray must show at least that
                // many runs.
                int edgeCount = ringCount - 1;
                IntList leftRuns = image.scanRuns(candidate.getPosition().copy(), new Point(0, candidate.getPosition().getY()));
                IntList rightRuns = image.scanRuns(candidate.getPosition().copy(), new Point(image.getWidth() - 1, candidate.getPosition().getY()));
                // Threshold for the probe test below, taken along the ray to the left.
                int threshold = image.thresholdOf(candidate.getPosition().copy(), new Point(0, candidate.getPosition().getY())) & 255;
                if (leftRuns.size() < edgeCount || rightRuns.size() < edgeCount) {
                    continue;
                }

                // horizontal run pattern through the center, the center run counted once
                IntList horizontal = new IntList();
                // Builds left runs 1..edgeCount−1 in reverse, then the merged center, then right
                // runs 1..edgeCount−1. Both rays include the position pixel, hence the −1 in the
                // center. Mode 0 gives 7 entries and mode 1 gives 11, matching patternLength − 2.
                for (int j = edgeCount - 1; j > 0; j--) {
                    horizontal.add(leftRuns.get(j));
                }

                horizontal.add(_Integer.valueOf(leftRuns.get(0) + rightRuns.get(0) - 1));
                for (int j = 1; j < edgeCount; j++) {
                    horizontal.add(rightRuns.get(j));
                }

                if (!isValidPattern(horizontal, 0, patternLength - 2)) {
                    continue;
                }

                // look for the vertical outer edge left of the pattern
                boolean edgeFound = false;
                // Probes up to three columns left of the pattern, one pixel further each try, for
                // a light pixel. Its up and down runs together must span at least
                // 2·score·(edgeCount − 1) and less than 1.5 times that. Score 3 in mode 0 gives 18
                // ≤ span < 27. A negative column ends the search.
                for (int attempt = 0; attempt < 3; attempt++) {
                    Point probe = new Point(candidate.getPosition().getX() - horizontal.subList2(0, edgeCount - 2).sum(), candidate.getPosition().getY());
                    probe.setX(probe.getX() - attempt);
                    if (probe.getX() < 0) {
                        break;
                    }

                    if ((image.valueAt(probe.copy()) & 255) < threshold) {
                        continue;
                    }

                    IntList upRuns = image.scanRuns(probe.copy(), new Point(probe.getX(), 0));
                    IntList downRuns = image.scanRuns(probe.copy(), new Point(probe.getX(), image.getHeight() - 1));
                    int upRun = upRuns.get(0);
                    int downRun = downRuns.get(0);
                    if (!(upRun + downRun >= candidate.getScore() * (edgeCount - 1) * 2.0F)
                            || upRun + downRun >= 1.5 * (candidate.getScore() * (edgeCount - 1) * 2.0F)) {
                        continue;
                    }

                    edgeFound = true;
                    break;
                }

                if (!edgeFound) {
                    continue;
                }

                IntList upRuns = image.scanRuns(candidate.getPosition().copy(), new Point(candidate.getPosition().getX(), 0));
                IntList downRuns = image.scanRuns(candidate.getPosition().copy(), new Point(candidate.getPosition().getX(), image.getHeight() - 1));
                // Repeats the same pattern test along the column through the position.
                if (upRuns.size() >= edgeCount && downRuns.size() >= edgeCount) {
                    IntList vertical = new IntList();
                    for (int j = edgeCount - 1; j > 0; j--) {
                        vertical.add(upRuns.get(j));
                    }

                    vertical.add(_Integer.valueOf(upRuns.get(0) + downRuns.get(0) - 1));
                    for (int j = 1; j < edgeCount; j++) {
                        vertical.add(downRuns.get(j));
                    }

                    if (isValidPattern(vertical, 0, patternLength - 2)) {
                        // offset sums every upward run past the first, covering the pixels from
                        // the image top to the central run. Adding half the merged center run
                        // gives roughly the center's row along the scan column. The value is
                        // stored on the axis chosen by getVertical.
                        float offset = 0.0F;
                        for (int j = 1; j < upRuns.size(); j++) {
                            offset += upRuns.get(j);
                        }

                        float centerOffset = offset + (upRuns.get(0) + downRuns.get(0) - 1) / 2.0F;
                        if (candidate.getVertical()) {
                            candidate.setOffsets(candidate.getPosition().getX(), centerOffset);
                        } else {
                            candidate.setOffsets(candidate.getPosition().getX(), centerOffset);
                        }

                        int width = 0;
                        Iterator runIterator = _Iterable.iterator(vertical);
                        while (runIterator.hasNext()) {
                            width += ((Integer) runIterator.next()).intValue();
                        }

                        width += 4;
                        candidate.setTotalWidth(candidate.getTotalWidth() + 4);
                        candidate.setSpanWidth(width);
                        candidate.setRowIndex(width);
                        candidate.setCodewordCount(mode);
                        results.add(candidate);
                        // Skips the rest of this finder's runs, so overlapping windows over the
                        // same pattern are not examined again; the loop's own increment adds one
                        // more.
                        i += patternLength - 1;
                    }
                }
            }
        }

    }

    /**
     * Accepts a window of len runs, len odd, as a finder candidate when its widths are regular;
     * max / min above 10 (integer division) rejects it at once. The average excludes the middle
     * run, and tolerance is ceil(0.75·average) truncated to whole pixels. Every run, middle
     * included, must lie within tolerance of the average, and the non-middle runs must also lie
     * within it of each other. 3, 3, 3, 5, 3, 3, 3 gives average 3, tolerance 3, and passes.
     */
    private static Candidate2 tryCreateCandidate(IntList row, int currentPos, int len, ScanContext section) {
        if ((len & 1) == 0) {
            return null;
        }

        if (currentPos + len > row.size()) {
            return null;
        }

        int[] widths = new int[len];
        int total = 0;

        for (int i = 0; i < len; ++i) {
            widths[i] = row.get(currentPos + i);
            total += widths[i];
        }

        IntList pattern = new IntList(widths);
        if (pattern.max() / pattern.min() > 10) {
            return null;
        }

        // For odd len this is the exact middle index: 7 gives 3 and 11 gives 5.
        int middle = (int) (len / 2.0 - 0.5);
        float average = (float) (total - widths[middle]) / (len - 1);
        float tolerance = (int) MathUtil.ceil(average / 2.0 + average / 4.0);

        for (int i = 0; i < len; ++i) {
            if (MathUtil.abs(widths[i] - average) > tolerance) {
                return null;
            }
        }

        // all runs except the middle one must have similar widths
        for (int i = 0; i < len; ++i) {
            for (int j = i; j < len; ++j) {
                if (i != middle && j != middle && MathUtil.abs(widths[i] - widths[j]) > tolerance) {
                    return null;
                }
            }
        }

        Candidate2 candidate = new Candidate2(row, currentPos, currentPos + len - 1, section);
        // len 11 marks mode 1; every other accepted length marks mode 0.
        candidate.setCodewordCount(len + 2 == 13 ? 1 : 0);
        return candidate;
    }

    /**
     * Applies the same width test as tryCreateCandidate, without the max/min ratio check. endPos
     * is the number of runs to test starting at currentPos, and an even count fails.
     */
    private static boolean isValidPattern(IntList row, int currentPos, int endPos) {
        if ((endPos & 1) == 0) {
            return false;
        }

        if (currentPos + endPos > row.size()) {
            return false;
        }

        int[] widths = new int[endPos];
        int total = 0;

        for (int i = 0; i < endPos; ++i) {
            widths[i] = row.get(currentPos + i);
            total += widths[i];
        }

        int middle = (int) (endPos / 2.0 - 0.5);
        float average = (float) (total - widths[middle]) / (endPos - 1);
        float tolerance = (int) MathUtil.ceil(average / 2.0 + average / 4.0);

        for (int i = 0; i < endPos; ++i) {
            if (MathUtil.abs(widths[i] - average) > tolerance) {
                return false;
            }
        }

        // The pairwise check is stricter than the average check: runs that each lie within
        // tolerance of the average may still differ from each other by twice the tolerance.
        for (int i = 0; i < endPos; ++i) {
            for (int j = i; j < endPos; ++j) {
                if (i != middle && j != middle && MathUtil.abs(widths[i] - widths[j]) > tolerance) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * A fixed lookup keyed by layer count and a second value. AztecCode passes the matrix height
     * as that second value and uses the returned entry as its total word count, so findEntry(1,
     * 15) gives 17. A miss returns -1, which readModeMessage rejects.
     */
    private static class LayoutTable {
        private static final ObjectList<LayoutEntry> entries = new ObjectList<>();

        public static int findEntry(int layers, int codewordSize) {
            Iterator iterator = _Iterable.iterator(entries);

            while (iterator.hasNext()) {
                LayoutEntry entry = (LayoutEntry) iterator.next();
                if (entry.layers == layers && entry.wordSize == codewordSize) {
                    return entry.matrixSize;
                }
            }

            return -1;
        }

        static {
            entries.add(new LayoutEntry(1, 15, 17));
            entries.add(new LayoutEntry(1, 19, 21));
            entries.add(new LayoutEntry(2, 19, 40));
            entries.add(new LayoutEntry(2, 23, 48));
            entries.add(new LayoutEntry(3, 23, 51));
            entries.add(new LayoutEntry(3, 27, 60));
            entries.add(new LayoutEntry(4, 27, 76));
            entries.add(new LayoutEntry(4, 31, 88));
            entries.add(new LayoutEntry(5, 37, 120));
            entries.add(new LayoutEntry(6, 41, 156));
            entries.add(new LayoutEntry(7, 45, 196));
            entries.add(new LayoutEntry(8, 49, 240));
            entries.add(new LayoutEntry(9, 53, 230));
            entries.add(new LayoutEntry(10, 57, 272));
            entries.add(new LayoutEntry(11, 61, 316));
            entries.add(new LayoutEntry(12, 67, 364));
            entries.add(new LayoutEntry(13, 71, 416));
            entries.add(new LayoutEntry(14, 75, 470));
            entries.add(new LayoutEntry(15, 79, 528));
            entries.add(new LayoutEntry(16, 83, 588));
            entries.add(new LayoutEntry(17, 87, 652));
            entries.add(new LayoutEntry(18, 91, 720));
            entries.add(new LayoutEntry(19, 95, 790));
            entries.add(new LayoutEntry(20, 101, 864));
            entries.add(new LayoutEntry(21, 105, 940));
            entries.add(new LayoutEntry(22, 109, 1020));
            entries.add(new LayoutEntry(23, 113, 920));
            entries.add(new LayoutEntry(24, 117, 992));
            entries.add(new LayoutEntry(25, 121, 1066));
            entries.add(new LayoutEntry(26, 125, 1144));
            entries.add(new LayoutEntry(27, 131, 1224));
            entries.add(new LayoutEntry(28, 135, 1306));
            entries.add(new LayoutEntry(29, 139, 1392));
            entries.add(new LayoutEntry(30, 143, 1480));
            entries.add(new LayoutEntry(31, 147, 1570));
            entries.add(new LayoutEntry(32, 151, 1664));
        }

        /**
         * wordSize holds the second constructor argument, the value findEntry compares with the
         * height it receives.
         */
        private static class LayoutEntry {
            public final int layers;
            public final int wordSize;
            public final int matrixSize;

            public LayoutEntry(int layers, int codewordSize, int matrixSize) {
                this.layers = layers;
                this.wordSize = codewordSize;
                this.matrixSize = matrixSize;
            }
        }
    }

    /**
     * A sampled symbol: the bit matrix, its mode (0 or 1, read by isCompact and isFullRange), and
     * the layer and word counts parsed from its mode message. Construction order matters.
     * orientMatrix may replace bits with a rotated copy, and readModeMessage then reads bits at
     * positions that assume the standard orientation.
     */
    private static class AztecCode {
        private BitMatrix bits;
        private final int mode;
        private int layers = 1;
        private int dataWords = -1;
        private int totalWords = -1;

        private float rotation;
        private final Quadrilateral corners;

        public BitMatrix getBits() {
            return bits;
        }

        public int getMode() {
            return mode;
        }

        /**
         * Integer center, e.g. (7, 7) for 15 × 15. The corner getters lie getOffset modules from
         * it in each direction, giving (3, 3) to (11, 11) for mode 0.
         */
        public Point getCenter() {
            return new Point((bits.getWidth() - 1) / 2, (bits.getHeight() - 1) / 2);
        }

        public Point getTopLeft() {
            return new Point(getCenter().getX() - getOffset(), getCenter().getY() - getOffset());
        }

        public Point getTopRight() {
            return new Point(getCenter().getX() + getOffset(), getCenter().getY() - getOffset());
        }

        public Point getBottomLeft() {
            return new Point(getCenter().getX() - getOffset(), getCenter().getY() + getOffset());
        }

        public Point getBottomRight() {
            return new Point(getCenter().getX() + getOffset(), getCenter().getY() + getOffset());
        }

        /**
         * 4 for mode 0 and 6 for mode 1; the constructor accepts no other mode.
         */
        private int getOffset() {
            int var1 = 0;
            if (getMode() == 1) {
                var1 += 6;
            }

            if (getMode() == 0) {
                var1 += 4;
            }

            return var1;
        }

        public int getLayers() {
            return this.layers;
        }

        private int getDataWords() {
            return this.dataWords;
        }

        private int getTotalWords() {
            return this.totalWords;
        }

        /**
         * Number of error correction words: the table total minus the data words.
         */
        public int getExtraWords() {
            return this.getTotalWords() - this.getDataWords();
        }

        private boolean isCompact() {
            return getMode() == 0;
        }

        public boolean isFullRange() {
            return getMode() == 1;
        }

        public float getRotation() {
            return this.rotation;
        }

        public Quadrilateral getCorners() {
            return this.corners;
        }

        /**
         * Requires a non-null square matrix with odd sides from 15 to 151, and mode 0 or 1;
         * anything else throws before orientation. readModeMessage may still throw if the parsed
         * counts are not positive or if the layer count has no table entry for this height.
         */
        public AztecCode(BitMatrix bitMatrix, int mode, Quadrilateral corners) {
            if (bitMatrix == null) {
                throw new ArgumentNullException("bitMatrix", "Bit Matrix is null");
            } else if (bitMatrix.getWidth() == bitMatrix.getHeight() && bitMatrix.getWidth() >= 15 && bitMatrix.getHeight() >= 15 && bitMatrix.getWidth() <= 151 && bitMatrix.getHeight() <= 151) {
                if ((bitMatrix.getWidth() & 1) == 1 && (bitMatrix.getHeight() & 1) == 1) {
                    this.bits = bitMatrix;
                    this.corners = new Quadrilateral(corners);
                    switch (mode) {
                        case 0:
                        case 1:
                            this.mode = mode;
                            this.orientMatrix();
                            this.readModeMessage();
                            break;
                        default:
                            throw new BarCodeRecognitionException("Unsupported Aztec mode.");
                    }
                } else {
                    throw new ArgumentException("Bit Matrix has incorrect size");
                }
            } else {
                throw new ArgumentException("Bit Matrix has incorrect size");
            }
        }

        // reads the mode message around the bull's eye: layer count and data word count
        private void readModeMessage() {
            // Reads the ring one module outside the corner square, corners excluded,
            // counterclockwise: left column down, bottom row right, right column up, top row left.
            // Full-range matrices skip the center row or column. Mode 0 reads 7 bits per side,
            // using bits 0–1 as layers − 1 and bits 2–5 as data words − 1. Mode 1 reads 10 per
            // side and uses bits 0–4 and 5–10. A leading 01 in mode 0 means 2 layers.
            BitStringBuilder modeBits = new BitStringBuilder();

            int i;
            for (i = this.getTopLeft().getY() + 1; i < this.getBottomLeft().getY(); ++i) {
                if (!this.isFullRange() || i != this.getCenter().getY()) {
                    modeBits.appendBit(this.bits.getBit(this.getTopLeft().getX() - 1, i));
                }
            }

            for (i = this.getBottomLeft().getX() + 1; i < this.getBottomRight().getX(); ++i) {
                if (!this.isFullRange() || i != this.getCenter().getX()) {
                    modeBits.appendBit(this.bits.getBit(i, this.getBottomRight().getY() + 1));
                }
            }

            for (i = this.getBottomRight().getY() - 1; i > this.getTopRight().getY(); --i) {
                if (!this.isFullRange() || i != this.getCenter().getY()) {
                    modeBits.appendBit(this.bits.getBit(this.getTopRight().getX() + 1, i));
                }
            }

            for (i = this.getTopRight().getX() - 1; i > this.getTopLeft().getX(); --i) {
                if (!this.isFullRange() || i != this.getCenter().getX()) {
                    modeBits.appendBit(this.bits.getBit(i, this.getTopRight().getY() - 1));
                }
            }

            String modeMessage = modeBits.toString();
            if (this.isFullRange()) {
                this.layers = NumberUtil.parseInt(StringFormatter.substring(modeMessage, 0, 5), 2) + 1;
                this.dataWords = NumberUtil.parseInt(StringFormatter.substring(modeMessage, 5, 11), 2) + 1;
            }

            if (this.isCompact()) {
                this.layers = NumberUtil.parseInt(StringFormatter.substring(modeMessage, 0, 2), 2) + 1;
                this.dataWords = NumberUtil.parseInt(StringFormatter.substring(modeMessage, 2, 6), 2) + 1;
            }

            this.totalWords = LayoutTable.findEntry(this.layers, this.bits.getHeight());
            if (this.layers <= 0 || this.dataWords <= 0 || this.totalWords <= 0) {
                throw new ArgumentException("Bit Matrix is incorrect");
            }
        }

        // rotates the matrix so that the orientation marks are in their standard place
        private void orientMatrix() {
            // Counts set bits at three positions around the ring's top-left corner: the corner
            // itself and its right and lower neighbours. Three set bits leave the matrix as it is,
            // with rotation 0. A count of 0, 1 or 2 selects a 90, 180 or 270 degree rotation,
            // recorded in rotation.
            int marks = 0;
            if (this.bits.get(this.getCenter().getX() - 1 - this.getOffset(), this.getCenter().getY() - 1 - this.getOffset())) {
                ++marks;
            }

            if (this.bits.get(this.getCenter().getX() - this.getOffset(), this.getCenter().getY() - 1 - this.getOffset())) {
                ++marks;
            }

            if (this.bits.get(this.getCenter().getX() - 1 - this.getOffset(), this.getCenter().getY() - this.getOffset())) {
                ++marks;
            }

            switch (marks) {
                case 0:
                    this.rotation = 90.0F;
                    this.bits = rotate90(this.bits);
                    break;
                case 1:
                    this.rotation = 180.0F;
                    this.bits = rotate180(this.bits);
                    break;
                case 2:
                    this.rotation = 270.0F;
                    this.bits = rotate270(this.bits);
                    break;
                default:
                    return;
            }

        }

        /**
         * Target (a, b) takes source (b, height − 1 − a), so on a 15 × 15 matrix target (0, 0)
         * comes from source (0, 14). AztecCode matrices are square, so the constructor's argument
         * order does not matter here.
         */
        private static BitMatrix rotate90(BitMatrix bitMatrix) {
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            BitMatrix rotated = new BitMatrix(bitMatrix.getWidth(), bitMatrix.getHeight());

            for (int x = 0; x < width; ++x) {
                for (int y = 0; y < height; ++y) {
                    rotated.set(y, x, bitMatrix.get(x, height - y - 1));
                }
            }

            return rotated;
        }

        /**
         * Target (x, y) takes source (width − 1 − x, height − 1 − y), so on a 15 × 15 matrix
         * target (0, 0) comes from (14, 14).
         */
        private static BitMatrix rotate180(BitMatrix bitMatrix) {
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            BitMatrix rotated = new BitMatrix(bitMatrix.getHeight(), bitMatrix.getWidth());

            for (int x = 0; x < width; ++x) {
                for (int y = 0; y < height; ++y) {
                    rotated.set(x, y, bitMatrix.get(width - x - 1, height - y - 1));
                }
            }

            return rotated;
        }

        /**
         * Target (a, b) takes source (width − 1 − b, a), so on a 15 × 15 matrix target (0, 0)
         * comes from (14, 0).
         */
        private static BitMatrix rotate270(BitMatrix bitMatrix) {
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            BitMatrix rotated = new BitMatrix(bitMatrix.getWidth(), bitMatrix.getHeight());

            for (int x = 0; x < width; ++x) {
                for (int y = 0; y < height; ++y) {
                    rotated.set(y, x, bitMatrix.get(width - x - 1, y));
                }
            }

            return rotated;
        }
    }
}
