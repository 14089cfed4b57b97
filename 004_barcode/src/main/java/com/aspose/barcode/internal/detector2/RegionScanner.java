/*
 * Filters L-shaped TriPoint candidates down to those whose surroundings look like a corner
 * pattern. detect removes exact duplicates and drops candidates that a longer neighbour at the
 * same corner overlaps. It keeps those whose doubled triangle area lies within the settings bounds
 * and hands them to ParallelScan. There, each candidate must pass an edge-ratio test and a density
 * test on the reference image without a level, then both again on the main image at a level found
 * around it, and finally a low direction score from computeScore. keepStrongCandidates,
 * filterByScore, decodeValue and countBlackWhite are separate entry points that detect does not
 * call.
 */
package com.aspose.barcode.internal.detector2;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.detector.DecodeSettings;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.spatial.KdTree;
import com.aspose.barcode.internal.spatial.SpatialIndex;
import com.aspose.barcode.internal.threshold.AngleUtils;
import com.aspose.barcode.internal.threshold.Binarizer2;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.DualPoint;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.ImageBinarizer;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment2;
import com.aspose.barcode.internal.tuples.IntTriple;
import com.aspose.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

public class RegionScanner {
    public static List<TriPoint> detect(List<TriPoint> tripoints, ByteBitmap img, ByteBitmap oldImg, DecodeSettings settings, AbortCheck progress) {
        // Deduplicating first means that equal candidates never meet each other in the overlap
        // pass.
        tripoints = removeOverlaps(uniqueCandidates(tripoints));
        // getBufferSize and getMemoryLimit are passed as the lower and upper bounds on the doubled
        // triangle area.
        tripoints = filterByWidth(tripoints, settings.getBufferSize(), settings.getMemoryLimit());

        // oldImg serves as the reference image for the level-free first pass, and img is used for
        // the pass at a local level.
        return (new ParallelScan(tripoints, img, oldImg, progress)).findMatches();
    }

    /**
     * The kd-tree locates each TriPoint by getPoint, which returns pointA, and whatever is left in
     * the tree after the pass is the result.
     */
    public static List<TriPoint> removeOverlaps(List<TriPoint> tripoints) {

        SpatialIndex<TriPoint> kdTree = new KdTree<TriPoint>();
        kdTree.addAll(tripoints);

        for (int i = 0; i < tripoints.size(); ++i) {
            TriPoint currentPoints = tripoints.get(i);

            // A candidate that an earlier one has already removed fails this check, so it cannot
            // remove others in turn.
            if (kdTree.contains(currentPoints)) {
                Line l1 = new Line(currentPoints.pointA, currentPoints.pointC);
                Line l2 = new Line(currentPoints.pointA, currentPoints.pointB);

                final double distance_to_B = GeometryUtil.distance(currentPoints.pointB, currentPoints.pointA);
                final double distance_to_C = GeometryUtil.distance(currentPoints.pointC, currentPoints.pointA);

                List<TriPoint> nearest_points = kdTree.searchRadius(currentPoints, 3.0);
                for (int j = 0; j < nearest_points.size(); ++j) {
                    TriPoint points = nearest_points.get(j);
                    if (points == currentPoints) continue;

                    // A neighbour is absorbed when its B lies within 2 pixels of segment A-B, its
                    // C lies within 2 pixels of segment A-C, and neither of its arms is longer
                    // than this candidate's. A longer neighbour survives and may absorb this one
                    // on its own turn.
                    if (!(GeometryUtil.pointToSegmentDistance(points.pointB, currentPoints.pointB, currentPoints.pointA) > 2)
                            && !(GeometryUtil.pointToSegmentDistance(points.pointC, currentPoints.pointC, currentPoints.pointA) > 2)
                            && !(GeometryUtil.distance(points.pointB, points.pointA) > distance_to_B)
                            && !(GeometryUtil.distance(points.pointC, points.pointA) > distance_to_C)) {
                        kdTree.remove(points);
                    }
                }
            }
        }

        return kdTree.values();
    }

