/*
 * Checks and refines strip regions so false positives can be dropped. isBarcodeRegion sums
 * per-strip statistics, stores them on the region and applies count, width, whiteness and quality
 * thresholds. splitOutliers, splitRegion and trimLargeCells change region.shapes and then refresh
 * angle and bounds through OrientationUtils; the two split methods append the detached strips to
 * the caller's list as a new region and return true, so the caller calls them again until they
 * return false.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.NetMath;

/**
 * <p>
 * Helper methods for barcode region validation.
 * These methods are used to remove false positive regions.
 * </p>
 */
class RegionValidator {
    /**
     * One run of consecutive non-zero histogram bins: first bin index and bin count.
     */
    static class Run {
        public int start;
        public int length;
    }

    /**
     * A run is recorded at the zero bin that ends it; [0,5,5,0,7,0] yields (start 1, length 2) and
     * (start 4, length 1).
     */
    protected static ArrayList2<Run> findRuns(int[] histogram) {
        ArrayList2<Run> runs = new ArrayList2<Run>();
        boolean freshRun = true;

        Run longestRun = null;

        for (int nCrdLcEntry = 0; nCrdLcEntry < histogram.length; ++nCrdLcEntry) {
            if (freshRun && 0 < histogram[nCrdLcEntry]) {
                longestRun = new Run();
                longestRun.start = nCrdLcEntry;
                longestRun.length = 1;
                freshRun = false;
            }
            else if (!freshRun && 0 == histogram[nCrdLcEntry]) {
                runs.addItem(longestRun);
                freshRun = true;
            }
            else {
                if (0 < histogram[nCrdLcEntry]) {
                    ++longestRun.length;
                }
            }
        }

        return runs;
    }

