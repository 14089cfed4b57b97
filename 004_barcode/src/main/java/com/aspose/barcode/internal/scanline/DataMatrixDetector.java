/*
 * Finds the four corners of a roughly rectangular symbol in a grayscale image, starting from rough
 * corners and a center point, and returns null whenever a side cannot be found. detectQuad
 * searches all four sides at once. detectPerspective and detectSkewed first fix the left and right
 * sides with detectFinderQuad, then refine the top and bottom. refineQuadWithAlignment does this
 * by sampling a warped grid in each half of the symbol for a row pattern; refineQuadByMidpoints
 * searches along lines through the top and bottom midpoints. Every side search goes through
 * findEdgePoint, which slides sample lines outward from the center and scores them with
 * darkPixelRatio, and each corner is the intersection of two found or given lines.
 */
package com.aspose.barcode.internal.scanline;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.collections.PointQueue;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.grid2.BitMatrixUtils;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.CellCorners;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Histogram;
import com.aspose.barcode.internal.threshold.ImageWarp;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment;
import com.aspose.barcode.internal.threshold.PatternRun;
import com.aspose.barcode.internal.threshold.Point3D;
import com.aspose.barcode.internal.geometry4.PointPair;

/**
 * Holds only static methods and no fields, so calls share no state beyond the images and corners
 * passed in.
 */
public class DataMatrixDetector
{
    public static Corners detectPerspective(ByteBitmap image, CellCorners corners, PointInt center, byte threshold)
    {
        // Only the left and right sides come from this step; the top and bottom are replaced by
        // the alignment refinement below.
        CellCorners roughQuad = detectFinderQuad(image, corners, center, threshold);
        if (roughQuad == null)
            return null;
        roughQuad = refineQuadWithAlignment(image, roughQuad, center, threshold);
        if (roughQuad == null)
            return null;
        return new Corners(roughQuad);
    }

    public static Corners detectQuad(ByteBitmap image, CellCorners corners, PointInt center, byte threshold)
    {
        // One thickness, taken from the right side, serves all four sides; for example, a right
        // side of 150 gives 10, so each sample path is built with offset 14.
        double g = GeometryUtil.distance(corners.topRight, corners.bottomRight) / 15.0;
        Line e1 = findEdgePoint(image, corners.topRight, corners.bottomRight, g, center, threshold, 0.98, 3.0);
        Line e2 = findEdgePoint(image, corners.bottomLeft, corners.topLeft, g, center, threshold, 0.98, 3.0);
        Line e3 = findEdgePoint(image, corners.topLeft, corners.topRight, g, center, threshold, 0.98, 3.0);
        Line e4 = findEdgePoint(image, corners.bottomRight, corners.bottomLeft, g, center, threshold, 0.98, 3.0);
        if (e3 != null && e1 != null && e4 != null && e2 != null)
        {
            Corners c = new Corners();
            // Edges run clockwise (top, right, bottom, left), so each corner is where two
            // neighbouring edges meet.
            c.topLeft = GeometryUtil.intersect(e3, e2).copy();
            c.topRight = GeometryUtil.intersect(e3, e1).copy();
            c.bottomRight = GeometryUtil.intersect(e1, e4).copy();
            c.bottomLeft = GeometryUtil.intersect(e4, e2).copy();
            return c;
        }
        else
        {
            return null;
        }
    }

    public static Corners detectSkewed(ByteBitmap image, CellCorners corners, PointInt center, byte threshold)
    {
        CellCorners roughQuad = detectFinderQuad(image, corners, center, threshold);
        if (roughQuad == null)
            return null;
        roughQuad = refineQuadByMidpoints(image, roughQuad, center, threshold);
        if (roughQuad == null)
            return null;
        return new Corners(roughQuad);
    }

