/*
 * Maps a detected finder candidate onto a square grid of image coordinates, with one point per
 * module, and turns that grid into a black/white module matrix. Extents above level 4 are built in
 * two steps: reconstructCross seeds the centre and traces curves outward in four quadrants at
 * every 16th grid line, then correctModules rebuilds every other point by intersecting lines
 * between the nearest traced points. Extents of level 4 or below start from a grid seeded by
 * MatrixDecoder, extend its central rows and columns to full length, then fill the remaining gaps
 * ring by ring from line fits. toBitMatrix then averages the image around each grid point, orients
 * the result and thresholds it. Inside each sampling path, a stage that fails returns null, and
 * the stages that check for it pass an earlier null through.
 */
package com.aspose.barcode.internal.detection3;

import com.aspose.barcode.internal.validation.ModuleValidator;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.matrix.ByteMatrix;
import com.aspose.barcode.internal.imaging.SampleGrid;
import com.aspose.barcode.internal.codetables.BitMatrix;
import com.aspose.barcode.internal.detection2.FinderCandidate;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Intersection;
import com.aspose.barcode.internal.geometry.Filters;
import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.geometry.LinePair;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.util.MathUtils;

class GridSampler {
    /**
     * Spacing, in grid cells, between the traced anchor lines in the large-grid path; it is also
     * the number of points traced per segment and the length of each series that averageSamples
     * fits.
     */
    private static final int c_roiSize = 16;

    /**
     * Handles only extents above level 4, so it and sampleSmallMatrix never both produce a grid
     * for the same extent.
     */
    public static SampleGrid sampleMatrix(ByteMatrix matrix, FinderCandidate aRoi, GridExtent extent, boolean lowQuality) {
        if (extent.getLevel() <= 4) {
            return null;
        }

        SampleGrid estimatedGrid = reconstructCross(matrix, aRoi, extent.getSize(), lowQuality);
        return correctModules(matrix, estimatedGrid);
    }

    /**
     * Works on a square grid of extent.getSize() on each side; the later steps rely on rows and
     * columns being equal.
     */
    public static SampleGrid sampleSmallMatrix(ByteMatrix matrix, FinderCandidate aRoi, GridExtent extent, boolean lowQuality) {
        if (extent.getLevel() > 4) {
            return null;
        }

        SampleGrid bestGuess = new SampleGrid(extent.getSize(), extent.getSize());
        bestGuess = MatrixDecoder.buildGrid(bestGuess, matrix, aRoi, lowQuality);
        // A candidate of kind 0 counts as low resolution, so only a 9-point central band is
        // extended instead of 13.
        bestGuess = extendCenterLines(matrix, bestGuess, aRoi.getKind() == 0, lowQuality);

        // Fill gaps with line patches
        bestGuess = fillMissingModules(bestGuess);
        return bestGuess;
    }

    /**
     * The result is null if any grid point's averaging window lies wholly outside the image, or if
     * orientMatrix gives no matrix.
     */
    public static BitMatrix toBitMatrix(ByteMatrix matrix, SampleGrid sampleGrid, int aRoiSize, boolean lowQuality, Quad[] patch) {
        ByteMatrix grayMatrix = averageBlocks(matrix, sampleGrid, aRoiSize);
        if (grayMatrix == null) {
            return null;
        }
        grayMatrix = MatrixDecoder.orientMatrix(grayMatrix, lowQuality, patch);
        if (grayMatrix == null) {
            return null;
        }

        BitMatrix blackWhite = new BitMatrix(sampleGrid.rows, sampleGrid.cols);
        for (int r = 0; r < sampleGrid.rows; ++r) {
            for (int c = 0; c < sampleGrid.cols; ++c) {
                // After normalisation, a cell counts as dark (true) at a level of 128 or below, so
                // 128 sets the bit and 129 clears it.
                blackWhite.set(r, c, (grayMatrix.get(r, c) & 0xFF) <= 128);
            }
        }
        return blackWhite;
    }