    /**
     * Projects each strip onto one side of the region, clears the bins it covers, and looks for an
     * uncovered stretch much longer than the typical gap; strips before that stretch move to a new
     * region.
     */
    public static boolean splitRegion(ExtendedQuad region, ArrayList2<ExtendedQuad> result, int imageWidth, int imageHeight) {
        if (region.shapes.size() < 2) return false;

        OrientationUtils.correctAngle(region, imageWidth, imageHeight);
        OrientationUtils.computeBounds(region, imageWidth, imageHeight);

        // Strip side lines must exist at the region angle before they are intersected below.
        for (Shape model : region.shapes) {
            BarcodeGeometry.computeCorners(model, region.angle, imageWidth, imageHeight);
        }

        int binCount;
        // Positions are measured from topLeft along topLine for steep regions and along bottomLine
        // otherwise, matching the region line intersected below; one bin per pixel, plus one.
        if (Math.PI / 4.0 < NetMath.abs(region.angle)) {
            binCount = (int) NetMath.ceiling(GeometryUtil.pointDistance(region.topLeft.copy(), region.topRight.copy())) + 1;
        }
        else {
            binCount = (int) NetMath.ceiling(GeometryUtil.pointDistance(region.topLeft.copy(), region.bottomRight.copy())) + 1;
        }

        // 255 marks an uncovered bin; covered bins become 0, so the runs found later are the gaps
        // between strips.
        int[] histogram = new int[binCount];
        for (int h = 0; h < histogram.length; h++) {
            histogram[h] = 255;
        }

        for (Shape model : region.shapes) {
            int startPos = 0, endPos = 0;

            if (Math.PI / 4.0 < NetMath.abs(region.angle)) {
                Point2 crossPtr = new Point2();

                Point2[] d = {crossPtr};
                boolean gotIt = GeometryUtil.intersectPoint(model.bottomLine, region.topLine, d);
                d[0].copyTo(crossPtr);
                if (gotIt) {
                    startPos = (int) GeometryUtil.pointDistance(region.topLeft.copy(), crossPtr.copy());
                }

                d[0] = crossPtr;
                gotIt = GeometryUtil.intersectPoint(model.leftLine, region.topLine, d);
                d[0].copyTo(crossPtr);
                if (gotIt) {
                    endPos = (int) GeometryUtil.pointDistance(region.topLeft.copy(), crossPtr.copy());
                }
            }
            else {
                Point2 crossPtr = new Point2();

                Point2[] d = {crossPtr};
                boolean gotIt = GeometryUtil.intersectPoint(model.topLine, region.bottomLine, d);
                d[0].copyTo(crossPtr);
                if (gotIt) {
                    startPos = (int) GeometryUtil.pointDistance(region.topLeft.copy(), crossPtr.copy());
                }

                d[0] = crossPtr;
                gotIt = GeometryUtil.intersectPoint(model.rightLine, region.bottomLine, d);
                d[0].copyTo(crossPtr);
                if (gotIt) {
                    endPos = (int) GeometryUtil.pointDistance(region.topLeft.copy(), crossPtr.copy());
                }
            }

            // A failed intersection leaves its position at 0; a strip ending before it starts
            // marks nothing, and bins past the end are clipped.
            if (endPos < startPos) continue;

            int maxBin = NetMath.min(endPos, binCount - 1);
            for (int nCrdLcBin = startPos; nCrdLcBin <= maxBin; ++nCrdLcBin) {
                histogram[nCrdLcBin] = 0;
            }
        }

        ArrayList2<Run> bins = findRuns(histogram);
        if (bins.size() < 2) return false;

        double avgWidth = 0.0;
        for (Run bin : bins) {
            avgWidth += bin.length;
        }
        avgWidth = avgWidth / bins.size();
        // Mean gap length, floored at 3.
        avgWidth = NetMath.max(avgWidth, 3.0);

        for (Run bin : bins) {
            // Nine gaps of 1 and one of 80 average 8.9, and 80 > 53.4 splits; only the first such
            // gap is used per call.
            if (avgWidth * 6.0 < bin.length) {
                //split
                ExtendedQuad part = new ExtendedQuad();

                for (Shape model : region.shapes) {
                    int startPos = 0;
                    Point2 crossPtr = new Point2();
                    if (Math.PI / 4.0 < NetMath.abs(region.angle)) {
                        Point2[] d = {crossPtr};
                        boolean gotIt = GeometryUtil.intersectPoint(model.bottomLine, region.topLine, d);
                        d[0].copyTo(crossPtr);
                        if (gotIt) {
                            startPos = (int) GeometryUtil.pointDistance(region.topLeft.copy(), crossPtr.copy());
                        }
                    }
                    else {
                        Point2[] d = {crossPtr};
                        boolean gotIt = GeometryUtil.intersectPoint(model.topLine, region.bottomLine, d);
                        d[0].copyTo(crossPtr);
                        if (gotIt) {
                            startPos = (int) GeometryUtil.pointDistance(region.topLeft.copy(), crossPtr.copy());
                        }
                    }

                    // Strips starting at or before the gap start go to the new part; the rest stay
                    // in region.
                    if (startPos <= bin.start) {
                        part.shapes.addItem(model);
                    }
                }

                result.addItem(part);

                for (Shape model : part.shapes) {
                    region.shapes.removeItem(model);
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Group around one bar: the line through its center at the region angle and the strips
     * centered within half the bar's width of it. totalSize sums those other strips' widths, not
     * the bar's own, and compareTo sorts ascending by it.
     */
    static class ScoredSegment implements Comparable {
        public Shape bar;
        public Line center;
        public ArrayList2<Shape> members;
        public double totalSize;

        public ScoredSegment() {
            members = new ArrayList2<Shape>();
        }

        @Override
        public int compareTo(Object o) {
            int res = 0;

            if (this.totalSize < ((ScoredSegment) o).totalSize) res = -1;
            else if (this.totalSize > ((ScoredSegment) o).totalSize) res = 1;

            return res;
        }
    }

    /**
     * Runs only when some width differs from the mean by at least 25%: widths 10, 10, 16 average
     * 12 and 16 deviates by 0.33. The largest group by totalSize keeps the region; the rest become
     * an appended region.
     */
    public static boolean splitOutliers(ExtendedQuad region, ArrayList2<ExtendedQuad> result, int imageWidth, int imageHeight) {
        if (region.shapes.size() < 2) return false;

        double avgSize = 0.0;
        for (int nCrdLcStrip = 0; nCrdLcStrip < region.shapes.size(); ++nCrdLcStrip) {
            Shape strip = region.shapes.getItem(nCrdLcStrip);
            avgSize += strip.width;
        }
        avgSize = avgSize / region.shapes.size();
        double maxvari = 0.0;
        for (int nCrdLcStrip = 0; nCrdLcStrip < region.shapes.size(); ++nCrdLcStrip) {
            Shape strip = region.shapes.getItem(nCrdLcStrip);
            double vari = NetMath.abs(strip.width - avgSize) / avgSize;
            if (maxvari < vari) {
                maxvari = vari;
            }
        }
        if (maxvari < 0.25) return false;

        //correct angle
        OrientationUtils.correctAngle(region, imageWidth, imageHeight);

        //correct bounds
        OrientationUtils.computeBounds(region, imageWidth, imageHeight);
        BarcodeGeometry.centerRegions(region.shapes);

        ArrayList2<ScoredSegment> segments = new ArrayList2<ScoredSegment>();

        for (int nCrdLcStrip = 0; nCrdLcStrip < region.shapes.size(); ++nCrdLcStrip) {
            ScoredSegment s = new ScoredSegment();
            s.bar = region.shapes.getItem(nCrdLcStrip);
            s.members.addItem(s.bar);
            s.center = GeometryUtil.lineFromAnglePoint(region.angle, s.bar.center.copy());

            segments.addItem(s);
        }

        // Only the perpendicular distance from a strip's center to the group line counts, so
        // strips anywhere along that line join.
        for (ScoredSegment segment : segments) {
            double maxDist = segment.bar.width / 2.0;
            Line center = segment.center;

            for (Shape strip : region.shapes) {
                if (strip == segment.bar) continue;

                if (maxDist < GeometryUtil.absDistanceToLine(strip.center.copy(), center)) continue;

                segment.members.addItem(strip);
                segment.totalSize += strip.width;
            }
        }

        segments.sort();

        ScoredSegment biggestRegion = segments.getItem(segments.size() - 1);
        // If the best group already holds every strip there is nothing to split off.
        if (biggestRegion.members.size() == region.shapes.size()) {
            return false;
        }
        if (biggestRegion.members.size() == 0 || region.shapes.size() == 0) return false;

        ArrayList2<Shape> outliers = new ArrayList2<Shape>();
        for (Shape strip : region.shapes) {
            if (biggestRegion.members.indexOf(strip) < 0) {
                outliers.addItem(strip);
            }
        }

        ExtendedQuad clone = new ExtendedQuad();
        clone.shapes = outliers;

        //correct angle
        OrientationUtils.correctAngle(clone, imageWidth, imageHeight);

        //correct bounds
        OrientationUtils.computeBounds(clone, imageWidth, imageHeight);

        result.addItem(clone);

        region.shapes = biggestRegion.members;

        //correct angle
        OrientationUtils.correctAngle(region, imageWidth, imageHeight);

        //correct bounds
        OrientationUtils.computeBounds(region, imageWidth, imageHeight);

        return true;
    }

    /**
     * Drops strips at least 1.15 times the median width, keeping the result only if the height
     * does not shrink too much and strip pixel density rises by at least 25%.
     */
    public static void trimLargeCells(ExtendedQuad region, int imageWidth, int imageHeight) {
        if (region.shapes.size() < 2) return;

        //correct angle
        OrientationUtils.correctAngle(region, imageWidth, imageHeight);

        //correct bounds
        OrientationUtils.computeBounds(region, imageWidth, imageHeight);

        //density
        double avgDensity = 0.0;
        for (Shape strip : region.shapes) {
            avgDensity += strip.pixelCount;
        }
        avgDensity /= (region.width * region.height);

        //find median width
        ArrayList2<Double> widthes = new ArrayList2<Double>();
        for (Shape strip : region.shapes) {
            widthes.addItem(strip.width);
        }

        widthes.sort();

        // Element size/2 of the sorted widths, the upper middle for an even count: widths 4, 6, 8,
        // 20 give 8, so the cut is 9.2 and 20 goes.
        double median = widthes.getItem(widthes.size() / 2);

        ExtendedQuad trimmed = new ExtendedQuad();
        for (Shape strip : region.shapes) {
            if (strip.width < median * 1.15) {
                trimmed.shapes.addItem(strip);
            }
        }

        if (trimmed.shapes.size() == region.shapes.size()) return;

        //correct angle
        OrientationUtils.correctAngle(trimmed, imageWidth, imageHeight);
        //correct bounds
        OrientationUtils.computeBounds(trimmed, imageWidth, imageHeight);

        // Height 100 trimmed to 80 gives 96 < 100 and stops; trimmed to 85 gives 102 and
        // continues.
        if (trimmed.height * 1.2 < region.height) return; //cutting too much

        double avgDensity2 = 0.0;
        for (Shape strip : trimmed.shapes) {
            avgDensity2 += strip.pixelCount;
        }
        avgDensity2 /= (trimmed.width * trimmed.height);

        if (avgDensity2 / avgDensity < 1.25) {
            return;
        }

        region.shapes = trimmed.shapes;

        //correct angle
        OrientationUtils.correctAngle(region, imageWidth, imageHeight);
        //correct bounds
        OrientationUtils.computeBounds(region, imageWidth, imageHeight);
    }

    /**
     * Stores totalBarCount, mean whiteRatio, mean scoreRatio and type weighted by stripCount
     * (density) on q even when the region is then rejected.
     */
    public static boolean isBarcodeRegion(ExtendedQuad q) {
        double minHistogramEntry = 1E09;
        double maxHistogramEntry = 0.0;

        int strips = 0;
        double white = 0.0;
        double quality = 0.0;
        double score = 0.0;

        for (Shape strip : q.shapes) {
            strips += strip.stripCount;
            white += strip.whiteRatio;
            quality += strip.scoreRatio;
            score += strip.type * strip.stripCount;

            minHistogramEntry = NetMath.min(minHistogramEntry, strip.width);
            maxHistogramEntry = NetMath.max(maxHistogramEntry, strip.width);
        }

        white /= (double) q.shapes.size();
        quality /= (double) q.shapes.size();
        score /= (double) strips;

        q.totalBarCount = strips;
        q.whiteRatio = white;
        q.scoreRatio = quality;
        q.density = score;

        // Tall regions of one or two shapes with more than 16 bars and mean quality over 0.5 are
        // accepted before the other rules.
        if (16 < strips && q.shapes.size() < 3 && 3.0 < q.height / q.width && 0.5 < quality) {
            return true;
        }

        // check count
        if (strips < 2) return false;
        // check width spread
        if (strips < 6 && minHistogramEntry * 1.25 < maxHistogramEntry) return false;

        // Under 40 wide, a region needs whiteness or quality of 0.75, area 3000 unless white ≥
        // 0.75, and area 900 in any case: 30 × 25 (750) always fails.
        if (q.width < 40.0 && white < 0.75 && quality < 0.75) return false;
        if (q.width < 40.0 && (q.width * q.height) < 3000.0 && white < 0.75) return false;
        if (q.width < 40.0 && (q.width * q.height) < 900.0) return false;
        // With both ratios under 0.75, a region passes only with 8 or more bars and height at
        // least twice its width.
        if (white < 0.75 && quality < 0.75 && strips < 8) return false;
        if (white < 0.75 && quality < 0.75 && q.height < q.width * 2.0) return false;

        if (quality < 0.5) return false;
        if (white < 0.75 && strips < 8) return false;

        return true;
    }
}