    /**
     * Returns the line just outside the darkest candidate line between two perpendicular sample
     * paths, provided four further lines beyond it are at least minQuiet free of zero pixels; null
     * if no pair qualifies.
     */
    public static Line findEdgePoint(ByteBitmap image, PointFloat a, PointFloat b, double thickness, PointInt center, byte threshold, double minQuiet, double toleranceDeg)
    {
        Line edge = new Line(a, b);
        double checkWidth = 4.0;
        // The search reaches checkWidth past the expected thickness, so that quiet lines beyond
        // the edge still lie on the paths.
        double d = thickness + checkWidth;
        // Both paths start at the end nearer the center, so a higher index means a point farther
        // out from the symbol.
        ObjectList<PointInt> points1 = getLinePoints(edge, a, d, center);
        ObjectList<PointInt> points2 = getLinePoints(edge, b, d, center);
        Line bestLine = null;
        double maxQuietPixels = 0;
        double edgeLength = GeometryUtil.distance(a, b);
        // The far end may shift by at most this many path steps, which bounds the candidate's
        // tilt; for example, edgeLength 100 with 3 degrees gives 5.24, rounded to 5, while 0
        // degrees allows only j equal to i.
        double offsetRange = edgeLength * Math.tan(toleranceDeg * Math.PI / 180.0);
        int maxOffset = (int)MathUtil.round(offsetRange);
        // every candidate needs four further sample lines ahead of it
        for (int i = 0; i < points1.size() - 4; i++)
        {
            int from = Math.max(0, i - maxOffset);
            // Leaves room for j + 4; if either path has fewer than five points, no pair is tried
            // and null is returned.
            int to = points2.size() - 4;
            for (int j = from; j < to && j <= i + maxOffset; j++)
            {
                // Despite its name, this holds the share of zero pixels on the candidate line
                // itself, which the best-candidate test maximises.
                double quietPixels = darkPixelRatio(image, points1.get(i), points2.get(j), threshold);
                double quietAheadA = 1.0 - darkPixelRatio(image, points1.get(i + 1), points2.get(j + 1), threshold);
                double quietAheadB = 1.0 - darkPixelRatio(image, points1.get(i + 2), points2.get(j + 2), threshold);
                double quietAheadC = 1.0 - darkPixelRatio(image, points1.get(i + 3), points2.get(j + 3), threshold);
                double quietAheadD = 1.0 - darkPixelRatio(image, points1.get(i + 4), points2.get(j + 4), threshold);
                if (quietAheadA < minQuiet) continue;
                if (quietAheadB < minQuiet) continue;
                if (quietAheadC < minQuiet) continue;
                if (quietAheadD < minQuiet) continue;
                // The strict comparison keeps the earliest, innermost candidate on ties and never
                // picks a line with no zero pixels.
                if (quietPixels > maxQuietPixels)
                {
                    // The result is shifted one step outward, onto the first quiet line rather
                    // than the dark one.
                    bestLine = new Line(points1.get(i + 1), points2.get(j + 1));
                    maxQuietPixels = quietPixels;
                }
            }
        }
        return bestLine;
    }

    public static ObjectList<PointInt> getLinePoints(Line line, PointFloat p, double offset, PointInt c)
    {
        // Samples along the normal to the side through p, so each path crosses the side instead of
        // running along it.
        Line normal = GeometryUtil.perpendicularLine(line.getAngle(), p);
        LineSegment pl = GeometryUtil.circleLineChord(offset, normal, p);
        PointFloat pFltA = pl.start;
        PointFloat pFltB = pl.end;
        // start from the end that lies nearer to the center
        if (GeometryUtil.distance(pFltB, PointFloat.fromPoint(c)) < GeometryUtil.distance(pFltA, PointFloat.fromPoint(c)))
        {
            pFltA = pl.end;
            pFltB = pl.start;
        }
        // Swapping the ends so the path begins nearer c is what findEdgePoint relies on when it
        // reads indices as distance outward.
        return LineSampler.bresenhamPath(GeometryUtil.toPoint(pFltA), GeometryUtil.toPoint(pFltB));
    }

    public static double darkPixelRatio(ByteBitmap image, PointInt a, PointInt b, byte threshold)
    {
        // Reads the pixels along a to b into a strip, which is then thresholded so that only 0 and
        // non-zero values are counted.
        ByteBitmap preview = LineSampler.sampleAlongLine(image, a, b, (byte) -1);
        preview = Binarizer.applyThreshold(preview, threshold);

        byte[] pixels = preview.pixels;
        int count = 0;
        for (int i = 0; i < pixels.length; i++)
        {
            if (pixels[i] == 0)
                count++;
        }
        // The result lies between 0 and 1, and findEdgePoint turns it into quietness as 1 minus
        // this.
        return (double)count / pixels.length;
    }