    /**
     * Each output cell is the mean of a (2·(aRoiSize/2)+1)-pixel square window centred on the grid
     * point, clipped to the image; for example, aRoiSize 5 gives a 5×5 window. The point's X
     * selects the row range and its Y selects the column range.
     */
    private static ByteMatrix averageBlocks(ByteMatrix matrix, SampleGrid sampleGrid, int aRoiSize) {
        int sampleSize = aRoiSize / 2;
        ByteMatrix output = new ByteMatrix(sampleGrid.rows, sampleGrid.cols);
        for (int r = 0; r < sampleGrid.rows; ++r) {
            for (int c = 0; c < sampleGrid.cols; ++c) {
                Point pt = Geometry.toPoint(sampleGrid.get(r, c));
                int sum = 0;
                int n = 0;
                for (int rr = pt.getX() - sampleSize; rr <= pt.getX() + sampleSize; ++rr) {
                    for (int cc = pt.getY() - sampleSize; cc <= pt.getY() + sampleSize; ++cc) {
                        if (rr >= 0 && cc >= 0 && rr < matrix.rows && cc < matrix.cols) {
                            ++n;
                            sum += matrix.get(rr, cc) & 0xFF;
                        }
                    }
                }
                // Pixels outside the image are skipped rather than counted, so n is zero only when
                // the whole window misses the image, and then the grid is rejected.
                if (n != 0) {
                    output.set(r, c, (byte) (sum / n));
                } else {
                    return null;
                }
            }
        }

        // The block means are normalised here, before orientation and the fixed 128 threshold in
        // toBitMatrix.
        return Filters.normalize(output);
    }

    /**
     * Fills empty points in square rings that grow outward from the centre. In each ring it fills
     * the left column, then the right column, then the top row, then the bottom row. Points filled
     * earlier become inputs to the line fits for later points, so this order affects the result.
     * For 21 columns the centre is 10 and ring 10 covers indices 0 to 20; any point that still
     * cannot be fitted rejects the whole grid.
     */
    private static SampleGrid fillMissingModules(SampleGrid input) {
        if (input == null) {
            return null;
        }
        SampleGrid output = new SampleGrid(input);
        int x = output.cols / 2;
        for (int i = 1; i <= output.cols / 2; i++) {
            for (int j = x - i; j <= x + i; j++) {
                // Corner points are visited twice per ring, but only the first visit fills them,
                // because the second finds them no longer empty.
                if (output.get(j, x - i).isEmpty()) {
                    output.set(j, x - i, fitEdgeLine(output, j, x - i));
                    if (output.get(j, x - i).isEmpty()) {
                        return null;
                    }
                }
            }
            for (int j = x - i; j <= x + i; j++) {
                if (output.get(j, x + i).isEmpty()) {
                    output.set(j, x + i, fitEdgeLine(output, j, x + i));
                    if (output.get(j, x + i).isEmpty()) {
                        return null;
                    }
                }
            }
            for (int j = x - i; j <= x + i; j++) {
                if (output.get(x - i, j).isEmpty()) {
                    output.set(x - i, j, fitEdgeLine(output, x - i, j));
                    if (output.get(x - i, j).isEmpty()) {
                        return null;
                    }
                }
            }
            for (int j = x - i; j <= x + i; j++) {
                if (output.get(x + i, j).isEmpty()) {
                    output.set(x + i, j, fitEdgeLine(output, x + i, j));
                    if (output.get(x + i, j).isEmpty()) {
                        return null;
                    }
                }
            }
        }

        return output;
    }

    /**
     * x is a row index and y is a column index. The new point is where a line fitted through the
     * filled points of column y meets a line fitted through the filled points of row x. An empty
     * vector means either fit or the intersection could not be formed.
     */
    private static Vector2 fitEdgeLine(SampleGrid grid, int x, int y) {
        // Extract points
        ElementList<Vector2> points = new ElementList<>();
        for (int r = 0; r < grid.rows; ++r) {
            if (!grid.get(r, y).isEmpty()) {
                points.add(grid.get(r, y));
            }
        }
        Line vertEdge = Geometry.fitLine(points);

        points = new ElementList<>();
        // The row is scanned up to grid.rows, which covers all its columns only because the grid
        // is square.
        for (int c = 0; c < grid.rows; ++c) {
            if (!grid.get(x, c).isEmpty()) {
                points.add(grid.get(x, c).copy());
            }
        }
        Line horzEdge = Geometry.fitLine(points);

        if (horzEdge == null || vertEdge == null) {
            return Vector2.EMPTY;
        }
        Intersection is = Geometry.intersect(vertEdge, horzEdge);
        if (is == null) {
            return Vector2.EMPTY;
        }
        return is.getPoint();
    }

