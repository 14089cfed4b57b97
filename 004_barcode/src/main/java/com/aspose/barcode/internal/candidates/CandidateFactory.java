package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.AngleUtils;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Creates barcode candidates from scan candidates.</p>
 */
public class CandidateFactory {
    /**
     * <p>Creates a candidate from a list of scan candidates.</p>
     *
     * @param scans The list of scan candidates.
     * @return The created candidate.
     */
    public static BarcodeCandidate createCandidate(List<ScanCandidate> scans) {
        // An empty list cannot give averages, so it is rejected by the exception below rather than
        // dividing by zero.
        if (scans.size() >= 1) {
            // The first scan's type and score seed the candidate; the score becomes the symbol
            // index.
            BarcodeCandidate candidate = new BarcodeCandidate(scans.get(0).decodeType, scans.get(0).score);
            candidate.items.addAll(CandidateSorter.sortByDominantAxis(scans));

            double averageSize = 0;
            double averageDistance = 0;
            double averageRatio = 0;
            for (int scan = 0; scan < candidate.items.size(); scan++) {
                ScanCandidate candidateScan = candidate.items.get(scan);
                averageSize += candidateScan.confidence;
                averageDistance += candidateScan.length;
                averageRatio += candidateScan.level;
            }

            averageSize /= candidate.items.size();
            averageDistance /= candidate.items.size();
            averageRatio /= candidate.items.size();

            // The ratio is mean length over mean level, e.g. lengths averaging 40 and levels
            // averaging 8 give 5; a zero mean level leaves the ratio at zero.
            averageRatio = (0.0 != averageRatio) ? averageDistance / averageRatio : averageRatio;

            candidate.averageSize = (float) averageSize;

            candidate.averageDistance = (float) averageDistance;

            candidate.averageRatio = (float) averageRatio;

            return candidate;
        }

        throw new ArgumentException("Must be at least 1 element in list.");
    }

    /**
     * Refines a barcode candidate using the bitmap to estimate its angle.
     *
     * @param candidate   The barcode candidate to refine.
     * @param bitmap      The bitmap of the image to help determine the refinement.
     * @param parallelism The mode passed on to the quad computation.
     */
    public static void refineByAngle(BarcodeCandidate candidate, ByteBitmap bitmap, int parallelism) {
        // With 20 samples, estimateError steps through every scan when there are fewer than 40
        // scans and every n/20-th scan otherwise.
        int sampleSize = 20;
        refineByGrid(candidate, bitmap, sampleSize, parallelism, 3);
    }

    /**
     * Refines a barcode candidate using the bitmap to estimate its angle.
     *
     * @param candidate   The barcode candidate to refine.
     * @param bitmap      The bitmap of the image to help determine the refinement.
     * @param sampleSize  The number of samples used for the angle estimation.
     * @param parallelism The mode passed on to the quad computation.
     * @param sides       The sides to use for refinement.
     */
    public static void refineByGrid(BarcodeCandidate candidate, ByteBitmap bitmap, int sampleSize, int parallelism, int sides) {
        double thetaRegress = estimateError(candidate.items, bitmap, sampleSize);
        candidate.angle = thetaRegress;
        PointInt center = computeCenter(candidate.items);
        candidate.center = center;
        // The old quad is passed in so that a side not selected by the mode keeps its previous
        // position.
        candidate.boundingQuad = computeQuad(candidate.items, thetaRegress, center, candidate.boundingQuad, parallelism, sides);
    }

    /**
     * <p>Refines the barcode candidate with an angle estimated from the scan points.</p>
     *
     * @param candidate        The barcode candidate to refine.
     * @param minAngleDistance The minimum angle distance to use when refining.
     * @param parallelism      The mode passed on to the quad computation.
     * @param sides            The sides to use when refining.
     */
    public static void refineWithAngle(BarcodeCandidate candidate, double minAngleDistance, int parallelism, int sides) {
        double theta = estimateAngle(candidate.items, minAngleDistance);
        candidate.angle = theta;
        // The center is written into the existing point object, so any candidate sharing that
        // object through the copy constructor sees the change.
        computeCenter(candidate.items).copyTo(candidate.center);
        candidate.boundingQuad = computeQuad(candidate.items, theta, candidate.center.copy(), candidate.boundingQuad, parallelism, sides);
    }

