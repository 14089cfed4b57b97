/*
 * Locates candidate quadrilateral regions from chips found by ChipFinder. findCandidates buckets
 * chips by integer module size, then for each approximate size from 5 to 40 gathers chips within
 * about 20 percent of it, flood-fills nearby chips into clusters, and turns each large cluster
 * into the smallest enclosing quad built on an edge of its convex hull. Quads that leave the image
 * or are too small are dropped, the rest have their corners rotated by edge darkness, and
 * candidates sharing an origin are reduced to one. All methods are static and share no state.
 */
package com.aspose.barcode.internal.locator;

import com.aspose.barcode.internal.analysis.ColorMetrics;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.collections.KeyedMap;
import com.aspose.barcode.internal.collections.WorkQueue;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.detection.Chip;
import com.aspose.barcode.internal.detection.ChipFinder;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.geometry3.Binarizer;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.geometry3.ConvexPolygon;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.image.ByteImage;
import com.aspose.barcode.internal.geometry3.SpatialIndex;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.validation.ImagePoints;

import java.util.Iterator;
import java.util.List;

class PatternLocator {
    public static ElementList<Candidate> findCandidates(ByteImage bw, ByteImage image, ColorMetrics colorMetrics, GroupingLimit limit) {
        ElementList<Candidate> candidates = new ElementList();
        // Chips are found once and bucketed by module size, so every size pass below reads the
        // same buckets.
        KeyedMap<Integer, ElementList<Chip>> chips = groupByModuleSize(ChipFinder.findChips(image, colorMetrics.threshold, limit));
        for (int approxModuleSize = 5; approxModuleSize <= 40; approxModuleSize++) {
            limit.check(true);
            double size = 0.0;
            // The one-element array is an out parameter through which collectAroundSize returns
            // the weighted average module size.
            double[] adjustedSize = new double[] { size };

            ElementList<Chip> chipsOfRightSize = collectAroundSize(chips, approxModuleSize, adjustedSize);
            size = adjustedSize[0];
            // When the window holds no chips the average is 0.0 / 0, i.e. NaN, but the chip list
            // is then empty, so no cluster forms.
            ElementList<ElementList<Chip>> clusters = clusterConnected(chipsOfRightSize, size);
            ElementList<Candidate> localCandidates = buildCandidates(bw, image, clusters, size);
            candidates.addRange(localCandidates);
        }
        // Neighbouring sizes share chips (the windows for 10 and 11 are 8..12 and 9..13), so one
        // region can yield several candidates.
        candidates = removeDuplicates(candidates);
        return candidates;
    }

    /**
     * Scores each edge a, from corner a to corner a + 1, by mean sampled brightness, finds the
     * corner where the two darkest adjacent edges meet, and rotates the corner order so that
     * corner becomes corner 3 while the cyclic order is kept.
     */
    public static Quad alignQuad(ByteImage view, Quad original, double symbolSize) {
        if (original == null)
            return null;

        double[] darkness = new double[4];
        for (int a = 0; a < 4; a++) {
            darkness[a] = measureEdgeDarkness(view, original.getCorner(a), original.getCorner((a + 1) % 4), symbolSize);
        }

        double mostDarkness = (double) Integer.MAX_VALUE;
        int bestIndex = -1;
        for (int found = 0; found < 4; found++) {
            // Squaring favours a pair where both edges are dark; bestIndex is found + 1 because
            // that corner is shared by edge found and edge found + 1.
            double sampleDarkness = darkness[found] * darkness[found] + darkness[(found + 1) % 4] * darkness[(found + 1) % 4];
            if (sampleDarkness < mostDarkness) {
                mostDarkness = sampleDarkness;
                bestIndex = found + 1;
            }
        }

        // bestIndex stays -1 when no score falls below the start value, for instance when NaN edge
        // means make every comparison false.
        if (bestIndex < 0)
            return original;

        Quad output = new Quad();
        for (int index = 0; index < 4; index++) {
            // Example: with bestIndex 2, output corners 3, 0, 1, 2 take original corners 2, 3, 0,
            // 1.
            output.setCorner((index + 3) % 4, original.getCorner((index + bestIndex) % 4).copy());
        }
        return output;
    }

