/*
 * Static geometry and intensity helpers for building symbol boundaries from chord paths and image
 * samples. mergePaths and refinePath produce new ChordPath objects by joining or re-fitting point
 * runs, and the projectToLine, centroid and endpoint helpers do the point arithmetic they rely on.
 * The threshold and level methods read grey values from a ByteBitmap, either at boundary points or
 * inside a quad that computeCorner completes from a TriPoint. They return a level clamped to
 * 0..255 and stored in a byte. No state is kept between calls.
 */
package com.aspose.barcode.internal.detector2;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.geometry4.ShortPoint;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.Binarizer2;
import com.aspose.barcode.internal.threshold.Chord;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.DualPoint;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineInterpolator;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment;
import com.aspose.barcode.internal.threshold.LineSegment2;
import com.aspose.barcode.internal.threshold.ChordPath;
import com.aspose.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PathMerger {
    /**
     * Joins two paths at their closest pair of endpoints so the merged point list runs
     * continuously from one far end to the other. Example: a from (0,0) to (10,0) and b from
     * (12,0) to (20,0) give distances 12, 20, 2 and 10. Case 2 wins, and the result spans (0,0) to
     * (20,0) with a's points followed by b's.
     */
    public static ChordPath mergePaths(ChordPath a, ChordPath pathB, boolean projectEnds) {
        ChordPath b = pathB;
        List<ShortPoint> aPoints = a.points;
        List<ShortPoint> bPoints;
        (bPoints = new ArrayList<ShortPoint>()).addAll(b.points);

        // distances between every pair of endpoints; the closest pair decides how the paths are joined
        int combos = 4;
        final double[] array2;
        final double[] distances = array2 = new double[combos];
        // The index records which ends meet: 0 is start-start, 1 start-end, 2 end-start and 3
        // end-end.
        array2[0] = GeometryUtil.distance(a.segment.start, pathB.segment.start);
        array2[1] = GeometryUtil.distance(a.segment.start, pathB.segment.end);
        array2[2] = GeometryUtil.distance(a.segment.end, pathB.segment.start);
        distances[3] = GeometryUtil.distance(a.segment.end, pathB.segment.end);
        int bestCase = 0;
        double bestDist = distances[0];
        // Strict less-than keeps the lowest index on ties, so equal distances resolve toward case
        // 0.
        for (int i = 0; i < combos; i++) {
            final double dist = distances[i];
            if (dist < bestDist) {
                bestDist = dist;
                bestCase = i;
            }
        }
        LineSegment outSegment = null;
        List<ShortPoint> outPoints = new ArrayList<ShortPoint>(aPoints.size() + bPoints.size());
        switch (bestCase) {
            case 1: {
                outSegment = new LineSegment(pathB.segment.start, a.segment.end);
                outPoints.addAll(bPoints);
                outPoints.addAll(aPoints);
                break;
            }
            case 2: {
                outSegment = new LineSegment(a.segment.start, pathB.segment.end);
                outPoints.addAll(aPoints);
                outPoints.addAll(bPoints);
                break;
            }
            // Both starts meet, so b is reversed to finish at its start and placed before a; the
            // two outer ends, b's end and a's end, bound the result.
            case 0: {
                outSegment = new LineSegment(pathB.segment.end, a.segment.end);
                Collections.reverse(bPoints);
                outPoints.addAll(bPoints);
                outPoints.addAll(aPoints);
                break;
            }
            // Both ends meet, so b is reversed after a to run from its end back to its start.
            case 3: {
                outSegment = new LineSegment(a.segment.start, pathB.segment.start);
                outPoints.addAll(aPoints);
                Collections.reverse(bPoints);
                outPoints.addAll(bPoints);
                break;
            }
        }
        // Replaces the endpoint-based segment with the first and last merged points projected onto
        // the line through a's segment, so the result lies on a's line; the merged list needs at
        // least one point.
        if (projectEnds) {
            Line line = new Line(a.segment.start, a.segment.end);
            final PointFloat start = GeometryUtil.projectOntoLine(outPoints.get(0).toSize(), line);
            final PointFloat end = GeometryUtil.projectOntoLine(outPoints.get(outPoints.size() - 1).toSize(), line);
            outSegment = new LineSegment(start, end);
        }
        return new ChordPath(outSegment, outPoints);
    }

    /**
     * Builds a Line through the segment's two endpoints and delegates to the Line overload.
     */
    public static LineSegment projectToLine(final LineSegment bounds, final List<ShortPoint> points) {
        return projectToLine(new Line(bounds.start, bounds.end), points);
    }

    /**
     * Projects only the first and last points, so the span follows point order rather than the
     * extreme points; an empty list makes get(0) throw.
     */
    public static LineSegment projectToLine(final Line line, final List<ShortPoint> points) {
        final PointFloat start = GeometryUtil.projectOntoLine(points.get(0).toSize(), line);
        final PointFloat end = GeometryUtil.projectOntoLine(points.get(points.size() - 1).toSize(), line);
        return new LineSegment(start, end);
    }

    public static PointFloat centroid(final PointFloat a, final PointFloat b) {
        return centroid(new PointFloat[]{a, b});
    }

    /**
     * Sums in double and narrows to float once at the end; an empty array yields PointFloat.EMPTY.
     * Example: (0,0) and (4,2) give (2,1).
     */
    public static PointFloat centroid(final PointFloat[] segmentPoints) {
        if (segmentPoints.length <= 0) {
            return PointFloat.EMPTY;
        }
        double sumX = 0.0;
        double sumY = 0.0;
        for (int i = 0; i < segmentPoints.length; ++i) {
            sumX += segmentPoints[i].getX();
            sumY += segmentPoints[i].getY();
        }
        final double x = sumX / segmentPoints.length;
        final double y = sumY / segmentPoints.length;
        return new PointFloat((float) x, (float) y);
    }

    /**
     * The comparison is strict, so a test point equally far from both ends gets the end point.
     */
    public static PointFloat nearestEndpoint(final PointFloat test, final LineSegment segment) {
        if (GeometryUtil.distance(test, segment.start) < GeometryUtil.distance(test, segment.end)) {
            return segment.start.copy();
        }
        return segment.end.copy();
    }

    public static PointInt nearestEndpoint(final PointInt test, final LineSegment2 segment) {
        if (GeometryUtil.distance(test, segment.from) < GeometryUtil.distance(test, segment.to)) {
            return segment.from.copy();
        }
        return segment.to.copy();
    }

    /**
     * Returns start only when end is strictly closer to test, otherwise end. Example: test (0,0),
     * start (1,0) and end (5,0) return end because 5 is not below 1. Equal distances also return
     * end.
     */
    public static PointFloat farthestEndpoint(final PointFloat test, final LineSegment segment) {
        final double minDistance = GeometryUtil.distance(test, segment.start);
        if (GeometryUtil.distance(test, segment.end) < minDistance) {
            return segment.start.copy();
        }
        return segment.end.copy();
    }

    public static PointInt farthestEndpoint(final PointInt test, final LineSegment2 segment) {
        final double minDistance = GeometryUtil.distance(test, segment.from);
        if (GeometryUtil.distance(test, segment.to) < minDistance) {
            return segment.from.copy();
        }
        return segment.to.copy();
    }

    // counts zero and non-zero samples along the line between p1 and p2
    public static Pair<Integer, Integer> countPixels(final PointInt p1, final PointInt p2, final ByteBitmap image, final byte sampleMode, final byte threshold) {
        // The pair holds the count of zero samples first and non-zero samples second; together
        // they equal the number of samples taken along the line.
        final byte[] bits = Binarizer.binarize(LineSampler.sampleAlongLine(image, p1, p2, sampleMode), threshold).pixels;
        int countLo = 0;
        int countHi = 0;
        for (int i = 0; i < bits.length; ++i) {
            if ((bits[i] & 0xFF) == 0x0) {
                ++countLo;
            } else {
                ++countHi;
            }
        }
        return new Pair<Integer, Integer>(countLo, countHi);
    }

    /**
     * Counts the raw samples without binarizing, so any non-zero grey value is counted as high.
     */
    public static Pair<Integer, Integer> countPixels(final PointInt p1, final PointInt p2, final ByteBitmap region) {
        final byte[] bits = LineSampler.sampleAlongLine(region, p1, p2, (byte) (-1)).pixels;
        int countLo = 0;
        int countHi = 0;
        for (int i = 0; i < bits.length; ++i) {
            if ((bits[i] & 0xFF) == 0x0) {
                ++countLo;
            } else {
                ++countHi;
            }
        }
        return new Pair<Integer, Integer>(countLo, countHi);
    }

    /**
     * Uses a noise ratio of 0.5 and a margin cap of 30 on the left and right boundary point lists.
     */
    public static byte estimateThreshold(final SymbolState symbol, final ByteBitmap region) {
        return estimateThreshold(new List[]{symbol.leftBoundary.points, symbol.rightBoundary.points}, region, 0.5, 30);
    }

    public static byte estimateThreshold(final SymbolState symbol, final ByteBitmap region, final double noiseRatio, final int sampleAreaSize) {
        return estimateThreshold(new List[]{symbol.leftBoundary.points, symbol.rightBoundary.points}, region, noiseRatio, sampleAreaSize);
    }

    public static byte computeMaxLevel(final SymbolState symbol, final ByteBitmap region) {
        return computeMaxLevel(new List[]{symbol.leftBoundary.points, symbol.rightBoundary.points}, region);
    }

    public static byte estimateThreshold(final List<ShortPoint>[] sides, final ByteBitmap region) {
        return estimateThreshold(sides, region, 0.5, 30);
    }

    /**
     * Reads the grey value at every point of every side and takes the maximum, the mean and the
     * population standard deviation. The level is maximum + 1 + min(sampleAreaSize,
     * round(deviation * noiseRatio)), clamped to 0..255. Example: values 10, 20 and 30 give mean
     * 20, deviation about 8.16 and margin round(4.08) = 4, so the level is 35. Points are indexed
     * as y * width + x and must lie inside the region.
     */
    public static byte estimateThreshold(final List<ShortPoint>[] sides, final ByteBitmap region, final double noiseRatio, final int sampleAreaSize) {
        final byte[] values = region.pixels;
        float sum = 0.0f;
        int count = 0;
        int maxValue = 0;
        for (int i = 0; i < sides.length; ++i) {
            final List<ShortPoint> side = sides[i];
            count += side.size();
            for (int j = 0; j < side.size(); ++j) {
                final int value = values[side.get(j).y * region.width + side.get(j).x] & 0xFF;
                sum += value;
                if (maxValue < value) {
                    maxValue = value;
                }
            }
        }
        // count is floored at 1 so empty sides divide by one; in that case the mean and deviation
        // are 0 and the result is 1.
        final float mean = sum / MathUtil.max(count, 1);
        double v = 0.0;
        for (int i = 0; i < sides.length; ++i) {
            final List<ShortPoint> side = sides[i];
            for (int j = 0; j < side.size(); ++j) {
                final double x = (double) (values[side.get(j).y * region.width + side.get(j).x] & 0xFF) - mean;
                v += x * x;
            }
        }
        v /= MathUtil.max(count, 1);
        final double deviations = MathUtil.sqrt(v);
        // the highest boundary value plus a noise margin capped at sampleAreaSize
        final int safeLevel = maxValue + 1 + MathUtil.min(sampleAreaSize, (int) MathUtil.round(deviations * noiseRatio));
        // Levels above 127 wrap to negative byte values, so callers must mask with 0xFF to read
        // them back as 128..255.
        return (byte) (MathUtil.max(0, MathUtil.min(safeLevel, 255)) & 0xFF);
    }

    public static byte computeLevel(final TriPoint tri, final ByteBitmap region) {
        return computeLevel(tri, region, 0.9f);
    }

    /**
     * Completes a quad from the three points, averages its window histogram and scales that
     * average. Adding 0.5 before truncation rounds the result, so an average of 100 with the
     * default 0.9 gives 90.
     */
    public static byte computeLevel(final TriPoint tri, final ByteBitmap region, final float sampleScale) {
        final Corners quad = toQuad(tri);
        final int[] histogram = Binarizer2.windowHistogram(region, quad);
        final double average = Binarizer2.weightedMean(histogram);
        final int level = (int) (average * sampleScale + 0.5);
        return (byte) (MathUtil.min(255, MathUtil.max(0, level)) & 0xFF);
    }

    /**
     * The Corners arguments are pointB, the completed corner, pointC and pointA, the same order
     * SymbolState.toQuad uses.
     */
    public static Corners toQuad(final TriPoint tri) {
        final PointInt d = computeCorner(tri);
        return new Corners(tri.pointB, d, tri.pointC, tri.pointA);
    }

    // completes the quadrilateral from its three known corners; falls back to pointA
    public static PointInt computeCorner(final TriPoint tri) {
        // The fourth parallelogram corner on A, B and C is where the line through B at AC's angle
        // meets the line through C at AB's angle. Example: A (0,0), B (10,0) and C (0,10) give
        // (10,10). Collinear points make the lines parallel with no intersection, hence the
        // fallback to pointA.
        final Line AB = new Line(tri.pointA, tri.pointB);
        final Line k = GeometryUtil.lineAtAngle(new Line(tri.pointA, tri.pointC).getAngle(), tri.pointB);
        final Line l = GeometryUtil.lineAtAngle(AB.getAngle(), tri.pointC);
        final DualPoint m = GeometryUtil.intersect(k, l);
        return (m == null) ? tri.pointA : m.getPixelPoint();
    }

    /**
     * Returns the highest boundary grey value plus one, clamped to 255. Empty sides give 0, and a
     * boundary value of 255 stays 255.
     */
    public static byte computeMaxLevel(final List<ShortPoint>[] sides, final ByteBitmap region) {
        int maxValue = 0;
        final byte[] values = region.pixels;
        for (int i = 0; i < sides.length; ++i) {
            final List<ShortPoint> side = sides[i];
            for (int j = 0; j < side.size(); ++j) {
                final int value = (values[side.get(j).y * region.width + side.get(j).x] & 0xFF) + 1;
                if (maxValue < value) {
                    maxValue = value;
                }
            }
        }
        return (byte) (MathUtil.max(0, MathUtil.min(maxValue, 255)) & 0xFF);
    }

    /**
     * Pairs the left edge, top to bottom, with the right edge, top to bottom, and lets
     * LineInterpolator spread samplingResolution lines between them.
     */
    public static List<LineSegment2> buildLines(final Corners corners, final int samplingResolution) {
        final LineSegment2 l1 = new LineSegment2(corners.topLeft, corners.bottomLeft);
        final LineSegment2 l2 = new LineSegment2(corners.topRight, corners.bottomRight);
        return LineInterpolator.interpolate(l1, l2, samplingResolution);
    }

    /**
     * Re-fits the inner path's segment onto the line through offset that lies closest to the
     * anchor and the chord endpoints, keeping the points of the path built from onInnerPath.
     */
    public static ChordPath refinePath(final List<Chord> chords, final ChordPath boundary, final ChordPath onInnerPath, final PointFloat anchor, final PointFloat offset) {
        final ChordPath result = new ChordPath(onInnerPath);
        final ObjectList<PointFloat> candidateEndpoints = new ObjectList<PointFloat>();
        candidateEndpoints.add(anchor.copy());
        for (int i = 0; i < chords.size(); ++i) {
            candidateEndpoints.add(PointInt.toFloatPoint(chords.get(i).segment.from));
            candidateEndpoints.add(PointInt.toFloatPoint(chords.get(i).segment.to));
        }
        // choose the line through offset with the smallest summed distance to all candidates
        double d = 2.147483647E9;
        Line selectedLine = null;
        // Each candidate in turn defines a trial line from offset, and all candidates are scored
        // against it, so the work grows with the square of the candidate count; the anchor ensures
        // at least one trial.
        for (final PointFloat end : candidateEndpoints) {
            final Line line = new Line(offset, end);
            final List<Double> distances = GeometryUtil.projectFloatPoints(candidateEndpoints, line);
            double sum = 0.0;
            for (final Double x : distances) {
                sum += x;
            }
            // Strict less-than keeps the first line that reaches the minimum sum.
            if (sum < d) {
                d = sum;
                selectedLine = line;
            }
        }
        // Only the segment is replaced; its ends are the inner path's ends projected onto the
        // chosen line.
        final PointFloat start = GeometryUtil.projectOntoLine(onInnerPath.segment.start, selectedLine);
        final PointFloat end2 = GeometryUtil.projectOntoLine(onInnerPath.segment.end, selectedLine);
        result.segment = new LineSegment(start, end2);
        return result;
    }
}
