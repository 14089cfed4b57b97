package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.codetables.BitMatrix;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.bitmap.Rect;
import com.aspose.barcode.internal.collections.GenericEnumerable;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.ms.System.ArrayUtils;
import com.aspose.barcode.internal.ms.System.ConvertUtils;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.text.TextBuilder;

/**
 * All members are static apart from those of the nested Detection, and the three fields below are
 * the only static state written while decoding.
 */
class AztecDecoder {
    /**
     * Static state shared between computeModuleCount and sampleRunsToMatrix; both are called from
     * extractMatrix mode 1, which holds the class lock around the pair so concurrent decodes do not
     * mix their values.
     */
    private static float moduleSize;
    /**
     * Number of modules along one matrix side, as counted by computeModuleCount;
     * sampleRunsToMatrix adjusts each row's last run until the row adds up to it, then trims or
     * pads every row to exactly this length.
     */
    private static int moduleCount;
    /**
     * Box height in pixels divided by moduleCount, snapped to a whole number when within 0.1 of
     * one; sampleRunsToMatrix uses its integer part as the row step and its fractional part as
     * accumulated drift.
     */
    private static float moduleSizeExact;

    /**
     * Uses strict comparisons, so a point lying on any border line of the rectangle counts as
     * outside; with the image rectangle in extractMatrix, column 0 and row 0 therefore fail as
     * well.
     */
    private static boolean isWithin(Point point, Rect bounds) {
        return point.getX() > bounds.getLeft() && point.getY() > bounds.getTop() && point.getX() < bounds.getRight() && point.getY() < bounds.getBottom();
    }

    /**
     * Passes copies so the caller's points stay untouched, and -1 so that scanRuns derives a
     * threshold from the pixels between the two points instead of using a fixed level.
     */
    private static IntList scanBetween(Point from, Point to, PixelGrid grid) {
        return scanRuns(from.copy(), to.copy(), -1, grid);
    }

    /**
     * Clamps the start point only against 0 and the end point only against the far image border,
     * then asks the grid for run lengths along the segment; a non-negative expectedColor is passed
     * through unchanged to runLengths.
     */
    private static IntList scanRuns(Point start, Point end, int expectedColor, PixelGrid grid) {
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

        if (x2 >= grid.getWidth()) {
            x2 = grid.getWidth() - 1;
        }

        if (y2 >= grid.getHeight()) {
            y2 = grid.getHeight() - 1;
        }

        // If no threshold is given, compute one for the line
        if (expectedColor < 0) {
            // Masking keeps a byte-valued threshold in 0..255 instead of letting it turn negative.
            expectedColor = (int) grid.thresholdBetween(x1, y1, x2, y2) & 0xff;
        }

        return grid.runLengths(new Point(x1, y1), new Point(x2, y2), expectedColor);
    }

    /**
     * Walks from start in one direction (0 left, 1 up, 2 right, 3 down), binarising each pixel at
     * 128, and returns the last pixel that still has the start pixel's color. Example: going left
     * from x = 50 along a light row that turns dark at x = 44 returns (45, y). If no color change
     * is met before the walk's end position, a default Point is returned, which callers such as
     * findCenter use as is.
     */
    private static Point findEdgePoint(Point start, int direction, PixelGrid grid) {
        int startColor = ((int) grid.getPixel(start.copy()) & 0xff) < 128 ? 0 : 255;
        int pos = 0;
        int endPos = 0;

        // Leftward and upward walks keep endPos at 0, so they stop before testing index 0;
        // rightward and downward walks stop before testing the last column or row.
        switch (direction) {
            case 0:
                pos = start.getX();
                break;
            case 1:
                pos = start.getY();
                break;
            case 2:
                pos = start.getX();
                endPos = grid.getWidth() - 1;
                break;
            case 3:
                pos = start.getY();
                endPos = grid.getHeight() - 1;
                break;
        }

        // pos is compared with endPos before the pixel is read, so the start pixel is tested first
        // and always matches startColor.
        while (pos != endPos) {
            int x = 0, y = 0, step = 0;

            switch (direction) {
                case 0:
                    x = pos;
                    y = start.getY();
                    step = -1;
                    break;
                case 1:
                    x = start.getX();
                    y = pos;
                    step = -1;
                    break;
                case 2:
                    x = pos;
                    y = start.getY();
                    step = 1;
                    break;
                case 3:
                    x = start.getX();
                    y = pos;
                    step = 1;
                    break;
            }

            int currentColor = ((int) grid.getPixelAt(x, y) & 0xff) < 128 ? 0 : 255;

            // The returned point is moved one step back against the walk direction so that it lies
            // inside the starting color's run.
            if (currentColor != startColor) {
                switch (direction) {
                    case 0:
                        return new Point(x + 1, y);
                    case 1:
                        return new Point(x, y + 1);
                    case 2:
                        return new Point(x - 1, y);
                    case 3:
                        return new Point(x, y - 1);
                }
            }

            pos += step;
        }

        return new Point();
    }

    /**
     * Takes the midpoint of the center run's horizontal extent and of its vertical extent, so a
     * center that sits off the middle of its module is moved onto it. Example: edges at x 40 and
     * 60 and y 100 and 110 give (50, 105).
     */
    private static Point findCenter(AztecCandidate candidate, PixelGrid grid) {
        Point top = findEdgePoint(candidate.getCenter().copy(), 1, grid).copy();
        Point bottom = findEdgePoint(candidate.getCenter().copy(), 3, grid).copy();
        Point left = findEdgePoint(candidate.getCenter().copy(), 0, grid).copy();
        Point right = findEdgePoint(candidate.getCenter().copy(), 2, grid).copy();

        return new Point(left.getX() + (right.getX() - left.getX()) / 2, top.getY() + (bottom.getY() - top.getY()) / 2);
    }

    /**
     * Measures outward from just beyond the center module to each image border. For each direction
     * that has more than three runs, it averages the first three runs, then averages over the
     * directions that produced a value. Example: upward runs 10, 11, 9 and leftward runs 9, 10,
     * 11, with the other two directions too short, give (10 + 10) / 2 = 10. Returns 0 when no
     * direction has enough runs.
     */
    private static float estimateModuleSize(Point center, PixelGrid grid) {
        // Find edge points in each direction
        Point top = findEdgePoint(center.copy(), 1, grid).copy();
        // Each edge point is pushed one pixel further out so the traced runs begin past the center
        // run instead of including it.
        top.setY(top.getY() - 1);

        Point bottom = findEdgePoint(center.copy(), 3, grid).copy();
        bottom.setY(bottom.getY() + 1);

        Point left = findEdgePoint(center.copy(), 0, grid).copy();
        left.setX(left.getX() - 1);

        Point right = findEdgePoint(center.copy(), 2, grid).copy();
        right.setX(right.getX() + 1);

        // Scan from the edge points to the image border to get run lengths
        IntList topRuns = grid.traceRuns(top.copy(), new Point(top.getX(), 0));
        IntList bottomRuns = grid.traceRuns(bottom.copy(), new Point(bottom.getX(), grid.getHeight() - 1));
        IntList leftRuns = grid.traceRuns(left.copy(), new Point(0, left.getY()));
        // The right-hand line reuses left's y, which is the center row because horizontal
        // findEdgePoint walks keep the row unchanged.
        IntList rightRuns = grid.traceRuns(right.copy(), new Point(grid.getWidth() - 1, left.getY()));

        // Calculate average module size for each direction
        float topSize = 0;
        // Requiring a fourth run means the third run ends at a color change rather than at the
        // image border.
        if (topRuns.size() > 3) {
            topSize = ((float) ((topRuns.getItem(0)) + (topRuns.getItem(1)) + (topRuns.getItem(2)))) / 3;
        }

        float bottomSize = 0;
        if (bottomRuns.size() > 3) {
            bottomSize = ((float) ((bottomRuns.getItem(0)) + (bottomRuns.getItem(1)) + (bottomRuns.getItem(2)))) / 3;
        }

        float leftSize = 0;
        if (leftRuns.size() > 3) {
            leftSize = ((float) ((leftRuns.getItem(0)) + (leftRuns.getItem(1)) + (leftRuns.getItem(2)))) / 3;
        }

        float rightSize = 0;
        if (rightRuns.size() > 3) {
            rightSize = ((float) ((rightRuns.getItem(0)) + (rightRuns.getItem(1)) + (rightRuns.getItem(2)))) / 3;
        }

        // Return average of the sizes found
        int count = 0;
        if (topSize > 0) count++;
        if (bottomSize > 0) count++;
        if (leftSize > 0) count++;
        if (rightSize > 0) count++;

        if (count == 0) return 0;

        return (topSize + bottomSize + leftSize + rightSize) / count;
    }

    /**
     * Converts pixel lengths to module counts in place by dividing by size and rounding, where a
     * remainder of exactly 0.5 rounds down and any run shorter than one module becomes 1. Example
     * with size 4: 10 gives 2.5 and becomes 2, 11 gives 2.75 and becomes 3, and 3 becomes 1.
     */
    private static void normalizeRuns(IntList segments, float size) {
        for (int i = 0; i < segments.size(); i++) {
            int segment = segments.getItem(i);
            float exact = (float) segment / size;
            int rounded = (int) ((float) segment / size);

            if (exact < 1) {
                segments.setItem(i, 1);
            } else if ((exact - (float) rounded) <= 0.5) {
                segments.setItem(i, rounded);
            } else {
                rounded++;
                segments.setItem(i, rounded);
            }
        }
    }

    /**
     * Maps the square from (0, 0) to (size, size) onto the quadrilateral formed by the corners. It
     * reads one pixel at the center of each module cell and sets the bit when that pixel is darker
     * than threshold. Example: size 25 reads 625 pixels, the first at grid position (0.5, 0.5)
     * mapped into the image. The result is always size by size.
     */
    static BitMatrix sampleGrid(CornerPoints corners, int size, int threshold, PixelGrid grid) {
        PerspectiveTransform transform = new PerspectiveTransform(
                TransformFactory.quadrilateralToQuadrilateral(0.0f, 0.0f,
                        (float) size, 0.0f,
                        (float) size, (float) size,
                        0.0f, (float) size,
                        (float) corners.topLeft.getX(), (float) corners.topLeft.getY(),
                        (float) corners.topRight.getX(), (float) corners.topRight.getY(),
                        (float) corners.bottomRight.getX(), (float) corners.bottomRight.getY(),
                        (float) corners.bottomLeft.getX(), (float) corners.bottomLeft.getY()));
        transform.setImageSize(grid.getWidth(), grid.getHeight());

        BitMatrix sampledGrid = new BitMatrix(size, size);
        // Only the length of this array is used: x runs over even values below 2 * size, and x >>
        // 1 is the module column.
        float[] pointsArray = new float[size << 1];

        for (int y = 0; y < size; y++) {
            int max = pointsArray.length;
            float iValue = y + 0.5f;

            for (int x = 0; x < max; x += 2) {
                PointF pointD = transform.transform((x >> 1) + 0.5f, iValue).copy();

                // Each coordinate is truncated unless the next integer is within 0.4999, so it
                // rounds to the nearest pixel with an exact .5 going down. Example: 12.6 reads
                // pixel 13, while 12.5 and 12.4 read pixel 12; an integral 12.0 has an equal
                // ceiling and stays 12.
                int x1 = (int) pointD.getX();
                int x2 = (int) MathUtils.ceiling(pointD.getX());
                int y1 = (int) pointD.getY();
                int y2 = (int) MathUtils.ceiling(pointD.getY());

                if (x2 > pointD.getX()) {
                    if ((x2 - pointD.getX()) <= 0.4999) {
                        x1 = x2;
                    }
                }

                if (y2 > pointD.getY()) {
                    if ((y2 - pointD.getY()) <= 0.4999) {
                        y1 = y2;
                    }
                }

                if (((int) grid.getPixelAt(x1, y1) & 0xff) < threshold) {
                    sampledGrid.set(y, x >> 1);
                }
            }
        }

        return sampledGrid;
    }