    /**
     * Quadratic scan that keeps the first candidate for each origin, compared with equals, in
     * input order.
     */
    private static ElementList<Candidate> removeDuplicates(ElementList<Candidate> candidates) {
        ElementList<Candidate> output = new ElementList();
        for (int found = 0; found < candidates.size(); found++) {
            boolean duplicate = false;
            for (int index = 0; index < output.size(); index++) {
                if (candidates.get(found).getOrigin().equals(output.get(index).getOrigin())) {
                    duplicate = true;
                }
            }
            if (!duplicate) {
                output.addItem(candidates.getItem(found));
            }
        }
        return output;
    }

    private static KeyedMap<Integer, ElementList<Chip>> groupByModuleSize(ElementList<Chip> input) {
        KeyedMap<Integer, ElementList<Chip>> output = new KeyedMap();
        for (int found = 0; found < input.size(); found++) {
            if (output.containsKey(input.getItem(found).getModuleSize())) {
                output.getItem(input.getItem(found).getModuleSize()).addItem(input.getItem(found));
            } else {
                ElementList<Chip> newChips = new ElementList();
                newChips.addItem(input.getItem(found));
                // The first chip of a size creates its bucket; later chips of that size append to
                // it, keeping input order.
                output.addItem(input.getItem(found).getModuleSize(), newChips);
            }
        }
        return output;
    }

    private static ElementList<Chip> collectAroundSize(KeyedMap<Integer, ElementList<Chip>> chips, int approxModuleSize, double[] avgModuleSize) {
        ElementList<Chip> output = new ElementList();

        avgModuleSize[0] = 0.0;
        int count = 0;
        // The window spans 20 percent either side, at least 1: size 5 gives 4..6, size 8 gives
        // round(1.6) = 2 and 6..10, and size 40 gives 32..48.
        int delta = Math.max(1, (int) Math.round(approxModuleSize * 0.2));
        for (int intervalSize = approxModuleSize - delta; intervalSize <= approxModuleSize + delta; intervalSize++) {
            if (chips.containsKey(intervalSize)) {
                // Weights each size by its chip count, e.g. three chips of 9 and one of 11 give
                // (27 + 11) / 4 = 9.5.
                avgModuleSize[0] = avgModuleSize[0] + chips.getItem(intervalSize).size() * intervalSize;
                count = count + chips.getItem(intervalSize).size();
                output.addRange(chips.getItem(intervalSize));
            }
        }
        avgModuleSize[0] = avgModuleSize[0] / count;
        return output;
    }

    /**
     * Flood fill over a spatial index: chips linked by chains of neighbours returned for radius
     * 2.8 times the module size form one cluster.
     */
    private static ElementList<ElementList<Chip>> clusterConnected(ElementList<Chip> chips, double symbolSize) {
        ElementList<ElementList<Chip>> clusters = new ElementList();
        SpatialIndex<Chip> connectivityHelper = new SpatialIndex(chips);

        Iterator<Chip> iterator1 = chips.getEnumerator();
        while (iterator1.hasNext()) {
            Chip chip = iterator1.next();
            // Chips already absorbed into an earlier cluster have left the index and are skipped.
            if (!connectivityHelper.contains(chip)) {
                continue;
            }

            ElementList<Chip> cluster = new ElementList();

            // Chips leave the index when they are enqueued, not when dequeued, so none can be
            // queued twice or join two clusters.
            connectivityHelper.remove(chip);
            WorkQueue<Chip> workQueue = new WorkQueue();
            workQueue.enqueue(chip);
            while (workQueue.size() > 0) {
                Chip currentChip = workQueue.dequeue();
                cluster.add(currentChip);
                List<Chip> connectedNeighbours = (List<Chip>) connectivityHelper.findNeighbours(currentChip, symbolSize * 2.8);
                for (Chip neibhour : connectedNeighbours) {
                    workQueue.enqueue(neibhour);
                    connectivityHelper.remove(neibhour);
                }
            }
            // Only clusters of at least 16 chips are kept.
            if (cluster.size() > 15) {
                clusters.add(cluster);
            }
        }
        return clusters;
    }

