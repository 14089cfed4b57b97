/*
 * Turns a group of scan candidates into one barcode candidate and decides whether to keep it.
 * buildResult creates the candidate, sets averageSize from the most confident half of the items
 * and center from the mean item centre, then validateResult checks the item count against
 * averageRatio and checks averageSize and averageDistance against limits fixed per quality mode in
 * the constructor. copy duplicates those limits for another search.
 */
package com.aspose.barcode.internal.detection2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.candidates.BarGrouper;
import com.aspose.barcode.internal.candidates.BarcodeCandidate;
import com.aspose.barcode.internal.candidates.CandidateFactory;
import com.aspose.barcode.internal.candidates.PatternSearchStrategy;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.candidates.SearchStrategy;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;

import java.util.Comparator;
import java.util.List;

// Groups scan candidates into a barcode candidate and validates it against the quality mode limits
public class ScanDetector extends PatternSearchStrategy {
    public static final float MIN_CONFIDENCE = 0.83f;
    public static final float MIN_SPAN = 14;
    public float minCountRatio;
    public float maxCountRatio;
    public float minModuleWidth; // minimum average distance of an accepted candidate
    public float minScore;
    public boolean strict;
    public boolean highQuality;

    public ScanDetector(AbortCheck abort, BarcodeQualityMode qualityMode, float moduleWidth, boolean sizeKnown, BarGrouper.GroupingOptions args) {
        super(abort, args);
        switch (qualityMode){
            case LOW:
                minCountRatio = 0.25f;
                maxCountRatio = 7.5f;
                minScore = 0.60f;
                break;
            case HIGH:
                minCountRatio = 0.4f;
                maxCountRatio = 6.1f;
                minScore = 0.75f;
                break;
            default:
                minCountRatio = 0.32f;
                maxCountRatio = 6.5f;
                minScore =  0.74f;
                break;
        }
        // A moduleWidth of 2 gives 2 * 7 * 0.9 = 12.6.
        minModuleWidth =  (moduleWidth * 7) * 0.9f;
        // A known size, like HIGH mode, turns off the shortcut in validateResult and forces the
        // per-mode limits.
        strict = sizeKnown;
        highQuality = qualityMode == BarcodeQualityMode.HIGH;
    }

    /**
     * All six instance limits and flags are copied, so a copy validates exactly like its source.
     */
    public ScanDetector(ScanDetector other){
        super(other);
        this.minCountRatio = other.minCountRatio;
        this.maxCountRatio = other.maxCountRatio;
        this.minModuleWidth = other.minModuleWidth;
        this.minScore = other.minScore;

        this.highQuality = other.highQuality;
        this.strict = other.strict;
    }


    /**
     * Returns 0 for no items; otherwise offsets each item centre by the same rotated candidate
     * centre, finds the point furthest from the first, and returns the largest distance from that
     * point plus 1. Centres at 0, 3 and 10 on a line give 10 + 1 = 11.
     */
    public static double computeSpread(BarcodeCandidate candidate) {
        if (candidate.items.size() == 0) {
            return 0;
        }

        Line direction = new Line(candidate.items.get(0).start, candidate.items.get(0).end);
        double angle = GeometryUtil.normalizeAngle(direction.getAngle());
        ObjectList<PointFloat> points = new ObjectList<PointFloat>();
        for (int i = 0; i < candidate.items.size(); i++) {
            points.add(GeometryUtil.difference(GeometryUtil.floatPointOf(candidate.items.get(i).center), GeometryUtil.rotatePoint(angle, candidate.center)));
        }

        double maxDistance1 = 0;
        int furthestIndex = 0;
        for (int i = 0; i < points.size(); i++) {
            double d;
            if ((d = GeometryUtil.distance(points.get(i), points.get(0))) > maxDistance1) {
                maxDistance1 = d;
                furthestIndex = i;
            }
        }

        double maxDistance2 = 0;
        for (int i = 0; i < points.size(); i++) {
            double d;
            if ((d = GeometryUtil.distance(points.get(i), points.get(furthestIndex))) > maxDistance2) {
                maxDistance2 = d;
            }
        }
        return (maxDistance2 + 1);
    }




    /**
     * Integer mean of the item centres, truncated by integer division: x values 1, 2 and 4 give 7
     * / 3 = 2. Items must not be empty, or the division throws ArithmeticException.
     */
    public static void computeCenter(BarcodeCandidate candidate) {
        int averageX = 0;
        int averageY = 0;
        for (int i = 0; i < candidate.items.size(); i++) {
            averageX += candidate.items.get(i).center.getX();
            averageY += candidate.items.get(i).center.getY();
        }
        candidate.center = new PointInt(averageX / candidate.items.size(), averageY / candidate.items.size());
    }

    /**
     * Stores in averageSize the mean confidence of the most confident half of the items, at least
     * one item. Confidences 0.9, 0.8, 0.7, 0.6, 0.5 give halfCount 2 and (0.9 + 0.8) / 2 = 0.85.
     * The sort reorders candidate.items in place.
     */
    public final void computeAverageWidth(BarcodeCandidate candidate) {
        candidate.items.sort(new Comparator<ScanCandidate>() { // Descending confidence values
            public int compare(ScanCandidate candidate1, ScanCandidate candidate2) {
                return -MathUtil.signum(candidate1.confidence - candidate2.confidence);
            }
        });

        double average = 0;
        int halfCount = MathUtil.max(candidate.items.size() / 2, 1);
        for (int i = 0; i < halfCount; i++) {
            average += candidate.items.get(i).confidence;
        }
        candidate.averageSize = (float) (average / halfCount);
    }

    @Override
    public BarcodeCandidate buildResult(List<ScanCandidate> points, ByteBitmap pixels) {
        // computeAverageWidth must run before validateResult, which reads averageSize;
        // averageRatio and averageDistance are not set in this class.
        BarcodeCandidate candidate = CandidateFactory.createCandidate(points);
        computeAverageWidth(candidate);
        computeCenter(candidate);
        return validateResult(points, candidate);
    }

    public final BarcodeCandidate validateResult(List<ScanCandidate> points, BarcodeCandidate candidate) {
        // The item count must lie within averageRatio scaled by the mode limits; in the default
        // mode with averageRatio 10, 3.2 to 65 items pass, so 3 or 66 are rejected.
        if (points.size() < candidate.averageRatio * minCountRatio || points.size() > candidate.averageRatio * maxCountRatio){
            return null;
        }

        // Confident and long enough candidates pass directly unless high quality or strict mode is set
        if (!highQuality && !strict && candidate.averageSize >= MIN_CONFIDENCE && candidate.averageDistance >= MIN_SPAN) {
            return candidate;
        }

        // Otherwise averageDistance must reach minModuleWidth and averageSize must reach minScore;
        // HIGH mode, for instance, needs averageSize of at least 0.75.
        return candidate.averageDistance >= minModuleWidth && candidate.averageSize >= minScore ?  candidate  :  null;
    }

    @Override
    public SearchStrategy copy() {
        return new ScanDetector(this);
    }


}
