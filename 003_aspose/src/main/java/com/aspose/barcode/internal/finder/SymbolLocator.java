/*
 * Refines a rough four-corner estimate of a symbol in a grayscale ByteMatrix into a tighter Quad,
 * returning null whenever an edge search finds nothing. locateSymbol and locateSymbolAlt first
 * replace the topRight–bottomRight and bottomLeft–topLeft side lines through refineSideEdges, then
 * replace the top and bottom lines. locateSymbol finds those two lines by flood-filling a working
 * matrix and projecting a sampling grid onto each half of the quad to find a run pattern.
 * locateSymbolAlt instead scans lines through the side midpoints that run parallel to the axis
 * through the center. locateSymbolCorners searches all four sides at once, and every path builds
 * its corners by intersecting the chosen lines.
 */
package com.aspose.barcode.internal.finder;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.geometry3.Axes;
import com.aspose.barcode.internal.geometry3.Binarizer;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.geometry3.Corners;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.geometry3.Projection;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.geometry3.Run;
import com.aspose.barcode.internal.geometry3.RunAnalyzer;
import com.aspose.barcode.internal.geometry3.ScanConfig;
import com.aspose.barcode.internal.geometry3.Threshold;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.matrix.ByteMatrix;
import com.aspose.barcode.internal.validation.BoundsCheck;
import com.aspose.barcode.internal.containers.PointStack;
import com.aspose.barcode.internal.util.MathUtils;

/**
 * Has no fields and only static methods, so calls share nothing but their arguments.
 */
public class SymbolLocator {
    /**
     * Two stages, each able to abort with null: the side search replaces the two side lines, and
     * the pattern search then replaces top and bottom while keeping those new sides.
     */
    public static Quad locateSymbol(ByteMatrix original, Corners corners, Point center, byte threshold) {
        Corners refinedCorners = refineSideEdges(original, corners, center, threshold);
        if (refinedCorners == null) {
            return null;
        }

        Corners locatedCorners = locateWithPatterns(original, refinedCorners, center, threshold);
        if (locatedCorners == null) {
            return null;
        }

        return new Quad(locatedCorners);
    }

    public static Quad locateSymbolCorners(ByteMatrix matrix, Corners corners, Point origin, byte threshold) {
        // The right side length over 15 sets the scan reach: a 150 px side gives 10, and
        // searchEdge adds 4 for a radius of 14.
        double moduleEstimate = Geometry.distance(corners.topRight, corners.bottomRight) / 15.0;

        // The four calls scan the sides topRight→bottomRight, bottomLeft→topLeft, topLeft→topRight
        // and bottomRight→bottomLeft, in that order. Each requires 98% light pixels on the lines
        // beyond the edge and allows a tilt of at most 3°.
        Line leftSearchResult = searchEdge(matrix, corners.topRight, corners.bottomRight, moduleEstimate, origin, threshold, 0.98, 3.0);
        Line topSearchResult = searchEdge(matrix, corners.bottomLeft, corners.topLeft, moduleEstimate, origin, threshold, 0.98, 3.0);
        Line rightSearchResult = searchEdge(matrix, corners.topLeft, corners.topRight, moduleEstimate, origin, threshold, 0.98, 3.0);
        Line bottomSearchResult = searchEdge(matrix, corners.bottomRight, corners.bottomLeft, moduleEstimate, origin, threshold, 0.98, 3.0);

        // A corner needs both of its adjacent lines, so one failed side drops the whole result.
        if (rightSearchResult == null || leftSearchResult == null || bottomSearchResult == null || topSearchResult == null) {
            return null;
        }

        Quad result = new Quad();
        // Each corner is where its two searched sides cross; topLeft, for example, comes from the
        // topLeft→topRight and bottomLeft→topLeft results.
        result.topLeft = Geometry.intersect(rightSearchResult, topSearchResult).asPoint();
        result.topRight = Geometry.intersect(rightSearchResult, leftSearchResult).asPoint();
        result.bottomRight = Geometry.intersect(leftSearchResult, bottomSearchResult).asPoint();
        result.bottomLeft = Geometry.intersect(bottomSearchResult, topSearchResult).asPoint();
        return result;
    }