    /**
     * Appends points until the list holds size entries. Each new point is predicted one average
     * step past the last point, heading towards pt, and then refined in the image. The line is
     * refitted after each addition. It needs at least two points already: with nine points
     * spanning 80 pixels, the step is 80/8 = 10.
     */
    private static void extendPoints(ByteMatrix matrix, ElementList<Vector2> points, Vector2 pt, int size, boolean lowQuality) {
        for (int i = points.size(); i < size; ++i) {
            // Calc average step
            Line pline = Geometry.fitLine(points);
            // The average step is taken over the whole list, not just the last gap, so one badly
            // refined point moves later predictions less.
            double lastStep = Geometry.distance(points.get(i - 1), points.get(0)) / (i - 1);
            // Expand
            Point effEv = MatrixDecoder.refineCornerAt(matrix, Geometry.pointAt(pline.getRadius(), lastStep, points.get(i - 1), pt, true), pline.getRadius(), Geometry.normal(pline.getRadius()), lastStep, lastStep, false, lowQuality);
            points.add(effEv.toVector());
        }
    }

    /**
     * The input grid must already hold a central block of seqSize×seqSize points; the code reads
     * them without checking for empty ones.
     */
    private static SampleGrid extendCenterLines(ByteMatrix matrix, SampleGrid sampleGrid, boolean lowRes, boolean lowQuality) {
        if (sampleGrid == null) {
            return null;
        }
        // Approximate each line with a point sequence
        SampleGrid result = new SampleGrid(sampleGrid);

        int seqSize = (lowRes ? 9 : 13);
        // With 21 rows and seqSize 13, this adds 4 points at each end, so each 13-point line grows
        // to 21. Because both numbers are odd, the original points land back at their own indices,
        // starting at index 4.
        final int finallPtCount = (sampleGrid.rows - seqSize) / 2; // number of points added on each side

        int i0 = result.rows / 2;
        // Horizontal lines
        for (int i = i0 - (seqSize / 2); i <= i0 + seqSize / 2; ++i) {
            ElementList<Vector2> pts = new ElementList<>();
            for (int j = i0 - (seqSize / 2); j <= i0 + (seqSize / 2); ++j) {
                pts.add(result.get(i, j).copy());
            }
            fillPointSequence(matrix, pts, finallPtCount, lowQuality);
            for (int j = 0; j < pts.size(); ++j) {
                result.set(i, j, pts.get(j).copy());
            }
        }

        // Vertical lines
        for (int j = i0 - (seqSize / 2); j <= i0 + (seqSize / 2); ++j) {
            ElementList<Vector2> pts = new ElementList<>();
            for (int i = i0 - (seqSize / 2); i <= i0 + (seqSize / 2); ++i) {
                pts.add(result.get(i, j).copy());
            }
            fillPointSequence(matrix, pts, finallPtCount, lowQuality);
            for (int i = 0; i < pts.size(); ++i) {
                result.set(i, j, pts.get(i).copy());
            }
        }

        return result;
    }

    /**
     * Extends the sequence at both ends by finallPtCount points each and keeps its original
     * direction. It grows the end nearer line.start first, reverses, grows the other end towards
     * line.end, then reverses back if needed. For a sequence p0..pn running towards start, the
     * result is e_k..e_1, p0..pn, s_1..s_k.
     */
    private static void fillPointSequence(ByteMatrix matrix, ElementList<Vector2> pts, int finallPtCount, boolean lowQuality) {
        boolean reverse = false;
        LinePair line = Geometry.segment(10000, Geometry.fitLine(pts), pts.get(pts.size() / 2));
        // line.start and line.end lie 10000 units apart along the fitted line, on either side of
        // the middle point. If the last point is nearer end, the list is flipped so its tail faces
        // start before the first extension.
        if (Geometry.distance(line.start, pts.get(pts.size() - 1)) > Geometry.distance(line.end, pts.get(pts.size() - 1))) {
            reverse = true;
            pts.reverse();
        }

        extendPoints(matrix, pts, line.start.copy(), pts.size() + finallPtCount, lowQuality);
        pts.reverse();
        extendPoints(matrix, pts, line.end.copy(), pts.size() + finallPtCount, lowQuality);

        // A list that was flipped at the start is already in original order after the two
        // extensions; otherwise one more reversal restores it.
        if (!reverse) {
            pts.reverse();
        }
    }