    /**
     * <p>Computes the quad for a given set of scan candidates and angle.</p>
     *
     * @param scans       The set of scan candidates.
     * @param theta       The angle of the quad.
     * @param center      The center of the quad.
     * @param quad        The current quad, returned unchanged when there are no scans.
     * @param parallelism Selects how the side points are chosen (1 for balanced points).
     * @param mode        Which sides to compute: 1 first, 2 second, 3 both.
     * @return A quad with the computed corners.
     */
    public static Corners computeQuad(List<ScanCandidate> scans, double theta, PointInt center, Corners quad, int parallelism, int mode) {
        // With no scans the quad, which may be null, comes back as it was.
        if (scans.size() <= 0) {
            return quad;
        }
        LineSegment2 sideA = null;
        LineSegment2 sideD = null;
        // Without a previous quad both sides start as null and are filled below whatever the mode.
        if (quad != null) {
            sideA = new LineSegment2(quad.topLeft, quad.bottomLeft);
            sideD = new LineSegment2(quad.topRight, quad.bottomRight);
        }

        List<PointInt> points0 = new ArrayList<PointInt>();
        List<PointInt> points1 = new ArrayList<PointInt>();
        for (int scan = 0; scan < scans.size(); scan++) {
            ScanCandidate candidatePair = scans.get(scan);
            points0.add(candidatePair.start);
            points1.add(candidatePair.end);
        }
        Line axis = GeometryUtil.lineAtAngle(theta, center);
        if (mode == 3 || mode == 1) {
            if ((parallelism != 1)) {
                sideA = PointSelector.findUpperLowerChecked(points0, theta);
            } else {
                sideA = PointSelector.findBalancedDistantPoints(points0, theta, axis, false);
            }

        }

        if (mode == 3 || mode == 2) {
            if ((parallelism != 1)) {
                sideD = PointSelector.findUpperLowerChecked(points1, theta);
            } else {
                sideD = PointSelector.findBalancedDistantPoints(points1, theta, axis, false);
            }

        }

        // These fallbacks run when the mode skipped a side and there was no previous quad, or when
        // the chosen selector gave null.
        if (sideA == null) {
            sideA = PointSelector.findUpperLowerChecked(points0, theta);
        }

        if (sideD == null) {
            sideD = PointSelector.findUpperLowerChecked(points1, theta);
        }

        return GeometryUtil.cornersFromSegments(sideA, sideD);
    }

    public static double estimateAngle(List<ScanCandidate> candidates, double minAngleDistance) {
        GenericList scanCenters = new GenericList();
        for (int i = 0; i < candidates.size(); i++) {
            scanCenters.add(candidates.get(i).center.copy());
        }

        LineSegment2 axis = GeometryUtil.farthestPair(scanCenters);
        // Only a fitted axis spanning at least minAngleDistance steps is trusted; shorter fits are
        // too noisy for its direction.
        if (minAngleDistance <= LineSampler.lineSteps(axis.from, axis.to)) {
            return new Line(axis.from, axis.to).getAngle();
        }

        // otherwise use the perpendicular of the line through the middles of the start and end points
        GenericList scanStarts = new GenericList();
        GenericList scanEnds = new GenericList();
        for (int i = 0; i < candidates.size(); i++) {
            ScanCandidate pair = candidates.get(i);
            scanStarts.add(pair.start.copy());
            scanEnds.add(pair.end.copy());
        }

        LineSegment2 pair0 = GeometryUtil.farthestPair(scanStarts);
        LineSegment2 pair1 = GeometryUtil.farthestPair(scanEnds);
        PointInt start = GeometryUtil.midpointInt(pair0.from, pair0.to);
        PointInt end = GeometryUtil.midpointInt(pair1.from, pair1.to);

        LineSegment2 axis2 = new LineSegment2(start, end);
        Line axisLine = GeometryUtil.perpendicularLine(new Line(axis2.from, axis2.to).getAngle(), axis2.from);
        return axisLine.getAngle();
    }

    public static double estimateError(List<ScanCandidate> candidates, ByteBitmap weightMap, int parallelism) {
        // step between sampled scans
        if (((double) candidates.size() / parallelism) < 2.0) {
            parallelism = (int) MathUtil.ceiling((double) candidates.size() / parallelism);
        } else {
            parallelism = (int) MathUtil.round((double) candidates.size() / parallelism);
        }
        // The stride is kept at least 1 so the loop below always advances.
        parallelism = MathUtil.max(parallelism, 1);

        float[] weights = new float[4];
        for (int i = 0; i < candidates.size(); i += parallelism) {
            ScanCandidate item = candidates.get(i);
            AngleUtils.accumulateSamples(LineSampler.bresenhamPath(item.start, item.end), weightMap, weights);
        }

        // The dominant angle is wrapped and then negated.
        return -AngleUtils.wrapAngle(AngleUtils.dominantAngle(weights));
    }

    public static PointInt computeCenter(List<ScanCandidate> scans) {
        int x = 0;
        int y = 0;
        for (int scan = 0; scan < scans.size(); scan++) {
            x += scans.get(scan).center.getX();
            y += scans.get(scan).center.getY();
        }

        // Integer division truncates the mean, and an empty list divides by zero.
        return new PointInt(x / scans.size(), y / scans.size());
    }

    // Other names the recognition code calls these by.

    public static BarcodeCandidate create(List<ScanCandidate> scans) {
        return createCandidate(scans);
    }

    public static void complete(BarcodeCandidate candidate, ByteBitmap bitmap, int parallelism) {
        refineByAngle(candidate, bitmap, parallelism);
    }
}