    /**
     * Equality comes from TriPoint.equals, which compares only the three points, so candidates
     * that differ only in their chords collapse to the first one seen.
     */
    public static List<TriPoint> uniqueCandidates(List<TriPoint> candidates) {
        Dictionary<TriPoint, TriPoint> processed1 = new Dictionary<TriPoint, TriPoint>();
        List<TriPoint> uniqueCandidates = new ArrayList<TriPoint>();

        for (int i = 0; i < candidates.size(); ++i) {
            if (!processed1.containsKey(candidates.get(i))) {
                processed1.put(candidates.get(i), candidates.get(i));
            }
        }

        for (TriPoint candidate : processed1.values()) {
            uniqueCandidates.add(candidate);
        }

        return uniqueCandidates;
    }

    /**
     * A candidate is kept when matchesEdgeRatio passes at max_distance or, failing that, at twice
     * that distance; -1 means no fixed level.
     */
    public static List<TriPoint> keepStrongCandidates(List<TriPoint> candidates,
                                                      ByteBitmap img,
                                                      double max_distance,
                                                      double min_ratio,
                                                      AbortCheck progress) {

        List<TriPoint> strongCandidates = new ArrayList<TriPoint>();
        for (int i = 0; i < candidates.size(); ++i) {
            progress.shouldAbort(true);
            TriPoint candidate = candidates.get(i);
            if (matchesEdgeRatio(candidate, img, max_distance, min_ratio, -1)
                    || matchesEdgeRatio(candidate, img, max_distance * 2, min_ratio, -1))
                strongCandidates.add(candidate);
        }

        return strongCandidates;
    }

    /**
     * cwidth is twice the triangle area, the area of the parallelogram on the two arms: arms of 10
     * and 20 at a right angle give 100 * 2 = 200. Both bounds are inclusive.
     */
    public static List<TriPoint> filterByWidth(List<TriPoint> candidates, int mincwidth, int maxwidth) {
        List<TriPoint> filtered = new ArrayList<TriPoint>();

        for (int i = 0; i < candidates.size(); ++i) {
            TriPoint p = candidates.get(i);
            double cwidth = GeometryUtil.triangleArea(p.pointA, p.pointB, p.pointC) * 2;
            if (mincwidth <= cwidth && cwidth <= maxwidth) {
                filtered.add(p);
            }
        }

        return filtered;
    }

    /**
     * Lower scores mean closer alignment, so candidates scoring up to max_score are kept.
     */
    public static List<TriPoint> filterByScore(List<TriPoint> candidates,
                                               ByteBitmap img,
                                               double max_angle,
                                               int max_level,
                                               double max_score,
                                               AbortCheck progress) {
        List<TriPoint> filtered = new ArrayList<TriPoint>();
        for (int i = 0; i < candidates.size(); ++i) {
            progress.shouldAbort(true);
            TriPoint candidate = candidates.get(i);
            if (computeScore(candidate, img, max_angle, max_level) <= max_score)
                filtered.add(candidate);
        }

        return filtered;
    }