    /**
     * Rebuilds every point whose row and column both lie off the anchor lines (indices congruent
     * to i0 modulo 16). Each point is found by intersecting a line through the two anchor points
     * bracketing it in its column with a line through the two bracketing it in its row. Lines are
     * always taken from the unmodified input, so corrected points never feed each other.
     */
    private static SampleGrid correctModules(ByteMatrix matrix, SampleGrid sampleGrid) {
        if (sampleGrid == null) {
            return null;
        }
        int i0 = sampleGrid.rows / 2; // center of the matrix

        SampleGrid result = new SampleGrid(sampleGrid);
        for (int r = 0; r < sampleGrid.rows; ++r) {
            // The skip test keeps the traced anchor points unchanged, since both bracketing lines
            // are built from them.
            for (int c = 0; c < sampleGrid.cols; ++c) {
                // Do not touch points on agn-lines
                if (i0 % c_roiSize == r % c_roiSize || i0 % c_roiSize == c % c_roiSize) {
                    continue;
                }

                // Build a horizontal and a vertical line, intersect them.

                // Build horizontal line and collect points
                Line horz = pairAlongRow(sampleGrid, r, c, i0);
                // Build vertical line and collect points
                Line vert = pairAlongColumn(sampleGrid, r, c, i0);

                // Intersect
                Intersection is = Geometry.intersect(horz, vert);
                // A missing intersection, such as from parallel lines, rejects the whole grid
                // rather than leaving the old point.
                if (is == null) {
                    return null;
                }

                // The point is stored before validation, but if validation fails, this copy is
                // discarded along with the grid.
                result.set(r, c, is.getPoint().copy());

                // The validity check is run on the new intersection just stored. Any module that
                // fails it rejects the whole grid.
                if (ModuleValidator.isValid(matrix, Geometry.toPoint(result.get(r, c)))) {
                    continue;
                }

                return null;
            }
        }
        return result;
    }

    /**
     * Picks the anchor columns c1 < c2, 16 apart, on either side of c. At the grid edges it shifts
     * the pair inward so the line extrapolates. With 57 columns and i0 28, c = 50 gives 44 and 60,
     * which is shifted to 28 and 44; c = 5 gives -4 and 12, which is shifted to 12 and 28.
     */
    private static Line pairAlongColumn(SampleGrid sampleGrid, int r, int c, int i0) {
        int c1;
        int c2;
        {
            c1 = i0;
            if (c < i0) {
                while (c1 > c) {
                    c1 -= c_roiSize;
                }
            } else {
                while (c1 < c) {
                    c1 += c_roiSize;
                }

                // Stepping up stops at the first anchor at or past c, and c is never itself an
                // anchor, so one step back gives the largest anchor below c.
                c1 -= c_roiSize;
            }
            c2 = c1 + c_roiSize;

            if (c2 >= sampleGrid.cols) {
                c2 -= c_roiSize;
                c1 -= c_roiSize;
            } else if (c1 < 0) {
                c1 += c_roiSize;
                c2 += c_roiSize;
            }
        }

        return new Line(sampleGrid.get(r, c1), sampleGrid.get(r, c2));
    }

    /**
     * Same bracketing as pairAlongColumn, but over anchor rows in column c, so it gives the line
     * running across rows at that column.
     */
    private static Line pairAlongRow(SampleGrid sampleGrid, int r, int c, int i0) {
        int r1;
        int r2;
        {
            r1 = i0;
            if (r < i0) {
                while (r1 > r) {
                    r1 -= c_roiSize;
                }
            } else {
                while (r1 < r) {
                    r1 += c_roiSize;
                }

                r1 -= c_roiSize;
            }

            r2 = r1 + c_roiSize;

            if (r2 >= sampleGrid.rows) {
                r1 -= c_roiSize;
                r2 -= c_roiSize;
            } else if (r1 < 0) {
                r1 += c_roiSize;
                r2 += c_roiSize;
            }
        }

        return new Line(sampleGrid.get(r1, c), sampleGrid.get(r2, c));
    }

