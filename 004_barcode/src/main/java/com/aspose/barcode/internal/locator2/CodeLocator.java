/*
 * Turns regions found in a binarized image into barcode candidates. Regions are grouped by size.
 * For every target size from 5 to 40, the regions of about that size give a weighted average
 * module size and are joined into groups of nearby regions, and the centers of each group are
 * wrapped in a convex hull. findBestQuad fits a quadrangle to the hull and isValidQuad checks it
 * on the original image. alignCorners then rotates the corners by edge darkness on the binarized
 * image, and the candidates from all targets are merged, keeping one per code.
 */
package com.aspose.barcode.internal.locator2;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.WorkQueue;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.detector.DecodeSettings;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.grid2.BitMatrixUtils;
import com.aspose.barcode.internal.regions.Cluster;
import com.aspose.barcode.internal.regions.RegionFinder;
import com.aspose.barcode.internal.spatial.QuadTree;
import com.aspose.barcode.internal.spatial.SpatialIndex;
import com.aspose.barcode.internal.threshold.ConvexHull;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;

public class CodeLocator {
    /** Detects barcode candidates */
    public static java.util.List<Candidate> detectCandidates(ByteBitmap image, ByteBitmap binarized, DecodeSettings settings, AbortCheck abort) {
        java.util.List<Candidate> candidates = new ArrayList<Candidate>();
        java.util.List<Cluster> allPoints = RegionFinder.findRegions(binarized, settings.slowDeconvolution, abort);
        // The map is keyed by each region's integer getSize(). Windows of neighbouring targets
        // overlap in this map, so the same regions can be collected for several targets, and the
        // final removeDuplicates keeps one candidate per code.
        Dictionary<Integer, java.util.List<Cluster>> grouped = groupByModuleSize(allPoints);

        for (int i = 5; i <= 40; i++) {
            // The abort check runs once for each target size, before that target's stages start.
            abort.shouldAbort(true);
            // This one-element array is an out parameter: collectNearbyPoints writes the weighted
            // average size into it, and the later stages of this target use that value as the
            // module size.
            double[] avgModuleSize = {0};
            java.util.List<Cluster> clusterPoints = collectNearbyPoints(grouped, i, avgModuleSize);
            java.util.List<java.util.List<Cluster>> clusters = clusterConnectedPoints(clusterPoints, avgModuleSize[0]);
            java.util.List<Candidate> candidateValues = buildCandidates(image, binarized, clusters, avgModuleSize[0]);

            for (Candidate value : candidateValues) {
                candidates.add(value);
            }
        }

        return removeDuplicates(candidates);
    }

    /** The name the candidate finder calls {@link #alignCorners} by. */
    public static Corners fitCorners(ByteBitmap bitmap, Corners corners, double moduleSize) {
        return alignCorners(bitmap, corners, moduleSize);
    }

    /** Reorders the corners by the darkness of their edges */
    public static Corners alignCorners(ByteBitmap bitmap, Corners corners, double moduleSize) {
        if (corners == null)
            return null;

        // Entry i holds the mean brightness near the edge from corner i to corner i+1, with 3
        // wrapping back to 0; lower values mean a darker edge.
        int count = 4;
        double[] avgValues = new double[count];
        for (int i = 0; i < count; i++) {
            int cur = i;
            int next = (i + 1) % count;
            double avg = measureEdgeDarkness(bitmap, corners.getCorner(cur), corners.getCorner(next), moduleSize);
            avgValues[i] = avg;
        }

        // Start value above any reachable sum so the first edge pair always wins; best stays -1
        // only if all sums are NaN, and then the corners are kept as they are.
        double maxSum = Integer.MAX_VALUE;
        int best = -1;
        for (int i = 0; i < count; i++) {
            int cur = i;
            int next = (i + 1) % count;
            // Squaring weights a bright edge more heavily, so the pair of adjacent edges that are
            // both dark gets the lowest sum. best is the corner the two edges share, and on equal
            // sums the first pair wins.
            double sum = avgValues[cur] * avgValues[cur] + avgValues[next] * avgValues[next];
            if (sum < maxSum) {
                maxSum = sum;
                best = next;
            }
        }

        if (best < 0)
            return corners;

        Corners newQuad = new Corners();
        // Rotates the quad so that old corner best lands at index 3 and the rest follow in order;
        // for best = 2, new indices 0 to 3 get old corners 3, 0, 1 and 2.
        for (int i = 0; i < count; i++) {
            int oldIndex = (i + best) % count;
            int newIndex = (i + count - 1) % count;
            newQuad.copyCorner(newIndex, corners.getCorner(oldIndex).copy());
        }

        return newQuad;
    }
    