    /**
     * Builds a line crossing from other1 to other2 at distance thickness from the side a–b,
     * measured along the direction from center toward m, and keeps both ends inside the image.
     */
    public static Line adjustSideLine(ByteBitmap image, PointFloat a, PointFloat b, double thickness, Line other1, Line other2, PointInt center)
    {
        Line side = new Line(a, b);
        PointInt m = GeometryUtil.offsetPoint(center, side);
        Line horizontal = new Line(center, m);
        PointFloat projected = GeometryUtil.projectOnLine(horizontal, thickness, PointFloat.fromPoint(m), PointFloat.fromPoint(center), false);
        double angle = new Line(center, m).getAngle();
        // This cross line is perpendicular to the center-to-m direction and passes through the
        // projected point.
        Line vertical = GeometryUtil.perpendicularLine(angle, projected);
        PointInt pOther1 = GeometryUtil.intersect(vertical, other1).copy();
        PointInt pOther2 = GeometryUtil.intersect(vertical, other2).copy();
        // move a point outside the image onto the border and rebuild the other one from it
        if (!BitMatrixUtils.isInside(image, pOther1))
        {
            // The four border checks run in order, so a later check sees the point an earlier one
            // already moved.
            if (pOther1.getX() < 0) pOther1 = GeometryUtil.intersect(other1, new Line(new PointInt(0, 0), new PointInt(0, image.height - 1))).copy();
            if (pOther1.getX() >= image.width) pOther1 = GeometryUtil.intersect(other1, new Line(new PointInt(image.width - 1, 0), new PointInt(image.width - 1, image.height - 1))).copy();
            if (pOther1.getY() < 0) pOther1 = GeometryUtil.intersect(other1, new Line(new PointInt(0, 0), new PointInt(image.width - 1, 0))).copy();
            if (pOther1.getY() >= image.height) pOther1 = GeometryUtil.intersect(other1, new Line(new PointInt(0, image.height - 1), new PointInt(image.width - 1, image.height - 1))).copy();
            double a2 = new Line(center, m).getAngle();
            // Redrawing the perpendicular through the clamped point keeps the line's direction
            // while pulling the other end along with it.
            pOther2 = GeometryUtil.intersect(GeometryUtil.perpendicularLine(a2, pOther1), other2).copy();
        }
        // This runs after the first block, so a pOther2 rebuilt there is checked and clamped in
        // turn.
        if (!BitMatrixUtils.isInside(image, pOther2))
        {
            if (pOther2.getX() < 0) pOther2 = GeometryUtil.intersect(other2, new Line(new PointInt(0, 0), new PointInt(0, image.height - 1))).copy();
            if (pOther2.getX() >= image.width) pOther2 = GeometryUtil.intersect(other2, new Line(new PointInt(image.width - 1, 0), new PointInt(image.width - 1, image.height - 1))).copy();
            if (pOther2.getY() < 0) pOther2 = GeometryUtil.intersect(other2, new Line(new PointInt(0, 0), new PointInt(image.width - 1, 0))).copy();
            if (pOther2.getY() >= image.height) pOther2 = GeometryUtil.intersect(other2, new Line(new PointInt(0, image.height - 1), new PointInt(image.width - 1, image.height - 1))).copy();
            double a2 = new Line(center, m).getAngle();
            pOther1 = GeometryUtil.intersect(GeometryUtil.perpendicularLine(a2, pOther2), other1).copy();
        }
        return new Line(pOther1, pOther2);
    }

    /**
     * Keeps the left and right sides and moves the top and bottom to cross lines found by
     * adjustSideLine, then returns their four intersections.
     */
    public static CellCorners refineCorners(ByteBitmap image, CellCorners corners, PointInt center)
    {
        Line left = new Line(corners.topLeft, corners.bottomLeft);
        Line right = new Line(corners.topRight, corners.bottomRight);

        double side = GeometryUtil.distance(corners.topLeft, corners.topRight);
        // Scales with the top side, with a floor of 2; for example, a side of 60 gives 4, while a
        // side of 20 gives 2 instead of 1.33.
        double checkWidth = Math.max(2.0, side / 15.0);
        Line aLine = adjustSideLine(image, corners.topLeft, corners.topRight, checkWidth, left, right, center);
        // The bottom uses right and left in swapped order, matching its corners given from right
        // to left.
        Line dLine = adjustSideLine(image, corners.bottomRight, corners.bottomLeft, checkWidth, right, left, center);
        PointFloat a = GeometryUtil.intersect(left, aLine).getPointF();
        PointFloat b = GeometryUtil.intersect(right, aLine).getPointF();
        PointFloat c = GeometryUtil.intersect(right, dLine).getPointF();
        PointFloat d = GeometryUtil.intersect(left, dLine).getPointF();
        return new CellCorners(a, b, c, d);
    }