    /**
     * Each arm gets a segment between two points that chordEndpoint finds on perpendiculars to
     * that arm. On both arms, the share of pixels in the second slot of countPixels must reach
     * min_side_ratio. A negative fill uses countPixels without a level; otherwise fill is passed
     * as a byte level.
     */
    public static boolean matchesEdgeRatio(TriPoint candidate,
                                           ByteBitmap img,
                                           double max_distance,
                                           double min_side_ratio,
                                           int fill) {

        Line triside_1 = new Line(candidate.pointA, candidate.pointB);
        Line triside_2 = new Line(candidate.pointA, candidate.pointC);
        Line perp_to_1_on_b = GeometryUtil.perpendicularLine(triside_1.getAngle(), candidate.pointB);
        Line perp_to_1_on_a = GeometryUtil.perpendicularLine(triside_1.getAngle(), candidate.pointA);
        Line perp_to_2_on_c = GeometryUtil.perpendicularLine(triside_2.getAngle(), candidate.pointC);
        Line perp_to_2_on_a = GeometryUtil.perpendicularLine(triside_2.getAngle(), candidate.pointA);

        // dp is where the perpendicular to AB through B meets the perpendicular to AC through C,
        // the fourth corner of the shape. When they do not meet, intersect gives null and the
        // candidate fails.
        DualPoint dp = GeometryUtil.intersect(perp_to_1_on_b, perp_to_2_on_c);

        if (dp == null)
            return false;

        // As the fourth argument, the perpendiculars through B and C are paired with dp, and those
        // through A with the end of the other arm.
        PointFloat pt1_1 = GeometryUtil.chordEndpoint(perp_to_1_on_b,
                max_distance,
                GeometryUtil.toFloatPoint(candidate.pointB),
                dp.getPrecisePoint(),
                false);

        PointFloat pt1_2 = GeometryUtil.chordEndpoint(perp_to_1_on_a,
                max_distance,
                GeometryUtil.toFloatPoint(candidate.pointA),
                GeometryUtil.toFloatPoint(candidate.pointC),
                false);

        PointFloat pt2_1 = GeometryUtil.chordEndpoint(perp_to_2_on_c,
                max_distance,
                GeometryUtil.toFloatPoint(candidate.pointC),
                dp.getPrecisePoint(),
                false);

        PointFloat pt2_2 = GeometryUtil.chordEndpoint(perp_to_2_on_a,
                max_distance,
                GeometryUtil.toFloatPoint(candidate.pointA),
                GeometryUtil.toFloatPoint(candidate.pointB),
                false);

        Pair<Integer, Integer> sides_1, sides_2;

        if(fill<0) {
            sides_1 = PathMerger.countPixels(GeometryUtil.toIntPoint(pt1_1),
                    GeometryUtil.toIntPoint(pt1_2),
                    img);
            sides_2 = PathMerger.countPixels(GeometryUtil.toIntPoint(pt2_1),
                    GeometryUtil.toIntPoint(pt2_2),
                    img);
        }else {
            PointInt _pt1_1 = GeometryUtil.toIntPoint(pt1_1);
            PointInt _pt1_2 = GeometryUtil.toIntPoint(pt1_2);
            sides_1 = PathMerger.countPixels(_pt1_1, _pt1_2, img, (byte)-1, (byte)fill);

            _pt1_1 = GeometryUtil.toIntPoint(pt2_1);
            _pt1_2 = GeometryUtil.toIntPoint(pt2_2);
            sides_2 = PathMerger.countPixels(_pt1_1, _pt1_2, img, (byte)-1, (byte)fill);
        }

        // The max with 1 avoids dividing by zero when no pixels were counted: counts (5, 15) give
        // 15 / 20 = 0.75, counts (0, 0) give 0 / 1 = 0, and the smaller of the two ratios decides.
        return min_side_ratio <= MathUtil.min((double)sides_1.second / MathUtil.max((sides_1.first + sides_1.second), 1),
                (double)sides_2.second / MathUtil.max((sides_2.first + sides_2.second), 1));

    }