    /**
     * Grows a square around the candidate center until it reaches a uniform margin, then fits its
     * sides to the symbol edges. It builds a matrix in the given mode: 0 uses perspective
     * sampling, 1 uses run sampling and 2 compares scan lines. cornerPoints[0] always receives a
     * new CornerPoints, and it is filled with the box corners once the square search succeeds. The
     * method returns null when the square cannot be found, when the mode is unknown, or when the
     * matrix fails that mode's checks.
     */
    private static BitMatrix extractMatrix(AztecCandidate candidate, int mode, PixelGrid grid, CornerPoints[] cornerPoints) {
        // 151 bounds the square search at 151 module sizes from the center, and it is also the
        // largest matrix side that Detection accepts.
        final int circleSize = 151;
        final int colorThreshold = 128;
        final int requiredColorMatches = 3;

        cornerPoints[0] = new CornerPoints();

        // Estimate module size and get integer size
        float moduleSizeFloat = estimateModuleSize(candidate.getCenter().copy(), grid);
        int moduleSizeInt = (int) moduleSizeFloat;
        // Rounds the estimate half up: 4.5 becomes 5, while 4.4 stays 4.
        if ((int) (moduleSizeFloat + 0.5) > moduleSizeInt) {
            moduleSizeInt++;
        }

        int colorMatchCount = 0;
        int previousEdgeColor = -1;
        Point centerPoint = candidate.getCenter().copy();

        // Set initial square size based on candidate mode
        int searchRadius;
        // Example: with 5-pixel modules the square starts at half-side 30 for compact candidates
        // and 40 for full ones, then grows by one pixel per pass up to maxRadius.
        if (candidate.getMode() == 0) {
            searchRadius = moduleSizeInt * 6;  // Compact
        } else {
            searchRadius = moduleSizeInt * 8;  // Full mode
        }
        int foundRadius = searchRadius;
        int maxRadius = circleSize * moduleSizeInt;

        // Grow a square around the center until two uniform rings of the same color follow each other
        while (true) {
            Point edgePointA = new Point(centerPoint.getX() - searchRadius, centerPoint.getY() - searchRadius);
            Point edgePointB = new Point(centerPoint.getX() + searchRadius, centerPoint.getY() - searchRadius);
            Point edgePointC = new Point(centerPoint.getX() + searchRadius, centerPoint.getY() + searchRadius);
            Point edgePointD = new Point(centerPoint.getX() - searchRadius, centerPoint.getY() + searchRadius);

            if (searchRadius > maxRadius) {
                searchRadius = -1;
                break;
            }

            // Check if any point is at image edge (0)
            if (edgePointA.getX() == 0 || edgePointA.getY() == 0 ||
                    edgePointB.getX() == 0 || edgePointB.getY() == 0 ||
                    edgePointC.getX() == 0 || edgePointC.getY() == 0 ||
                    edgePointD.getX() == 0 || edgePointD.getY() == 0) {
                foundRadius = searchRadius;
                break;
            }

            // Check if any point is beyond image bounds
            Rect imageRect = new Rect(0, 0, grid.getWidth(), grid.getHeight());
            Rect boundsRect = imageRect.copy();

            if (!isWithin(edgePointA.copy(), boundsRect) ||
                    !isWithin(edgePointB.copy(), boundsRect) ||
                    !isWithin(edgePointC.copy(), boundsRect) ||
                    !isWithin(edgePointD.copy(), boundsRect)) {
                searchRadius = -1;
                break;
            }

            // Get runs between edge points
            IntList edgeRunsA = scanRuns(edgePointA.copy(), edgePointB.copy(), colorThreshold, grid);
            IntList edgeRunsB = scanRuns(edgePointB.copy(), edgePointC.copy(), colorThreshold, grid);
            IntList edgeRunsC = scanRuns(edgePointC.copy(), edgePointD.copy(), colorThreshold, grid);
            IntList edgeRunsD = scanRuns(edgePointD.copy(), edgePointA.copy(), colorThreshold, grid);

            // A side with at most three runs counts as one color for this test.
            boolean invalidEdgeA = (edgeRunsA.size() <= 3);
            boolean invalidEdgeB = (edgeRunsB.size() <= 3);
            boolean invalidEdgeC = (edgeRunsC.size() <= 3);
            boolean invalidEdgeD = (edgeRunsD.size() <= 3);

            if (invalidEdgeA && invalidEdgeB && invalidEdgeC && invalidEdgeD) {
                // Get binary color at current point
                int currentColor = ((int) grid.getPixel(edgePointA.copy()) & 0xff) < colorThreshold ? 0 : 255;

                // Check for color change
                if (previousEdgeColor != currentColor) {
                    // previousEdgeColor outlives the loop: in mode 2 it identifies the
                    // single-color scan lines to drop.
                    previousEdgeColor = currentColor;
                    colorMatchCount = 1;
                    foundRadius = searchRadius;
                } else {
                    colorMatchCount++;
                }
            } else {
                colorMatchCount = 0;
            }

            // Once the count reaches two, foundRadius is moved back one pixel from the radius
            // where that color began, so the box edge sits just inside the uniform band.
            if (colorMatchCount == 2) {
                foundRadius--;
                break;
            }

            searchRadius++;
        }

        // -1 comes either from growing past maxRadius or from a corner leaving the image.
        if (searchRadius == -1) {
            return null;
        }

        // Calculate additional offsets based on edge points
        int extraXLeft = foundRadius;
        int extraXRight = foundRadius;
        int extraYTop = foundRadius;
        int extraYBottom = foundRadius;

        // Find leftmost and rightmost points
        Point leftmostPoint = findEdgePoint(candidate.getCenter().copy(), 0, grid).copy();
        Point rightmostPoint = findEdgePoint(candidate.getCenter().copy(), 2, grid).copy();

        // xDiffLeft and xDiffRight are the distances from the candidate center to the left and
        // right edges of its center run.
        int xDiffLeft = candidate.getCenter().getX() - leftmostPoint.getX();
        int xDiffRight = rightmostPoint.getX() - candidate.getCenter().getX();

        // Compare x differences
        if (xDiffRight > xDiffLeft) {
            // Check if we can reduce the size
            Point leftVerticalLineStart = new Point(centerPoint.getX() - extraXLeft, centerPoint.getY() - extraYTop);
            Point leftVerticalLineEnd = new Point(centerPoint.getX() - extraXLeft, centerPoint.getY() + extraYBottom);
            IntList leftVerticalRuns = scanBetween(leftVerticalLineStart, leftVerticalLineEnd, grid);

            // A single run means this column has one color from top to bottom, so the left side
            // moves in by one pixel.
            if (leftVerticalRuns.size() == 1) {
                extraXLeft--;
            }

            // diffDiff equals xDiffRight - xDiffLeft, so the right side grows by the offset plus
            // one. Example: distances of 4 on the left and 6 on the right add 3 to extraXRight.
            int diffDiff = xDiffRight - (candidate.getCenter().getX() - leftmostPoint.getX());
            extraXRight += diffDiff + 1;
        } else {
            // Check if we can reduce the size
            Point rightVerticalLineStart = new Point(centerPoint.getX() + extraXRight, centerPoint.getY() - extraYTop);
            Point rightVerticalLineEnd = new Point(centerPoint.getX() + extraXRight, centerPoint.getY() + extraYBottom);
            IntList rightVerticalRuns = scanBetween(rightVerticalLineStart, rightVerticalLineEnd, grid);

            if (rightVerticalRuns.size() == 1) {
                extraXRight--;
            }

            // Here xDiffRight is not larger, so diffDiff is zero or negative and the left side
            // changes by diffDiff + 1. Equal distances grow it by 1, while 6 on the left and 4 on
            // the right shrink it by 1.
            int diffDiff = xDiffRight - (candidate.getCenter().getX() - leftmostPoint.getX());
            extraXLeft += diffDiff + 1;
        }

        // Find topmost and bottommost points
        Point topmostPoint = findEdgePoint(candidate.getCenter().copy(), 1, grid).copy();
        Point bottommostPoint = findEdgePoint(candidate.getCenter().copy(), 3, grid).copy();

        // The same adjustment is applied to top and bottom; its horizontal scan lines already span
        // the adjusted left and right extents.
        int yDiffTop = candidate.getCenter().getY() - topmostPoint.getY();
        int yDiffBottom = bottommostPoint.getY() - candidate.getCenter().getY();

        // Compare y differences
        if (yDiffBottom > yDiffTop) {
            // Check if we can reduce the size
            Point bottomHorizontalLineStart = new Point(centerPoint.getX() - extraXLeft, centerPoint.getY() + extraYBottom);
            Point bottomHorizontalLineEnd = new Point(centerPoint.getX() + extraXRight, centerPoint.getY() + extraYBottom);
            IntList horizontalRuns = scanBetween(bottomHorizontalLineStart, bottomHorizontalLineEnd, grid);

            if (horizontalRuns.size() == 1) {
                extraYBottom--;
            }

            int diffDiff = yDiffBottom - (candidate.getCenter().getY() - topmostPoint.getY());
            // Bottom grows by the vertical offset plus one, after the optional one-pixel shrink
            // above. Example: 3 pixels above and 5 below add 3.
            extraYBottom += diffDiff + 1;
        } else {
            // Check if we can reduce the size
            Point topHorizontalLineStart = new Point(centerPoint.getX() - extraXLeft, centerPoint.getY() - extraYTop);
            Point topHorizontalLineEnd = new Point(centerPoint.getX() + extraXRight, centerPoint.getY() - extraYTop);
            IntList horizontalRuns = scanBetween(topHorizontalLineStart, topHorizontalLineEnd, grid);

            if (horizontalRuns.size() == 1) {
                extraYTop--;
            }

            int diffDiff = yDiffBottom - (candidate.getCenter().getY() - topmostPoint.getY());
            // Top changes by diffDiff + 1, which is +1 for equal distances and negative when the
            // bottom distance is the smaller one.
            extraYTop += diffDiff + 1;
        }

        // Set up the matrix extraction area based on extra sizes
        cornerPoints[0].topLeft = new Point(centerPoint.getX() - extraXLeft, centerPoint.getY() - extraYTop);
        cornerPoints[0].bottomLeft = new Point(centerPoint.getX() - extraXLeft, centerPoint.getY() + extraYBottom);

        cornerPoints[0].topRight = new Point(centerPoint.getX() + extraXRight, centerPoint.getY() - extraYTop);
        cornerPoints[0].bottomRight = new Point(centerPoint.getX() + extraXRight, centerPoint.getY() + extraYBottom);

        // Move each side inwards until it crosses more than three runs
        IntList sideRuns = null;
        int currentLineRunCount;

        // Both corners of a side move together, so the box stays axis-aligned. Each loop ends only
        // when its side line shows more than three runs. Because the sides are processed left,
        // right, top, bottom, the top and bottom lines are tested over the already narrowed width.
        do {
            // The run list of whichever side is being tested.
            sideRuns = scanRuns(cornerPoints[0].topLeft.copy(), cornerPoints[0].bottomLeft.copy(), colorThreshold, grid);
            currentLineRunCount = sideRuns.size();
            if (currentLineRunCount <= 3) {
                cornerPoints[0].topLeft.setX(cornerPoints[0].topLeft.getX() + 1);
                cornerPoints[0].bottomLeft.setX(cornerPoints[0].bottomLeft.getX() + 1);
            }
        } while (currentLineRunCount <= 3);

        do {
            sideRuns = scanRuns(cornerPoints[0].topRight.copy(), cornerPoints[0].bottomRight.copy(), colorThreshold, grid);
            currentLineRunCount = sideRuns.size();
            if (currentLineRunCount <= 3) {
                cornerPoints[0].topRight.setX(cornerPoints[0].topRight.getX() - 1);
                cornerPoints[0].bottomRight.setX(cornerPoints[0].bottomRight.getX() - 1);
            }
        } while (currentLineRunCount <= 3);

        do {
            sideRuns = scanRuns(cornerPoints[0].topLeft.copy(), cornerPoints[0].topRight.copy(), colorThreshold, grid);
            currentLineRunCount = sideRuns.size();
            if (currentLineRunCount <= 3) {
                cornerPoints[0].topLeft.setY(cornerPoints[0].topLeft.getY() + 1);
                cornerPoints[0].topRight.setY(cornerPoints[0].topRight.getY() + 1);
            }
        } while (currentLineRunCount <= 3);

        do {
            sideRuns = scanRuns(cornerPoints[0].bottomLeft.copy(), cornerPoints[0].bottomRight.copy(), colorThreshold, grid);
            currentLineRunCount = sideRuns.size();
            if (currentLineRunCount <= 3) {
                cornerPoints[0].bottomLeft.setY(cornerPoints[0].bottomLeft.getY() - 1);
                cornerPoints[0].bottomRight.setY(cornerPoints[0].bottomRight.getY() - 1);
            }
        } while (currentLineRunCount <= 3);

        // Sample the grid based on calculated module size
        if (mode == 0) {
            // Mode 0 takes the side in modules as the box width divided by the integer module
            // size, truncated. Example: a 152-pixel-wide box with 6-pixel modules is sampled as 25
            // by 25.
            BitMatrix sampledGrid = sampleGrid(
                    cornerPoints[0],
                    MathUtils.abs(cornerPoints[0].topLeft.getX() - cornerPoints[0].topRight.getX()) / moduleSizeInt,
                    colorThreshold,
                    grid);

            // The grid is built with equal width and height in sampleGrid, so this check only
            // rejects a mismatching result.
            if (sampledGrid.getHeight() != sampledGrid.getWidth()) {
                return null;
            }

            // The bits are copied into a matrix made with the one-argument constructor, the same
            // form that modes 1 and 2 return.
            BitMatrix sampledBits = new BitMatrix(sampledGrid.getWidth());
            for (int y = 0; y < sampledGrid.getWidth(); y++) {
                for (int x = 0; x < sampledGrid.getHeight(); x++) {
                    sampledBits.setValue(y, x, sampledGrid.get(y, x));
                }
            }

            return sampledBits;
        }

        if (mode == 1) {
            synchronized (AztecDecoder.class) {
            try {
                moduleCount = computeModuleCount(cornerPoints[0].topLeft.copy(), cornerPoints[0].bottomRight.copy(), grid);
                // Only an odd, positive count is sampled; computeModuleCount returns -1 for an
                // empty box, and Detection also rejects even sizes.
                if (moduleCount > 0 && (moduleCount % 2 != 0)) {
                    return sampleRunsToMatrix(cornerPoints[0].topLeft.copy(), cornerPoints[0].bottomRight.copy(), grid);
                }
            } catch (RuntimeException e) {
                return null;
            }
            }
            return null;
        }

        if (mode != 2) {
            return null;
        }

        // Collect the run lengths of the scan lines
        IntListList colorRleArray = new IntListList();
        IntList colorArray = new IntList();

        Point circleTop = cornerPoints[0].topLeft.copy();
        Point circleBottom = cornerPoints[0].bottomRight.copy();

        for (int y = circleTop.getY(); y <= circleBottom.getY(); y += AztecConstants.lineStep) {
            Point currentLineStart = new Point(circleTop.getX(), y);
            Point currentLineEnd = new Point(circleBottom.getX(), y);

            IntList currentLineRLE = scanBetween(currentLineStart, currentLineEnd, grid);
            int currentPixelColor = ((int) grid.getPixelAt(circleTop.getX(), y) & 0xff) < colorThreshold ? 0 : 255;

            // A line is dropped only when it is a single run whose first pixel has the color
            // recorded as previousEdgeColor at the end of the square search.
            if ((currentLineRLE.size() != 1) || (currentPixelColor != previousEdgeColor)) {
                // Use moduleSizeInt as an integer value
                normalizeRuns(currentLineRLE, moduleSizeInt);

                colorRleArray.addItem(currentLineRLE);
                colorArray.addItem(currentPixelColor);
            }
        }

        // Get rid of the lines that do not repeat often enough for the estimated module size
        for (int rleIndex = 0; rleIndex < colorRleArray.size(); rleIndex++) {
            int occurrences = countMatches(colorRleArray, colorRleArray.getItem(rleIndex));
            // A band one module tall yields about moduleSizeFloat / lineStep identical scan lines,
            // and a line needs two fewer copies than that to survive. minLineRepeats is the floor,
            // and lineStep itself is used when modules are no taller than the step.
            int minOccurrences = (int) (moduleSizeFloat / AztecConstants.lineStep) - 2;

            // Ensure minOccurrences is at least the minimum repeat count
            if (minOccurrences < AztecConstants.minLineRepeats) {
                minOccurrences = AztecConstants.minLineRepeats;
            }

            // Small modules use the scan step as the minimum
            if (moduleSizeFloat <= AztecConstants.lineStep) {
                minOccurrences = AztecConstants.lineStep;
            }

            if (occurrences < minOccurrences) {
                // Both lists are shortened at the same index to stay parallel. The index steps
                // back so the element that moves into this slot is also checked, and later counts
                // see the already shortened list.
                colorRleArray.removeAt(rleIndex);
                colorArray.removeAt(rleIndex);
                rleIndex--;
            }
        }

        // Keep only distinct rows, except reference grid rows of full-range symbols
        int lastLine = -1;
        IntList lastTwoColorRleArray = new IntList();
        IntListList lastArrayCandidate = new IntListList();

        for (IntList runs : colorRleArray) {
            // lastLine records, once, how many rows had been kept when the first row made only of
            // one-module runs appeared (its sum equals its run count).
            if (lastLine < 0 && runs.sum() == runs.size()) {
                lastLine = lastArrayCandidate.size();
            }

            boolean dublicateFound = false;

            // Only keep unique rows
            for (IntList al : lastArrayCandidate) {
                if (runs.sequenceEquals(al)) {
                    // A row equal to any already kept row is a duplicate. The exception is a
                    // full-mode candidate whose row has only one-module runs and sits a multiple
                    // of 16 kept rows away from lastLine; such rows are kept again.
                    if (candidate.getMode() != 1 || MathUtils.abs(lastArrayCandidate.size() - lastLine) % 16 != 0 || runs.sum() != runs.size()) {
                        dublicateFound = true;
                        break;
                    }
                }
            }

            if (!dublicateFound) {
                lastArrayCandidate.addItem(runs);
                // The row's color is looked up by its position in colorRleArray, so
                // lastTwoColorRleArray stays parallel to the kept rows.
                int index = colorRleArray.indexOf(runs);
                lastTwoColorRleArray.addItem(colorArray.getItem(index));
            }
        }

        colorRleArray = lastArrayCandidate;
        colorArray = lastTwoColorRleArray;

        // Make sure the number of elements is odd
        if ((colorRleArray.size() & 1) == 0) {
            return null;
        }

        // Validate that all the rows have the same number of elements (check the modules)
        for (IntList row : colorRleArray) {
            // Each row's module total must equal the row count, which makes the result square.
            // Example: 23 kept rows that each sum to 23 modules.
            if (row.sum() != colorRleArray.size()) {
                return null;
            }
        }

        // Populate the result matrix
        BitMatrix result = new BitMatrix(colorRleArray.size());
        int tplCharPosition = 0;
        int tplLineNumber = 0;

        for (int rowIndex = 0; rowIndex <= colorRleArray.size() - 1; rowIndex++) {
            for (int runIndex = 0; runIndex <= colorRleArray.getItem(rowIndex).size() - 1; runIndex++) {
                for (int moduleIndex = 1; moduleIndex <= colorRleArray.getItem(rowIndex).getItem(runIndex); moduleIndex++) {
                    // Runs alternate color starting from the row's first pixel. For a dark start
                    // (color 0) runs 0, 2, 4 are set; for a light start runs 1, 3, 5 are set.
                    // Example: a dark start with runs [2, 1, 3] sets modules 0, 1 and 3 to 5.
                    if ((((int) colorArray.getItem(rowIndex) == 0) ? runIndex + 1 : runIndex) % 2 == 1) {
                        result.set(tplLineNumber, tplCharPosition);
                    }

                    tplCharPosition = tplCharPosition + 1;
                }
            }

            tplCharPosition = 0;
            tplLineNumber = tplLineNumber + 1;
        }

        return result;
    }

