/*
 * Fits two families of straight lines across a convex region of a binary image and returns them as
 * a pair. One family starts at a given angle and the other a quarter turn (π/2) later. Each family
 * is built by traceHalfBoundary, which walks outward from a sector origin in both directions with
 * traceChain. Each chain step intersects the current line with the region in probeBoundary,
 * refines it against the pixels in refineChainPoint, and derives the next line in stepChainPoint.
 * Refinement scores sampled pixel pairs by the runs of value 0 between them. A single
 * GroupingLimit is ticked all along the call chain.
 */
package com.aspose.barcode.internal.locator2;

import com.aspose.barcode.internal.support.Bounds;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.tuples.CrossingCandidate;
import com.aspose.barcode.internal.tuples.Pair;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.imaging.BitMatrix;
import com.aspose.barcode.internal.geometry3.Binarizer;
import com.aspose.barcode.internal.geometry3.ConvexPolygon;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.geometry3.RunLength;
import com.aspose.barcode.internal.geometry3.Segment;
import com.aspose.barcode.internal.util.Comparator2;
import com.aspose.barcode.internal.util.MathUtils;

import java.util.List;

/**
 * Holds only static helpers and keeps no state between calls.
 */
class BoundaryTracer {
    public static Pair<ElementList<Line>, ElementList<Line>> buildCurvePair(BitMatrix image, Sector spiral,
                                                                            double startAngle, ConvexPolygon region, GroupingLimit progress) {
        // Passing false means stepChainPoint follows each measured line's own angle instead of
        // snapping to 0 or π/2.
        return buildCurvePair(image, spiral, startAngle, region, progress, false);
    }

    public static Pair<ElementList<Line>, ElementList<Line>> buildCurvePair(BitMatrix image, Sector spiral,
                                                                            double startAngle, ConvexPolygon region, GroupingLimit progress, boolean allowGaps) {
        // Without a region there is nothing to intersect lines with, so no pair is produced.
        if (region == null) {
            return null;
        }
        // The two half-lengths below follow the law of cosines for two radii at the sweep angle.
        // For example, with radii 6 and 8 and a sweep of π/2 the cosine is 0 and both are
        // sqrt(100)/2 = 5. With a sweep of 0 they become (6+8)/2 = 7 and (8-6)/2 = 1.
        double sweep = spiral.endAngle - spiral.startAngle;
        double diagonalMajor = MathUtils.sqrt(
                spiral.startRadius * spiral.startRadius + spiral.endRadius * spiral.endRadius
                        + 2.0 * spiral.endRadius * spiral.startRadius * MathUtils.cos(sweep)) / 2.0;
        double diagonalRadius = MathUtils.sqrt(
                spiral.startRadius * spiral.startRadius + spiral.endRadius * spiral.endRadius
                        - 2.0 * spiral.endRadius * spiral.startRadius * MathUtils.cos(sweep)) / 2.0;
        progress.tick(true);
        ElementList<Line> segments = traceHalfBoundary(image, region, spiral, startAngle,
                diagonalRadius, diagonalMajor, progress, allowGaps);
        progress.tick(true);
        // The second family is offset by π/2, and the two radii swap roles, so its minimum-chord
        // and refinement limits use the other half-length.
        ElementList<Line> otherSegments = traceHalfBoundary(image, region, spiral,
                startAngle + 1.5707963267948966, diagonalMajor, diagonalRadius, progress, allowGaps);
        if (segments == null || otherSegments == null) {
            return null;
        }
        progress.tick(true);
        // The pair is rejected unless every line of the first family meets every line of the
        // second.
        if (!allLinked(segments, otherSegments)) {
            return null;
        }
        return new Pair<>(segments, otherSegments);
    }

    private static ElementList<Line> traceHalfBoundary(BitMatrix image, ConvexPolygon region, Sector spiral,
                                                       double startAxis, double radius1, double radius2, GroupingLimit progress) {
        // Same trace with allowGaps false, so lines follow their measured angles.
        return traceHalfBoundary(image, region, spiral, startAxis, radius1, radius2, progress, false);
    }