    /**
     * Sets the centre point from the candidate and takes far points (10000 units out) along its
     * two axes as direction references. It then runs propagateGrid once per quadrant sign pair,
     * passing each result to the next call. A null from any quadrant makes the whole result null.
     */
    private static SampleGrid reconstructCross(ByteMatrix matrix, FinderCandidate aRoi, int gridSize, boolean lowQuality) {
        SampleGrid grid = new SampleGrid(gridSize, gridSize);

        grid.set(gridSize / 2, gridSize / 2, Point.asVector(aRoi.getCenter()));
        Vector2 horzPt = Geometry.segment(10000, aRoi.getHorizontalAxis(), Point.asVector(aRoi.getCenter())).start;
        Vector2 vertPt = Geometry.segment(10000, aRoi.getVerticalAxis(), Point.asVector(aRoi.getCenter())).start;

        // Propagate the grid!
        grid = propagateGrid(matrix, grid, horzPt, vertPt, aRoi, 1, 1, lowQuality);
        // Every call receives the same unreflected horzPt and vertPt, because propagateGrid
        // reflects only its own local copies.
        grid = propagateGrid(matrix, grid, horzPt, vertPt, aRoi, 1, -1, lowQuality);
        grid = propagateGrid(matrix, grid, horzPt, vertPt, aRoi, -1, -1, lowQuality);
        grid = propagateGrid(matrix, grid, horzPt, vertPt, aRoi, -1, 1, lowQuality);

        return grid;
    }

    /**
     * Traces from anchor points spaced 16 cells apart, outward from the centre, into one quadrant
     * chosen by the signs of quadrX and quadrY. Each anchor emits a run of points along the first
     * grid index and a run along the second. These traced points supply the anchors used later in
     * the scan, so the r-outer, c-inner order matters.
     */
    private static SampleGrid propagateGrid(ByteMatrix matrix, SampleGrid source, Vector2 horzPt, Vector2 vertPt, FinderCandidate aRoi, int quadrX, int quadrY, boolean lowQuality) {
        if (source == null) {
            return null;
        }
        // This is the ceiling of (rows + 1) / 32. For 65 rows that is 66/32 = 2 with remainder 2,
        // so 3 anchors are traced per direction.
        int samplesCount = (source.rows + 1) / 32 + ((source.rows + 1) % 32 != 0 ? 1 : 0);
        int gridCenter = source.rows / 2;
        SampleGrid propagatedSource = new SampleGrid(source);

        // Bring it (horzPt) to the standard form
        if (quadrX < 0) {
            // Reflecting through the centre points the direction reference into the quadrant being
            // traced: horizontally for negative quadrX, vertically for positive quadrY.
            horzPt = reflectPoint(horzPt, Point.asVector(aRoi.getCenter()));
        }
        if (quadrY > 0) {
            vertPt = reflectPoint(vertPt, Point.asVector(aRoi.getCenter()));
        }

        for (int r = 1; r <= samplesCount; ++r) {
            for (int c = 1; c <= samplesCount; ++c) {
                // Fits of the small finder curves along the every line of samples
                int col = (c - 1) * c_roiSize;
                int row = (r - 1) * c_roiSize;
                // For c > 1 the anchor was filled as the last point of the previous anchor's
                // first-index trace. For r > 1 with c = 1, it came from the previous row band's
                // second-index trace.
                Vector2 curveCenter = propagatedSource.get(col * quadrX + gridCenter, row * quadrY + gridCenter).copy();
                // Calc average radii for both pairs of curves:
                // (x-direction, y-outgoing-direction) and (y-direction, x-outgoing-direction)
                double mainRadiusX = (c == 1 ?
                        (r == 1 ? new Line(Point.asVector(aRoi.getCenter()), horzPt).getRadius() :
                                averageSamples(propagatedSource, col, row, 0, -c_roiSize, quadrX, quadrY, gridCenter, true)) :
                        averageSamples(propagatedSource, col, row, -c_roiSize, 0, quadrX, quadrY, gridCenter, true));
                // Only the very first anchor takes its directions from the candidate's own axes.
                // Later ones refit them from 16 already traced points, either leading into this
                // anchor or in the previous band.
                double mainRadiusY = (r == 1 ?
                        (c == 1 ? new Line(Point.asVector(aRoi.getCenter()), vertPt).getRadius() :
                                averageSamples(propagatedSource, col, row, -c_roiSize, 0, quadrX, quadrY, gridCenter, false)) :
                        averageSamples(propagatedSource, col, row, 0, -c_roiSize, quadrX, quadrY, gridCenter, false));
                // Obtain samples of the propagated curve for the Y direction
                int ptXcount = MathUtils.min(c_roiSize, gridCenter - col);
                // The number of points to trace is min(16, gridCenter - col): enough to reach the
                // next anchor, or fewer near the edge. With gridCenter 32 and col 32 it is 0.
                ElementList<Vector2> xpts = MatrixDecoder.traceCurve(matrix, curveCenter, Geometry.pointAt(mainRadiusX, 10000, curveCenter, horzPt, true), mainRadiusX, mainRadiusY, aRoi.getStepX(), aRoi.getStepY(), ptXcount, lowQuality);
                if (xpts == null) {
                    return null; // failed either at first part or at the second
                }
                for (int i = 0; i < xpts.size(); ++i) {
                    if (propagatedSource.get((col + i + 1) * quadrX + gridCenter, row * quadrY + gridCenter).isEmpty()) {
                        propagatedSource.set((col + i + 1) * quadrX + gridCenter, row * quadrY + gridCenter, xpts.get(i).copy());
                    } else {
                        // Cells on the shared axes are traced by two quadrants. When a cell is
                        // already filled, the new trace is averaged with the stored point instead
                        // of replacing it.
                        propagatedSource.set((col + i + 1) * quadrX + gridCenter, row * quadrY + gridCenter, Geometry.midpoint(xpts.get(i), propagatedSource.get((col + i + 1) * quadrX + gridCenter, row * quadrY + gridCenter)));
                    }
                }
                // Obtain samples of the propagated curve for the X direction
                int ptYcount = MathUtils.min(c_roiSize, gridCenter - row);
                // Same as the first-index trace, with the roles of the X and Y radii and steps
                // swapped and vertPt as the direction reference.
                ElementList<Vector2> ypts = MatrixDecoder.traceCurve(matrix, curveCenter, Geometry.pointAt(mainRadiusY, 10000, curveCenter, vertPt, true), mainRadiusY, mainRadiusX, aRoi.getStepY(), aRoi.getStepX(), ptYcount, lowQuality);
                if (ypts == null) {
                    return null; // failed either at first part or at the second
                }
                for (int i = 0; i < ypts.size(); ++i) {
                    if (propagatedSource.get(col * quadrX + gridCenter, (row + i + 1) * quadrY + gridCenter).isEmpty()) {
                        propagatedSource.set(col * quadrX + gridCenter, (row + i + 1) * quadrY + gridCenter, ypts.get(i).copy());
                    } else {
                        propagatedSource.set(col * quadrX + gridCenter, (row + i + 1) * quadrY + gridCenter, Geometry.midpoint(ypts.get(i), propagatedSource.get(col * quadrX + gridCenter, (row + i + 1) * quadrY + gridCenter)));
                    }
                }
            }
        }

        return propagatedSource;
    }