    /**
     * Keeps the first candidate for each distinct getCode() value by equals, in input order. Every
     * input is compared with every kept candidate, so the cost grows with the square of the count.
     */
    public static java.util.List<Candidate> removeDuplicates(java.util.List<Candidate> input) {
        java.util.List<Candidate> output = new ArrayList<Candidate>();

        for (int i = 0; i < input.size(); i++) {
            boolean containsCurrent = false;
            for (int j = 0; j < output.size(); j++) {
                if (input.get(i).getCode().equals(output.get(j).getCode())) {
                    containsCurrent = true;
                }
            }

            if (!containsCurrent) {
                output.add(input.get(i));
            }
        }

        return output;
    }

    /** Group barcode's parts by the same module size */
    public static Dictionary<Integer, java.util.List<Cluster>> groupByModuleSize(java.util.List<Cluster> source) {
        Dictionary<Integer, java.util.List<Cluster>> destination = new Dictionary<Integer, java.util.List<Cluster>>();

        // Regions keep their source order inside each size's list.
        for (int i = 0; i < source.size(); i++) {
            if (destination.containsKey(source.get(i).getSize())) {
                destination.get(source.get(i).getSize()).add(source.get(i));
            } else {
                java.util.List<Cluster> values = new ArrayList<Cluster>();
                values.add(source.get(i));
                destination.put(source.get(i).getSize(), values);
            }
        }

        return destination;
    }

    /** Collects regions whose size is close to the target and stores their average size */
    public static java.util.List<Cluster> collectNearbyPoints(Dictionary<Integer, java.util.List<Cluster>> clusters, int target, double[] avgSize) {
        java.util.List<Cluster> nearby = new ArrayList<Cluster>();
        avgSize[0] = 0;

        int weight = 0;
        // The half-width of the size window is 20% of the target, rounded, but at least 1: target
        // 5 covers sizes 4 to 6, target 12 covers 10 to 14, and target 40 covers 32 to 48.
        int moduleSize = Math.max(1, (int) Math.round(target * 0.2));
        for (int i = target - moduleSize; i <= target + moduleSize; i++) {
            if (clusters.containsKey(i)) {
                // Each size counts once per region, so three regions of size 10 and one of size 12
                // average to (30 + 12) / 4 = 10.5.
                avgSize[0] += clusters.get(i).size() * i;
                weight += clusters.get(i).size();
                nearby.addAll(clusters.get(i));
            }
        }

        // With no region in the window, weight is 0, the average becomes 0.0 / 0 (NaN), and the
        // returned list is empty.
        avgSize[0] /= weight;

        return nearby;
    }

    /** Joins regions lying within 2.8 module sizes of each other; keeps groups of more than 15 regions */
    public static java.util.List<java.util.List<Cluster>> clusterConnectedPoints(java.util.List<Cluster> points, double moduleSize) {
        java.util.List<java.util.List<Cluster>> clusters = new ArrayList<java.util.List<Cluster>>();

        // Each region is taken out of the index as soon as it is queued, so it joins exactly one
        // group and is never queued twice; regions already taken by an earlier group are skipped
        // here.
        SpatialIndex<Cluster> searcher = new QuadTree<Cluster>(points);
        for (Cluster val : points) {
            if (!searcher.contains(val)) {
                continue;
            }

            java.util.List<Cluster> cl = new ArrayList<Cluster>();
            searcher.remove(val);
            WorkQueue<Cluster> queue = new WorkQueue<Cluster>();
            queue.add(val);

            while (queue.size() > 0) {
                Cluster curVal = queue.poll();
                cl.add(curVal);

                // The neighbour radius is 2.8 module sizes, for example 28 when the average module
                // size is 10.
                java.util.List<Cluster> nearby = searcher.searchRadius(curVal, moduleSize * 2.8);

                for (Cluster ptVal : nearby) {
                    queue.add(ptVal);
                    searcher.remove(ptVal);
                }
            }

            if (cl.size() > 15) {
                clusters.add(cl);
            }
        }

        return clusters;
    }