    /**
     * Shares the side stage with locateSymbol, but the top and bottom come from lines through the
     * side midpoints, with no flood fill or grid projection.
     */
    public static Quad locateSymbolAlt(ByteMatrix matrix, Corners corners, Point origin, byte threshold) {
        Corners refinedCorners = refineSideEdges(matrix, corners, origin, threshold);
        if (refinedCorners == null) {
            return null;
        }

        Corners locatedCorners = locateWithAxes(matrix, refinedCorners, origin, threshold);
        if (locatedCorners == null) {
            return null;
        }

        return new Quad(locatedCorners);
    }

    // Returns the first of four light scan lines that follow the darkest scan line across the edge.
    private static Line searchEdge(ByteMatrix matrix, Vector2 start, Vector2 end, double carrierRadius, Point symbologyCenter,
                                   byte threshold, double ratioLimit, double thetaLimit) {
        Line edgeLine = new Line(start, end);
        // The extra 4 keeps the scan at least 4 px wide even when the carrier radius is near zero.
        double scanRadius = carrierRadius + 4;

        // Index 0 of both lists lies nearest the center and later indices move outward, so pairing
        // index i with index j gives a candidate line crossing the region near the edge.
        ElementList<Point> startPoints = getLinePoints(edgeLine, start, scanRadius, symbologyCenter);
        ElementList<Point> endPoints = getLinePoints(edgeLine, end, scanRadius, symbologyCenter);

        Line bestResult = null;
        double bestRatio = 0.0;

        double maxThetaRad = thetaLimit * Math.PI / 180;
        // Caps how far the end index may drift from the start index. A 100 px edge at 3° gives tan
        // ≈ 0.0524, so 5.24 rounds to 5; a thetaLimit of 0 gives 0, so only lines with equal
        // indices are tested.
        int maxWidth = (int) MathUtils.round(Geometry.distance(start, end) * Math.tan(maxThetaRad));

        // Stopping 4 short keeps i+4 and j+4 inside the lists; a list with fewer than 5 points
        // yields no candidates, and the method returns null.
        for (int i = 0; i < startPoints.size() - 4; i++) {
            for (int j = Math.max(0, i - maxWidth); j < endPoints.size() - 4 && j <= i + maxWidth; j++) {
                // ratio is the dark fraction of the candidate line; r1 to r4 are the light
                // fractions of the next four lines outward.
                double ratio = blackRatio(matrix, startPoints.get(i), endPoints.get(j), threshold);
                double r1 = 1 - blackRatio(matrix, startPoints.get(i + 1), endPoints.get(j + 1), threshold);
                double r2 = 1 - blackRatio(matrix, startPoints.get(i + 2), endPoints.get(j + 2), threshold);
                double r3 = 1 - blackRatio(matrix, startPoints.get(i + 3), endPoints.get(j + 3), threshold);
                double r4 = 1 - blackRatio(matrix, startPoints.get(i + 4), endPoints.get(j + 4), threshold);

                // With a ratioLimit of 1.0, every pixel on all four following lines must be light;
                // 0.98 tolerates about 2 dark pixels per 100.
                if (r1 < ratioLimit || r2 < ratioLimit || r3 < ratioLimit || r4 < ratioLimit) {
                    continue;
                }

                // The strict comparison keeps the earliest, most central candidate on ties.
                // Because bestRatio starts at 0, a candidate with no dark pixels is never picked.
                if (ratio > bestRatio) {
                    bestRatio = ratio;
                    // The line kept is the first light line just outside the dark boundary, not
                    // the dark line itself.
                    bestResult = new Line(startPoints.get(i + 1), endPoints.get(j + 1));
                }
            }
        }

        return bestResult;
    }

    // Scan points across the edge at the given vertex, ordered from the end nearer to the center.
    private static ElementList<Point> getLinePoints(Line line, Vector2 next, double radius, Point center) {
        Axes perpendicular = Geometry.pointsAtDistance(radius, Geometry.normalThrough(line.getAngle(), next), next);
        Vector2 start = perpendicular.first;
        Vector2 end = perpendicular.second;

        // Swaps the endpoints when the second lies closer to the center; on equal distances the
        // first stays as start.
        if (Geometry.distance(perpendicular.second, Vector2.fromPoint(center)) < Geometry.distance(perpendicular.first, Vector2.fromPoint(center))) {
            start = perpendicular.second;
            end = perpendicular.first;
        }

        // searchEdge bounds i and j by their own list sizes, so lists of different lengths do not
        // overrun.
        return Binarizer.linePoints(Geometry.toPoint(start), Geometry.toPoint(end));
    }