    private static ElementList<Line> traceHalfBoundary(BitMatrix image, ConvexPolygon region, Sector spiral,
                                                       double startAxis, double radius1, double radius2, GroupingLimit progress, boolean allowGaps) {
        ElementList<Line> result = new ElementList<>();
        // The probe is taken from a chord of length 10000 along the normalized start axis, which
        // places it far out on one side of the origin; traceChain passes it on to stepChainPoint
        // as the direction reference.
        Line axis = Geometry.lineAt(startAxis, spiral.origin);
        double normalized = Geometry.normalizeAngle(axis.getAngle());
        Vector2 probe = Geometry.chordAt(10000.0, normalized,
                Point.toVector(spiral.origin)).start;
        progress.tick(true);
        // Trace one direction, then reverse it and append the opposite direction
        ElementList<Line> first = traceChain(image, startAxis, spiral.origin, probe,
                true, region, radius1, radius2, allowGaps, progress);
        // An empty or missing first chain aborts the whole family, since there is no starting line
        // to join the second chain to.
        if (first == null || first.size() == 0) {
            return null;
        }
        // Reversing makes the first chain run from its far end back toward the start. Both chains
        // begin from the same starting line with the same inputs, so their first measured lines
        // coincide. Dropping the last element after the reversal keeps that shared line only once,
        // from the second chain.
        first.reverse();
        first.removeAt(first.size() - 1);
        result.addAll(first);
        progress.tick(true);
        ElementList<Line> second = traceChain(image, startAxis, spiral.origin, probe,
                false, region, radius1, radius2, allowGaps, progress);
        if (second == null) {
            return null;
        }
        result.addAll(second);
        return result;
    }