    /**
     * Finds the right and left edges only; the top and bottom stay on the given corner lines.
     */
    public static CellCorners detectFinderQuad(ByteBitmap image, CellCorners corners, PointInt center, byte threshold)
    {
        // Divides by 17 rather than 15 as in detectQuad, so the search reaches slightly less far.
        double g = GeometryUtil.distance(corners.topRight, corners.bottomRight) / 17.0;
        // A minQuiet of 1.0 requires all four lines beyond the edge to have no zero pixels at all.
        Line e1 = findEdgePoint(image, corners.topRight, corners.bottomRight, g, center, threshold, 1.0, 3.0);
        Line e2 = findEdgePoint(image, corners.bottomLeft, corners.topLeft, g, center, threshold, 1.0, 3.0);
        if (e1 != null && e2 != null)
        {
            Line a = new Line(corners.topLeft, corners.topRight);
            Line d = new Line(corners.bottomRight, corners.bottomLeft);
            PointFloat a1 = GeometryUtil.intersect(e2, a).getPointF();
            PointFloat b1 = GeometryUtil.intersect(e1, a).getPointF();
            PointFloat c1 = GeometryUtil.intersect(e1, d).getPointF();
            PointFloat d1 = GeometryUtil.intersect(e2, d).getPointF();
            return new CellCorners(a1, b1, c1, d1);
        }
        else
        {
            return null;
        }
    }

    // clear dark region around guide point
    public static ByteBitmap clearDarkRegion(ByteBitmap image, PointInt tl, byte level)
    {
        ByteBitmap res = new ByteBitmap(image);

        PointInt p = new PointInt(tl.getX(), tl.getY());
        // Three rounds, each clearing the next dark region met to the right of the start point.
        for (int step = 3; step > 0; step--)
        {
            // Walks right over bright pixels; after a round, p itself is cleared, so the next
            // round walks past the cleared region.
            while ((res.getPixel(p) & 0xFF) > (level & 0xFF))
            {
                p.setX(p.getX() + 1);
            }
            // An 8-connected flood fill over pixels at or below level, compared as unsigned bytes.
            PointQueue set = new PointQueue();
            set.add(p);
            while (set.size() != 0)
            {
                PointInt q = (PointInt) set.poll();
                {
                    for (int x = -1; x <= 1; x++)
                    {
                        for (int y = -1; y <= 1; y++)
                        {
                            PointInt t = new PointInt(q.getX() + x, q.getY() + y);
                            if ((res.getPixel(t) & 0xFF) <= (level & 0xFF))
                            {
                                // Pixels are repainted before they are queued, so none is queued
                                // twice and the fill ends.
                                res.setPixel(t, (byte) 0xFF);
                                set.add(t);
                            }
                        }
                    }
                }
            }
        }
        return res;
    }

    /**
     * Builds a grid of xMax rows with yMax points per row, in row-major order, with a spacing of
     * unit in both directions.
     */
    public static PointFloat[] createSamplePoints(int xMax, int yMax, float unit)
    {
        PointFloat[] points = new PointFloat[xMax * yMax];
        for (int x = 0; x < yMax; x++)
        {
            for (int y = 0; y < xMax; y++)
            {
                // For example, with yMax 87 and unit 0.29333332, x 3 and y 2 go to index 177 as
                // the point (0.88, 0.59).
                points[x + y * yMax] = new PointFloat(x * unit, y * unit);
            }
        }
        return points;
    }