    /**
     * Counts the rows equal in sequence to needle, including needle itself when it is in the list,
     * so a row present once counts 1.
     */
    private static int countMatches(GenericEnumerable<IntList> haystack, IntList needle) {
        int count = 0;

        for (IntList row : haystack) {
            if (needle.sequenceEquals(row)) {
                count++;
            }
        }

        return count;
    }

    /**
     * Maps the layer count to the code word width in bits: 6 for 1 to 2 layers, 8 for 3 to 8, 10
     * for 9 to 22 and 12 for 23 to 32; any other count throws. correctErrors picks its field by
     * the same ranges, with 64, 256, 1024 and 4096 elements, which are 2 raised to these widths.
     */
    private static int wordSizeForLayers(int layers) {
        if (layers == 1 || layers == 2) {
            return 6;
        }
        if (layers >= 3 && layers <= 8) {
            return 8;
        }
        if (layers >= 9 && layers <= 22) {
            return 10;
        }
        if (layers >= 23 && layers <= 32) {
            return 12;
        }
        throw new BarCodeRecognitionException("Unexpected layer number");
    }

    /**
     * Linear search, so the cost grows with the number of grid lines for every position
     * readMessage tests.
     */
    private static boolean containsValue(GenericEnumerable<Integer> haystack, int needle) {
        for (int value : haystack) {
            if (needle == value) {
                return true;
            }
        }

        return false;
    }

    /**
     * Number of positions read along one side of a layer on each of its two tracks: 13 for compact
     * or 16 for full in layer 1, plus 4 for every further layer. Example: full layer 3 reads 16 +
     * 8 = 24 positions per side.
     */
    private static int computeLayerOffset(int mode, int layer) {
        return (mode == 0 ? 13 : 16) + ((layer - 1) * 4);
    }

    /**
     * Counts the entries of values that fall inside the inclusive range, whichever order the
     * bounds come in; duplicates are counted each time. readMessage uses it to count grid lines
     * between a track and the center. Example: values [8, 24] and range 30 down to 10 give 1.
     */
    private static int countValuesInRange(IntList values, int from, int to) {
        int result = 0;

        if (from > to) {
            int swap = from;
            from = to;
            to = swap;
        }

        for (int i = from; i <= to; i++) {
            for (int value : values) {
                if (value == i) {
                    result++;
                }
            }
        }

        return result;
    }