    private static double blackRatio(ByteMatrix matrix, Point start, Point end, byte threshold) {
        // Pixels along the segment are sampled with 255 passed as the fill value, then
        // thresholded. Those mapped to 0 count as dark, giving a fraction from 0 to 1.
        ByteMatrix lineMatrix = Binarizer.sampleLine(matrix, start, end, (byte) 255);
        lineMatrix = Threshold.apply(lineMatrix, threshold);

        int blackCount = 0;
        for (int i = 0; i < lineMatrix.data.length; i++) {
            if (0 == lineMatrix.data[i]) {
                blackCount++;
            }
        }

        return (double) blackCount / lineMatrix.data.length;
    }

    // Moves the edge outwards by the radius and clips its ends to the image borders.
    private static Line refineEdge(ByteMatrix matrix, Vector2 segmentStart, Vector2 segmentEnd, double radius,
                                   Line adjacentStart, Line adjacentEnd, Point center) {
        // Projecting the center onto the edge line makes the center→midpoint direction
        // perpendicular to the edge.
        Point midpoint = Geometry.project(center, new Line(segmentStart, segmentEnd));
        Vector2 midpointPerpendicular = Geometry.offsetPoint(new Line(center, midpoint), radius,
                Vector2.fromPoint(midpoint), Vector2.fromPoint(center), false);

        // check is normal to center→midpoint and so parallel to the edge. Its crossings with the
        // two adjacent sides give the new endpoints.
        Line check = Geometry.normalThrough(new Line(center, midpoint).getAngle(), midpointPerpendicular);

        Point refineStart = Geometry.intersect(check, adjacentStart).asPoint();
        Point refineEnd = Geometry.intersect(check, adjacentEnd).asPoint();

        // An endpoint outside the image is moved to where its adjacent side crosses the border it
        // overshot. The tests run for x<0, x≥width, y<0 and y≥height in that order, and each later
        // test sees the point as already replaced.
        if (!BoundsCheck.isInside(matrix, refineStart)) {
            if (refineStart.getX() < 0) {
                refineStart = Geometry.intersect(adjacentStart, new Line(new Point(0, 0), new Point(0, matrix.height - 1))).asPoint();
            }

            if (refineStart.getX() >= matrix.width) {
                refineStart = Geometry.intersect(adjacentStart, new Line(new Point(matrix.width - 1, 0), new Point(matrix.width - 1, matrix.height - 1))).asPoint();
            }

            if (refineStart.getY() < 0) {
                refineStart = Geometry.intersect(adjacentStart, new Line(new Point(0, 0), new Point(matrix.width - 1, 0))).asPoint();
            }

            if (refineStart.getY() >= matrix.height) {
                refineStart = Geometry.intersect(adjacentStart, new Line(new Point(0, matrix.height - 1), new Point(matrix.width - 1, matrix.height - 1))).asPoint();
            }

            // After clipping, the opposite end is recomputed on a parallel line through the
            // clipped point, so the new edge stays perpendicular to center→midpoint.
            Line line = Geometry.normalThrough(new Line(center, midpoint).getAngle(), refineStart);
            refineEnd = Geometry.intersect(line, adjacentEnd).asPoint();
        }

        // This runs after the start clip and recomputes the start, so when both ends fall outside,
        // this correction fixes the final line.
        if (!BoundsCheck.isInside(matrix, refineEnd)) {
            if (refineEnd.getX() < 0) {
                refineEnd = Geometry.intersect(adjacentEnd, new Line(new Point(0, 0), new Point(0, matrix.height - 1))).asPoint();
            }

            if (refineEnd.getX() >= matrix.width) {
                refineEnd = Geometry.intersect(adjacentEnd, new Line(new Point(matrix.width - 1, 0), new Point(matrix.width - 1, matrix.height - 1))).asPoint();
            }

            if (refineEnd.getY() < 0) {
                refineEnd = Geometry.intersect(adjacentEnd, new Line(new Point(0, 0), new Point(matrix.width - 1, 0))).asPoint();
            }

            if (refineEnd.getY() >= matrix.height) {
                refineEnd = Geometry.intersect(adjacentEnd, new Line(new Point(0, matrix.height - 1), new Point(matrix.width - 1, matrix.height - 1))).asPoint();
            }

            Line line = Geometry.normalThrough(new Line(center, midpoint).getAngle(), refineEnd);
            refineStart = Geometry.intersect(line, adjacentStart).asPoint();
        }

        return new Line(refineStart, refineEnd);
    }