    /**
     * Returns the segment from the left side to the right side along a line through center,
     * perpendicular to the mean angle of the two sides.
     */
    public static LineSegment computeAxes(CellCorners corners, PointInt center)
    {
        Line left = new Line(corners.topLeft, corners.bottomLeft);
        Line right = new Line(corners.topRight, corners.bottomRight);
        double a = Math.abs(right.getAngle() - left.getAngle());
        double b = (right.getAngle() + left.getAngle()) / 2.0;
        // Angles such as 0.1 and pi − 0.1 describe nearly the same line, yet their plain mean is
        // pi/2; above a gap of pi/2, the mean is passed through normalizeAngle.
        if (a > Math.PI/2)
        {
            b = GeometryUtil.normalizeAngle(b);
        }
        Line center2center = GeometryUtil.perpendicularLine(b, center);
        PointFloat a1F = GeometryUtil.intersect(left, center2center).getPointF();
        PointFloat b1F = GeometryUtil.intersect(right, center2center).getPointF();
        return new LineSegment(a1F, b1F);
    }

    /**
     * Splits the symbol along the center axis into an upper and a lower quad, finds a pattern row
     * in each, and fits the top and bottom edges near those rows.
     */
    public static CellCorners refineQuadWithAlignment(ByteBitmap image, CellCorners corners, PointInt center, byte threshold)
    {
        CellCorners roughQuad = refineCorners(image, corners, center);
        LineSegment a1d1 = computeAxes(corners, center);
        // The upper quad spans from the axis to the top of roughQuad, and the lower quad below it
        // spans from the axis to the bottom.
        CellCorners a1 = new CellCorners(a1d1.start, a1d1.end, roughQuad.topRight, roughQuad.topLeft);
        CellCorners d1 = new CellCorners(a1d1.start, a1d1.end, roughQuad.bottomRight, roughQuad.bottomLeft);
        // Dark regions met going right from center are erased first, so they do not feed into the
        // row search.
        ByteBitmap cleared = clearDarkRegion(image, center, threshold);
        PointPair a2c2 = locateAlignmentPattern(cleared, a1, threshold);
        PointPair b2d2 = locateAlignmentPattern(cleared, d1, threshold);
        if (a2c2 == null || b2d2 == null)
        {
            return null;
        }
        double finderSideLength = GeometryUtil.distance(a2c2.first, a2c2.second);
        // For example, a row 100 long gives a thickness of 2, so the search offset is 6.
        double gFinder = finderSideLength / 50.0;
        Line a2b2 = findEdgePoint(image, PointFloat.fromPoint(a2c2.first), PointFloat.fromPoint(a2c2.second), gFinder, center, threshold, 0.98, 3.0);
        // The lower row's ends are passed in reverse order, so this search runs from the right end
        // to the left.
        Line d2c2 = findEdgePoint(image, PointFloat.fromPoint(b2d2.second), PointFloat.fromPoint(b2d2.first), gFinder, center, threshold, 0.98, 3.0);
        // The final corners sit on the input's left and right lines, not on those of roughQuad.
        Line avBase = new Line(corners.topLeft, corners.bottomLeft);
        Line adBase = new Line(corners.topRight, corners.bottomRight);
        if (a2b2 == null || d2c2 == null)
        {
            return null;
        }
        PointFloat a = GeometryUtil.intersect(a2b2, avBase).getPointF();
        PointFloat b = GeometryUtil.intersect(a2b2, adBase).getPointF();
        PointFloat c = GeometryUtil.intersect(adBase, d2c2).getPointF();
        PointFloat d = GeometryUtil.intersect(avBase, d2c2).getPointF();
        return new CellCorners(a, b, c, d);
    }