    /**
     * Reads each layer's four sides as two parallel tracks and interleaves them into code words.
     * It repairs the words with Reed-Solomon, drops the check words, removes stuffed bits and
     * returns the remaining bits as one string. Layers are read from the core outward: the left
     * side downward, the bottom rightward, the right side upward and the top leftward. Errors from
     * the word size, a length mismatch or the decoder propagate to the caller.
     */
    private static String readMessage(Detection detection, GenericList<String>[] tokensOut) {
        // Read the data bits of every layer
        tokensOut[0] = new GenericList<String>();
        GenericList<String> tokens = new GenericList<String>();
        TextBuilder outerBits = new TextBuilder();
        TextBuilder innerBits = new TextBuilder();
        // Each code word takes halfWord bits from the outer track and halfWord bits from the inner
        // track.
        int wordSize = wordSizeForLayers(detection.getLayers());
        int halfWord = wordSize / 2;

        // Reference grid lines of full-range symbols
        IntList gridLines = new IntList();
        // In full mode, every line whose distance from the center is a multiple of 16 is a grid
        // line. The same list serves for rows and columns because Detection only accepts square
        // matrices.
        if (detection.isFullRange()) {
            for (int line = 0; line < detection.getBits().getWidth(); line++) {
                if (MathUtils.abs(detection.getCenter().getX() - line) % 16 == 0) {
                    gridLines.addItem(line);
                }
            }
        }

        for (int layer = 1; layer <= detection.getLayers(); layer++) {
            // Example for a 15 by 15 compact symbol (center 7, core corners at 3 and 11), layer 1
            // with 13 positions per side: the left side reads columns 0 and 1 over rows 2 to 14,
            // and the bottom reads rows 14 and 13 over columns 2 to 14. The right side reads
            // columns 14 and 13 over rows 12 down to 0, and the top reads rows 0 and 1 over
            // columns 12 down to 0.
            int bitsPerSide = computeLayerOffset(detection.getMode(), layer);

            // Traverse the left side of a layer, top to bottom
            int leftOuter = detection.getTopLeft().getX() - 1 - layer * 2;
            int leftLimit = detection.getCenter().getX() - 1;
            // The outer column is pushed one further out for each grid line between it and the
            // column just left of the center.
            leftOuter = leftOuter - countValuesInRange(gridLines, leftOuter, leftLimit);

            // Two columns of the layer side
            int leftInner = (leftOuter + 1);
            if (containsValue(gridLines, leftOuter)) {
                leftOuter--;
            }
            if (containsValue(gridLines, leftInner)) {
                leftInner--;
            }
            // If both adjustments put the tracks on the same column, the outer one moves one more
            // step out so the two tracks stay apart.
            if (leftOuter == leftInner) {
                leftOuter--;
            }

            int leftRow = detection.getTopLeft().getY() - 1 - (layer - 1) * 2;
            int leftRowLimit = detection.getCenter().getY() - 1;
            leftRow -= countValuesInRange(gridLines, leftRow, leftRowLimit);

            // Top-left corner point
            if (containsValue(gridLines, leftRow)) {
                leftRow--;
            }

            int bitIndex;
            // bitIndex advances only when a position is read, so each side yields exactly
            // bitsPerSide bits per track however many grid lines it crosses.
            for (bitIndex = 0; bitIndex < bitsPerSide; ) {
                if (containsValue(gridLines, leftRow)) {
                    leftRow++;
                    continue;  // Skip this point without incrementing bitIndex
                }
                outerBits.appendValue(detection.getBits().getBit(leftOuter, leftRow));
                innerBits.appendValue(detection.getBits().getBit(leftInner, leftRow));
                leftRow++;
                bitIndex++;  // Only increment when a bit is processed
            }

            // Traverse the bottom side of a layer, left to right
            int bottomOuter = detection.getBottomLeft().getY() + 1 + layer * 2;
            int bottomLimit = detection.getCenter().getY() + 1;
            // The bottom track is pushed down past the grid rows between it and the row just below
            // the center, mirroring the left side.
            bottomOuter += countValuesInRange(gridLines, bottomOuter, bottomLimit);

            // Two rows of the layer side
            int bottomInner = bottomOuter - 1;
            if (containsValue(gridLines, bottomOuter)) {
                bottomOuter++;
            }
            if (containsValue(gridLines, bottomInner)) {
                bottomInner++;
            }
            if (bottomOuter == bottomInner) {
                bottomOuter++;
            }

            int bottomColumn = detection.getBottomLeft().getX() - 1 - (layer - 1) * 2;
            int bottomColumnLimit = detection.getCenter().getX() - 1;
            // Columns along the bottom start left of the core's left edge and are shifted left
            // past grid columns, so the walk to the right still covers bitsPerSide readable
            // positions.
            bottomColumn -= countValuesInRange(gridLines, bottomColumn, bottomColumnLimit);

            // Bottom-left corner point
            if (containsValue(gridLines, bottomColumn)) {
                bottomColumn--;
            }

            for (bitIndex = 0; bitIndex < bitsPerSide; ) {
                if (containsValue(gridLines, bottomColumn)) {
                    bottomColumn++;
                    continue;  // Skip this point without incrementing bitIndex
                }
                outerBits.appendValue(detection.getBits().getBit(bottomColumn, bottomOuter));
                innerBits.appendValue(detection.getBits().getBit(bottomColumn, bottomInner));
                bottomColumn++;
                bitIndex++;  // Only increment when a bit is processed
            }

            // Traverse the right side of a layer, bottom to top
            int rightOuter = detection.getBottomRight().getX() + 1 + layer * 2;
            int rightLimit = detection.getCenter().getX() + 1;
            rightOuter += countValuesInRange(gridLines, rightOuter, rightLimit);

            // Two columns of the layer side
            int rightInner = rightOuter - 1;
            if (containsValue(gridLines, rightOuter)) {
                rightOuter++;
            }
            if (containsValue(gridLines, rightInner)) {
                rightInner++;
            }
            if (rightOuter == rightInner) {
                rightOuter++;
            }

            int rightRow = detection.getBottomRight().getY() + 1 + (layer - 1) * 2;
            int rightRowLimit = detection.getCenter().getY() + 1;
            // The right side starts below the core and walks upward, so its starting row is pushed
            // down past grid rows and the loop skips grid rows while decreasing.
            rightRow += countValuesInRange(gridLines, rightRow, rightRowLimit);

            // Bottom-right corner point
            if (containsValue(gridLines, rightRow)) {
                rightRow++;
            }

            for (bitIndex = 0; bitIndex < bitsPerSide; ) {
                if (containsValue(gridLines, rightRow)) {
                    rightRow--;
                    continue;
                }
                outerBits.appendValue(detection.getBits().getBit(rightOuter, rightRow));
                innerBits.appendValue(detection.getBits().getBit(rightInner, rightRow));
                rightRow--;
                bitIndex++;  // Only increment when a bit is processed
            }

            // Traverse the top side of a layer, right to left
            int topOuter = detection.getTopRight().getY() - 1 - layer * 2;
            int topLimit = detection.getCenter().getY() - 1;
            topOuter -= countValuesInRange(gridLines, topOuter, topLimit);

            // Two rows of the layer side
            int topInner = (topOuter + 1);
            if (containsValue(gridLines, topOuter)) {
                topOuter--;
            }
            if (containsValue(gridLines, topInner)) {
                topInner--;
            }
            if (topOuter == topInner) {
                topOuter--;
            }

            int topColumn = detection.getTopRight().getX() + 1 + (layer - 1) * 2;
            int topColumnLimit = detection.getCenter().getX() + 1;
            // The top side starts right of the core and walks leftward, so its starting column is
            // pushed right past grid columns.
            topColumn += countValuesInRange(gridLines, topColumn, topColumnLimit);

            // Top-right corner point
            if (containsValue(gridLines, topColumn)) {
                topColumn++;
            }

            for (bitIndex = 0; bitIndex < bitsPerSide; ) {
                if (containsValue(gridLines, topColumn)) {
                    topColumn--;
                    continue;
                }
                outerBits.appendValue(detection.getBits().getBit(topColumn, topOuter));
                innerBits.appendValue(detection.getBits().getBit(topColumn, topInner));
                topColumn--;
                bitIndex++;  // Only increment when a bit is processed
            }
        }

        if (outerBits.getLength() != innerBits.getLength()) {
            throw new BarCodeRecognitionException("Unexpected code bits length.");
        }

        // Interleave bits to produce final result
        String outer = outerBits.toString();
        String inner = innerBits.toString();
        TextBuilder interleaved = new TextBuilder();

        // Interleave bits in 1/2 word chunks
        for (int offset = 0; offset <= (outerBits.getLength() - halfWord); offset += halfWord) {
            // Take the next 1/2 word from both
            String outerPart = StringUtils.substring(outer, 0, halfWord);
            String innerPart = StringUtils.substring(inner, 0, halfWord);
            outer = StringUtils.remove(outer, 0, halfWord);
            inner = StringUtils.remove(inner, 0, halfWord);

            // Interleave 1/2 words into the builder
            for (int bit = outerPart.length() - 1; bit >= 0; bit--) {
                interleaved.append(outerPart.charAt(bit));
                interleaved.append(innerPart.charAt(bit));
            }
        }

        String remaining = interleaved.toString();

        // Split the interleaved bits into whole words
        for (int offset = 0; offset <= (outerBits.getLength() - halfWord); offset += halfWord) {
            // Take the next whole word
            String word = StringUtils.substring(remaining, 0, halfWord * 2);
            remaining = StringUtils.remove(remaining, 0, halfWord * 2);
            tokens.addItem(word);
        }

        // After reversing, the word built from the last chunk is the first entry of the code word
        // array.
        tokens.reverse();

        // Construct an array of ints for the Reed-Solomon error correction, converting the code words from a binary (Base2) string to an int (Base10)
        int[] codewords = new int[tokens.size()];
        for (int word = 0; word < tokens.size(); word++) {
            codewords[word] = 0;
            for (int bit = 0; bit < tokens.getItem(word).length(); bit++) {
                codewords[word] = codewords[word] << 1;
                if (tokens.getItem(word).charAt(bit) == '1') {
                    codewords[word] = codewords[word] + 1;
                }
            }
        }

        // Run the error correction
        codewords = correctErrors(codewords, detection.getCheckCodewords(), detection.getLayers());

        // Each corrected value is written back as a wordSize-bit string padded with leading zeros.
        // Example: 5 with width 6 gives 000101.
        tokens.clear();
        for (int word = 0; word < codewords.length; word++) {
            int value = codewords[word];
            TextBuilder wordBits = new TextBuilder(wordSize);
            for (int bit = 0; bit < wordSize; bit++) {
                wordBits.insert(0, (value & 1) == 1 ? "1" : "0");
                value = value >> 1;
            }
            tokens.addItem(wordBits.toString());
        }

        String message = "";

        // Drop the check words
        tokens.removeItems((tokens.size() - detection.getCheckCodewords()), detection.getCheckCodewords());

        for (int index = 0; index < tokens.size(); index++) {
            String token = tokens.getItem(index);

            // If the rightmost bit is zero
            if (token.charAt(token.length() - 1) == '0') {
                // The rightmost bit is zero, checking if all the other bits are ones
                boolean allOnes = true;
                for (int bit = 0; bit < token.length() - 1; bit++) {
                    // If a single non-one is found
                    if (token.charAt(bit) != '1') {
                        // Stop the check
                        allOnes = false;
                        break;
                    }
                }

                if (allOnes) {
                    // If the last bit is zero and all the others are one, throw away just the last one
                    tokens.setItem(index, StringUtils.remove(token, token.length() - 1, 1));
                }

                // Do not remove anything in any other case
            } else if (ConvertUtils.fromBase(token, 2) == 1) {
                // A token of zeros ending in a single one loses its last bit
                tokens.setItem(index, StringUtils.remove(token, token.length() - 1, 1));
            }
        }

        // Convert tokens into the final String by concatenating
        for (String token : tokens) {
            // Concatenates the data words in order into one bit string.
            message = StringUtils.concat(message, token);
        }
        return message;
    }

    /**
     * Selects the field whose size matches the word width that wordSizeForLayers gives for the
     * same layer count; layers 1 and 2 keep the 64-element field created first. correct is passed
     * to the decoder as the number of check words.
     */
    private static int[] correctErrors(int[] code, int correct, int layer) {
        ReedSolomonField field;
        field = new ReedSolomonField(67, 64);
        if (layer > 2) {
            if (layer <= 8) {
                field = new ReedSolomonField(301, 256);
            } else if (layer <= 22) {
                field = new ReedSolomonField(1033, 1024);
            } else {
                field = new ReedSolomonField(4201, 4096);
            }
        }

        ReedSolomonDecoder decoder = new ReedSolomonDecoder(field);
        return decoder.decode(code, correct);
    }

