/*
 * Refines a grid of cell corners laid over a located symbol and stores it on the symbol state.
 * sampleGrid picks a cell count per axis from the region size, then walks columns left to right
 * and rows bottom to top. In that order buildCell can seed each cell's corners from neighbours
 * already handled, or interpolate them along the corner1–corner3 and corner1–corner4 edges. For
 * each cell, findEdgeMatch looks for a better line near two of its edges: collectLine and
 * filterPoints gather candidate points across each end of the edge, and blackRatio scores the
 * lines between them. Intersections of the chosen lines then overwrite the estimated corners in
 * place.
 */
package com.aspose.barcode.internal.detector;

import com.aspose.barcode.internal.binarize.WorkState;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.detector2.SegmentValidator;
import com.aspose.barcode.internal.detector2.SymbolState;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.grid2.BitMatrixUtils;
import com.aspose.barcode.internal.threshold.CellCorners;
import com.aspose.barcode.internal.threshold.DualPoint;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment;
import com.aspose.barcode.internal.threshold.LineSegment2;

public class GridSampler {
    public static void sampleGrid(WorkState state) {
        // chooseStep turns the region size into a cell count per axis, from 1 to 6, so the grid
        // has stepX columns and stepY rows indexed [col][row].
        int stepX = chooseStep(state.region.width);
        int stepY = chooseStep(state.region.height);
        CellCorners[][] cells = new CellCorners[stepX][stepY];
        for (int col = 0; col < stepX; col++) {
            // Rows run from the bottom (stepY - 1) upward and columns run left to right, because
            // buildCell reads the cell below and the column to the left, which must already exist.
            for (int row = stepY - 1; row >= 0; row--) {
                // The cell is stored before refinement, so when a later step gives up, neighbours
                // still copy its estimated corners.
                cells[col][row] = buildCell(state.state, cells, col, row, stepX, stepY);
                CellCorners cell = cells[col][row];

                PointFloat topLeft = cell.topLeft;
                PointFloat center = cell.topRight;
                PointFloat topRight = cell.bottomRight;
                PointFloat bottomLeft = cell.bottomLeft;

                ByteBitmap bmp = state.binary;
                // The search for corner samples reaches scaleX + scaleY pixels around each edge
                // end.
                double radius = state.region.scaleX + state.region.scaleY;
                double delta = state.region.scaleX;
                // Cells in the last column and the top row pass these as the fallback flag, which
                // makes findEdgeMatch prefer the line with the fewest zero pixels instead of the
                // most.
                boolean atRight = col == stepX - 1;
                boolean atTop = row == 0;
                // Integer division gives the nominal cell size in pixels; for example, a region
                // 100 pixels high gets stepY 4 and cells 25 pixels high.
                int height = state.region.height / stepY;
                int width = state.region.width / stepX;
                // The vertical edge runs from the cell's bottomRight to its topRight, the
                // horizontal one from its topLeft to its topRight, and both searches order their
                // samples from the bottomLeft side.
                Line verticalLine = findEdgeMatch(bmp, radius, new LineSegment(topRight, center),
                        bottomLeft, delta, atRight, height);
                if (verticalLine == null)
                    continue;

                Line horizontalLine = findEdgeMatch(bmp, radius, new LineSegment(topLeft, center),
                        bottomLeft, delta, atTop, width);
                if (horizontalLine == null)
                    continue;

                // The crossing of the two refined edges becomes the new topRight, which later
                // cells read when seeding their own corners.
                DualPoint centerPoint = GeometryUtil.intersect(verticalLine, horizontalLine);
                if (centerPoint == null)
                    continue;

                centerPoint.getPrecisePoint().copyTo(cell.topRight);

                // The refined topLeft is where the cell's left side, from bottomLeft to topLeft,
                // meets the refined horizontal edge.
                DualPoint topLeftPoint = GeometryUtil.intersect(new Line(bottomLeft, topLeft),
                        horizontalLine);
                if (topLeftPoint == null)
                    continue;

                topLeftPoint.getPrecisePoint().copyTo(cell.topLeft);

                // The last step also stores nothing when the lines do not meet, leaving bottomRight
                // at its estimate.
                DualPoint topRightPoint = GeometryUtil.intersect(new Line(bottomLeft, topRight), verticalLine);
                if (topRightPoint != null)
                    topRightPoint.getPrecisePoint().copyTo(cell.bottomRight);
            }
        }

        // The grid is published only after every cell has been visited.
        state.state.grid = cells;
    }

