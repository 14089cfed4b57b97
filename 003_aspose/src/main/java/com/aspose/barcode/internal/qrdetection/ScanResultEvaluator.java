/*
 * Groups pattern candidates into one region and decides whether it is a plausible QR detection.
 * evaluate clusters the candidates, then sets the region's mean score from its best half and its
 * integer centroid. validate then checks the candidate count against the expected count, and the
 * region's span and score against limits that depend on quality. computeSpread is a separate
 * static measure, and it needs the centroid to be set already.
 */
package com.aspose.barcode.internal.qrdetection;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.decoder.Candidate;
import com.aspose.barcode.internal.decoder.ClusterEvaluator;
import com.aspose.barcode.internal.decoder.Clustering;
import com.aspose.barcode.internal.decoder.PatternDetector;
import com.aspose.barcode.internal.decoder.ScanRegion;
import com.aspose.barcode.internal.decoder.ScanStrategy;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.drawing.Vector2;

import java.util.Comparator;
import java.util.List;

class ScanResultEvaluator extends ClusterEvaluator {

    private float minCountRatio;
    private float maxCountRatio;
    private float minSpan;
    private float minAverage;

    /**
     * These are the limits for the strong-region shortcut: a region scoring at least 0.83 with a
     * span of at least 14 skips the quality minimums, but only when neither HIGH quality nor
     * fallback applies.
     */
    private static final float strongScore = 0.83f;
    private static final float strongSpan = 14.0f;

    private boolean allowFallback = false;
    private boolean highQuality = false;

    public ScanResultEvaluator(GroupingLimit token, BarcodeQualityMode quality, float minSpanRatio, boolean allowFallback, PatternDetector.Options baseSettings)
    {
        super(token, baseSettings);

        switch (quality) {
            case LOW:
                minCountRatio = 0.25f;
                maxCountRatio = 7.5f;
                minAverage = 0.6f;
                break;
            case HIGH:
                minCountRatio = 0.4f;
                maxCountRatio = 6.1f;
                minAverage = 0.75f;
                break;
            default:
                minCountRatio = 0.32f;
                maxCountRatio = 6.5f;
                minAverage = 0.74f;
                break;
        }

        // The required span scales with the caller's ratio; for example, a ratio of 2 gives 2 × 7
        // × 0.9 = 12.6.
        minSpan = minSpanRatio * 7.0f * 0.9f;
        this.allowFallback = allowFallback;
        highQuality = quality == BarcodeQualityMode.HIGH;
    }

    public ScanResultEvaluator(ScanResultEvaluator other) {
        super(other);

        minCountRatio = other.minCountRatio;
        maxCountRatio = other.maxCountRatio;
        minSpan = other.minSpan;
        minAverage = other.minAverage;
        highQuality = other.highQuality;
        allowFallback = other.allowFallback;
    }

    @Override
    public ScanRegion evaluate(List<Candidate> candidates, GrayImage intensity) {
        //  Initial clustering
        ScanRegion initial = Clustering.cluster(candidates);

        // Mean score of the better half
        computeMeanScore(initial);

        // Compute new center
        computeCentroid(initial);

        //  Validate clusterization
        return validate(candidates, initial);
    }

    private ScanRegion validate(List<Candidate> candidates, ScanRegion region) {

        // The count is taken over all input candidates, not only region members; with
        // expectedCount 10 at default quality, 4 to 65 candidates pass.
        if (candidates.size() < region.expectedCount * minCountRatio || candidates.size() > region.expectedCount * maxCountRatio)
            return null;

        if (!highQuality && !allowFallback && region.meanScore >= strongScore && region.span >= strongSpan)
            return region;

        // Otherwise both the span and the mean score must meet the quality limits; at default
        // quality a mean of 0.74 passes and 0.73 fails.
        if (region.span >= minSpan && region.meanScore >= minAverage)
            return region;

        return null;
    }

    private void computeMeanScore(ScanRegion region) {
        // This reorders region.members in place, highest score first, so the averaging loop below
        // reads the best members.
        region.members.sort(new Comparator<Candidate>() {
            @Override
            public int compare(Candidate p0, Candidate p1) {
                return -MathUtils.sign(p0.score - p1.score);
            }
        });

        double meanScore = 0.0;
        // The mean covers the top half of the members, but at least one; 5 members keep 2, and 1
        // member keeps 1.
        int keep = MathUtils.max(region.members.size() / 2, 1);

        for (int i = 0; i < keep; i++)
            meanScore += region.members.get(i).score;

        region.meanScore = (float) (meanScore / keep);
    }

    private static void computeCentroid(ScanRegion region) {

        int cx = 0;
        int cy = 0;
        for (int i = 0; i < region.members.size(); i++) {
            cx += region.members.get(i).center.getX();
            cy += region.members.get(i).center.getY();
        }

        // Integer division truncates the mean, so the centroid lands on whole pixel coordinates.
        cx /= region.members.size();
        cy /= region.members.size();

        region.centroid = new Point(cx, cy);
    }

    public static double computeSpread(ScanRegion region) {
        if (region.members.size() == 0)
            return 0.0;

        // The rotation angle comes from the first member's start-to-end direction, and the centres
        // are rotated about the centroid set by computeCentroid.
        double angle = Geometry.angleOf(new Line(region.members.get(0).start, region.members.get(0).end).direction());

        ElementList<Vector2> axes = new ElementList<Vector2>();

        for (int i = 0; i < region.members.size(); i++)
            axes.append(Geometry.transform(Geometry.toVector(region.members.get(i).center),
                    Geometry.rotation(angle, region.centroid)));

        // Find the point farthest from the first one
        int id = 0;
        double maxDist = 0.0;

        // Two farthest-point passes estimate the widest spread of the rotated centres: first the
        // point farthest from point 0, then the greatest distance from that point.
        for (int i = 0; i < axes.size(); i++) {
            double dist = Geometry.vectorDistance(axes.itemAt(i), axes.itemAt(0));

            if (dist > maxDist) {
                maxDist = dist;
                id = i;
            }
        }

        // Find the largest distance from that point
        maxDist = 0.0;

        for (int i = 0; i < axes.size(); i++) {
            double dist = Geometry.vectorDistance(axes.itemAt(i), axes.itemAt(id));

            if (dist > maxDist)
                maxDist = dist;
        }

        // One is added so that a single-member region returns 1 rather than 0.
        return maxDist + 1;
    }

    @Override
    public ScanStrategy getInverse() {
        // Builds a copy with the same limits through the copy constructor.
        return new ScanResultEvaluator(this);
    }
}