    /**
     * Scores how far the dominant directions sampled along the sides built around the fourth
     * corner stray from the arms. 0 means aligned, and Math.PI is returned when buildLines yields
     * no sides at all.
     */
    public static double computeScore(TriPoint candidate,
                                      ByteBitmap img,
                                      double max_angle,
                                      int minBuffer) {

        // The fourth corner is estimated and then pulled toward pointA until the angle at it
        // reaches max_angle (in radians).
        PointInt corner = PathMerger.computeCorner(candidate).copy();
        corner = projectPoint(candidate, corner, max_angle).copy();

        // buildLines runs on two rotations of the same four corners, and the sides from both runs
        // are combined.
        Corners corners = new Corners(candidate.pointB, corner, candidate.pointC, candidate.pointA);
        List<LineSegment2> sides = PathMerger.buildLines(corners, minBuffer);
        corners = new Corners(corner, candidate.pointC, candidate.pointA, candidate.pointB);
        sides.addAll(PathMerger.buildLines(corners, minBuffer));

        if (sides.size() <= 0)
            return Math.PI;

        double dir_factor = 0;
        double average_len = 0;

        for (int i = 0; i < sides.size(); i++) {
            LineSegment2 curr_side = sides.get(i);

            float[] histogram = new float[4];
            List<PointInt> sample_points;
            sample_points = LineSampler.bresenhamPath(curr_side.from, curr_side.to);
            AngleUtils.accumulateSamples(sample_points, img, histogram);

            // Sides whose histogram stays all zero add nothing to either sum, but they still count
            // in sides.size() below.
            if (!AngleUtils.isAllZero(histogram)) {
                double average_angle = AngleUtils.dominantAngle(histogram);
                average_angle = AngleUtils.wrapAngle(average_angle);
                double angle_b = cornerAngle(candidate.pointA.copy(), candidate.pointB.copy(), average_angle);
                double angle_c = cornerAngle(candidate.pointA.copy(), candidate.pointC.copy(), average_angle);
                double side_len = GeometryUtil.distance(sample_points.get(0), sample_points.get(sample_points.size() - 1));
                side_len += 1.0;

                // Each side adds the smaller of its deviations from arm AB and arm AC, divided by
                // its length plus one, so long sides weigh less.
                dir_factor += (MathUtil.min(angle_b, angle_c) / side_len);
                average_len += side_len;
            }
        }

        average_len /= sides.size();
        // Example: two sides, both of length 10 after the +1, with deviations 0.1 and 0.3 give a
        // sum of 0.04 and a length total of 20, so average_len = 10 and the score is 0.04 / 2 * 10
        // = 0.2.
        dir_factor = dir_factor / sides.size() * average_len;

        return dir_factor;
    }

    // Walks from the point toward pointA until the angle B-point-C reaches the given limit.
    public static PointInt projectPoint(TriPoint candidate, PointInt point, double max_angle) {
        // The limit is an angle, not a length.
        if (max_angle <= GeometryUtil.angleAt(point, candidate.pointB, candidate.pointC))
            return point;

        // Each point on the Bresenham path from the start point to pointA is tested in turn, and
        // the first one that meets the limit is returned.
        List<PointInt> path = LineSampler.bresenhamPath(point, candidate.pointA);

        for (int i = 0; i < path.size(); ++i) {
            point = path.get(i).copy();

            if (max_angle <= GeometryUtil.angleAt(point, candidate.pointB, candidate.pointC))
                return point;
        }

        // When no point on the path meets the limit, the candidate's own pointA object is returned
        // rather than a copy, and both callers call copy() on the result.
        return candidate.pointA;
    }

    /**
     * rotateAngle relates the direction from start to end to ref_angle, and the result is folded
     * so that parallel and opposite directions both come out near zero: 3.0 rad becomes min(3.0,
     * 0.14) = 0.14.
     */
    public static double cornerAngle(PointInt start, PointInt end, double ref_angle) {
        double angle = GeometryUtil.rotateAngle(new Line(start, end).getAngle(), ref_angle);
        return MathUtil.min(angle, MathUtil.abs(Math.PI - angle));
    }

