/*
 * Builds a barcode candidate from grouped scan results and keeps it only if it passes size and
 * quality checks. buildResult lets the factory assemble the candidate and sets its center to the
 * rounded mean of the item centers. It then runs applyFilters, which returns the candidate or
 * null. The thresholds are fixed at construction by the quality mode and scale, and copy produces
 * an equal filter through the copy constructor.
 */
package com.aspose.barcode.internal.scan;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.internal.candidates.BarcodeCandidate;
import com.aspose.barcode.internal.candidates.BarGrouper;
import com.aspose.barcode.internal.candidates.CandidateFactory;
import com.aspose.barcode.internal.candidates.PatternSearchStrategy;
import com.aspose.barcode.internal.candidates.SearchStrategy;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;

import java.util.List;

public class QualityFilter extends PatternSearchStrategy {
    public static final float MIN_CONFIDENCE = 0.83f;
    public static final float MIN_SIZE = 14.0f;
    public float lowerRatio;
    public float upperRatio;
    public float minModuleSize;
    public float minScore;
    public boolean relaxed;
    public boolean highQuality;

    /**
     * LOW widens the spread range and lowers the score floor to 0.68, HIGH raises the score floor
     * to 0.77, and any other mode uses 0.72. The module floor scales linearly, so scale 2 gives
     * 14.
     */
    public QualityFilter(AbortCheck abortCheck, BarcodeQualityMode mode, float scale, boolean relaxed, BarGrouper.GroupingOptions options) {
        super(abortCheck, options);
        switch (mode) {
            case LOW: {
                this.lowerRatio = 0.33f;
                this.upperRatio = 1.8f;
                this.minScore = 0.68f;
                break;
            }
            case HIGH: {
                this.lowerRatio = 0.4f;
                this.upperRatio = 1.6f;
                this.minScore = 0.77f;
                break;
            }
            default: {
                this.lowerRatio = 0.4f;
                this.upperRatio = 1.6f;
                this.minScore = 0.72f;
                break;
            }
        }
        this.minModuleSize = scale * 7.0f;
        this.relaxed = relaxed;
        this.highQuality = (mode == BarcodeQualityMode.HIGH);
    }

    public QualityFilter(QualityFilter other) {
        super(other);
        this.lowerRatio = other.lowerRatio;
        this.upperRatio = other.upperRatio;
        this.minModuleSize = other.minModuleSize;
        this.minScore = other.minScore;
        this.relaxed = other.relaxed;
        this.highQuality = other.highQuality;
    }

    // Largest distance between item centers after rotating by the first item's direction, plus one.
    private double measureSpread(BarcodeCandidate candidate) {
        // With no items the spread is 0, which fails the range check whenever averageRatio is
        // positive.
        if (candidate.items.size() == 0) {
            return 0.0d;
        }
        double baseAngle = GeometryUtil.normalizeAngle(new Line(candidate.items.get(0).start, candidate.items.get(0).end).getAngle());
        ObjectList offsets = new ObjectList();
        for (int i = 0; i < candidate.items.size(); i++) {
            // The same rotated center is subtracted from every item, so the distances between
            // offsets equal the distances between the raw item centers.
            offsets.add(GeometryUtil.subtract(GeometryUtil.toFloatPoint(candidate.items.get(i).center), GeometryUtil.rotatePoint(baseAngle, candidate.center)));
        }
        double maxDistance = 0.0d;
        int farthestIndex = 0;
        // Two passes estimate the widest pair: the first finds the item farthest from item 0, and
        // the second finds the item farthest from that one. Centers at 0, 5 and 12 along a line
        // give 12 in the first pass, a span of 12 in the second, and a result of 13.
        for (int i3 = 0; i3 < offsets.size(); i3++) {
            double distance = GeometryUtil.distance((PointFloat) offsets.get_Item(i3), (PointFloat) offsets.get_Item(0));
            if (distance > maxDistance) {
                maxDistance = distance;
                farthestIndex = i3;
            }
        }
        double spread = 0.0d;
        for (int i4 = 0; i4 < offsets.size(); i4++) {
            double distance2 = GeometryUtil.distance((PointFloat) offsets.get_Item(i4), (PointFloat) offsets.get_Item(farthestIndex));
            if (distance2 > spread) {
                spread = distance2;
            }
        }
        return spread + 1.0d;
    }

    /**
     * An empty list makes both divisions NaN, which Math.round turns into 0, so the result is the
     * point (0, 0).
     */
    public static PointInt averageCenter(List<ScanCandidate> list) {
        int sumX = 0;
        int sumY = 0;
        for (int i = 0; i < list.size(); i++) {
            sumX += list.get(i).center.getX();
            sumY += list.get(i).center.getY();
        }
        // The mean is rounded half up, as a run's centre is (start + length / 2), so the centres
        // found across and along a pattern of two-pixel modules agree.
        return new PointInt((int) Math.round((double) sumX / list.size()), (int) Math.round((double) sumY / list.size()));
    }

    @Override // com.aspose.barcode.internal.candidates.PatternSearchStrategy
    public BarcodeCandidate buildResult(List<ScanCandidate> list, ByteBitmap bitmap) {
        BarcodeCandidate candidate = CandidateFactory.createCandidate(list);
        // The center must be set before filtering, because measureSpread reads it.
        candidate.center = averageCenter(candidate.items);
        return applyFilters(candidate);
    }

    @Override // com.aspose.barcode.internal.candidates.PatternSearchStrategy
    public SearchStrategy copy() {
        return new QualityFilter(this);
    }

    public final BarcodeCandidate applyFilters(BarcodeCandidate candidate) {
        double measureSpread = measureSpread(candidate);
        float f = candidate.averageRatio;
        // The spread must lie within the mode's range of multiples of averageRatio; with
        // averageRatio 20 and the default mode, that range is 8 to 32.
        if (measureSpread < f * this.lowerRatio || measureSpread > f * this.upperRatio) {
            return null;
        }
        // Outside HIGH mode and when relaxed is off, a candidate with averageSize of at least 0.83
        // and averageDistance of at least 14 passes without the scale-based floors.
        if (!this.highQuality && !this.relaxed && candidate.averageSize >= MIN_CONFIDENCE && candidate.averageDistance >= MIN_SIZE) {
            return candidate;
        }
        // Otherwise the candidate must meet both the scaled module floor and the mode's score
        // floor; null means it is rejected.
        if (candidate.averageDistance >= this.minModuleSize && candidate.averageSize >= this.minScore) {
            return candidate;
        }
        return null;
    }
}