    public static java.util.List<Candidate> buildCandidates(ByteBitmap originalImage, ByteBitmap binImage, java.util.List<java.util.List<Cluster>> clusters,  double moduleSize) {
        java.util.List<Candidate> candidates = new ArrayList<Candidate>();

        for (java.util.List<Cluster> cl : clusters) {
            // The hull vertices of the region centers are the only points findBestQuad sees.
            java.util.List<PointInt> positions = toCenters(cl);
            ConvexHull hull = new ConvexHull(positions);
            java.util.List<PointInt> pts = hull.getVertices();
            Corners quad = findBestQuad(pts);

            // The quad is validated on the original image but aligned on the binarized one.
            // moduleSize is this target's weighted average and is shared by every group of the
            // target.
            if (!isValidQuad(originalImage, quad, moduleSize)) {
                continue;
            }

            Corners improved = alignCorners(binImage, quad, moduleSize);

            Candidate candidate = new Candidate(improved, cl, moduleSize, hull);
            candidates.add(candidate);
        }

        return candidates;
    }

    public static boolean isValidQuad(ByteBitmap bitmap, Corners quad, double moduleSize) {
        if (quad == null)
            return false;

        // All four corners must lie inside the bitmap before any size test runs.
        if (!BitMatrixUtils.isInside(bitmap, quad.topLeft))
            return false;

        if (!BitMatrixUtils.isInside(bitmap, quad.topRight))
            return false;

        if (!BitMatrixUtils.isInside(bitmap, quad.bottomRight))
            return false;

        if (!BitMatrixUtils.isInside(bitmap, quad.bottomLeft))
            return false;

        // w is the top edge and h the right edge; the other two sides are not measured.
        double w = GeometryUtil.distance(quad.topLeft, quad.topRight);
        double h = GeometryUtil.distance(quad.topRight, quad.bottomRight);

        // The area floor is the smaller of 72.9 times the module size and 324: module size 4 needs
        // 291.6, and module size 10 needs 324.
        if (w * h < MathUtil.min(moduleSize * 81 * 0.9, 18 * 18))
            return false;

        // Each measured side needs at least 7.2 module sizes, which is 72 for module size 10.
        if (w < moduleSize * 9 * 0.8 || h < moduleSize * 9 * 0.8)
            return false;

        return true;
    }

    public static double measureEdgeDarkness(ByteBitmap bitmap, PointInt p1, PointInt p2, double moduleSize) {
        // Short segments perpendicular to the edge are built at both endpoints, with radius
        // moduleSize / 3 passed to circleLineChord, and their Bresenham paths are then walked in
        // step.
        double edgeAngle = new Line(p1, p2).getAngle();
        double perp = GeometryUtil.perpendicularAngle(edgeAngle);

        LineSegment2 a = new LineSegment2(GeometryUtil.circleLineChord(moduleSize / 3, perp, PointInt.toFloatPoint(p1)));
        LineSegment2 b = new LineSegment2(GeometryUtil.circleLineChord(moduleSize / 3, perp, PointInt.toFloatPoint(p2)));

        java.util.List<PointInt> path1 = LineSampler.bresenhamPath(a.from, a.to);
        java.util.List<PointInt> path2 = LineSampler.bresenhamPath(b.from, b.to);

        double brightnessSum = 0;
        int pixelsProcessed = 0;
        for (int i = 0; i < MathUtil.min(path1.size(), path2.size()); i++) {
            // Each step samples one line from the i-th point near p1 to the i-th point near p2,
            // and the loop stops at the end of the shorter path.
            ByteBitmap edgeSlice = LineSampler.sampleAlongLine(bitmap, path1.get(i), path2.get(i).copy(), (byte)-1);
            double avg = 0;
            for (int j = 0; j < edgeSlice.pixels.length; j++) {
                // Masking with 255 reads each signed byte as a value from 0 to 255.
                avg += edgeSlice.pixels[j] & 255;
            }

            // Skip too light lines
            if (avg > edgeSlice.width * 0.8 * 255)
                continue;

            // A line counts only if its total is at most width times 204 (0.8 * 255). If no line
            // counts, the result is 0.0 / 0 (NaN), and in alignCorners any pair that includes a
            // NaN edge never wins.
            pixelsProcessed += edgeSlice.width;
            brightnessSum += avg;
        }

        return brightnessSum / pixelsProcessed;
    }

    public static java.util.List<PointInt> toCenters(java.util.List<Cluster> clusters) {
        java.util.List<PointInt> positions = new ArrayList<PointInt>(clusters.size());

        for (int i = 0; i < clusters.size(); i++) {
            positions.add(clusters.get(i).getPoint());
        }
        return positions;
    }