    private static ElementList<Candidate> buildCandidates(ByteImage bw, ByteImage image, ElementList<ElementList<Chip>> clusters, double symbolSize) {
        ElementList<Candidate> candidates = new ElementList();

        Iterator<ElementList<Chip>> iterator = clusters.getEnumerator();
        while (iterator.hasNext()) {
            ElementList<Chip> cluster = iterator.next();
            // The hull is built from chip positions; validation uses the binary image bw, while
            // alignment samples the other image.
            ElementList<Point> points = toPoints(cluster);
            ConvexPolygon hull = new ConvexPolygon(points);
            Quad quad = findSmallestQuad(hull.getHull());
            if (!isValidQuad(bw, quad, symbolSize)) {
                continue;
            }
            Quad alignedQuad = alignQuad(image, quad, symbolSize);
            candidates.addItem(new Candidate(alignedQuad, cluster, symbolSize, hull));
        }

        return candidates;
    }

    private static boolean isValidQuad(ByteImage view, Quad quad, double symbolSize) {
        if (quad == null) {
            return false;
        }

        if (!ImagePoints.isInside(view, quad.topLeft))
            return false;
        if (!ImagePoints.isInside(view, quad.topRight))
            return false;
        if (!ImagePoints.isInside(view, quad.bottomRight))
            return false;
        if (!ImagePoints.isInside(view, quad.bottomLeft))
            return false;
        // Only two adjacent sides are measured. With module size 10 their product must reach
        // max(72.9 * 10, 324) = 729 and each side must be at least 72; below a size of about 4.44
        // the 324 floor applies.
        double firstSide = Geometry.distance(quad.topLeft, quad.topRight);
        double secondSide = Geometry.distance(quad.topRight, quad.bottomRight);
        if (firstSide * secondSide < MathUtils.max(81.0 * symbolSize * 0.9, 324.0)) {
            return false;
        }
        if ((firstSide < 9.0 * symbolSize * 0.8) || (secondSide < 9.0 * symbolSize * 0.8)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the mean unsigned intensity of lines sampled between index-paired points on the
     * segments built by crossSegment at each end of the edge, so a lower value means a darker
     * edge.
     */
    private static double measureEdgeDarkness(ByteImage view, Point first, Point second, double symbolSize) {
        double darkness = 0.0;
        Line edge = new Line(first, second);
        double gapsize = Geometry.length(edge.direction());

        Bounds cutExpanded = new Bounds(Geometry.crossSegment(symbolSize / 3.0, gapsize, Point.toVector(first)));
        Bounds cutExpanded2 = new Bounds(Geometry.crossSegment(symbolSize / 3.0, gapsize, Point.toVector(second)));
        ElementList<Point> pointSet1 = Binarizer.linePoints(cutExpanded.start, cutExpanded.end);
        ElementList<Point> pointSet2 = Binarizer.linePoints(cutExpanded2.start, cutExpanded2.end);
        int pointsAroundGap = 0;
        // Pairs run only up to the length of the shorter point list.
        for (int pointIndex = 0; pointIndex < MathUtils.min(pointSet1.size(), pointSet2.size()); pointIndex++) {
            ByteImage sample = Binarizer.sampleLine(view, pointSet1.getItem(pointIndex), pointSet2.getItem(pointIndex).copy(), (byte) -1);
            double sum = 0.0;
            for (int j = 0; j < sample.data.length; j++) {
                sum += Byte.toUnsignedInt(sample.data[j]);
            }
            // mostly bright samples are skipped
            if (sum > sample.pixelCount * 0.8 * 255.0) {
                // The limit is a mean above 204; a 10-pixel line summing 2100 has a mean of 210
                // and is dropped.
                continue;
            }
            pointsAroundGap += sample.pixelCount;
            darkness += sum;
        }
        // If every sample was skipped, pointsAroundGap is 0 and the result is 0.0 / 0, i.e. NaN.
        darkness /= pointsAroundGap;
        return darkness;
    }

    // Builds an enclosing quad on each hull edge and keeps the one with the smallest area.
    public static Quad findSmallestQuad(ElementList<Point> points) {
        // Tracks the smallest area found so far; starts at Integer.MAX_VALUE so the first valid
        // quad wins.
        double minArea = Integer.MAX_VALUE;
        // Stays null when the list is empty or every edge yields a null quad; isValidQuad then
        // rejects it.
        Quad resultQuad = null;
        for (int firstVertex = 0; firstVertex < points.size(); firstVertex++) {
            Point a = points.getItem(firstVertex).copy();
            Point b = firstVertex == points.size() - 1 ? points.getItem(0) : points.getItem(firstVertex + 1).copy();
            Bounds edge = new Bounds(a, b);
            Bounds corners = adjustCorners(points, edge);
            Point farthest = farthestCorner(points, edge);
            Line thisEdge = new Line(a, b);
            // The quad is bounded by the hull edge itself, a parallel line through the point
            // farthest from it, and perpendiculars through the two extreme points along the edge.
            Line edge1 = Geometry.parallelLine(thisEdge.direction(), farthest);
            Line edge2 = Geometry.perpendicularLine(thisEdge.direction(), corners.end);
            Quad potentialQuad = Geometry.quadFromLines(edge1, Geometry.perpendicularLine(thisEdge.direction(), corners.start), thisEdge, edge2);
            if (potentialQuad == null) {
                continue;
            }
            double potentialQuadSize = Geometry.area(potentialQuad);
            if (potentialQuadSize < minArea) {
                minArea = potentialQuadSize;
                resultQuad = potentialQuad;
            }
        }
        return resultQuad;
    }

    private static ElementList<Point> toPoints(ElementList<Chip> cluster) {
        ElementList<Point> elementList = new ElementList<>(cluster.size());

        for (int index = 0; index < cluster.size(); index++) {
            elementList.addItem(cluster.getItem(index).getPosition());
        }
        return elementList;
    }

    /**
     * Projects every point onto the edge line; result.start is the point whose projection lies
     * farthest out on the start side, and result.end likewise on the end side.
     */
    private static Bounds adjustCorners(ElementList<Point> points, Bounds approximate) {
        Bounds result = new Bounds();
        Line edge = new Line(approximate.start, approximate.end);
        ElementList<Point> projects = new ElementList<>();
        for (int index = 0; index < points.size(); index++) {
            projects.addItem(Geometry.project(points.getItem(index), edge));
        }

        Point oldPoint = points.getItem(0).copy();
        double maxDistance = -1.0;
        for (int index = 0; index < projects.size(); index++) {
            double distanceFromEnd = Geometry.distance(approximate.end, projects.getItem(index));
            // Only projections at least as close to start as to end qualify. Example: edge
            // (0,0)-(10,0) with projections at x = -3, 2 and 12: -3 and 2 qualify, and -3, 13 from
            // the end, wins.
            if (distanceFromEnd < Geometry.distance(approximate.start, projects.getItem(index))) {
                continue;
            }
            if (maxDistance < distanceFromEnd) {
                maxDistance = distanceFromEnd;
                points.getItem(index).copyTo(oldPoint);
            }
        }
        oldPoint.copyTo(result.start);
        // Resets the default to the first point so the second pass does not inherit the start
        // result; in the example x = 12 becomes the end.
        points.getItem(0).copyTo(oldPoint);

        maxDistance = -1.0;
        for (int index = 0; index < projects.size(); index++) {
            double distanceFromBegin = Geometry.distance(approximate.start, projects.getItem(index));
            if (distanceFromBegin < Geometry.distance(approximate.end, projects.getItem(index))) {
                continue;
            }
            if (maxDistance < distanceFromBegin) {
                maxDistance = distanceFromBegin;
                points.getItem(index).copyTo(oldPoint);
            }
        }
        oldPoint.copyTo(result.end);
        return result;
    }

    /**
     * Picks the point with the greatest distance to the edge line; ties keep the earliest, and the
     * first point is the default.
     */
    private static Point farthestCorner(ElementList<Point> points, Bounds approximateQuad) {
        double maxDistance = -1.0;
        Point farthest = points.getItem(0).copy();
        Line baseLine = new Line(approximateQuad.start, approximateQuad.end);
        for (int index = 0; index < points.size(); index++) {
            double distance = Geometry.distanceToLine(points.getItem(index), baseLine);
            if (distance > maxDistance) {
                maxDistance = distance;
                points.getItem(index).copyTo(farthest);
            }
        }
        return farthest;
    }
}