    /**
     * Searches for the top and bottom edges starting from lines through the midpoints of the top
     * and bottom sides, drawn at the center axis angle.
     */
    public static CellCorners refineQuadByMidpoints(ByteBitmap image, CellCorners corners, PointInt center, byte threshold)
    {
        LineSegment a1d1 = computeAxes(corners, center);
        // line at the axis angle through the middle of the top side
        Line av = GeometryUtil.lineAtAngle(new Line(a1d1.start, a1d1.end).getAngle(), new PointFloat((corners.topLeft.getX() + corners.topRight.getX()) / 2, (corners.topLeft.getY() + corners.topRight.getY()) / 2));
        // line at the axis angle through the middle of the bottom side
        Line ad = GeometryUtil.lineAtAngle(new Line(a1d1.start, a1d1.end).getAngle(), new PointFloat((corners.bottomRight.getX() + corners.bottomLeft.getX()) / 2, (corners.bottomRight.getY() + corners.bottomLeft.getY()) / 2));
        Line avBase = new Line(corners.topLeft, corners.bottomLeft);
        Line adBase = new Line(corners.topRight, corners.bottomRight);
        double finderSideLength = GeometryUtil.distance(corners.topLeft, corners.topRight);
        // Both searches below use a tolerance of 0, so only candidates parallel to the start line
        // are tried.
        double gFinder = finderSideLength / 50.0;
        // search the edges between the left and the right side
        Line a2b2 = findEdgePoint(image, GeometryUtil.intersect(av, avBase).getPointF(), GeometryUtil.intersect(av, adBase).getPointF(), gFinder, center, threshold, 0.98, 0.0);
        Line d2c2 = findEdgePoint(image, GeometryUtil.intersect(ad, avBase).getPointF(), GeometryUtil.intersect(ad, adBase).getPointF(), gFinder, center, threshold, 0.98, 0.0);
        // Either edge missing makes the whole quad fail.
        if (a2b2 == null || d2c2 == null)
        {
            return null;
        }
        // edges are found, find all intersections
        PointFloat a = GeometryUtil.intersect(a2b2, avBase).getPointF();
        PointFloat b = GeometryUtil.intersect(a2b2, adBase).getPointF();
        PointFloat c = GeometryUtil.intersect(adBase, d2c2).getPointF();
        PointFloat d = GeometryUtil.intersect(avBase, d2c2).getPointF();
        return new CellCorners(a, b, c, d);
    }

    /**
     * Maps a fixed grid onto skewedQuad, samples it as bits, and returns the image positions of
     * the two ends of the grid row chosen by findPeakIndex, or null.
     */
    public static PointPair locateAlignmentPattern(ByteBitmap sourceImage, CellCorners skewedQuad, byte threshold)
    {
        // These round to 87 columns and 42 rows, so the grid spans about 25.23 by 12.03 in the
        // ideal frame.
        int wUnit = (int)MathUtil.round(86.93182f);
        int hUnit = (int)MathUtil.round(41.52273f);
        // sampling grid of hUnit rows and wUnit columns
        PointFloat[] points = createSamplePoints(hUnit, wUnit, 0.29333332f);
        // The ideal frame is a 24.5 by 12.18 rectangle whose corners map onto the corners of
        // skewedQuad.
        PointFloat ideal0 = new PointFloat(0.0f, 0.0f);
        PointFloat ideal1 = new PointFloat(24.5f, 0.0f);
        PointFloat ideal2 = new PointFloat(ideal1.getX(), ideal1.getY() + 12.18f);
        PointFloat ideal3 = new PointFloat(ideal0.getX(), ideal0.getY() + 12.18f);
        CellCorners ideal = new CellCorners(ideal0, ideal1, ideal2, ideal3);
        ImageWarp.PerspectiveTransform t = new ImageWarp.PerspectiveTransform(ideal, skewedQuad);
        PointFloat[] posOnSymbol = t.mapFloatArray(points);

        int[] skimmedLine;
        {
            // Produces one profile value per sampled bitmap, which findPeakIndex treats as a row
            // of runs.
            skimmedLine = sampleBits(sourceImage, posOnSymbol, wUnit, hUnit, threshold);
        }
        int pos = -1;
        // Decrementing before each try makes 2.0 the first factor; each retry is 0.1 lower, down
        // to about 1.2, and float rounding decides the final step.
        float coefficient = 2.1f;
        final float delta = 0.1f;
        double minCoefficient = 1.2;
        // relax the coefficient step by step until a row is found
        while (minCoefficient <= coefficient && pos == -1)
        {
            coefficient -= delta;
            pos = findPeakIndex(skimmedLine, coefficient);
        }
        if (pos == -1)
        {
            return null;
        }
        // Converts the row index to the flat index of its first grid point; for example, row 10
        // gives points 870 and 956.
        int y = pos * wUnit;
        final PointInt ptA = GeometryUtil.toPoint(posOnSymbol[y]);
        final PointInt ptB = GeometryUtil.toPoint(posOnSymbol[(wUnit - 1) + y]);
        return new PointPair(ptA, ptB);
    }