    private static Corners refineCorners(ByteMatrix matrix, Corners corners, Point center) {
        Line leftSegment = new Line(corners.topLeft, corners.bottomLeft);
        Line rightSegment = new Line(corners.topRight, corners.bottomRight);

        // The radius is the top width over 15, but never below 2: a 60 px width gives 4, while a
        // 21 px width gives 1.4, which is raised to 2.
        double radius = Math.max(2.0, Geometry.distance(corners.topLeft, corners.topRight) / 15.0);

        Line topSegment = refineEdge(matrix, corners.topLeft, corners.topRight, radius, leftSegment, rightSegment, center);
        // The bottom runs bottomRight→bottomLeft, so the right side is passed as adjacentStart to
        // keep each endpoint on its own side.
        Line bottomSegment = refineEdge(matrix, corners.bottomRight, corners.bottomLeft, radius, rightSegment, leftSegment, center);

        // The refined top and bottom lines are crossed with the unchanged side lines.
        Vector2 topLeft = Geometry.intersect(leftSegment, topSegment).asVector();
        Vector2 topRight = Geometry.intersect(rightSegment, topSegment).asVector();
        Vector2 bottomRight = Geometry.intersect(rightSegment, bottomSegment).asVector();
        Vector2 bottomLeft = Geometry.intersect(leftSegment, bottomSegment).asVector();

        return new Corners(topLeft, topRight, bottomRight, bottomLeft);
    }

    private static Corners refineSideEdges(ByteMatrix matrix, Corners corners, Point center, byte threshold) {
        // The right side length over 17 sets the reach: a 170 px side gives 10, and with the added
        // 4 the scan radius is 14.
        double moduleEstimate = Geometry.distance(corners.topRight, corners.bottomRight) / 17.0;

        // A ratioLimit of 1.0 demands that all four lines beyond each side be fully light.
        Line leftSearchResult = searchEdge(matrix, corners.topRight, corners.bottomRight, moduleEstimate, center, threshold, 1.0, 3.0);
        Line topSearchResult = searchEdge(matrix, corners.bottomLeft, corners.topLeft, moduleEstimate, center, threshold, 1.0, 3.0);

        if (leftSearchResult == null || topSearchResult == null) {
            return null;
        }

        // The top (topLeft→topRight) and bottom (bottomRight→bottomLeft) lines are kept from the
        // input corners and crossed with the two new side lines.
        Line leftSvgResult = new Line(corners.topLeft, corners.topRight);
        Line rightSvgResult = new Line(corners.bottomRight, corners.bottomLeft);

        Vector2 topLeft = Geometry.intersect(topSearchResult, leftSvgResult).asVector();
        Vector2 topRight = Geometry.intersect(leftSearchResult, leftSvgResult).asVector();
        Vector2 bottomRight = Geometry.intersect(leftSearchResult, rightSvgResult).asVector();
        Vector2 bottomLeft = Geometry.intersect(topSearchResult, rightSvgResult).asVector();

        return new Corners(topLeft, topRight, bottomRight, bottomLeft);
    }

    // Whitens the three dark regions reached by moving right from the starting point.
    private static ByteMatrix floodFill(ByteMatrix matrix, Point startingPoint, byte threshold) {
        // All writes go to this ByteMatrix built from the input, and it is what is returned.
        ByteMatrix result = new ByteMatrix(matrix);

        Point currentPoint = new Point(startingPoint.getX(), startingPoint.getY());
        Point newPoint, tempPoint;
        // The three regions are found in turn. Each pass resumes walking right from where the
        // previous one stopped, and because the previous region is now 255, the walk skips over it
        // to the next dark pixel.
        for (int iteration = 3; iteration > 0; iteration--) {
            // Masking with 0xFF compares bytes as 0–255. Without it, a pixel of 200 reads as −56
            // and would rank darker than a threshold of 100.
            while ((result.get(currentPoint) & 0xFF) > (threshold & 0xFF)) {
                currentPoint.setX(currentPoint.getX() + 1);
            }

            PointStack stack = new PointStack();
            stack.push(currentPoint);

            while (stack.size() != 0) {
                tempPoint = (Point) stack.pop();
                // The loop visits the 8 neighbours plus the pixel itself. Each dark pixel is set
                // to 255 before it is pushed, so no pixel is pushed twice and the stack drains.
                for (int x = -1; x <= 1; x++) {
                    for (int y = -1; y <= 1; y++) {
                        newPoint = new Point(tempPoint.getX() + x, tempPoint.getY() + y);
                        if ((result.get(newPoint) & 0xFF) <= (threshold & 0xFF)) {
                            result.set(newPoint, (byte) 255);
                            stack.push(newPoint);
                        }
                    }
                }
            }
        }

        return result;
    }