    /**
     * Samples the sides that buildLines makes around the projected fourth corner. It requires both
     * colours, a black share between min_fill and max_fill, and more than min_transitions runs per
     * side on average.
     */
    public static boolean passesDensityTest(TriPoint candidate,
                                            ByteBitmap img,
                                            double max_angle,
                                            int minBuffer,
                                            double min_fill,
                                            double max_fill,
                                            double min_transitions,
                                            int fill) {

        PointInt corner = PathMerger.computeCorner(candidate).copy();
        corner = projectPoint(candidate, corner, max_angle).copy();

        List<LineSegment2> sides;

        double u = GeometryUtil.distance(candidate.pointB, candidate.pointA);
        double v = GeometryUtil.distance(candidate.pointA, candidate.pointC);

        // The corner order depends on which arm is shorter: when AB is shorter, the projected
        // corner sits second; otherwise pointA sits second and the corner goes last.
        if (u < v) {
            Corners sidecorners = new Corners(candidate.pointB, corner, candidate.pointC, candidate.pointA);
            sides = PathMerger.buildLines(sidecorners, minBuffer);
        } else {
            Corners sidecorners = new Corners(candidate.pointB, candidate.pointA, candidate.pointC, corner);
            sides = PathMerger.buildLines(sidecorners, minBuffer);
        }

        if (sides.size() == 0)
            return false;

        int blacks = 0;
        int whites = 0;
        int transitions = 0;

        for (int i = 0; i < sides.size(); i++) {
            byte[] pixels = LineSampler.sampleAlongLine(img, sides.get(i).from, sides.get(i).to, (byte) -1).pixels;

            // Thresholding comes before run-length encoding, so both the runs and the colour
            // counts use the binarized values; a negative fill leaves the sampled pixels as they
            // are.
            if(fill>=0 )
                pixels = ImageBinarizer.thresholdAtLevel(pixels, (byte)fill);

            List<BitMatrixScan.Run> runs = BitMatrixScan.runLengthEncode(pixels);
            for (int j = 0; j < pixels.length; ++j) {
                int v1 = pixels[j] & 0xFF;
                if (v1 == 0)
                    ++blacks;
                else
                    ++whites;
            }

            // Each side adds its run count, so a side of a single colour still adds 1.
            transitions += runs.size();
        }

        // Rejecting a sample of one colour only also keeps fill_ratio away from the bounds' edge
        // cases 0 and 1.
        if (blacks == 0 || whites == 0)
            return false;

        double fill_ratio = (double)blacks / (blacks + whites);
        double avg_transitions = (double)transitions / sides.size();
        // Example: 45 blacks and 55 whites give 0.45, inside the 0.35 to 0.80 range that
        // ParallelScan uses; 5 and 6 runs on two sides average 5.5, above 4.8. The transition
        // bound is strict.
        return min_fill <= fill_ratio
                && fill_ratio <= max_fill
                && min_transitions < avg_transitions;
    }

    /**
     * Only BY_AVERAGE_FROM_L_PATTERN uses computeLevel on the candidate. Every other mode value,
     * BY_THE_BLACK_CHAIN included, uses computeMaxLevel over the points of both chords.
     */
    public static byte decodeValue(TriPoint candidate, ByteBitmap img, int mode) {
        byte level;
        if (mode != ScanMode.BY_AVERAGE_FROM_L_PATTERN) {
            level = PathMerger.computeMaxLevel(new List[]{candidate.first.points, candidate.second.points}, img);
        } else {
            level = PathMerger.computeLevel(candidate, img);
        }
        return level;
    }

    /**
     * Zero pixels count as black and all others as white, and the transition figure is the number
     * of runs, so the triple holds blacks, whites and runs.
     */
    public static IntTriple<Integer, Integer, Integer> countBlackWhite(PointInt p1, PointInt p2, ByteBitmap image, byte fill) {
        ByteBitmap strip = LineSampler.sampleAlongLine(image, p1, p2, fill);
        List<BitMatrixScan.Run> runs = BitMatrixScan.runLengthEncode(strip.pixels);

        int blacks = 0;
        int whites = 0;
        int transitions = 0;
        for (int j = 0; j < strip.pixels.length; ++j) {
            int v1 = strip.pixels[j] & 0xFF;

            if (v1 == 0)
                ++blacks;
            else
                ++whites;
        }

        transitions += runs.size();

        return new IntTriple<Integer, Integer, Integer>(blacks, whites, transitions);
    }