    /** Builds a quadrangle for every hull edge and returns the one with the lowest score */
    public static Corners findBestQuad(java.util.List<PointInt> points) {
        Corners best = null;
        double bestScore = Integer.MAX_VALUE;

        // Each hull edge, including the closing edge from the last vertex back to the first, is
        // tried as one side of the quad.
        for (int i = 0; i < points.size(); i++) {
            PointInt p1 = points.get(i).copy();
            PointInt p2;
            if (i == points.size() - 1)
                p2 = points.get(0);
            else
                p2 = points.get(i + 1).copy();

            LineSegment2 dir = new LineSegment2(p1, p2);
            LineSegment2 limits = orderAlongEdge(points, dir);
            PointInt furthest = findExtremePoint(points, dir);

            // The quad is bounded by the edge's own line, a line at the same angle through the
            // point furthest from the edge, and perpendicular lines through the two extreme points
            // along the edge.
            Line longLine = new Line(p1, p2);
            Line shortLine1 = GeometryUtil.lineAtAngle(longLine.getAngle(), furthest);
            Line shortLine2Potential = GeometryUtil.perpendicularLine(longLine.getAngle(), limits.to);
            Line shortLine2 = GeometryUtil.perpendicularLine(longLine.getAngle(), limits.from);

            Corners value = GeometryUtil.cornersFromLines(shortLine1, shortLine2, longLine, shortLine2Potential);
            // cornersFromLines may return null, and such edges are skipped. With an empty point
            // list, or when no quad is found, the result is null, which isValidQuad rejects.
            if (value == null)
                continue;

            double score = GeometryUtil.quadScore(value);

            // The strict comparison keeps the first edge when scores are equal.
            if (score < bestScore) {
                bestScore = score;
                best = value;
            }
        }

        return best;
    }

    /** Finds the points whose projections onto the edge lie furthest beyond each of its ends */
    public static LineSegment2 orderAlongEdge(java.util.List<PointInt> points, LineSegment2 dir) {
        LineSegment2 limit = new LineSegment2();
        Line basis = new Line(dir.from, dir.to);

        // Distances are measured on the projections, but the result stores the original points.
        java.util.List<PointInt> projections = new ArrayList<PointInt>();
        for (int i = 0; i < points.size(); i++) {
            PointInt projected = GeometryUtil.projectOntoLine(points.get(i), basis);
            projections.add(projected);
        }

        // If no projection lies on the from side, limit.from falls back to the first point.
        PointInt tmp = points.get(0).copy();
        double dist = -1;

        for (int i = 0; i < projections.size(); i++) {
            PointInt pt = projections.get(i);

            // This pass keeps points whose projection is at least as close to from as to to, and
            // picks the one furthest from to. For edge (0,0)-(10,0) with projections at x = -3, 0,
            // 10 and 14, it gives the point at -3 for limit.from, and the second pass gives the
            // one at 14 for limit.to.
            if (GeometryUtil.distance(dir.to, pt) < GeometryUtil.distance(dir.from, pt))
                continue;

            double realDist = GeometryUtil.distance(dir.to, projections.get(i));
            if (dist < realDist) {
                points.get(i).copyTo(tmp);
                dist = realDist;
            }
        }
        tmp.copyTo(limit.from);
        // tmp is reset so that the second pass also falls back to the first point.
        points.get(0).copyTo(tmp);

        dist = -1;
        for (int i = 0; i < projections.size(); i++) {
            PointInt pt = projections.get(i);

            // A projection exactly at the midpoint of the edge passes the filters of both passes.
            if (GeometryUtil.distance(dir.from, pt) < GeometryUtil.distance(dir.to, pt))
                continue;

            double realDist = GeometryUtil.distance(dir.from, projections.get(i));
            if (dist < realDist) {
                points.get(i).copyTo(tmp);
                dist = realDist;
            }
        }
        tmp.copyTo(limit.to);

        return limit;
    }

    public static PointInt findExtremePoint(java.util.List<PointInt> points, LineSegment2 dir) {
        // Starting at -1 lets the first point always win; on equal distances the earlier point is
        // kept.
        double dist = -1;
        PointInt tmp = points.get(0).copy();
        Line basis = new Line(dir.from, dir.to);

        for (int i = 0; i < points.size(); i++) {
            double realDist = GeometryUtil.distanceToLine(points.get(i), basis);
            if (realDist > dist) {
                points.get(i).copyTo(tmp);
                dist = realDist;
            }
        }

        return tmp;
    }
}