    private static Vector2[] buildGrid(int cols, int rows, float moduleSize) {
        Vector2[] result = new Vector2[cols * rows];
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < cols; x++) {
                // Index rows*x+y groups the points into cols blocks of rows entries. In block k,
                // the first coordinate steps by y*moduleSize while the second stays at
                // k*moduleSize, so each block is a straight line of samples.
                result[rows * x + y] = new Vector2(y * moduleSize, x * moduleSize);
            }
        }

        return result;
    }

    private static Axes computeAxes(Corners corners, Point center) {
        Line leftSvg = new Line(corners.topLeft, corners.bottomLeft);
        Line rightSvg = new Line(corners.topRight, corners.bottomRight);
        // Side angles that differ by more than π/2 have their plain mean passed through
        // normalizeAngle; for example, 0.1 and 3.0 rad give a mean of 1.55 before that step.
        double angleDiff = Math.abs(rightSvg.getAngle() - leftSvg.getAngle());
        double avg = (rightSvg.getAngle() + leftSvg.getAngle()) / 2;
        if (angleDiff > Math.PI / 2) {
            avg = Geometry.normalizeAngle(avg);
        }
        // The line through the center, normal to the mean side direction, crosses both sides at
        // the ends of the returned horizontal axis.
        Line middle = Geometry.normalThrough(avg, center);

        Vector2 segmentStart = Geometry.intersect(leftSvg, middle).asVector();
        Vector2 segmentEnd = Geometry.intersect(rightSvg, middle).asVector();

        return new Axes(segmentStart, segmentEnd);
    }

    private static Corners locateWithPatterns(ByteMatrix matrix, Corners corners, Point center, byte threshold) {
        // Here the top and bottom are pushed outward by refineCorners, so the pattern search can
        // reach the edge.
        Corners patternCorners = refineCorners(matrix, corners, center);

        Axes horizontalAxes = computeAxes(corners, center);
        Vector2 refinedLeft = horizontalAxes.first;
        Vector2 refinedRight = horizontalAxes.second;

        // Each half is a quad whose first two corners are the axis ends and whose last two are the
        // pushed-out corners, so grid blocks run parallel to the axis, moving outward.
        Corners topCorners = new Corners(refinedLeft, refinedRight, patternCorners.topRight, patternCorners.topLeft);
        Corners bottomCorners = new Corners(refinedLeft, refinedRight, patternCorners.bottomRight, patternCorners.bottomLeft);

        // The flood-filled matrix feeds only findPattern; the edge searches below read the
        // unfilled matrix.
        ByteMatrix filledMatrix = floodFill(matrix, center, threshold);

        Bounds topBounds = findPattern(filledMatrix, topCorners, threshold);
        Bounds bottomBounds = findPattern(filledMatrix, bottomCorners, threshold);

        // Both halves must yield a pattern line, or no top and bottom can be formed.
        if (topBounds == null || bottomBounds == null) {
            return null;
        }

        // The radius is the pattern line length over 50: a 200 px line gives 4, so searchEdge
        // scans 8 either way.
        double searchLineRadius = Geometry.distance(topBounds.start, topBounds.end) / 50.0;

        Line topEdge = searchEdge(matrix, Vector2.fromPoint(topBounds.start), Vector2.fromPoint(topBounds.end),
                searchLineRadius, center, threshold, 0.98, 3.0);
        Line bottomEdge = searchEdge(matrix, Vector2.fromPoint(bottomBounds.end), Vector2.fromPoint(bottomBounds.start),
                searchLineRadius, center, threshold, 0.98, 3.0);

        // These are the side lines from refineSideEdges, kept unchanged.
        Line leftEdge = new Line(corners.topLeft, corners.bottomLeft);
        Line rightEdge = new Line(corners.topRight, corners.bottomRight);

        if (topEdge == null || bottomEdge == null) {
            return null;
        }

        Vector2 tl = Geometry.intersect(topEdge, leftEdge).asVector();
        Vector2 tr = Geometry.intersect(topEdge, rightEdge).asVector();
        Vector2 br = Geometry.intersect(rightEdge, bottomEdge).asVector();
        Vector2 bl = Geometry.intersect(leftEdge, bottomEdge).asVector();

        return new Corners(tl, tr, br, bl);
    }

    private static Corners locateWithAxes(ByteMatrix matrix, Corners corners, Point center, byte threshold) {
        Axes horizontalAxes = computeAxes(corners, center);
        Vector2 refinedLeft = horizontalAxes.first;
        Vector2 refinedRight = horizontalAxes.second;

        Line horizontalAxis = new Line(refinedLeft, refinedRight);

        // Lines parallel to the horizontal axis through the middles of the top and bottom sides.
        Vector2 topMiddle = new Vector2((corners.topLeft.getX() + corners.topRight.getX()) / 2.0F,
                (corners.topLeft.getY() + corners.topRight.getY()) / 2.0F);
        Line topNormal = Geometry.lineThrough(horizontalAxis.getAngle(), topMiddle);

        Vector2 bottomMiddle = new Vector2((corners.bottomRight.getX() + corners.bottomLeft.getX()) / 2.0F,
                (corners.bottomRight.getY() + corners.bottomLeft.getY()) / 2.0F);
        Line bottomNormal = Geometry.lineThrough(horizontalAxis.getAngle(), bottomMiddle);

        Line leftEdge = new Line(corners.topLeft, corners.bottomLeft);
        Line rightEdge = new Line(corners.topRight, corners.bottomRight);
        // The reach is the top width over 50, for example 4 for a 200 px top.
        double searchLineRadius = Geometry.distance(corners.topLeft, corners.topRight) / 50.0;

        // A thetaLimit of 0 makes maxWidth 0 in searchEdge, so only lines parallel to each
        // midpoint line are tried.
        Line topEdge = searchEdge(matrix, Geometry.intersect(topNormal, leftEdge).asVector(), Geometry.intersect(topNormal, rightEdge).asVector(),
                searchLineRadius, center, threshold, 0.98, 0);
        Line bottomEdge = searchEdge(matrix, Geometry.intersect(bottomNormal, leftEdge).asVector(), Geometry.intersect(bottomNormal, rightEdge).asVector(),
                searchLineRadius, center, threshold, 0.98, 0);

        if (topEdge == null || bottomEdge == null) {
            return null;
        }

        // Same corner construction as the pattern path: new top and bottom lines crossed with the
        // kept sides.
        Vector2 tl = Geometry.intersect(topEdge, leftEdge).asVector();
        Vector2 tr = Geometry.intersect(topEdge, rightEdge).asVector();
        Vector2 br = Geometry.intersect(rightEdge, bottomEdge).asVector();
        Vector2 bl = Geometry.intersect(leftEdge, bottomEdge).asVector();

        return new Corners(tl, tr, br, bl);
    }

    private static Bounds findPattern(ByteMatrix matrix, Corners corners, byte threshold) {
        float patternWidth = 24.36f;
        float patternHeight = 25.5f;
        float patternStartX = 0.88f;

        float step = 0.29333332f;

        // cols = round(24.36 / 0.29333332 / 2) = round(41.52) = 42, and rows = round(86.93) = 87,
        // giving 3654 grid points.
        int cols = (int) MathUtils.round(patternWidth / step / 2.0f);
        int rows = (int) MathUtils.round(patternHeight / step);

        // Block k lies at source y = k·0.2933, from 0 to 12.03, and runs along source x from 0 to
        // 86·0.2933 ≈ 25.23.
        Vector2[] positions = buildGrid(cols, rows, step);

        Corners srcCorners = new Corners(new Vector2(0, 0), new Vector2(24.5f, 0), new Vector2(24.5f, 12.18f), new Vector2(0, 12.18f));

        // The mapping takes the source rectangle onto the given quad, and every grid point is
        // carried through it into image coordinates.
        Projection.Mapping transform = new Projection.Mapping(srcCorners, corners);
        Vector2[] transformedPositions = transform.transform(positions);
        int[] runs = binarizeGrid(matrix, transformedPositions, rows, cols, threshold);

        int colIndex = -1;
        // The ratio is lowered before each attempt.
        for (float patternCenterRatio = 2.1f; patternCenterRatio >= 1.2 && colIndex == -1; ) {
            patternCenterRatio -= 0.1f;
            // The first ratio tried is 2.0. The 1.2 bound is checked before each lowering, so the
            // last attempt can fall just under 1.2.
            colIndex = findRunRatio(runs, patternCenterRatio);
        }

        // No ratio produced a position, so this half fails and locateWithPatterns returns null.
        if (colIndex == -1) {
            return null;
        }

        // The position found is used as a block index; start and end are that block's first and
        // last samples, a line parallel to the axis.
        Point startPoint = Geometry.toPoint(transformedPositions[colIndex * rows]);
        Point endPoint = Geometry.toPoint(transformedPositions[rows - 1 + colIndex * rows]);

        return new Bounds(startPoint, endPoint);
    }

    // Walks the runs of the profile and returns the position where 17 alternations were counted, or -1.
    private static int findRunRatio(int[] data, float targetRatio) {
        ScanConfig[][] configs = new ScanConfig[1][];
        ElementList<Run>[] runs = new ElementList[1];
        // The one-element arrays act as out-parameters, and only runs[0] is read afterwards.
        RunAnalyzer.analyze(data, configs, runs);

        int index = 0;

        // Skips leading runs whose length is within targetRatio of data[0] both ways. With a ratio
        // of 2.0 and data[0] = 4, lengths 3, 5 and 7 pass, and 9 stops the skip (9/4 = 2.25).
        int parsedEnd = 1;
        while (parsedEnd < runs[0].size()) {
            if (runs[0].get(parsedEnd).length * 1.0 / data[index] < targetRatio &&
                    data[index] * 1.0 / runs[0].get(parsedEnd).length < targetRatio) {
                parsedEnd++;
            } else {
                break;
            }
        }

        // index becomes the run that stopped the skip, and parsedEnd moves to the run after it.
        parsedEnd++;
        index = parsedEnd - 1;

        int step = 1;
        while (parsedEnd < runs[0].size() && step < 17) {
            // A jump up by at least targetRatio counts only when the current run has type 1; the
            // next run then becomes current.
            if (runs[0].get(parsedEnd).length * 1.0 / runs[0].get(index).length >= targetRatio) {
                if (runs[0].get(index).type == 1) {
                    step++;
                }
                index = parsedEnd;
                parsedEnd++;
            } else if (runs[0].get(index).length * 1.0 / runs[0].get(parsedEnd).length >= targetRatio) {
                index = parsedEnd;
                parsedEnd++;
            } else if (runs[0].get(parsedEnd).length <= runs[0].get(index).length) {
                if (runs[0].get(index).type == 1) {
                    index = parsedEnd;
                    parsedEnd++;
                } else {
                    if (parsedEnd < runs[0].size() - 1 && runs[0].get(index).length <= runs[0].get(parsedEnd + 1).length) {
                        index = parsedEnd + 1;
                    }
                    parsedEnd += 2;
                }
            } else if (runs[0].get(parsedEnd).length >= runs[0].get(index).length) {
                if (runs[0].get(index).type == 2) {
                    index = parsedEnd;
                    parsedEnd++;
                } else {
                    if (parsedEnd < runs[0].size() - 1 && runs[0].get(index).length >= runs[0].get(parsedEnd + 1).length) {
                        index = parsedEnd + 1;
                    }
                    parsedEnd += 2;
                }
            } else {
                if (parsedEnd - index < 10) {
                    continue;
                }
                return -1;
            }
        }

        // Running out of runs before 17 counts means no match; reaching 17 on the last run still
        // returns.
        if (parsedEnd >= runs[0].size() && step < 17) {
            return -1;
        }

        // This is the position of the run that became current right after the jump that completed
        // the 17th count.
        return runs[0].get(index).position;
    }

    private static int[] binarizeGrid(ByteMatrix matrix, Vector2[] points, int rows, int cols, byte threshold) {
        // Each point is rounded to a pixel and stored at its own index, so the block layout from
        // buildGrid is kept. Light pixels become 255 and the rest 0 before the profile is
        // computed.
        ByteMatrix result = new ByteMatrix(rows, cols);
        for (int i = 0; i < points.length; i++) {
            Point point = Geometry.toPoint(points[i]);
            result.data[i] = (matrix.get(point) & 0xFF) > (threshold & 0xFF) ? (byte) 255 : (byte) 0;
        }

        return RunAnalyzer.computeProfile(result);
    }
}