    /**
     * All workers share one instance: run reads candidates and the two images, and each worker
     * appends its survivors to results once, under a lock.
     */
    public static class ParallelScan implements ParallelTask {
        public List<TriPoint> candidates;
        public ByteBitmap image;
        public ByteBitmap reference;
        public List<TriPoint> results;
        public AbortCheck progress;

        public ParallelScan(List<TriPoint> candidates, ByteBitmap image, ByteBitmap reference, AbortCheck progress) {
            this.candidates = candidates;
            this.image = image;
            this.reference = reference;
            this.progress = progress;
        }

        /**
         * run writes into results, so it relies on findMatches having created the list before
         * execute starts.
         */
        public List<TriPoint> findMatches() {
            results = new ArrayList<TriPoint>();

            progress.shouldAbort(true);
            progress.shouldAbort(true);
            ParallelExecutor.DEFAULT.execute(candidates.size(), this);

            return results;
        }

        @Override
        public void run(LoopState state) {
            double max_di = 3.0;
            double min_side_ratio = 0.75;
            double density_min_fill_ratio = 0.35;
            double density_max_fill_ratio = 0.80;
            double density_min_transitions = 4.8;
            int density_projectPerpendiculars_length = 40;

            List<TriPoint> thread_candidates = new ArrayList<TriPoint>();
            // Each worker strides through the list: with index 1 and count 3, it visits candidates
            // 1, 4, 7 and so on.
            for (int i = state.index; i < candidates.size(); i += state.count) {
                // first pass on the reference image without a fixed level
                if (!matchesEdgeRatio(candidates.get(i), reference, 3.0, min_side_ratio, -1)
                        && !matchesEdgeRatio(candidates.get(i), reference, 6.0, min_side_ratio, -1))
                    continue;

                if (!passesDensityTest(candidates.get(i),
                        reference,
                        Math.PI / 2.0,
                        40,
                        density_min_fill_ratio,
                        density_max_fill_ratio,
                        density_min_transitions,
                        -1))
                    continue;

                // second pass on the image at the level found around the candidate
                byte level00 = Binarizer2.binarizeAt(image, PathMerger.toQuad(candidates.get(i)), 30);
                // The & 0xFF turns the signed byte into 0 to 255, so a level of (byte) -56 is
                // passed as 200 and is not taken for the negative no-level case.
                if (!matchesEdgeRatio(candidates.get(i), image, max_di, min_side_ratio, level00&0xFF)
                        && !matchesEdgeRatio(candidates.get(i), image, max_di*2, min_side_ratio, level00&0xFF))
                    continue;

                if (!passesDensityTest(candidates.get(i),
                        image,
                        Math.PI / 2.0,
                        density_projectPerpendiculars_length,
                        density_min_fill_ratio,
                        density_max_fill_ratio,
                        density_min_transitions,
                        level00&0xFF))
                    continue;

                // Only scores up to the bound below survive; 20 is passed to computeScore as
                // minBuffer for buildLines.
                double score = computeScore(candidates.get(i), image, 3.0543261909900767, 20);
                if (score > 0.8055365778435367)
                    continue;

                // passed all filters
                thread_candidates.add(candidates.get(i));
            }

            // Survivors are gathered per worker and appended in one locked step, so the order of
            // results depends on which worker finishes first.
            synchronized (state.target) {
                results.addAll(thread_candidates);
            }
        }
    }

    /**
     * Plain int constants registered with EnumBase under display names; decodeValue compares mode
     * against them directly.
     */
    public static final class ScanMode extends EnumBase {
        public static final int BY_THE_BLACK_CHAIN = 0;
        public static final int BY_AVERAGE_FROM_L_PATTERN = 1;

        static {
            EnumBase.register(new SequentialEnumInfo(ScanMode.class, Integer.class) {{
                addValue("ByTheBlackChain", (long) (BY_THE_BLACK_CHAIN));
                addValue("ByAverageFromLPattern", (long) (BY_AVERAGE_FROM_L_PATTERN));
            }});
        }
    }
}