    /**
     * Collects candidates from every pattern range, refines their centers and, when there is more
     * than one, groups them so only the best of each cluster stays valid. It extracts up to three
     * matrices per valid candidate, turns the new ones into detections and decodes each into text
     * added to result. The method returns null when no candidate or detection is found, or when a
     * runtime error occurs during message reading. Otherwise it returns the same result list it
     * was given.
     */
    static BarcodeResultList decodeAll(PatternRangeIterator barcode, ImageSource roi, BarcodeResultList result) {
        GenericList<AztecCandidate> candidates = new GenericList<AztecCandidate>();

        // Find all possible patterns in the source image
        while (barcode.hasNext()) {
            PatternRange range = barcode.nextRange();
            // Runs are traced along the whole range, and scanCandidates then tests every run
            // position in it.
            IntList runs = roi.getPixels().traceRuns(range.getStart().copy(), range.getEnd().copy());

            scanCandidates(runs, 0, range, candidates, roi.getPixels());
        }

        // No candidates found
        if (candidates.size() == 0) {
            return null;
        }

        // Refine the center point of every candidate
        for (AztecCandidate candidate : candidates) {
            // Centers are moved to the middle of their center run before grouping, so candidate
            // distances compare module middles.
            Point center = findCenter(candidate, roi.getPixels());
            candidate.setCenterPoint(center.copy());
        }

        if (candidates.size() > 1) {
            groupCandidates(candidates, roi.getPixels());
        } else {
            // A lone candidate is marked valid directly; with several, groupCandidates decides
            // which ones stay valid.
            candidates.getItem(0).setValid(true);
        }

        GenericList<Detection> detections = new GenericList<Detection>();

        for (AztecCandidate candidate : candidates) {
            if (!candidate.isValid()) {
                continue;
            }

            CornerPoints corners = null;
            GenericList<BitMatrix> matrices = new GenericList<BitMatrix>();
            // A one-element array serves as an out parameter. Each extractMatrix call replaces its
            // entry with new corners, and the square search does not depend on mode, so all three
            // calls rebuild the same box.
            CornerPoints[] cornersHolder = {corners};

            // Modes 0, 1 and 2 are tried in order, and each non-null result becomes a separate
            // matrix for this candidate.
            BitMatrix temp = extractMatrix(candidate, 0, roi.getPixels(), cornersHolder);
            corners = cornersHolder[0];
            if (temp != null) {
                matrices.addItem(temp);
            }

            cornersHolder[0] = corners;
            temp = extractMatrix(candidate, 1, roi.getPixels(), cornersHolder);
            corners = cornersHolder[0];
            if (temp != null) {
                matrices.addItem(temp);
            }

            cornersHolder[0] = corners;
            temp = extractMatrix(candidate, 2, roi.getPixels(), cornersHolder);
            corners = cornersHolder[0];
            if (temp != null) {
                matrices.addItem(temp);
            }

            // Drop matrices that were already detected
            for (Detection detection : detections) {
                for (int index = 0; index < matrices.size(); index++) {
                    if (matrices.getItem(index) == null) {
                        continue;
                    }
                    // A matrix equal to the bits of an earlier detection is cleared; at most one
                    // matrix is cleared per earlier detection.
                    if (matrices.getItem(index).sameAs(detection.getBits())) {
                        matrices.setItem(index, null);
                        break;
                    }
                }
            }

            for (BitMatrix matrix : matrices) {
                if (matrix == null) {
                    continue;
                }
                try {
                    // The Detection constructor throws on a bad size, an unsupported mode or an
                    // unreadable mode message, and such matrices are skipped.
                    detections.addItem(new Detection(matrix, candidate.getMode(), corners));
                } catch (RuntimeException re) {
                }
            }
        }

        // No detections
        if (detections.size() == 0) {
            return null;
        }

        try {
            // Convert each detection into a barcode result
            for (Detection detection : detections) {
                GenericList<String> tokens = null;
                // A raw array serves as the out parameter for readMessage; the list it returns is
                // not used further.
                GenericList[] tokensHolder = new GenericList[1];
                tokensHolder[0] = tokens;
                String bits = readMessage(detection, tokensHolder);
                tokens = tokensHolder[0];

                // Decode the bit string into text
                String text = AztecTextDecoder.decode(bits);
                // A null result or text that is only whitespace produces no barcode result.
                if (text == null || "".equals(StringUtils.trim(text))) {
                    continue;
                }

                BarcodeResult barcodeResult = new BarcodeResult(StringUtils.copy(text), 8589934592L);

                // Corners are copied into the result only when the stored box is not empty.
                if (!detection.getCorners().isEmpty()) {
                    Point[] points = detection.getCorners().getPoints();
                    for (int index = 0; index < points.length; index++) {
                        barcodeResult.getPoints().addItem(points[index].copy());
                    }
                }

                // The angle is the rotation fixOrientation applied to make the matrix upright.
                barcodeResult.setAngle(detection.getRotation());
                result.addResult(barcodeResult);
            }

            return result;
        } catch (RuntimeException re) {
            return null;
        }
    }

    /**
     * Estimates how many module rows the box holds by counting strong jumps in the pixel
     * difference between neighbouring rows. It returns that count and stores the derived module
     * size in the static fields. It returns -1 and leaves those fields as they were when the box
     * has no height.
     */
    private static int computeModuleCount(Point topLeft, Point bottomRight, PixelGrid grid) {
        int height = bottomRight.getY() - topLeft.getY();
        if (height <= 0) {
            return -1;
        }

        // Binarize the area: 1 for dark, 0 for light
        PixelGrid binary = new PixelGrid(bottomRight.getX() - topLeft.getX(), bottomRight.getY() - topLeft.getY());
        for (int x = 0; x < binary.getWidth(); x++) {
            for (int y = 0; y < binary.getHeight(); y++) {
                binary.setPixel(x, y, (byte) ((grid.getPixelAt(topLeft.getX() + x, topLeft.getY() + y) & 0xff) < 128 ? 1 : 0));
            }
        }

        IntListList rows = new IntListList();
        for (int y = 0; y < binary.getHeight(); y++) {
            IntList row = new IntList();
            rows.addItem(row);
            for (int x = 0; x < binary.getWidth(); x++) {
                row.addItem(binary.getPixelAt(x, y) & 0xff);
            }
        }

        // Difference between each pair of neighbouring rows
        IntList differences = new IntList();
        for (int i = 1; i < rows.size(); i++) {
            IntList previous = rows.getItem(i - 1);
            IntList current = rows.getItem(i);
            int common = MathUtils.min(current.size(), previous.size());
            int difference = MathUtils.abs(current.size() - previous.size());
            for (int j = 0; j < common; j++) {
                difference += MathUtils.abs(current.getItem(j) - previous.getItem(j));
            }
            differences.addItem(difference);
        }

        int count = 0;
        for (int i = 0; i < differences.size(); i++) {
            // Zero differences become 1 so that the ratios below never divide by zero.
            if (differences.getItem(i) == 0) {
                differences.setItem(i, 1);
            }
        }

        FloatList ratios = new FloatList();
        for (int i = 1; i < differences.size(); i++) {
            // Each ratio compares a difference with the one before it and is floored at 1, so only
            // growth counts. Example: differences 1, 1, 40, 2 give ratios 1, 40, 1.
            float ratio = (float) differences.getItem(i) / differences.getItem(i - 1);
            if (ratio <= 1.0F) {
                ratio = 1.0F;
            }
            ratios.addItem(Float.valueOf(ratio));
        }

        // Leading entries equal to 1 are set to 0, stopping before the last entry.
        for (int i = 0; i < differences.size() - 1 && differences.getItem(i) == 1; i++) {
            differences.setItem(i, 0);
        }

        // Join consecutive growing ratios
        for (int i = 1; i < ratios.size(); i++) {
            // Consecutive ratios above 1 are multiplied together so a rise spread over several
            // rows counts once. Example: 1, 3, 4, 1 becomes 1, 12, 1. The first ratio is never
            // merged with the one after it.
            if (!(ratios.getItem(i) <= 1.0F) && i < ratios.size() - 1 && ratios.getItem(i + 1) > 1.0F) {
                ratios.setItem(i, Float.valueOf(ratios.getItem(i).floatValue() * ratios.getItem(i + 1).floatValue()));
                ratios.removeAt(i + 1);
                i--;
            }
        }

        // Every strong jump marks a module border
        for (Float ratio : ratios) {
            // Each ratio above 5 marks a border between module rows, and adding one turns n
            // borders into n + 1 modules.
            if (ratio > 5.0F) {
                count++;
            }
        }
        count++;

        int lastChange = -1;
        if (differences.getItem(differences.size() - 1) > 0) {
            for (int i = differences.size() - 2; i >= 0; i--) {
                if (differences.getItem(i) != 0 && differences.getItem(i + 1) == 0) {
                    lastChange = i;
                    break;
                }
            }
            if (lastChange >= 0 && differences.size() - 1 > lastChange + 2) {
                count--;
            }
        }

        // Example: a height of 152 with 25 modules gives 6.08, which snaps to 6; 148 gives 5.92,
        // which snaps to 6; 155 gives 6.2, which stays fractional.
        moduleSizeExact = (float) height / count;
        if (MathUtils.abs((int) moduleSizeExact - moduleSizeExact) <= 0.1) {
            moduleSizeExact = (int) moduleSizeExact;
        } else if (MathUtils.abs((int) moduleSizeExact - moduleSizeExact) >= 0.9) {
            moduleSizeExact = (int) moduleSizeExact + 1;
        }
        moduleSize = moduleSizeExact;
        return count;
    }