    public static CellCorners buildCell(SymbolState state, CellCorners[][] cells,
                                        int col, int row, int cols, int rows) {
        CellCorners cell = new CellCorners();
        // bottomLeft is taken from the diagonal neighbour's topRight when there is one, otherwise
        // from the shared edge point of the left or lower cell, and at the first cell from
        // corner1.
        if (col > 0 && row < rows - 1)
            cells[col - 1][row + 1].topRight.copyTo(cell.bottomLeft);
        else if (col > 0)
            cells[col - 1][row].bottomRight.copyTo(cell.bottomLeft);
        else if (row < rows - 1)
            cells[col][row + 1].topLeft.copyTo(cell.bottomLeft);
        else
            state.corner1.copyTo(cell.bottomLeft);

        // Above the bottom row, bottomRight is the topRight of the cell directly below.
        if (row < rows - 1)
            cells[col][row + 1].topRight.copyTo(cell.bottomRight);
        else {
            float slopeX = state.corner4.getX() - state.corner1.getX();
            float slopeY = state.corner4.getY() - state.corner1.getY();
            PointFloat pt = state.corner1.copy();
            // On the bottom row bottomRight is spread evenly from corner1 toward corner4. For
            // example, with cols 4 and col 1 it sits halfway, 2/4 of the way.
            pt.setX(pt.getX() + slopeX / cols * (col + 1));
            pt.setY(pt.getY() + slopeY / cols * (col + 1));
            pt.copyTo(cell.bottomRight);
        }

        if (col > 0)
            cells[col - 1][row].topRight.copyTo(cell.topLeft);
        else {
            float slopeX = state.corner3.getX() - state.corner1.getX();
            float slopeY = state.corner3.getY() - state.corner1.getY();
            PointFloat pt = state.corner1.copy();
            // In the first column, topLeft is spread from corner1 toward corner3 by (rows - row) /
            // rows; with rows 4, the bottom row sits 1/4 of the way and row 0 reaches corner3.
            pt.setX(pt.getX() + slopeX / rows * (rows - row));
            pt.setY(pt.getY() + slopeY / rows * (rows - row));
            pt.copyTo(cell.topLeft);
        }

        // topRight is never inherited from a neighbour; it is built as the fourth corner of the
        // parallelogram formed by the three seeded corners.
        cell.topRight = buildCorner(cell.bottomLeft, cell.topLeft, cell.bottomRight);
        return cell;
    }

    /**
     * For example, 100 gives 4 and 40 gives 2; the result is never below 1, so the divisions by
     * stepX and stepY in sampleGrid never divide by zero.
     */
    public static int chooseStep(int dimension) {
        if (dimension >= 120)
            return 6;
        if (dimension >= 64)
            return 4;
        if (dimension >= 32)
            return 2;
        return 1;
    }

    /**
     * Samples candidate points across each end of seg and tries every pairing. It keeps the pair
     * that passes SegmentValidator with the best zero-pixel ratio, and breaks ties by the smaller
     * sum of squared distances to seg's ends. Scores lie between 0 and 1 and the starting score
     * sits at one end of that range, so a candidate that passes validation is normally accepted;
     * null means none passed or the paths were too short.
     */
    public static Line findEdgeMatch(ByteBitmap bmp, double radius, LineSegment seg,
                                     PointFloat reference, double scale, boolean fallback,
                                     int lineLen) {
        Line baseLine = new Line(seg.start, seg.end);
        ObjectList<PointInt> pathStart = collectLine(bmp, baseLine, seg.start, radius, reference, 30);
        ObjectList<PointInt> pathEnd = collectLine(bmp, baseLine, seg.end, radius, reference, 30);
        // the dark-pixel ratio is maximised, or minimised when fallback is set
        double bestScore = 0.0;
        if (fallback)
            bestScore = 1.0;
        double bestDist = Integer.MAX_VALUE;
        Line bestLine = null;

        // With scale 3.0 the margin is 2.0: i and j start at 2, validation checks the segment
        // between points i-2 and j-2, the ratio is measured between points i and j, and the stored
        // line runs through points i-1 and j-1.
        double margin = scale / 2.0 + 0.5;
        for (int i = MathUtil.max(1, (int) MathUtil.round(margin)); i < pathStart.size(); i++) {
            for (int j = MathUtil.max(1, (int) MathUtil.round(margin)); j < pathEnd.size(); j++) {
                LineSegment2 candidate = new LineSegment2(
                        pathStart.get(i - MathUtil.max(1, (int) margin)),
                        pathEnd.get(j - MathUtil.max(1, (int) MathUtil.round(margin))));
                if (!SegmentValidator.isValidSegment(bmp, candidate, scale, lineLen))
                    continue;
                // A NaN ratio, which comes from an empty sample, fails every comparison below, so
                // that pair is never chosen.
                double score = blackRatio(bmp, pathStart.get(i), pathEnd.get(j));
                double d1 = GeometryUtil.distance(seg.start, PointInt.toFloatPoint(pathStart.get(i)));
                double d2 = GeometryUtil.distance(seg.end, PointInt.toFloatPoint(pathEnd.get(j)));
                if ((score > bestScore && !fallback) || (score < bestScore && fallback)
                        || (score == bestScore && d1 * d1 + d2 * d2 < bestDist)) {
                    bestDist = d1 * d1 + d2 * d2;
                    bestLine = new Line(pathStart.get(i - 1), pathEnd.get(j - 1));
                    bestScore = score;
                }
            }
        }

        return bestLine;
    }