    /**
     * Mirrors point through c as 2c - point: c = (10,10) and point (15,12) give (5,8).
     */
    private static Vector2 reflectPoint(Vector2 point, Vector2 c) {
        Vector2 p = new Vector2();
        p.setX(c.getX() * 2 - point.getX());
        p.setY(c.getY() * 2 - point.getY());
        return p;
    }

    /**
     * Collects 16 consecutive grid points starting at offset (col+offX, row+offY) in the
     * quadrant's frame. It steps along the first index when horz is true, otherwise along the
     * second. It returns the radius of the line fitted through them.
     */
    private static double averageSamples(SampleGrid propagatedSource, int col, int row, int offX, int offY,
                                         int quadrX, int quadrY, int center, boolean horz) {
        ElementList<Vector2> avgSeries = new ElementList<>();
        int i0 = col + offX;
        int j0 = row + offY;
        if (horz) {
            for (int i = 0; i < c_roiSize; ++i) {
                avgSeries.add(propagatedSource.get((i0 + i) * quadrX + center, j0 * quadrY + center).copy());
            }
        } else {
            for (int j = 0; j < c_roiSize; ++j) {
                avgSeries.add(propagatedSource.get(i0 * quadrX + center, (j0 + j) * quadrY + center).copy());
            }
        }
        return Geometry.fitLine(avgSeries).getRadius();
    }
}