    /**
     * Samples one pixel row per module, starting half a module down, and turns each row's runs
     * into module widths and then into bits. Rows that repeat the previous one are skipped.
     * Requires computeModuleCount to have set the static fields first, and returns null for an
     * empty box, a non-positive module size or an even number of rows.
     */
    private static BitMatrix sampleRunsToMatrix(Point topLeft, Point bottomRight, PixelGrid grid) {
        if (bottomRight.getY() - topLeft.getY() <= 0) {
            return null;
        }
        if (moduleSize <= 0.0F) {
            return null;
        }
        int startY = (int) (topLeft.getY() + moduleSizeExact / 2.0F);
        int endY = bottomRight.getY();
        // The integer part of the module size is the row step; the fractional part accumulates in
        // drift and occasionally adds one pixel to the step.
        int step = (int) moduleSizeExact;
        float repeatDrift = 0.0F;
        float fraction = MathUtils.abs((int) moduleSizeExact - moduleSizeExact);
        float drift = 0.0F;
        int startX = topLeft.getX();
        int endX = bottomRight.getX();
        IntListList rows = new IntListList();
        IntList rowColors = new IntList();
        IntList previousRuns = new IntList();
        for (int y = startY; y <= endY; y += step) {
            int dark = 1;
            IntList runs = new IntList();
            // Compensate the fractional part of the module size
            if (fraction >= 0.5 && drift >= 0.5 || fraction < 0.5 && drift >= 1.0F) {
                y++;
                drift = 0.0F;
            }
            int threshold = 128;
            for (int x = startX; x <= endX; x++) {
                int pixel = grid.getPixelAt(x, y) & 0xff;
                if (runs.size() == 0) {
                    dark = pixel < 128 ? 1 : 0;
                    runs.addItem(1);
                    // The row's color is taken half a module in from the left edge (0 for dark,
                    // 255 for light), one entry per sampled row.
                    rowColors.addItem((grid.getPixelAt((int) (x + moduleSize / 2.0F), y) & 0xff) < 128 ? 0 : 255);
                } else if ((pixel < 128 ? 1 : 0) != dark) {
                    runs.addItem(1);
                    dark = dark == 0 ? 1 : 0;
                } else {
                    runs.setItem(runs.size() - 1, runs.getItem(runs.size() - 1) + 1);
                }
            }
            drift += fraction;

            // Merge single-pixel runs into their neighbours
            for (int i = 0; i < runs.size(); i++) {
                int run = runs.getItem(i);
                if (run <= 1) {
                    if (i == 0) {
                        runs.setItem(i + 1, runs.getItem(i + 1) + run);
                        runs.removeAt(i);
                        i--;
                    } else if (i == runs.size() - 1) {
                        runs.setItem(i - 1, runs.getItem(i - 1) + run);
                        runs.removeAt(i);
                        i--;
                    } else {
                        runs.setItem(i - 1, runs.getItem(i - 1) + runs.getItem(i) + runs.getItem(i + 1));
                        runs.removeAt(i);
                        runs.removeAt(i);
                        i--;
                    }
                }
            }

            // A row equal to the previous one is still in the same module band. The next sample
            // moves only half a step further, and this row's color is removed so rowColors stays
            // aligned with rows. Example: with step 6 the next sample is 3 pixels lower.
            if (runs.sequenceEquals(previousRuns)) {
                // Same row as before: step back half a module
                y -= step / 2;
                repeatDrift += fraction;
                // repeatDrift collects the fraction over these half steps; when its ceiling
                // reaches 1, one extra pixel is added and it becomes its complement.
                if (fraction > 0.0F && (int) MathUtils.ceiling(repeatDrift) == 1) {
                    y++;
                    repeatDrift = 1.0F - repeatDrift;
                }
                rowColors.removeAt(rowColors.size() - 1);
            } else {
                // The new previousRuns is built from an array of the current runs, so later
                // changes to runs below do not alter it.
                previousRuns = new IntList(ArrayUtils.asEnumerable(runs.toArray(new Integer[0])));

                // Convert pixel runs into module counts
                FloatList widths = new FloatList();
                for (int run : runs) {
                    widths.addItem(Float.valueOf(run));
                }
                for (int i = 0; i < widths.size(); i++) {
                    // Widths within 0.01 of a whole module count keep that count. Otherwise, for
                    // an inner entry, a remainder below 0.5 rounds down (to at least 1) and is
                    // added to the next entry before that entry is converted; a larger remainder
                    // rounds up and its shortfall is taken from the next entry.
                    float modules = widths.getItem(i) / moduleSize;
                    int whole = (int) modules;
                    float rest = modules - whole;
                    if (MathUtils.abs(rest - 0.0F) <= 0.01) {
                        widths.setItem(i, Float.valueOf(whole));
                    } else if (i < widths.size() - 1) {
                        if (rest < 0.5) {
                            widths.setItem(i, Float.valueOf(whole > 0 ? whole : 1));
                            widths.setItem(i + 1, Float.valueOf(widths.getItem(i + 1).floatValue() + rest));
                        } else {
                            widths.setItem(i, Float.valueOf(whole + 1));
                            widths.setItem(i + 1, Float.valueOf(widths.getItem(i + 1).floatValue() - (1.0F - rest)));
                        }
                    } else {
                        // The last entry is truncated to at least 1, then raised or lowered until
                        // the row's widths sum to moduleCount. Example: a sum of 23 with
                        // moduleCount 25 adds 2 to the last entry.
                        widths.setItem(i, Float.valueOf(whole > 0 ? whole : 1));
                        while (widths.sum() > moduleCount) {
                            widths.setItem(widths.size() - 1, Float.valueOf(widths.getItem(widths.size() - 1).floatValue() - 1.0F));
                        }
                        while (widths.sum() < moduleCount) {
                            widths.setItem(widths.size() - 1, Float.valueOf(widths.getItem(widths.size() - 1).floatValue() + 1.0F));
                        }
                    }
                }

                runs.clear();
                for (Float width : widths) {
                    runs.addItem((int) width.floatValue());
                }

                IntList bits = new IntList();
                // rowColors has one entry per kept row, so rows.size() indexes this row's color. A
                // dark start makes even runs dark (1), and a light start makes odd runs dark.
                int darkParity = rowColors.getItem(rows.size()) == 0 ? 0 : 1;
                for (int i = 0; i < runs.size(); i++) {
                    int value = i % 2 == darkParity ? 1 : 0;
                    for (int j = 0; j < runs.getItem(i); j++) {
                        bits.addItem(value);
                    }
                }
                rows.addItem(bits);
            }
        }

        // Detection only accepts odd sizes, so an even number of sampled rows is rejected here.
        if (rows.size() % 2 == 0) {
            return null;
        }

        // Fit every row to the module count
        for (int i = 0; i < rows.size(); i++) {
            // Rows are cut at the end or padded with dark modules until each one is exactly
            // moduleCount long.
            while (rows.getItem(i).size() > moduleCount) {
                rows.getItem(i).removeAt(rows.getItem(i).size() - 1);
            }
            while (rows.getItem(i).size() < moduleCount) {
                rows.getItem(i).addItem(1);
            }
        }

        BitMatrix matrix = new BitMatrix(rows.size());
        for (int i = 0; i < rows.size(); i++) {
            for (int j = 0; j < rows.getItem(i).size(); j++) {
                if (rows.getItem(i).getItem(j) == 1) {
                    matrix.set(i, j);
                }
            }
        }
        return matrix;
    }

    /**
     * Clusters candidates whose centers lie within the larger of two module sizes of the first
     * remaining candidate on both axes. It calls selectBestCandidate on each cluster of two or
     * more. It then refills the list group by group, with every candidate kept and tagged with its
     * group index, so that validity marks which member is used.
     */
    private static void groupCandidates(GenericList<AztecCandidate> candidates, PixelGrid grid) {
        if (candidates.size() <= 1) {
            return;
        }
        int groupIndex = 0;
        GenericList<AztecCandidate> grouped = new GenericList<AztecCandidate>();
        while (candidates.size() > 0) {
            GenericList<AztecCandidate> group = new GenericList<AztecCandidate>();
            group.addItem(candidates.getItem(0));
            AztecCandidate first = candidates.getItem(0);
            IntList memberIndexes = new IntList();
            // Collect the candidates close to the first one
            for (int i = 1; i < candidates.size(); i++) {
                AztecCandidate other = candidates.getItem(i);
                int dx = MathUtils.abs(first.getCenter().getX() - other.getCenter().getX());
                int dy = MathUtils.abs(first.getCenter().getY() - other.getCenter().getY());
                float limit = MathUtils.max(first.getModuleSize(), other.getModuleSize());
                // Example: with a first center at (100, 100) and module size 6, a candidate at
                // (104, 97) joins the group but one at (108, 100) does not.
                if (dx <= limit && dy <= limit) {
                    group.addItem(other);
                    memberIndexes.addItem(i);
                }
            }
            if (group.size() > 1) {
                selectBestCandidate(group, grid);
                for (int i = 0; i < memberIndexes.size(); i++) {
                    // memberIndexes is ascending, so subtracting i accounts for the members
                    // already removed. Example: indexes 2 and 5 remove positions 2 and then 4.
                    candidates.removeAt(memberIndexes.getItem(i).intValue() - i);
                }
            }
            for (AztecCandidate member : group) {
                member.setGroup(groupIndex);
            }
            groupIndex++;
            // The first candidate is removed only after its members, so the member indexes,
            // counted with it at position 0, stay correct.
            candidates.removeAt(0);
            grouped.addRange(ArrayUtils.asEnumerable(group.toArray(new AztecCandidate[0])));
            group.clear();
        }
        candidates.addRange(grouped);
    }

    /**
     * Scores each valid member by how unevenly the center run extends on either side of the
     * center, horizontally and vertically. It then leaves only the first member with the lowest
     * score marked valid.
     */
    private static void selectBestCandidate(GenericList<AztecCandidate> group, PixelGrid grid) {
        if (group.size() <= 1) {
            return;
        }
        FloatList scores = new FloatList();
        for (int i = 0; i < group.size(); i++) {
            AztecCandidate candidate = group.getItem(i);
            if (candidate.isValid()) {
                IntList leftRuns = scanBetween(candidate.getCenter().copy(), new Point(0, candidate.getCenter().getY()), grid);
                IntList topRuns = scanBetween(candidate.getCenter().copy(), new Point(candidate.getCenter().getX(), 0), grid);
                IntList rightRuns = scanBetween(candidate.getCenter().copy(), new Point(grid.getWidth() - 1, candidate.getCenter().getY()), grid);
                IntList bottomRuns = scanBetween(candidate.getCenter().copy(), new Point(candidate.getCenter().getX(), grid.getHeight() - 1), grid);
                // The first run of each line contains the center pixel and ends at the center
                // run's edge in that direction.
                int left = leftRuns.getItem(0);
                int top = topRuns.getItem(0);
                int right = rightRuns.getItem(0);
                int bottom = bottomRuns.getItem(0);
                // Example: left 4 and right 6 give a mean of 5 and add 1 + 1 = 2 to the score;
                // equal runs on every side score 0.
                float horizontalMean = (left + right) / 2.0F;
                float verticalMean = (top + bottom) / 2.0F;
                // How far the candidate is from the middle of its center module
                scores.addItem(Float.valueOf(MathUtils.abs(horizontalMean - left)
                        + MathUtils.abs(horizontalMean - right)
                        + MathUtils.abs(verticalMean - top)
                        + MathUtils.abs(verticalMean - bottom)));
            }
        }
        // Members within 0.01 of the lowest score are marked valid and the rest invalid; the loop
        // below then keeps only the first of any ties.
        float best = scores.min();
        for (int i = 0; i < scores.size(); i++) {
            group.getItem(i).setValid(MathUtils.abs(scores.getItem(i).floatValue() - best) <= 0.01);
        }
        // Keep only the first best candidate
        boolean kept = false;
        for (int i = 0; i < group.size(); i++) {
            if (group.getItem(i).isValid()) {
                if (!kept) {
                    kept = true;
                } else {
                    group.getItem(i).setValid(false);
                }
            }
        }
    }