    // completes the parallelogram spanned by p1, p2 and p3 with its fourth corner
    public static PointFloat buildCorner(PointFloat p1, PointFloat p2, PointFloat p3) {
        PointFloat result = PointFloat.EMPTY.copy();
        Line l1 = new Line(p1, p2);
        Line l2 = new Line(p1, p3);
        // Each new line passes through one corner with the direction of the side opposite it; for
        // p1 (0,0), p2 (0,1) and p3 (1,0) they meet at (1,1).
        Line perp1 = GeometryUtil.lineAtAngle(l2.getAngle(), p2);
        Line perp2 = GeometryUtil.lineAtAngle(l1.getAngle(), p3);
        DualPoint intersection = GeometryUtil.intersect(perp1, perp2);
        intersection.getPrecisePoint().copyTo(result);
        return result;
    }

    public static ObjectList<PointInt> collectLine(ByteBitmap bmp, Line angle,
                                                   PointFloat head, double radius,
                                                   PointFloat direction, int maxSteps) {
        // Lays a chord of a circle of the given radius around head, perpendicular to the base
        // line, and orders it from the end nearer direction. It then walks the chord's Bresenham
        // path and keeps at most maxSteps + 2 evenly spaced points, always including the far end.
        Line perpendicular = GeometryUtil.perpendicularLine(angle.getAngle(), head);
        LineSegment segment = GeometryUtil.circleLineChord(radius, perpendicular, head);
        LineSegment clipped = segment;
        PointInt start = GeometryUtil.toIntPoint(segment.start);
        PointInt end = GeometryUtil.toIntPoint(segment.end);
        // the sampled path starts at the end nearer to the reference point
        if (GeometryUtil.distance(segment.end, direction) < GeometryUtil.distance(clipped.start, direction)) {
            PointInt temp = start.copy();
            end.copyTo(start);
            temp.copyTo(end);
        }

        ObjectList<PointInt> path = LineSampler.bresenhamPath(GeometryUtil
                .toIntPoint(PointInt.toFloatPoint(start)), GeometryUtil.toIntPoint(PointInt.toFloatPoint(end)));
        // For example, a 90-point path with maxSteps 30 gives step 3.0 and keeps indices 0, 3, up
        // to 87; index 90 ends the loop, and the last point is appended to make 31. Paths shorter
        // than maxSteps keep every point.
        double step = (double) path.size() / maxSteps;
        if (step < 1.0)
            step = 1.0;
        ObjectList<PointInt> sampled = new ObjectList<>();
        for (int i = 0; i <= maxSteps; i++) {
            int idx = (int) MathUtil.round(i * step);
            if (idx >= path.size())
                break;
            sampled.add(path.get(idx).copy());
        }

        if (sampled.size() > 0) {
            sampled.get(sampled.size() - 1).copy();
            // The far end of the chord is appended whenever the spaced samples stopped short of
            // it.
            if (PointInt.notEqual(sampled.get(sampled.size() - 1),
                    path.get(path.size() - 1)))
                sampled.add(path.get(path.size() - 1).copy());
        }

        return filterPoints(bmp, sampled);
    }

    /**
     * Keeps a point only when BitMatrixUtils.clampPoint moves it by less than 1.5; a point one
     * pixel out diagonally (about 1.41) stays, one two pixels out (2.0) is dropped, and kept
     * points are the original, unclamped ones.
     */
    public static ObjectList<PointInt> filterPoints(ByteBitmap bmp, ObjectList<PointInt> points) {
        ObjectList<PointInt> filtered = new ObjectList<>();
        for (int i = 0; i < points.size(); i++) {
            PointInt p = BitMatrixUtils.clampPoint(bmp, points.get(i));
            double d = GeometryUtil.distance(p, points.get(i));
            if (d < 1.5)
                filtered.add(points.get(i).copy());
        }

        return filtered;
    }

    public static double blackRatio(ByteBitmap bmp, PointInt start, PointInt end) {
        // Zero bytes are counted; for example, 6 zeros among 10 samples give 0.6, and an empty
        // sample gives 0/0, which is NaN.
        byte[] row = LineSampler.sampleAlongLine(bmp, start, end, (byte) -1).pixels;
        int black = 0;
        for (int i = 0; i < row.length; i++) {
            if ((row[i] & 0xFF) == 0)
                black++;
        }

        return (double) black / row.length;
    }
}