    /**
     * Walks the runs that Histogram.findPatterns extracts from row and returns the position of the
     * current run once 17 qualifying runs are counted, or −1 if the runs end first.
     */
    public static int findPeakIndex(int[] row, float factor)
    {
        // Single-element arrays act as out parameters that findPatterns fills in.
        Point3D[][] tempPoints = new Point3D[1][];
        tempPoints[0] = null;
        ObjectList<PatternRun>[] patternRuns = new ObjectList[1];
        patternRuns[0] = null;
        Histogram.findPatterns(row, tempPoints, patternRuns);
        int startPos = 0;
        {
            // skip runs whose length stays within the factor of the first row value
            int i = 1;
            // A row[0] of zero makes the first ratio infinite, which ends this skip at once.
            while (i < patternRuns[0].size() && patternRuns[0].get(i).length * 1.0 / row[startPos] < factor && row[startPos] * 1.0 / patternRuns[0].get(i).length < factor)
            {
                i++;
            }
            // Counting starts at the first run whose length differs from row[0] by at least
            // factor, in either direction.
            startPos = i;
        }
        int i = startPos + 1;
        int cnt = 1;
        int c = startPos;
        while (i < patternRuns[0].size() && cnt < 17)
        {
            // A run c is counted only when it has color 1 and the next run is at least factor
            // times longer.
            if (patternRuns[0].get(i).length * 1.0 / patternRuns[0].get(c).length >= factor)
            {
                // next run is much longer: count it if the current run has color 1
                if (patternRuns[0].get(c).color == 1)
                {
                    cnt++;
                }
            }
            else if (!(patternRuns[0].get(c).length * 1.0 / patternRuns[0].get(i).length >= factor))
            {
                // runs of similar length
                if (patternRuns[0].get(i).length <= patternRuns[0].get(c).length)
                {
                    if (patternRuns[0].get(c).color != 1)
                    {
                        // Runs of similar length are merged by skipping a pair, with c moving to
                        // the next run when that run is at least as long.
                        if (i < patternRuns[0].size() - 1 && patternRuns[0].get(c).length <= patternRuns[0].get(i + 1).length)
                        {
                            c = i + 1;
                        }
                        i = i + 2;
                        continue;
                    }
                }
                else
                {
                    if (patternRuns[0].get(i).length < patternRuns[0].get(c).length)
                    {
                        // This can only apply when run i is shorter than run c, which the
                        // enclosing branch excludes, so here the flow falls through to the color
                        // test.
                        if (i - c >= 10)
                        {
                            return -1;
                        }
                        continue;
                    }
                    // Mirrors the color-1 case for a longer run i, moving c to the next run when
                    // that run is no longer than run c.
                    if (patternRuns[0].get(c).color != 2)
                    {
                        if (i < patternRuns[0].size() - 1 && patternRuns[0].get(c).length >= patternRuns[0].get(i + 1).length)
                        {
                            c = i + 1;
                        }
                        i = i + 2;
                        continue;
                    }
                }
            }
            // Any case not handled above moves c to run i and steps ahead by one.
            c = i;
            i = i + 1;
        }
        // Running out of runs before cnt reaches 17 means no row qualifies at this factor.
        if (i >= patternRuns[0].size() && cnt < 17)
        {
            return -1;
        }
        return patternRuns[0].get(c).position;
    }

    /**
     * Writes each sampled point as 0xFF when it is brighter than threshold and as 0 otherwise, in
     * grid order, then reduces the bitmap to a profile.
     */
    public static int[] sampleBits(ByteBitmap image, PointFloat[] posOnSymbol, int xMax, int yMax, byte threshold)
    {
        ByteBitmap bi = new ByteBitmap(xMax, yMax);
        {
            for (int p = 0; p < posOnSymbol.length; p++)
            {
                // Point p must line up with the bitmap's pixel index, so posOnSymbol has to follow
                // createSamplePoints' row-major order with xMax per row.
                bi.pixels[p] = (byte)((image.getPixel(GeometryUtil.toPoint(posOnSymbol[p])) & 0xFF) > (threshold & 0xFF) ? 0xFF : 0);
            }
        }
        return Histogram.computeProfile(bi);
    }
}