    /**
     * Tests each run position for an 11-run (full) or 7-run (compact) ring pattern with a dark
     * middle. It then confirms the candidate with several checks: a roughly square center module
     * surrounded by the opposite color, matching ring runs horizontally, a probe column outside
     * the rings and matching ring runs vertically. Confirmed candidates are added with their mode
     * and size, and the scan jumps past their runs.
     */
    private static void scanCandidates(IntList runs, int start, PatternRange range, GenericList<AztecCandidate> candidates, PixelGrid grid) {
        int compactFinderSize = 9;
        int fullFinderSize = 13;
        int compactRings = 5;
        int fullRings = 7;
        for (int index = start; index < runs.size(); index++) {
            // At least 8 runs must remain; matchFinderPattern then checks whether 7 or 11 runs
            // fit.
            if (index + 8 <= runs.size()) {
                GenericList<AztecCandidate> found = new GenericList<AztecCandidate>();
                AztecCandidate full = matchFinderPattern(runs, index, 11, range);
                // A pattern only counts when the pixel at its center is dark.
                if (full != null && (grid.getPixel(full.getCenter().copy()) & 0xff) < 128) {
                    found.addItem(full);
                }
                AztecCandidate compact = matchFinderPattern(runs, index, 7, range);
                if (compact != null && (grid.getPixel(compact.getCenter().copy()) & 0xff) < 128) {
                    found.addItem(compact);
                }
                if (found.size() != 0) {
                    for (AztecCandidate candidate : found) {
                        int mode = candidate.getMode();
                        int finderSize;
                        int rings;
                        switch (mode) {
                            case 0:
                                finderSize = 9;
                                rings = 5;
                                break;
                            case 1:
                                finderSize = 13;
                                rings = 7;
                                break;
                            default:
                                throw new BarCodeRecognitionException("Unsupported Aztec mode.");
                        }
                        // A candidate whose square of candidateRadius around the center already
                        // contains a known center is skipped, so one symbol is not collected
                        // twice.
                        int left = candidate.getCenter().getX() - AztecConstants.candidateRadius;
                        int top = candidate.getCenter().getY() - AztecConstants.candidateRadius;
                        int right = candidate.getCenter().getX() + AztecConstants.candidateRadius;
                        int bottom = candidate.getCenter().getY() + AztecConstants.candidateRadius;

                        // Skip candidates next to an already known one
                        boolean known = false;
                        for (AztecCandidate existing : candidates) {
                            if (isWithin(existing.getCenter().copy(), new Rect(left, top, right, bottom))) {
                                known = true;
                                break;
                            }
                        }
                        if (known) {
                            continue;
                        }

                        // Find the borders of the center module
                        Point center = candidate.getCenter().copy();
                        int centerColor = (grid.getPixel(center.copy()) & 0xff) < 128 ? 0 : 255;
                        Point leftEdge = new Point();
                        // Each edge is the first pixel of the other color seen from the center;
                        // the walks stop before column or row 0. A direction with no change leaves
                        // an empty point, and the candidate is skipped.
                        for (int x = center.getX(); x > 0; x--) {
                            if (((grid.getPixelAt(x, center.getY()) & 0xff) < 128 ? 0 : 255) != centerColor) {
                                leftEdge.setX(x);
                                leftEdge.setY(center.getY());
                                break;
                            }
                        }
                        Point rightEdge = new Point();
                        for (int x = center.getX(); x < grid.getWidth(); x++) {
                            if (((grid.getPixelAt(x, center.getY()) & 0xff) < 128 ? 0 : 255) != centerColor) {
                                rightEdge.setX(x);
                                rightEdge.setY(center.getY());
                                break;
                            }
                        }
                        Point topEdge = new Point();
                        for (int y = center.getY(); y > 0; y--) {
                            if (((grid.getPixelAt(center.getX(), y) & 0xff) < 128 ? 0 : 255) != centerColor) {
                                topEdge.setX(center.getX());
                                topEdge.setY(y);
                                break;
                            }
                        }
                        Point bottomEdge = new Point();
                        for (int y = center.getY(); y < grid.getHeight(); y++) {
                            if (((grid.getPixelAt(center.getX(), y) & 0xff) < 128 ? 0 : 255) != centerColor) {
                                bottomEdge.setX(center.getX());
                                bottomEdge.setY(y);
                                break;
                            }
                        }
                        if (leftEdge.isEmpty() || rightEdge.isEmpty() || topEdge.isEmpty() || bottomEdge.isEmpty()) {
                            continue;
                        }

                        int topLeftColor = (grid.getPixelAt(leftEdge.getX(), topEdge.getY()) & 0xff) < 128 ? 0 : 255;
                        int topRightColor = (grid.getPixelAt(rightEdge.getX(), topEdge.getY()) & 0xff) < 128 ? 0 : 255;
                        int bottomRightColor = (grid.getPixelAt(rightEdge.getX(), bottomEdge.getY()) & 0xff) < 128 ? 0 : 255;
                        int bottomLeftColor = (grid.getPixelAt(leftEdge.getX(), bottomEdge.getY()) & 0xff) < 128 ? 0 : 255;
                        FloatList extents = new FloatList();
                        extents.addItem(Float.valueOf((float) Geometry.distance(leftEdge.copy(), rightEdge.copy())));
                        extents.addItem(Float.valueOf((float) Geometry.distance(topEdge.copy(), bottomEdge.copy())));
                        float minExtent = extents.min();
                        float maxExtent = extents.max();
                        // The candidate is kept only if two conditions hold. The two extents must
                        // be close (the smaller is at least 0.75 of the larger) or one of them
                        // must be under 2 pixels. The four pixels diagonally outside the module
                        // must also share one color that differs from the center. Example: extents
                        // 10 and 12 pass the first test, while 6 and 12 fail it.
                        if (!((!(minExtent / maxExtent < 0.75) && !(minExtent / maxExtent > 1.25)
                                || !(minExtent >= 2.0F) || !(maxExtent >= 2.0F))
                                && topLeftColor == topRightColor && topLeftColor == bottomRightColor
                                && topLeftColor == bottomLeftColor && topLeftColor != centerColor)) {
                            continue;
                        }

                        // Check the rings horizontally
                        int ringCount = rings - 1;
                        IntList leftRuns = grid.traceRuns(candidate.getCenter().copy(), new Point(0, candidate.getCenter().getY()));
                        IntList rightRuns = grid.traceRuns(candidate.getCenter().copy(),
                                new Point(grid.getWidth() - 1, candidate.getCenter().getY()));
                        int threshold = grid.thresholdAlong(candidate.getCenter().copy(), new Point(0, candidate.getCenter().getY()))
                                & 0xff;
                        // Each side needs at least ringCount runs from the center outward.
                        if (leftRuns.size() < ringCount || rightRuns.size() < ringCount) {
                            continue;
                        }
                        IntList horizontal = new IntList();
                        for (int i = ringCount - 1; i > 0; i--) {
                            horizontal.addItem(leftRuns.getItem(i));
                        }
                        // Both first runs contain the center pixel, so it is counted once. Example
                        // compact: ringCount 4 gives 3 + 1 + 3 = 7 runs, which is finderSize - 2,
                        // the length isFinderPattern checks.
                        horizontal.addItem(leftRuns.getItem(0) + rightRuns.getItem(0) - 1);
                        for (int i = 1; i < ringCount; i++) {
                            horizontal.addItem(rightRuns.getItem(i));
                        }
                        if (!isFinderPattern(horizontal, 0, finderSize - 2)) {
                            continue;
                        }

                        boolean confirmed = false;
                        int shift = 0;
                        while (true) {
                            // Up to three probe columns are tried, each one pixel further left. A
                            // probe is rejected when it falls on a dark pixel, or when its
                            // vertical run up plus down lies outside the expected span. A probe
                            // left of column 0 ends the attempt without confirmation.
                            if (shift < 3) {
                                // Probe the column just outside the rings
                                Point probe = new Point(candidate.getCenter().getX()
                                        - horizontal.getRange(0, ringCount - 2).sum(), candidate.getCenter().getY());
                                probe.setX(probe.getX() - shift);
                                if (probe.getX() >= 0) {
                                    if ((grid.getPixel(probe.copy()) & 0xff) < threshold) {
                                        shift++;
                                        continue;
                                    }
                                    IntList probeUpRuns = grid.traceRuns(probe.copy(), new Point(probe.getX(), 0));
                                    IntList probeDownRuns = grid.traceRuns(probe.copy(),
                                            new Point(probe.getX(), grid.getHeight() - 1));
                                    int up = probeUpRuns.getItem(0);
                                    int down = probeDownRuns.getItem(0);
                                    // The expected span is moduleSize × (ringCount - 1) × 2.
                                    // Example: compact with module size 4 expects 24 and accepts
                                    // totals from 24 up to, but not including, 36.
                                    if (!(up + down >= candidate.getModuleSize() * (ringCount - 1) * 2.0F)
                                            || up + down >= 1.5 * (candidate.getModuleSize() * (ringCount - 1) * 2.0F)) {
                                        shift++;
                                        continue;
                                    }
                                    confirmed = true;
                                }
                            }
                            if (!confirmed) {
                                break;
                            }

                            // Check the rings vertically
                            IntList upRuns = grid.traceRuns(candidate.getCenter().copy(),
                                    new Point(candidate.getCenter().getX(), 0));
                            IntList downRuns = grid.traceRuns(candidate.getCenter().copy(),
                                    new Point(candidate.getCenter().getX(), grid.getHeight() - 1));
                            if (upRuns.size() >= ringCount && downRuns.size() >= ringCount) {
                                IntList vertical = new IntList();
                                for (int i = ringCount - 1; i > 0; i--) {
                                    vertical.addItem(upRuns.getItem(i));
                                }
                                vertical.addItem(upRuns.getItem(0) + downRuns.getItem(0) - 1);
                                for (int i = 1; i < ringCount; i++) {
                                    vertical.addItem(downRuns.getItem(i));
                                }
                                if (isFinderPattern(vertical, 0, finderSize - 2)) {
                                    float offset = 0.0F;
                                    for (int i = 1; i < upRuns.size(); i++) {
                                        offset += upRuns.getItem(i);
                                    }
                                    // When the traced runs cover the line up to row 0, offset is
                                    // the y where the center run begins. Example: upRuns [5, 40]
                                    // and a first down run of 6 put the center at 40 + (5 + 6 - 1)
                                    // / 2 = 45.
                                    float centerOffset = offset + (upRuns.getItem(0) + downRuns.getItem(0) - 1) / 2.0F;
                                    if (candidate.isVertical()) {
                                        candidate.setCenter(candidate.getCenter().getX(), centerOffset);
                                    } else {
                                        candidate.setCenter(candidate.getCenter().getX(), centerOffset);
                                    }
                                    int patternSize = 0;
                                    for (int run : vertical) {
                                        patternSize += run;
                                    }
                                    // patternSize is the vertical run total plus 4 and becomes
                                    // both width and height; the candidate's own pattern size is
                                    // separately raised by 4.
                                    patternSize += 4;
                                    candidate.setPatternSize(candidate.getPatternSize() + 4);
                                    candidate.setWidth(patternSize);
                                    candidate.setHeight(patternSize);
                                    candidate.setMode(mode);
                                    candidates.addItem(candidate);
                                    // index skips finderSize - 1 runs, and the loop's increment
                                    // adds one more, so the next test starts finderSize runs
                                    // later.
                                    index += finderSize - 1;
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks length consecutive runs as an odd-length ring pattern. It rejects them when the
     * longest divided by the shortest exceeds 10. It also rejects them when any run, the middle
     * one included, is further from the average of the non-middle runs than the tolerance. Finally
     * it rejects them when two non-middle runs differ by more than that tolerance. A match becomes
     * a candidate spanning those runs, with mode 1 for length 11 and mode 0 otherwise.
     */
    private static AztecCandidate matchFinderPattern(IntList runs, int start, int length, PatternRange range) {
        if ((length & 1) == 0) {
            return null;
        }
        if (start + length > runs.size()) {
            return null;
        }
        int[] widths = new int[length];
        int total = 0;
        for (int i = 0; i < length; i++) {
            widths[i] = runs.getItem(start + i);
            total += widths[i];
        }
        IntList widthList = new IntList(widths);
        if (widthList.max() / widthList.min() > 10) {
            return null;
        }
        // The middle index is 3 for 7 runs and 5 for 11 runs.
        int middle = (int) (length / 2.0 - 0.5);
        float average = (float) (total - widths[middle]) / (length - 1);
        // The tolerance is three quarters of the average, rounded up to a whole number. Example:
        // average 4 gives 3, so six runs of 4 with a middle of 6 pass, while a middle of 12 fails.
        float tolerance = (int) MathUtils.ceiling(average / 2.0 + average / 4.0);
        for (int i = 0; i < length; i++) {
            if (MathUtils.abs(widths[i] - average) > tolerance) {
                return null;
            }
        }
        for (int i = 0; i < length; i++) {
            for (int j = i; j < length; j++) {
                if (i != middle && j != middle && MathUtils.abs(widths[i] - widths[j]) > tolerance) {
                    return null;
                }
            }
        }
        AztecCandidate candidate = new AztecCandidate(runs, start, start + length - 1, range);
        candidate.setMode(length + 2 == 13 ? 1 : 0);
        return candidate;
    }

    /**
     * Performs the same average and tolerance tests as matchFinderPattern, without the max-to-min
     * ratio check, and returns only whether the runs pass.
     */
    private static boolean isFinderPattern(IntList runs, int start, int length) {
        if ((length & 1) == 0) {
            return false;
        }
        if (start + length > runs.size()) {
            return false;
        }
        int[] widths = new int[length];
        int total = 0;
        for (int i = 0; i < length; i++) {
            widths[i] = runs.getItem(start + i);
            total += widths[i];
        }
        int middle = (int) (length / 2.0 - 0.5);
        float average = (float) (total - widths[middle]) / (length - 1);
        float tolerance = (int) MathUtils.ceiling(average / 2.0 + average / 4.0);
        for (int i = 0; i < length; i++) {
            if (MathUtils.abs(widths[i] - average) > tolerance) {
                return false;
            }
        }
        for (int i = 0; i < length; i++) {
            for (int j = i; j < length; j++) {
                if (i != middle && j != middle && MathUtils.abs(widths[i] - widths[j]) > tolerance) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Holds an upright square bit matrix together with its mode and corners, plus the layer count,
     * data word count and total word count read from the ring around the core. Every value is
     * fixed during construction.
     */
    private static class Detection {
        private final int mode;
        private final CornerPoints corners;
        private BitMatrix bits;
        /**
         * layers starts at 1, and the two -1 values stand until readModeMessage replaces them; it
         * throws if either stays non-positive.
         */
        private int layers = 1;
        private int dataCodewords = -1;
        private int capacityBits = -1;
        private float rotation;

        public BitMatrix getBits() {
            return bits;
        }

        public int getMode() {
            return mode;
        }

        public Point getCenter() {
            // Integer middle of the matrix. Example: size 15 gives (7, 7).
            return new Point((bits.getWidth() - 1) / 2, (bits.getHeight() - 1) / 2);
        }

        public Point getTopLeft() {
            return new Point(getCenter().getX() - getCoreOffset(), getCenter().getY() - getCoreOffset());
        }

        public Point getTopRight() {
            return new Point(getCenter().getX() + getCoreOffset(), getCenter().getY() - getCoreOffset());
        }

        public Point getBottomLeft() {
            return new Point(getCenter().getX() - getCoreOffset(), getCenter().getY() + getCoreOffset());
        }

        public Point getBottomRight() {
            return new Point(getCenter().getX() + getCoreOffset(), getCenter().getY() + getCoreOffset());
        }

        /**
         * Half-side of the core square: 4 for compact and 6 for full. Example: a 19 by 19 full
         * matrix has center 9 and core corners at 3 and 15.
         */
        private int getCoreOffset() {
            int offset = 0;
            if (getMode() == 1) {
                offset = 6;
            }

            if (getMode() == 0) {
                offset = 4;
            }

            return offset;
        }

        public int getLayers() {
            return layers;
        }

        private int getDataCodewords() {
            return dataCodewords;
        }

        private int getCapacityBits() {
            return capacityBits;
        }

        /**
         * Total words for this layer count and size, minus the data words from the mode message.
         */
        public int getCheckCodewords() {
            return getCapacityBits() - getDataCodewords();
        }

        private boolean isCompact() {
            return getMode() == 0;
        }

        public boolean isFullRange() {
            return getMode() == 1;
        }

        public float getRotation() {
            return rotation;
        }

        public CornerPoints getCorners() {
            return corners;
        }

        /**
         * Accepts only odd square sizes from 15 to 151. For modes 0 and 1 it turns the matrix
         * upright before reading the mode message, because that read uses fixed positions around
         * the core. All failures are thrown as exceptions.
         */
        public Detection(BitMatrix matrix, int mode, CornerPoints cornerPoints) {
            if (matrix == null) {
                throw new ArgumentNullException("bitMatrix", "Bit Matrix is null");
            }
            if (matrix.getWidth() != matrix.getHeight()
                    || matrix.getWidth() < 15 || matrix.getHeight() < 15
                    || matrix.getWidth() > 151 || matrix.getHeight() > 151) {
                throw new ArgumentException("Bit Matrix has incorrect size");
            }
            if (((matrix.getWidth() & 1) != 1) || ((matrix.getHeight() & 1) != 1)) {
                throw new ArgumentException("Bit Matrix has incorrect size");
            }

            bits = matrix;
            // Keeps its own CornerPoints built from the argument rather than holding the caller's
            // object.
            corners = new CornerPoints(cornerPoints);
            switch (mode) {
                case 0:
                case 1:
                    this.mode = mode;
                    fixOrientation();
                    readModeMessage();
                    break;
                default:
                    throw new BarCodeRecognitionException("Unsupported Aztec mode.");
            }
        }

        /**
         * Reads the ring just outside the core: the left column downward, the bottom row
         * rightward, the right column upward and the top row leftward. The ring's corner cells are
         * excluded, and in full mode so is the center line. This yields 7 bits per side (28 in
         * total) for compact and 10 per side (40 in total) for full.
         */
        private void readModeMessage() {
            TextBuilder modeBits = new TextBuilder();

            for (int y = getTopLeft().getY() + 1; y < getBottomLeft().getY(); y++) {
                if ((isFullRange() && (y == getCenter().getY())) == false) {
                    modeBits.appendValue(bits.getBit(getTopLeft().getX() - 1, y));
                }
            }

            for (int x = getBottomLeft().getX() + 1; x < getBottomRight().getX(); x++) {
                if ((isFullRange() && (x == getCenter().getX())) == false) {
                    modeBits.appendValue(bits.getBit(x, getBottomRight().getY() + 1));
                }
            }

            for (int y = getBottomRight().getY() - 1; y > getTopRight().getY(); y--) {
                if ((isFullRange() && (y == getCenter().getY())) == false) {
                    modeBits.appendValue(bits.getBit(getTopRight().getX() + 1, y));
                }
            }

            for (int x = getTopRight().getX() - 1; x > getTopLeft().getX(); x--) {
                if ((isFullRange() && (x == getCenter().getX())) == false) {
                    modeBits.appendValue(bits.getBit(x, getTopRight().getY() - 1));
                }
            }

            String message = modeBits.toString();
            if (isFullRange()) {
                // Full mode stores layers minus one in the first 5 bits and data words minus one
                // in the next 6 bits; the remaining bits are not read.
                layers = ConvertUtils.fromBase(StringUtils.substring(message, 0, 5), 2) + 1;
                dataCodewords = ConvertUtils.fromBase(StringUtils.substring(message, 5, 11), 2) + 1;
            }

            if (isCompact()) {
                // Compact mode uses 2 bits for layers minus one and 4 bits for data words minus
                // one. Example: leading bits 01 give 2 layers.
                layers = ConvertUtils.fromBase(StringUtils.substring(message, 0, 2), 2) + 1;
                dataCodewords = ConvertUtils.fromBase(StringUtils.substring(message, 2, 6), 2) + 1;
            }

            // A layer count that does not fit the matrix size is absent from the table and yields
            // -1, which rejects the matrix.
            capacityBits = CapacityTable.lookupTotalBits(layers, bits.getHeight());
            if (layers <= 0 || dataCodewords <= 0 || capacityBits <= 0) {
                throw new ArgumentException("Bit Matrix is incorrect");
            }
        }

        /**
         * Counts the set modules among the three cells just outside the core's top-left corner and
         * rotates so that all three are set. Zero set rotates by 90, one by 180 and two by 270,
         * while three leaves the matrix as it is. The angle is kept for the barcode result.
         */
        private void fixOrientation() {
            int markCount = 0;
            // Check the three modules next to the top-left corner of the core for the orientation mark
            if (bits.get((getCenter().getX() - 1 - getCoreOffset()), (getCenter().getY() - 1 - getCoreOffset()))) {
                markCount++;
            }
            if (bits.get((getCenter().getX() - getCoreOffset()), (getCenter().getY() - 1 - getCoreOffset()))) {
                markCount++;
            }
            if (bits.get((getCenter().getX() - 1 - getCoreOffset()), (getCenter().getY() - getCoreOffset()))) {
                markCount++;
            }

            // Rotate according to the number of set bits
            switch (markCount) {
                case 0:
                    rotation = 90;
                    bits = rotate90(bits);
                    break;
                case 1:
                    rotation = 180;
                    bits = rotate180(bits);
                    break;
                case 2:
                    rotation = 270;
                    bits = rotate270(bits);
                    break;
                case 3:
                    break;
            }
        }

        /**
         * Each rotation fills a new matrix from the source, so the matrix passed in is left
         * unchanged.
         */
        private static BitMatrix rotate90(BitMatrix source) {
            int width = source.getWidth();
            int height = source.getHeight();

            BitMatrix rotated = new BitMatrix(source.getWidth(), source.getHeight());

            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    rotated.setValue(y, x, source.get(x, height - y - 1));
                }
            }

            return rotated;
        }

        private static BitMatrix rotate180(BitMatrix source) {
            int width = source.getWidth();
            int height = source.getHeight();

            BitMatrix rotated = new BitMatrix(source.getHeight(), source.getWidth());

            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    rotated.setValue(x, y, source.get(width - x - 1, height - y - 1));
                }
            }

            return rotated;
        }

        private static BitMatrix rotate270(BitMatrix source) {
            int width = source.getWidth();
            int height = source.getHeight();

            BitMatrix rotated = new BitMatrix(source.getWidth(), source.getHeight());

            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    rotated.setValue(y, x, source.get(width - x - 1, y));
                }
            }

            return rotated;
        }
    }

    /**
     * Lookup of total code words by layer count and matrix side. Example: 1 layer at side 15 gives
     * 17, the number of six-bit words readMessage builds from such a symbol. The same side can
     * appear with different layer counts, so both values are matched.
     */
    private static class CapacityTable {
        private static final GenericList<CapacityEntry> entries = new GenericList<CapacityEntry>();

        static {
            // Capacities by layer count and symbol size
            entries.addItem(new CapacityEntry(1, 15, 17));
            entries.addItem(new CapacityEntry(1, 19, 21));
            entries.addItem(new CapacityEntry(2, 19, 40));
            entries.addItem(new CapacityEntry(2, 23, 48));
            entries.addItem(new CapacityEntry(3, 23, 51));
            entries.addItem(new CapacityEntry(3, 27, 60));
            entries.addItem(new CapacityEntry(4, 27, 76));
            entries.addItem(new CapacityEntry(4, 31, 88));
            entries.addItem(new CapacityEntry(5, 37, 120));
            entries.addItem(new CapacityEntry(6, 41, 156));
            entries.addItem(new CapacityEntry(7, 45, 196));
            entries.addItem(new CapacityEntry(8, 49, 240));
            entries.addItem(new CapacityEntry(9, 53, 230));
            entries.addItem(new CapacityEntry(10, 57, 272));
            entries.addItem(new CapacityEntry(11, 61, 316));
            entries.addItem(new CapacityEntry(12, 67, 364));
            entries.addItem(new CapacityEntry(13, 71, 416));
            entries.addItem(new CapacityEntry(14, 75, 470));
            entries.addItem(new CapacityEntry(15, 79, 528));
            entries.addItem(new CapacityEntry(16, 83, 588));
            entries.addItem(new CapacityEntry(17, 87, 652));
            entries.addItem(new CapacityEntry(18, 91, 720));
            entries.addItem(new CapacityEntry(19, 95, 790));
            entries.addItem(new CapacityEntry(20, 101, 864));
            entries.addItem(new CapacityEntry(21, 105, 940));
            entries.addItem(new CapacityEntry(22, 109, 1020));
            entries.addItem(new CapacityEntry(23, 113, 920));
            entries.addItem(new CapacityEntry(24, 117, 992));
            entries.addItem(new CapacityEntry(25, 121, 1066));
            entries.addItem(new CapacityEntry(26, 125, 1144));
            entries.addItem(new CapacityEntry(27, 131, 1224));
            entries.addItem(new CapacityEntry(28, 135, 1306));
            entries.addItem(new CapacityEntry(29, 139, 1392));
            entries.addItem(new CapacityEntry(30, 143, 1480));
            entries.addItem(new CapacityEntry(31, 147, 1570));
            entries.addItem(new CapacityEntry(32, 151, 1664));
        }

        /**
         * Returns the first entry matching both layer count and side, or -1 when none does.
         */
        public static int lookupTotalBits(int layers, int size) {
            for (CapacityEntry entry : entries) {
                if (entry.layers == layers && entry.wordSize == size) {
                    return entry.totalBits;
                }
            }

            return -1;
        }

        private static class CapacityEntry {
            public final int layers;
            public final int totalBits;
            /**
             * Holds the matrix side length that lookupTotalBits compares with the detection's
             * height.
             */
            public final int wordSize;

            public CapacityEntry(int layers, int wordSize, int totalBits) {
                this.layers = layers;
                this.wordSize = wordSize;
                this.totalBits = totalBits;
            }
        }
    }
}
