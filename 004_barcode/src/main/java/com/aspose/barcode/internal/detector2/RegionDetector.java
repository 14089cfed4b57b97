/*
 * Estimates how many modules a symbol spans along two axes, and their size, from a grayscale
 * bitmap and four corners; it can also judge the symbol's color polarity. detect runs fitLine once
 * per axis. fitLine asks collectCandidates for scan lines between two short pixel paths near the
 * given edges, run-length encodes each with scanLine into RunStats, drops poor ones with
 * filterBySettings and filterOutliers, keeps the lowest costOf, and turns it into a count and a
 * size with estimateModules. detectPolarity instead warps short strips along a SymbolState's sides
 * into cell grids and compares alternating cell ratios. Every method is static and no state is
 * shared; the int mode 3 changes trimming, counting and the size limit.
 */
package com.aspose.barcode.internal.detector2;

import com.aspose.barcode.internal.binarize.Region;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.CellMatrix;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.detector.DecodeSettings;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.grid2.Binarization;
import com.aspose.barcode.internal.tuples.IntTriple;
import com.aspose.barcode.internal.tuples.Pair2;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.CellCorners;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.DualPoint;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.HistogramStats;
import com.aspose.barcode.internal.threshold.ImageSampler;
import com.aspose.barcode.internal.threshold.ImageWarp;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RegionDetector {
    /**
     * Returns null when corners are missing, when either axis fit fails or falls outside the
     * module-size limits, or when the two axes disagree too much. The two doubles swap roles
     * between the calls.
     */
    public static Region detect(ByteBitmap bitmap, Corners corners, double d, double d2, DecodeSettings decodeSettings, int i) {
        if (corners == null) {
            return null;
        }
        Pair2 pair2FitLine = fitLine(PointInt.toFloatPoint(corners.bottomLeft), PointInt.toFloatPoint(corners.bottomRight), PointInt.toFloatPoint(corners.topLeft), PointInt.toFloatPoint(corners.topRight), bitmap, d2, d, true, i, decodeSettings);
        if (pair2FitLine == null) {
            return null;
        }
        // A module size below the minimum rejects the region for every mode.
        if (((Double) pair2FitLine.second).doubleValue() < decodeSettings.minModuleSize) {
            return null;
        }
        // Mode 3 skips the maximum check; its sizes are already reduced by adjustCount inside
        // fitLine.
        if (i != 3 && ((Double) pair2FitLine.second).doubleValue() > decodeSettings.maxModuleSize) {
            return null;
        }
        Pair2 pair2FitLine2 = fitLine(PointInt.toFloatPoint(corners.topLeft), PointInt.toFloatPoint(corners.bottomRight), PointInt.toFloatPoint(corners.bottomLeft), PointInt.toFloatPoint(corners.topRight), bitmap, d, d2, true, i, decodeSettings);
        if (pair2FitLine2 == null) {
            return null;
        }
        if (((Double) pair2FitLine2.second).doubleValue() < decodeSettings.minModuleSize) {
            return null;
        }
        if (i != 3 && ((Double) pair2FitLine2.second).doubleValue() > decodeSettings.maxModuleSize) {
            return null;
        }
        // Rejects when either size exceeds the other by more than qualityFactor; with a factor of
        // 1.5, sizes 4 and 7 give 7/4 = 1.75 and are rejected.
        if (!(((Double) pair2FitLine2.second).doubleValue() / ((Double) pair2FitLine.second).doubleValue() > decodeSettings.qualityFactor) && !(((Double) pair2FitLine.second).doubleValue() / ((Double) pair2FitLine2.second).doubleValue() > decodeSettings.qualityFactor)) {
            // The second fit's size and count are passed before the first fit's.
            return new Region(((Double) pair2FitLine2.second).doubleValue(), ((Double) pair2FitLine.second).doubleValue(), ((Integer) pair2FitLine2.first).intValue(), ((Integer) pair2FitLine.first).intValue());
        }
        return null;
    }

    /**
     * Returns true as soon as one scanned run sequence fits the module size and the expected run
     * count i; here i is a count, while scanLine still gets mode 1. For moduleSize 4 the mean must
     * lie in [1.2, 5.2], and for i = 21 the count may differ by up to 2.73.
     */
    public static boolean isValidLine(ByteBitmap bitmap, LineSegment2 lineSegment2, double moduleSize, int i) {
        boolean z;
        // Smoothing is off, so this list holds at most one RunStats.
        List<RunStats> listScanLine = scanLine(lineSegment2, bitmap, false, 1);
        double dMax = MathUtil.max(MathUtil.max(1.3d * moduleSize, 1.0d + moduleSize), moduleSize);
        double dMax2 = MathUtil.max(MathUtil.min(0.3d * moduleSize, moduleSize - 1.0d), 0.9d);
        double dMax3 = MathUtil.max(1.0d, ((double) i) * 0.13d);
        double d = 1.9d;
        double d2 = 0.51d;
        for (int i2 = 0; i2 < listScanLine.size(); i2++) {
            RunStats runStats = listScanLine.get(i2);
            // A mean outside the allowed band marks this sequence as failing.
            if (dMax < runStats.mean || runStats.mean < dMax2) {
                z = true;
            } else {
                double d3 = runStats.deviation / runStats.mean;
                double d4 = runStats.maxDeviation / runStats.mean;
                // It also fails on a relative deviation above 0.51, a relative maximum deviation
                // above 1.9, or a run count too far from i.
                z = d2 < d3 || d < d4 || dMax3 < MathUtil.abs(((double) runStats.runs.size()) - ((double) i));
            }
            if (!z) {
                return true;
            }
        }
        return false;
    }

    // Returns 0 when the black/white ratios are inconclusive, otherwise 1 or 2.
    public static int detectPolarity(SymbolState symbolState, ByteBitmap bitmap) {
        Pair2<Double, Double> ratios = measureColorRatios(symbolState, bitmap);
        double dMax = MathUtil.max(ratios.first.doubleValue(), ratios.second.doubleValue());
        double dAbs = MathUtil.abs(ratios.first.doubleValue() - ratios.second.doubleValue());
        // Both ratios under 0.55 and within 0.35 of each other count as inconclusive; 0.5 and 0.45
        // give 0, while 0.7 and 0.3 give 1.
        if (dMax < 0.55d && dAbs < 0.35d) {
            return 0;
        }
        return ratios.second.doubleValue() > ratios.first.doubleValue() ? 2 : 1;
    }

    public static Pair2<Double, Double> measureColorRatios(SymbolState symbolState, ByteBitmap bitmap) {
        // One threshold, estimated from the points of both boundaries, binarizes both strips so
        // that they are judged alike.
        byte bEstimateThreshold = PathMerger.estimateThreshold(new List[]{symbolState.leftBoundary.points, symbolState.rightBoundary.points}, bitmap);
        PointFloat pointFloatCopy = symbolState.corner2.copy();
        PointFloat pointFloatCopy2 = PointFloat.EMPTY.copy();
        PointFloat pointFloatCopy3 = PointFloat.EMPTY.copy();
        symbolState.corner3.copyTo(pointFloatCopy2);
        symbolState.corner4.copyTo(pointFloatCopy3);
        // Samples three cells of five pixels from corner2 toward corner3, with corner4 giving the
        // strip's width; each cell is shrunk with margin 1 before counting.
        double[] firstRatios = sampleCellRatios(pointFloatCopy, pointFloatCopy2, pointFloatCopy3, symbolState.scaleX, symbolState.scaleY, 3, bitmap, bEstimateThreshold, 5, 1);
        // The same copies are reused with corner3 and corner4 swapped, and the scales are swapped
        // too, so the second strip runs along the other side.
        symbolState.corner4.copyTo(pointFloatCopy2);
        symbolState.corner3.copyTo(pointFloatCopy3);
        double[] secondRatios = sampleCellRatios(pointFloatCopy, pointFloatCopy2, pointFloatCopy3, symbolState.scaleY, symbolState.scaleX, 3, bitmap, bEstimateThreshold, 5, 1);
        // Starting at index 0, first collects one minus the ratio of even cells plus the ratio of
        // odd cells, and second collects the opposite.
        IntTriple<Double, Double, Integer> firstSums = sumAlternating(0, firstRatios);
        IntTriple<Double, Double, Integer> secondSums = sumAlternating(0, secondRatios);
        double dDoubleValue = firstSums.first.doubleValue() + secondSums.first.doubleValue();
        double dDoubleValue2 = firstSums.second.doubleValue() + secondSums.second.doubleValue();
        int iIntValue = firstSums.third.intValue() + secondSums.third.intValue();
        // A zero count occurs only when both sample arrays are empty.
        if (iIntValue == 0) {
            return null;
        }
        // Both sums are divided by the total cell count, so each ratio lies in [0, 1].
        return new Pair2<>(Double.valueOf(dDoubleValue / iIntValue), Double.valueOf(dDoubleValue2 / iIntValue));
    }

    /**
     * Warps a one-row strip of i cells, each i2 pixels square, binarizes it with threshold b,
     * splits it into a uniform 1 by i grid and returns one ratio per cell.
     */
    public static double[] sampleCellRatios(PointFloat pointFloat, PointFloat pointFloat2, PointFloat pointFloat3, double d, double d2, int i, ByteBitmap bitmap, byte b, int i2, int i3) {
        ByteBitmap binarized = Binarizer.applyThreshold(warpToGrid(buildCellCorners(pointFloat, pointFloat2, pointFloat3, d, d2, i), bitmap, 1, i, i2, false), b);
        return cellBlackRatios(Binarization.createUniformGrid(1, i, i2, binarized), binarized, i3);
    }

    /**
     * The ratio is the first count from countBlackWhite over the cell's total; a cell left with no
     * pixels after shrinkRect keeps 0.
     */
    public static double[] cellBlackRatios(CellMatrix cells, ByteBitmap bitmap, int i) {
        int i2 = cells.width;
        double[] dArr = new double[i2];
        for (int i3 = 0; i3 < i2; i3++) {
            Pair2 pair2CountBlackWhite = Binarization.countBlackWhite(Binarization.shrinkRect(cells.getCell(i3, 0), bitmap, i), bitmap);
            int iIntValue = ((Integer) pair2CountBlackWhite.first).intValue() + ((Integer) pair2CountBlackWhite.second).intValue();
            if (iIntValue != 0) {
                dArr[i3] = (double) ((Integer) pair2CountBlackWhite.first).intValue() / iIntValue;
            }
        }
        return dArr;
    }

    /**
     * The output is i2·i3 pixels wide and i·i3 high, so 1 row, 3 columns and 5 pixels give 15 by
     * 5; z picks bilinear over nearest sampling, and -1 is the fill byte.
     */
    public static ByteBitmap warpToGrid(CellCorners cellCorners, ByteBitmap bitmap, int i, int i2, int i3, boolean z) {
        int i4 = i2 * i3;
        int i5 = i * i3;
        return z ? ImageWarp.warpBilinearCorners(bitmap, new SizeInt(i4, i5), cellCorners, (byte) -1) : ImageWarp.warpNearestCorners(bitmap, new SizeInt(i4, i5), cellCorners, (byte) -1);
    }

    /**
     * Builds a parallelogram from the origin: one side toward the second point, one toward the
     * third, and the fourth corner where lines through each far point, parallel to the opposite
     * side, meet. With i = 3, d = 4 and d2 = 4, the sides are max(11, 2) = 11 and max(3, 0.5) = 3
     * long.
     */
    public static CellCorners buildCellCorners(PointFloat pointFloat, PointFloat pointFloat2, PointFloat pointFloat3, double d, double d2, int i) {
        Line line = new Line(pointFloat, pointFloat2);
        Line line2 = new Line(pointFloat, pointFloat3);
        double dMax = MathUtil.max((i * d) - 1.0d, i - 1);
        double dMax2 = MathUtil.max(d2 - 1.0d, 0.5d);
        PointFloat pointFloatOnLine = GeometryUtil.pointOnLine(line, dMax, pointFloat, pointFloat2, true);
        PointFloat pointFloatOnLine2 = GeometryUtil.pointOnLine(line2, dMax2, pointFloat, pointFloat3, true);
        DualPoint dualPointIntersect = GeometryUtil.intersect(GeometryUtil.lineAtAngle(line2.getAngle(), pointFloatOnLine), GeometryUtil.lineAtAngle(line.getAngle(), pointFloatOnLine2));
        // A null from intersect, as when the two lines share an angle, gives no corners.
        if (dualPointIntersect == null) {
            return null;
        }
        return new CellCorners(pointFloat, pointFloatOnLine, dualPointIntersect.getPrecisePoint(), pointFloatOnLine2);
    }

    /**
     * Scores cells against a pattern whose odd indices are dark: [0.9, 0.1, 0.8] from 0 gives
     * first 0.1 + 0.1 + 0.2 = 0.4, second 2.6, count 3. The two sums always add up to the count.
     */
    public static IntTriple<Double, Double, Integer> sumAlternating(int i, double[] dArr) {
        double d = 0.0d;
        double d2 = 0.0d;
        int i2 = 0;
        while (i < dArr.length) {
            i2++;
            double d3 = dArr[i];
            if (i % 2 == 1) {
                d += d3;
                d2 += 1.0d - d3;
            } else {
                d += 1.0d - d3;
                d2 += d3;
            }
            i++;
        }
        return new IntTriple<>(d, d2, Integer.valueOf(i2));
    }

    /**
     * Returns the module count and module size of the best scan line, or null when no candidate
     * survives filtering.
     */
    public static Pair2<Integer, Double> fitLine(PointFloat pointFloat, PointFloat pointFloat2, PointFloat pointFloat3, PointFloat pointFloat4, ByteBitmap bitmap, double d, double d2, boolean z, int i, DecodeSettings decodeSettings) {
        List<RunStats> listCollectCandidates = collectCandidates(pointFloat, pointFloat2, pointFloat3, pointFloat4, bitmap, d, d2, z, i);
        List<RunStats> listFilterCandidates = filterCandidates(listCollectCandidates, d, decodeSettings);
        if (listFilterCandidates.size() <= 0) {
            return null;
        }
        RunStats runStatsBestCandidate = bestCandidate(listFilterCandidates);
        if (runStatsBestCandidate == null) {
            return null;
        }
        // Runs longer than 1.8 times the mean are counted as several modules.
        Pair2<Integer, Double> pair2EstimateModules = estimateModules(runStatsBestCandidate, 1.8d);
        if (i == 3) {
            pair2EstimateModules = adjustCount(pair2EstimateModules);
        }
        return pair2EstimateModules;
    }

    /**
     * Adds two modules while keeping the total length; 10 modules of 3 become 12 modules of 2.5.
     */
    public static Pair2<Integer, Double> adjustCount(Pair2<Integer, Double> pair2) {
        int iIntValue = pair2.first.intValue() + 2;
        return new Pair2<>(Integer.valueOf(iIntValue), Double.valueOf((pair2.second.doubleValue() * pair2.first.intValue()) / iIntValue));
    }

    /**
     * Picks the candidate with the lowest costOf; on a tie the earlier one stays.
     */
    public static RunStats bestCandidate(List<RunStats> list) {
        if (list.size() < 1) {
            return null;
        }
        ArrayList arrayList = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            arrayList.add(Double.valueOf(list.get(i).mean));
        }
        Collections.sort(arrayList);
        double median = ((Double) arrayList.get(arrayList.size() / 2)).doubleValue();
        RunStats runStats = list.get(0);
        double dCostOf = costOf(runStats);
        for (int i2 = 0; i2 < list.size(); i2++) {
            RunStats runStats2 = list.get(i2);
            double dCostOf2 = costOf(runStats2);
            if (dCostOf2 < dCostOf) {
                runStats = runStats2;
                dCostOf = dCostOf2;
            }
        }
        return runStats;
    }

    /**
     * Deviations are divided by mean·runCount over index·scale, each floored at 0.1, so runs that
     * cover more of that span lower the cost.
     */
    public static double costOf(RunStats runStats) {
        return (runStats.maxDeviation + runStats.deviation) / (MathUtil.max(0.1d, runStats.mean * ((double) runStats.runs.size())) / MathUtil.max(0.1d, runStats.index * runStats.scale));
    }

    public static double costAt(RunStats runStats, double d) {
        // Adds the distance between the mean and d to the cost, penalizing means far from d.
        return (runStats.maxDeviation + runStats.deviation + MathUtil.abs(d - runStats.mean)) / (MathUtil.max(0.1d, runStats.mean * ((double) runStats.runs.size())) / MathUtil.max(0.1d, runStats.index * runStats.scale));
    }

    /**
     * Start points follow a Bresenham path between two points on the first edge, end points a path
     * on the second edge; the offsets are 0.6·d2 and 0.3·d2 clamped to [3, 5], so d2 = 6 gives 3.6
     * and 3.
     */
    public static List<RunStats> collectCandidates(PointFloat pointFloat, PointFloat pointFloat2, PointFloat pointFloat3, PointFloat pointFloat4, ByteBitmap bitmap, double d, double d2, boolean z, int i) {
        double dMax = MathUtil.min(5.0d, MathUtil.max(3.0d, d2 * 0.6d));
        double dMax2 = MathUtil.min(5.0d, MathUtil.max(3.0d, d2 * 0.3d));
        Line line = new Line(pointFloat, pointFloat2);
        PointFloat pointFloatOnLine = GeometryUtil.pointOnLine(line, dMax, pointFloat, pointFloat2, false);
        List<PointInt> startPoints = LineSampler.bresenhamPath(GeometryUtil.roundToPoint(pointFloatOnLine), GeometryUtil.roundToPoint(GeometryUtil.pointOnLine(line, dMax2, pointFloat, pointFloat2, true)));
        Line line2 = new Line(pointFloat3, pointFloat4);
        PointFloat pointFloatOnLine2 = GeometryUtil.pointOnLine(line2, dMax, pointFloat4, pointFloat3, false);
        List<PointInt> endPoints = LineSampler.bresenhamPath(GeometryUtil.roundToPoint(pointFloatOnLine2), GeometryUtil.roundToPoint(GeometryUtil.pointOnLine(line2, dMax2, pointFloat4, pointFloat3, true)));
        ArrayList arrayList = new ArrayList();
        // Every start is paired with every end, so the cost grows as the product of the two path
        // lengths, and each pair adds up to two RunStats.
        for (int i2 = 0; i2 < startPoints.size(); i2++) {
            for (int i3 = 0; i3 < endPoints.size(); i3++) {
                arrayList.addAll(scanLine(new LineSegment2(startPoints.get(i2), endPoints.get(i3)), bitmap, z, i));
            }
        }
        return arrayList;
    }

    /**
     * Returns null for no runs; otherwise measures the span from the first run's start to the last
     * run's end in image pixels.
     */
    public static Pair2<Integer, Double> estimateModules(RunStats runStats, double d) {
        if (runStats.runs.size() <= 0) {
            return null;
        }
        int i = runStats.runs.get(0).start;
        List<BitMatrixScan.Run> list = runStats.runs;
        BitMatrixScan.Run run = list.get(list.size() - 1);
        int i2 = (run.start + run.length) - 1;
        PointInt[] pointIntArrPointsAlongLine = ImageSampler.pointsAlongLine(runStats.run.from, runStats.run.to, runStats.index, new int[]{i, i2});
        // The distance gets 1 added so that it counts end pixels inclusively; dDistance converts
        // sample steps to pixels.
        double d2 = GeometryUtil.distance(pointIntArrPointsAlongLine[0], pointIntArrPointsAlongLine[1]) + 1.0d;
        double dDistance = d2 / ((i2 - i) + 1);
        int i3 = 0;
        // With mean 3 and factor 1.8 the threshold is 5.4, so a 9-pixel run counts round(9/3) = 3
        // modules and shorter runs count one each.
        double dMax = MathUtil.max(runStats.mean * d, runStats.mean + 1.0d);
        for (int i4 = 0; i4 < runStats.runs.size(); i4++) {
            double d3 = runStats.runs.get(i4).length * dDistance;
            if (dMax < d3) {
                i3 += MathUtil.max(1, (int) MathUtil.round(d3 / runStats.mean));
            } else {
                i3++;
            }
        }
        // The module size is the measured length over the module count.
        return new Pair2<>(Integer.valueOf(i3), Double.valueOf(d2 / i3));
    }

    public static List<RunStats> filterCandidates(List<RunStats> list, double d, DecodeSettings decodeSettings) {
        return filterOutliers(filterBySettings(list, d, decodeSettings));
    }

    /**
     * Keeps a candidate when it has at least 6 runs and at least thresholdE, a nonzero mean,
     * deviation at most thresholdC, maximum deviation at most thresholdD, and coverage mean·runs
     * at least thresholdF·index·scale.
     */
    public static List<RunStats> filterBySettings(List<RunStats> list, double d, DecodeSettings decodeSettings) {
        ArrayList arrayList = new ArrayList();
        double dMax = MathUtil.max(decodeSettings.thresholdB * d, d + 2.0d);
        double dMax2 = MathUtil.max(MathUtil.min(decodeSettings.thresholdA * d, d - 1.0d), 0.9d);
        for (int i = 0; i < list.size(); i++) {
            RunStats runStats = list.get(i);
            // When d > 0 the mean must lie in [max(min(A·d, d−1), 0.9), max(B·d, d+2)]; with d <=
            // 0 the band is ignored.
            if (runStats.runs.size() >= 6 && 0.0d != runStats.mean && runStats.runs.size() >= decodeSettings.thresholdE && (!(d > 0.0d) || (!(dMax < runStats.mean) && !(runStats.mean < dMax2)))) {
                double d2 = runStats.deviation;
                double d3 = runStats.maxDeviation;
                // When d > 0, the first run's start times scale must not exceed d, so the leading
                // offset stays within one expected module.
                if (!(decodeSettings.thresholdC < d2) && !(decodeSettings.thresholdD < d3) && !(runStats.mean * runStats.runs.size() < decodeSettings.thresholdF * (runStats.index * runStats.scale)) && (!(d > 0.0d) || !(d < runStats.runs.get(0).start * runStats.scale))) {
                    arrayList.add(runStats);
                }
            }
        }
        return arrayList;
    }

    /**
     * Lists of zero or one candidate are returned as a new list without testing.
     */
    public static List<RunStats> filterOutliers(List<RunStats> list) {
        ArrayList arrayList = new ArrayList();
        if (list.size() <= 1) {
            arrayList.addAll(list);
            return arrayList;
        }
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        double d = 0.0d;
        for (int i = 0; i < list.size(); i++) {
            RunStats runStats = list.get(i);
            arrayList2.add(Integer.valueOf(runStats.runs.size()));
            arrayList3.add(Integer.valueOf((int) MathUtil.round(runStats.mean * runStats.runs.size())));
            d += MathUtil.max(1, (int) MathUtil.round(runStats.mean));
        }
        // The 67th percentiles of run counts and of total lengths act as reference values, and the
        // average rounded mean (at least 1 each) acts as a third.
        double dPercentile = HistogramStats.percentile(arrayList2, 0.67d);
        double dPercentile2 = HistogramStats.percentile(arrayList3, 0.67d);
        double dMax = d / list.size();
        double dMax2 = MathUtil.max(1.0d, dPercentile * 0.2d);
        double dMax3 = MathUtil.max(3.0d, dPercentile2 * 0.2d);
        double dMax4 = MathUtil.max(1.6d, dMax * 0.2d);
        for (int i2 = 0; i2 < list.size(); i2++) {
            RunStats runStats2 = list.get(i2);
            // Having more runs than the percentile is allowed, but fewer must stay within max(1,
            // 0.2·p): with p = 20, 15 runs fail and 17 pass. Length and mean must stay within
            // their tolerances on either side.
            if (!(dMax2 < dPercentile - ((double) runStats2.runs.size())) && !(dMax3 < MathUtil.abs((runStats2.mean * ((double) runStats2.runs.size())) - dPercentile2)) && !(dMax4 < MathUtil.abs(runStats2.mean - dMax))) {
                arrayList.add(runStats2);
            }
        }
        return arrayList;
    }

    /**
     * Returns an empty list when the line has fewer than 6 runs or when a long run sits at either
     * end; otherwise returns one RunStats, or two when z adds a smoothed copy.
     */
    public static List<RunStats> scanLine(LineSegment2 lineSegment2, ByteBitmap bitmap, boolean z, int i) {
        ArrayList arrayList = new ArrayList();
        ByteBitmap byteBitmapSampleAlongLine = LineSampler.sampleAlongLine(bitmap, lineSegment2.from, lineSegment2.to, (byte) -1);
        List<BitMatrixScan.Run> listRunLengthEncode = BitMatrixScan.runLengthEncode(byteBitmapSampleAlongLine.pixels);
        if (listRunLengthEncode.size() < 6) {
            return arrayList;
        }
        // A leading run not of color 0 is dropped if short and rejects the line if longer than 1/8
        // of the samples, so kept sequences begin with color 0.
        if (listRunLengthEncode.get(0).color != 0) {
            if (listRunLengthEncode.get(0).length > byteBitmapSampleAlongLine.pixels.length / 8) {
                return arrayList;
            }
            listRunLengthEncode.remove(0);
        }
        // A color-0 run over 1/8 of the samples at the end rejects the line.
        if (listRunLengthEncode.get(listRunLengthEncode.size() - 1).color == 0 && listRunLengthEncode.get(listRunLengthEncode.size() - 1).length > byteBitmapSampleAlongLine.pixels.length / 8) {
            return arrayList;
        }
        // The count is checked again because a leading run may have been removed.
        if (listRunLengthEncode.size() < 6) {
            return arrayList;
        }
        // trimRuns changes its list in place, so trimming a copy leaves the untrimmed list for
        // smoothRuns.
        List<BitMatrixScan.Run> listCopyRuns = BitMatrixScan.copyRuns(listRunLengthEncode);
        trimRuns(listCopyRuns, i);
        arrayList.add(new RunStats(new LineSegment2(lineSegment2), listCopyRuns, byteBitmapSampleAlongLine.pixels.length, i));
        if (z) {
            List<BitMatrixScan.Run> listSmoothRuns = BitMatrixScan.smoothRuns(listRunLengthEncode, 1, true);
            if (listSmoothRuns.size() < 6) {
                return arrayList;
            }
            trimRuns(listSmoothRuns, i);
            arrayList.add(new RunStats(new LineSegment2(lineSegment2), listSmoothRuns, byteBitmapSampleAlongLine.pixels.length, i));
        }
        return arrayList;
    }

    /**
     * Mode 1 drops a trailing color-0 run, mode 2 a trailing nonzero run, and mode 3 drops the
     * first and last runs, plus one more at the end when the last is not 255; other modes change
     * nothing. The mask reads the color byte as unsigned.
     */
    public static void trimRuns(List<BitMatrixScan.Run> list, int i) {
        if (list.size() < 1) {
            return;
        }
        if (i == 1) {
            if ((list.get(list.size() - 1).color & 255) != 0) {
                return;
            }
            list.remove(list.size() - 1);
            return;
        }
        if (i == 2) {
            if ((list.get(list.size() - 1).color & 255) == 0) {
                return;
            }
            list.remove(list.size() - 1);
            return;
        }
        if (i == 3) {
            list.remove(0);
            if (255 != (list.get(list.size() - 1).color & 255)) {
                list.remove(list.size() - 1);
            }
            list.remove(list.size() - 1);
        }
    }
}