    /**
     * Checks all n·m pairs. A null from Geometry.intersectLines for any pair fails the whole
     * check.
     */
    private static boolean allLinked(ElementList<Line> first, ElementList<Line> second) {
        for (int l = 0; l < first.size(); l++) {
            for (int r = 0; r < second.size(); r++) {
                if (Geometry.intersectLines(first.get(l), second.get(r)) == null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Walks along the region from the line at startAxis through origin, collecting at most 200
     * refined lines. Each accepted line becomes the basis for the next one.
     */
    private static ElementList<Line> traceChain(BitMatrix image, double startAxis, Point origin,
                                                Vector2 direction, boolean forward, ConvexPolygon region, double radius1,
                                                double radius2, boolean allowGaps, GroupingLimit progress) {
        ElementList<Line> lines = new ElementList<>();
        boolean skipped = false;
        double previousAngle = startAxis;
        // Zero disables the relative chord-length test in probeBoundary for the first step.
        double previousLength = 0.0;
        Line currentLine = Geometry.lineAt(startAxis, origin);
        while (lines.size() < 200) {
            progress.tick(true);
            // Stops as soon as the current line no longer cuts a long enough chord of the region
            // inside the image.
            Segment segment = probeBoundary(image, currentLine, region, radius1, radius2, previousLength);
            if (segment == null) {
                break;
            }
            // The refinement search window is a sixth of radius1. refineChainPoint raises it to at
            // least 10 pixels.
            Line measured = refineChainPoint(image, segment, radius1 / 6.0, radius2, progress);
            if (measured == null) {
                // A single failed refinement is bridged with the predicted line
                if (skipped) {
                    // A second consecutive failed refinement ends the chain.
                    break;
                }
                skipped = true;
                measured = currentLine;
            } else {
                skipped = false;
            }
            // A turn of more than about 0.224 radians (roughly 12.9 degrees) from the previous
            // line's angle ends the chain. The first step compares against startAxis itself.
            if (Geometry.angleDifference(previousAngle, measured.getAngle()) > 0.2243994752564138) {
                break;
            }
            // The measured line is probed again so the stored chord length and the next step come
            // from the refined position, not the predicted one.
            segment = probeBoundary(image, measured, region, radius1, radius2, previousLength);
            if (segment == null) {
                break;
            }
            previousAngle = measured.getAngle();
            previousLength = Geometry.distance(segment.start, segment.end);
            currentLine = stepChainPoint(startAxis, measured, allowGaps, segment, radius1,
                    direction, forward);
            lines.add(measured);
        }
        if (lines.size() == 0) {
            return null;
        }
        // If the loop ends while a refinement failure is pending, the last stored line is dropped.
        if (skipped) {
            lines.removeAt(lines.size() - 1);
        }
        return lines;
    }

    /**
     * Builds the line for the next chain step. In quadrant mode the angle snaps to 0 or π/2,
     * whichever startAxis is closer to. For example, a startAxis of 1.2 is nearer π/2 (about
     * 1.571) than 0, so π/2 is used. Otherwise the measured line's angle is kept.
     */
    private static Line stepChainPoint(double startAxis, Line measured, boolean quadrantMode,
                                       Segment segment, double step, Vector2 direction, boolean forward) {
        double use;
        if (quadrantMode) {
            double k1d = Geometry.angleDifference(startAxis, 0.0);
            double k2d = Geometry.angleDifference(startAxis, 1.5707963267948966);
            if (k1d < k2d) {
                use = 0.0;
            } else {
                use = 1.5707963267948966;
            }
        } else {
            use = measured.getAngle();
        }
        Vector2 vector = Geometry.directionOf(segment.start, segment.end);
        // The point the new line passes through comes from Geometry.sweepAngle. It is given the
        // projected angle, a step of radius1, the chord direction, the far probe point and the
        // forward flag.
        return Geometry.lineAt(use, Geometry.sweepAngle(Geometry.projectAngle(use, vector),
                step, vector, direction, forward));
    }

    /**
     * Tries every pairing of pixels sampled near the chord's two ends and filters the pairs by run
     * statistics. It picks the pair nearest the average sample indices, then tries to improve on
     * it with bestCrossing.
     */
    private static Line refineChainPoint(BitMatrix image, Segment segment, double step,
                                         double maxLength, GroupingLimit progress) {
        Line line = new Line(segment.start, segment.end);
        double angle = line.getAngle();
        // The sampling window is never shorter than 10, so a small radius still yields several
        // candidate pixels per end.
        double chordStep = MathUtils.max(step, 10.0);
        ElementList<Point> startSamples = sampleLine(angle, segment.start.copy(), chordStep);
        ElementList<Point> endSamples = sampleLine(angle, segment.end.copy(), chordStep);
        ElementList<CrossingCandidate<Double, Double, Integer, Integer, Integer>> ranked = collectCandidates(
                image, startSamples, endSamples, maxLength, progress);
        // No pair was inside the image with at least one run of value 0, so this step cannot be
        // refined.
        if (ranked.size() == 0) {
            return null;
        }
        ranked = sortAndTrimCandidates(ranked);
        int best = bestCandidateIndex(ranked);
        Point start = startSamples.get(ranked.get(best).firstIndex).copy();
        Point end = endSamples.get(ranked.get(best).secondIndex).copy();
        Line crossing = bestCrossing(image, start, end, maxLength);
        if (crossing != null) {
            return crossing;
        }
        // When bestCrossing finds fewer than two usable midpoints, the line between the chosen
        // sample pixels is returned.
        return new Line(startSamples.get(ranked.get(best).firstIndex),
                endSamples.get(ranked.get(best).secondIndex));
    }

    /**
     * For each run of value 0 on the scan from from to to, takes a chord through the run's middle.
     * It walks from that middle toward both chord ends until the scan first hits value -1, and
     * keeps the midpoint of the two stopping points. A line through at least two such midpoints is
     * then fitted.
     */
    private static Line bestCrossing(BitMatrix image, Point from, Point to, double length) {
        List<RunLength.Run> runs = RunLength.toRuns(
                Binarizer.scanLine(image, from, to, (byte) -1).data);
        double angle = new Line(from, to).getAngle();
        angle = Geometry.normalizeAngle(angle);
        ElementList<Vector2> lineMidpoints = new ElementList<>();
        for (int r = 0; r < runs.size(); r++) {
            byte value = (byte) (runs.get(r).color & 0xFF);
            if (value != 0) {
                continue;
            }
            Point midpoint = Binarizer.pointOnLine(from, to,
                    runs.get(r).start + runs.get(r).length / 2);
            Segment extent = Geometry.chordAt(length, angle, Point.toVector(midpoint));
            Point s1 = firstBoundaryPoint(image, midpoint, Geometry.snapPoint(extent.start));
            // A run whose chord never reaches a -1 sample on one side contributes no midpoint.
            if (s1.isEmpty()) {
                continue;
            }
            Point s2 = firstBoundaryPoint(image, midpoint, Geometry.snapPoint(extent.end));
            if (s2.isEmpty()) {
                continue;
            }
            lineMidpoints.add(Geometry.midpoint(s1, s2));
        }
        if (lineMidpoints.size() > 1) {
            return shortestPair(lineMidpoints);
        }
        return null;
    }

    /**
     * Returns the pixel one step before the first sample valued -1 along the scan, or Point.EMPTY
     * if none is found.
     */
    private static Point firstBoundaryPoint(BitMatrix image, Point from, Point to) {
        byte[] line = Binarizer.scanLine(image, from, to, (byte) -1).data;
        for (int i = 0; i < line.length; i++) {
            byte v = (byte) (line[i] & 0xFF);
            if (v == -1) {
                return Binarizer.pointOnLine(from, to, i - 1);
            }
        }
        return Point.EMPTY;
    }

    /**
     * Chooses, among lines through two of the points, the one with the smallest summed distance to
     * all points. The sum is named avg, but every candidate line is measured over the same points,
     * so ranking by sum equals ranking by mean.
     */
    private static Line shortestPair(ElementList<Vector2> pnts) {
        double shortest = Integer.MAX_VALUE;
        Line result = null;
        for (int l = 0; l < pnts.size(); l++) {
            for (int r = l + 1; r < pnts.size(); r++) {
                Line line = new Line(pnts.get(l), pnts.get(r));
                List<Double> dists = Geometry.distancesTo(pnts, line);
                double avg = 0.0;
                for (int i = 0; i < dists.size(); i++) {
                    avg += dists.get(i);
                }
                if (avg < shortest) {
                    shortest = avg;
                    result = line;
                }
            }
        }
        return result;
    }

    /**
     * The average indices use integer division and are truncated. For example, indices (0,2),
     * (2,4) and (4,0) give averages (2,2), squared distances 4, 4 and 8. The first two tie, and
     * variance decides between them. The list is never empty here, because refineChainPoint
     * returns early on an empty candidate set.
     */
    private static int bestCandidateIndex(ElementList<CrossingCandidate<Double, Double, Integer, Integer, Integer>> matches) {
        int avg0 = 0, avg1 = 0;
        for (int i = 0; i < matches.size(); i++) {
            avg0 += matches.get(i).firstIndex;
            avg1 += matches.get(i).secondIndex;
        }
        avg0 /= matches.size();
        avg1 /= matches.size();
        int best = 0;
        for (int i = 1; i < matches.size(); i++) {
            boolean newCloser = isCloserCandidate(avg0, avg1, matches.get(i), matches.get(best));
            if (newCloser) {
                best = i;
            }
        }
        return best;
    }

    /**
     * Ranks first by squared distance to the averaged indices, then by lower variance. A full tie
     * returns false, so the earlier candidate stays best.
     */
    private static boolean isCloserCandidate(int avg0, int avg1,
                                             CrossingCandidate<Double, Double, Integer, Integer, Integer> newOne,
                                             CrossingCandidate<Double, Double, Integer, Integer, Integer> currentBest) {
        double newDist = MathUtils.pow(avg0 - newOne.firstIndex, 2.0) + MathUtils.pow(avg1 - newOne.secondIndex, 2.0);
        double oldDist = MathUtils.pow(avg0 - currentBest.firstIndex, 2.0) + MathUtils.pow(avg1 - currentBest.secondIndex, 2.0);
        if (newDist < oldDist) return true;
        if (newDist > oldDist) return false;
        if (newOne.variance.doubleValue() < currentBest.variance.doubleValue()) return true;
        if (newOne.variance.doubleValue() > currentBest.variance.doubleValue()) return false;
        if (newOne.variance.doubleValue() > currentBest.variance.doubleValue()) return true;
        if (newOne.variance.doubleValue() < currentBest.variance.doubleValue()) return false;
        return false;
    }

    /**
     * Narrows the candidates in three passes, each keeping a leading group after sorting. The
     * first pass keeps low variance, the second a large mean run, the third the highest run count.
     * Each removeRange call starts at k+1 with count size-k-1, covering every element after
     * position k, so at least one candidate always survives.
     */
    private static ElementList<CrossingCandidate<Double, Double, Integer, Integer, Integer>> sortAndTrimCandidates(
            ElementList<CrossingCandidate<Double, Double, Integer, Integer, Integer>> candidates) {
        // Keep only the group with the lowest variance
        candidates.sort(new Comparator2<CrossingCandidate<Double, Double, Integer, Integer, Integer>>() {
            @Override
            public int compare(CrossingCandidate<Double, Double, Integer, Integer, Integer> a, CrossingCandidate<Double, Double, Integer, Integer, Integer> b) {
                return MathUtils.signum(a.variance - b.variance);
            }
        });
        int k = 0;
        for (; k < candidates.size() - 1; k++) {
            // A zero variance gives no usable ratio to the next value, so the scan steps past it.
            if (candidates.get(k).variance == 0.0 && (candidates.get(k).variance < 0.5)) continue;
            // Consecutive variances within 15% stay in one group. For example, 2.0, 2.2 and 3.0
            // give 1.1 and then about 1.36, so the scan stops at index 1 and the first two are
            // kept.
            if (candidates.get(k + 1).variance / candidates.get(k).variance < 1.15) continue;
            break;
        }
        if (k < candidates.size() - 1)
            candidates.removeRange(k + 1, candidates.size() - k - 1);
        // Then the group with the largest mean run length
        candidates.sort(new Comparator2<CrossingCandidate<Double, Double, Integer, Integer, Integer>>() {
            @Override
            public int compare(CrossingCandidate<Double, Double, Integer, Integer, Integer> a, CrossingCandidate<Double, Double, Integer, Integer, Integer> b) {
                return MathUtils.signum(b.mean - a.mean);
            }
        });
        int m = 0;
        for (; m < candidates.size() - 1; m++) {
            // Means are sorted in descending order, and neighbours within 10% stay together. For
            // example, 8, 7.5 and 6 give about 1.07 and then 1.25, so 8 and 7.5 remain.
            if (candidates.get(m).mean / candidates.get(m + 1).mean < 1.1) continue;
            break;
        }
        if (m < candidates.size() - 1)
            candidates.removeRange(m + 1, candidates.size() - m - 1);
        // Then those sharing the highest run count
        candidates.sort(new Comparator2<CrossingCandidate<Double, Double, Integer, Integer, Integer>>() {
            @Override
            public int compare(CrossingCandidate<Double, Double, Integer, Integer, Integer> a, CrossingCandidate<Double, Double, Integer, Integer, Integer> b) {
                return MathUtils.signum(b.runCount - a.runCount);
            }
        });
        int n = 0;
        for (; n < candidates.size() - 1; n++) {
            // Only candidates tied with the highest run count survive this pass.
            if (!candidates.get(n).runCount.equals(candidates.get(n + 1).runCount)) break;
        }
        if (n < candidates.size() - 1)
            candidates.removeRange(n + 1, candidates.size() - n - 1);
        return candidates;
    }

    private static ElementList<CrossingCandidate<Double, Double, Integer, Integer, Integer>> collectCandidates(
            BitMatrix image,
            ElementList<Point> startSamples,
            ElementList<Point> endSamples,
            double length,
            GroupingLimit progress) {
        ElementList<CrossingCandidate<Double, Double, Integer, Integer, Integer>> candidates = new ElementList<CrossingCandidate<Double, Double, Integer, Integer, Integer>>();
        for (int firstIndex = 0; firstIndex < startSamples.size(); firstIndex++) {
            progress.tick(true);
            for (int secondIndex = 0; secondIndex < endSamples.size(); secondIndex++) {
                // A pair with either sample outside the image is skipped without scanning.
                if (!Bounds.contains(image, startSamples.get(firstIndex))) {
                } else if (!Bounds.contains(image, endSamples.get(secondIndex))) {
                } else {
                    List<RunLength.Run> runs = RunLength.toRuns(
                            Binarizer.scanLine(image, startSamples.get(firstIndex),
                                    endSamples.get(secondIndex), (byte) -1).data);
                    double mean = meanOfWhiteRuns(runs);
                    int runCount = countWhiteRuns(runs);
                    // A negative mean signals that the scan has no run of value 0. Skipping it
                    // here also keeps varianceOfWhiteRuns from dividing by zero.
                    if (mean < 0.0) {
                        continue;
                    }
                    double variance = varianceOfWhiteRuns(runs, mean);
                    candidates.add(new CrossingCandidate<Double, Double, Integer, Integer, Integer>(
                            variance, mean, runCount, firstIndex, secondIndex));
                }
            }
        }
        return candidates;
    }

    /**
     * Counts only runs whose value is 0. Runs of any other value are ignored here and in the mean
     * and variance helpers.
     */
    private static int countWhiteRuns(List<RunLength.Run> runs) {
        int runCount = 0;
        for (int i = 0; i < runs.size(); i++) {
            byte value = (byte) (runs.get(i).color & 0xFF);
            if (value != 0) {
                continue;
            }
            runCount++;
        }
        return runCount;
    }

    /**
     * Population variance of the lengths of value-0 runs around the given mean. Callers ensure at
     * least one such run exists.
     */
    private static double varianceOfWhiteRuns(List<RunLength.Run> runs, double mean) {
        double variance = 0.0;
        int whiteRuns = 0;
        for (int i = 0; i < runs.size(); i++) {
            byte value = (byte) (runs.get(i).color & 0xFF);
            if (value != 0) {
                continue;
            }
            variance += MathUtils.pow(runs.get(i).length - mean, 2.0);
            whiteRuns++;
        }
        variance /= whiteRuns;
        return variance;
    }

    private static double meanOfWhiteRuns(List<RunLength.Run> runs) {
        int whiteRuns = 0;
        double mean = 0.0;
        for (int j = 0; j < runs.size(); j++) {
            byte value = (byte) (runs.get(j).color & 0xFF);
            if (value != 0) {
                continue;
            }
            mean += runs.get(j).length;
            whiteRuns++;
        }
        // Returns -1 as a marker when there are no value-0 runs, since a real mean of lengths
        // cannot be negative.
        if (whiteRuns == 0) return -1.0;
        mean /= whiteRuns;
        return mean;
    }

    /**
     * Accepts a chord only if both snapped ends lie in the image and it is long enough. It must be
     * at least 1.9·radius1 and at least a fifth of the previous chord. For example, with radius1 5
     * and a previous chord of 50, any chord shorter than 10 is rejected.
     */
    private static Segment probeBoundary(BitMatrix image, Line chordAxis, ConvexPolygon spiral,
                                         double radius1, double radius2, double previousChord) {
        Segment segment = spiral.intersectLine(chordAxis);
        if (segment == null) {
            return null;
        }
        if (!Bounds.contains(image, Geometry.snapPoint(segment.start))) {
            return null;
        }
        if (!Bounds.contains(image, Geometry.snapPoint(segment.end))) {
            return null;
        }
        double chord = Geometry.chordLength(segment.start, segment.end);
        if (chord < radius1 * 1.9) {
            return null;
        }
        if (chord < previousChord * 0.2) {
            return null;
        }
        return segment;
    }

    private static ElementList<Point> sampleLine(double angle, Vector2 origin, double chordStep) {
        // The window is a chord of length chordStep at the angle projected for this end point. Its
        // snapped ends bound the pixel list returned by Binarizer.linePoints, and refineChainPoint
        // uses those pixels as candidates.
        Segment segment = Geometry.chordAt(chordStep, Geometry.projectAngle(angle, origin), origin);
        Vector2 dir = segment.start.copy();
        Vector2 dir2 = segment.end.copy();
        Point p0 = Geometry.snapPoint(dir);
        Point p2 = Geometry.snapPoint(dir2);
        return Binarizer.linePoints(p0, p2);
    }
}
