/*
 * Estimates an average run length, in pixels, along lines drawn between points near the two ends
 * of a segment. findBest drives the process. collectCandidates builds every such line, and
 * candidatesFromPair binarizes each line and turns its runs into one or two candidates. The
 * constructor then computes their mean and deviations through computeStats. filterByMean drops
 * candidates outside an expected range and outliers among the rest, and pickBest chooses the one
 * with the lowest spread plus distance from the middle mean.
 */
package com.aspose.barcode.internal.microqr;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections2.ListUtils;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.grid2.BitMatrixUtils;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.HistogramStats;
import com.aspose.barcode.internal.threshold.ImageSampler;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ScoredCandidate {

    public LineSegment2 pair;
    /**
     * A copy of samples cut down by removeRange in the constructor, left in its original order.
     * Statistics use only these runs, and computeStats also reads the run in samples at index
     * sortedSamples.size().
     */
    public List<BitMatrixScan.Run> sortedSamples;
    public List<BitMatrixScan.Run> samples;
    /**
     * The number of samples along pair's line, which computeStats uses to map run indices back to
     * points.
     */
    public int symbolSize;
    /**
     * After computeStats these three hold pixel distances along pair; they stay 0 when no runs are
     * kept.
     */
    public double mean = 0.0D;
    public double meanDeviation = 0.0D;
    public double maxDeviation = 0.0D;

    /**
     * candidatesFromPair only builds a candidate when samples holds at least offset + 1 runs,
     * because computeStats reads the run after the kept ones.
     */
    public ScoredCandidate(LineSegment2 pair, List<BitMatrixScan.Run> samples, int symbolSize, int offset, double targetSize) {
        this.pair = pair;
        this.samples = samples;
        List<BitMatrixScan.Run> sorted = new ArrayList<>(samples);
        sortedSamples = sorted;
        ListUtils.removeRange(sorted, offset, samples.size() - offset);
        this.symbolSize = symbolSize;
        computeStats(targetSize);
    }

    /**
     * Returns null when no candidate survives filtering. scoreThreshold reaches computeStats as
     * targetSize, and selectionGap is the expected mean for filterByMean.
     */
    public static ScoredCandidate findBest(LineSegment segment, ByteBitmap image, byte binThreshold, boolean useRuns, int zeroSkip, double scoreThreshold, double selectionGap) {
        double sensitivity = 3.0D;
        List<ScoredCandidate> candidates = collectCandidates(segment, image, binThreshold, useRuns, sensitivity, zeroSkip, scoreThreshold);
        List<ScoredCandidate> selected = filterByMean(candidates, selectionGap);
        if (selected.size() <= 0) {
            return null;
        } else {
            return pickBest(selected);
        }
    }

    /**
     * The target is the mean at index size/2 of the sorted means, the upper middle for an even
     * count (means 2, 3, 5, 6 give 5). The candidate with the lowest costOf wins, and on ties the
     * earliest is kept.
     */
    public static ScoredCandidate pickBest(List<ScoredCandidate> candidates) {
        if (candidates.size() < 1) {
            return null;
        } else {
            List<Double> means = new ArrayList<>(candidates.size());

            for(int i = 0; i < candidates.size(); ++i) {
                means.add(candidates.get(i).mean);
            }

            means.sort(Comparator.comparingDouble(x -> x));
            double targetMean = means.get(means.size() / 2);
            ScoredCandidate best = candidates.get(0);

            double bestScore = costOf(best, targetMean);
            for(int i = 0; i < candidates.size(); ++i) {

                ScoredCandidate c = candidates.get(i);
                double score = costOf(c, targetMean);
                if (score < bestScore) {
                    best = c;
                    bestScore = score;
                }
            }

            return best;
        }
    }

    /**
     * Lower is better. Mean 4 with meanDeviation 0.5 against target 5 costs 0.5 + 1 = 1.5.
     */
    public static double costOf(ScoredCandidate c, double targetMean) {
        double meanDiff = MathUtil.abs(targetMean - c.mean);
        return c.meanDeviation + meanDiff;
    }

    /**
     * Keeps candidates whose mean lies between filterByRange's lower bound and 1.2 times
     * expectedMean, then removes outliers among them.
     */
    public static List<ScoredCandidate> filterByMean(List<ScoredCandidate> candidates, double expectedMean) {

        double minFactor = 0.3D;
        double maxFactor = 1.2D;
        List<ScoredCandidate> inRange = filterByRange(candidates, expectedMean, minFactor, maxFactor);
        return filterOutliers(inRange);
    }

    public static List<ScoredCandidate> filterByRange(List<ScoredCandidate> input, double expectedMean, double minFactor, double maxFactor) {

        double minSampleCount = 2.0D;
        double maxSdRatio = 0.7D;
        double maxMaxDiffRatio = 3.0D;
        List<ScoredCandidate> valid = new ArrayList<>();

        double sizeThreshold = expectedMean * maxFactor;
        double boundReduction = 1.0D;
        // The lower bound is the larger of 0.3E and E - 1, capped at 0.9. E = 5 gives max(1.5, 4)
        // = 4, capped to 0.9, and E = 1 gives 0.3; the upper bound 1.2E has no cap.
        double minimumThreshold = MathUtil.max(expectedMean * minFactor, expectedMean - boundReduction);
        double wideBorderMinThreshold = 0.9D;
        double minimumThresholdFinal = MathUtil.min(minimumThreshold, wideBorderMinThreshold);

        for(int i = 0; i < input.size(); ++i) {

            ScoredCandidate c = input.get(i);
            // A zero mean is rejected before the divisions below. When expectedMean is 0 or less
            // the range test is skipped, and only the run count and deviation ratios apply.
            if (0.0D != c.mean && c.samples.size() >= minSampleCount && (!(expectedMean > 0.0D) || !(sizeThreshold < c.mean) && !(c.mean < minimumThresholdFinal))) {
                double sdRatio = c.meanDeviation / c.mean;
                double maxDiffRatio = c.maxDeviation / c.mean;
                // The mean deviation may be at most 0.7 of the mean, and the largest deviation at
                // most 3 times it.
                if (!(sdRatio > maxSdRatio) && !(maxDiffRatio > maxMaxDiffRatio)) {
                    valid.add(c);
                }
            }
        }

        return valid;
    }

    /**
     * With zero or one candidate it returns an unchanged copy. Otherwise each candidate is
     * compared with three references: the 67th percentile of run counts, the 67th percentile of
     * rounded total lengths (mean times count), and the average of rounded means (each at least
     * 1). Each allowed gap is 20% of its reference, capped at 1, 3 and 1.5 respectively.
     */
    public static List<ScoredCandidate> filterOutliers(List<ScoredCandidate> source) {

        double percentile = 0.67D;
        double maxDeviationFactor = 0.2D;
        double countDeviationCap = 1.0D;
        double sizeDeviationCap = 3.0D;
        double maxDeviationMeanDeviation = 1.5D;
        List<ScoredCandidate> result = new ArrayList<>();
        if (source.size() <= 1) {
            result.addAll(source);
            return result;
        } else {
            List<Integer> counts = new ArrayList<>();
            List<Integer> sizes = new ArrayList<>();
            double sumOfMeans = 0.0D;

            int i;
            for(i = 0; i < source.size(); ++i) {
                ScoredCandidate item = source.get(i);
                counts.add(item.samples.size());
                int itemN = (int)MathUtil.round(item.mean * (double)item.samples.size());
                sizes.add(itemN);
                int meanInt = MathUtil.maxInt(1, (int)MathUtil.round(item.mean));
                sumOfMeans += (double)meanInt;
            }

            double p67count = HistogramStats.percentile(counts, percentile);
            double p67size = HistogramStats.percentile(sizes, percentile);
            double mean = sumOfMeans / source.size();
            double maxCountDeviation = MathUtil.min(countDeviationCap, p67count * maxDeviationFactor);
            double maxSizeDeviation = MathUtil.min(sizeDeviationCap, p67size * maxDeviationFactor);
            double maxDeviationFromMean = MathUtil.min(maxDeviationMeanDeviation, mean * maxDeviationFactor);

            for(i = 0; i < source.size(); ++i) {
                ScoredCandidate item = source.get(i);
                // This uses the unrounded product, while p67size comes from rounded ones.
                double sizeDeviation = MathUtil.abs(item.mean * item.samples.size() - p67size);
                // This test is signed, so only candidates with fewer runs than the percentile can
                // fail it. With p67count 10 the limit is min(1, 2) = 1, so 9 runs pass and 8 fail.
                double countDeviation = p67count - item.samples.size();
                double deviationFromMean = MathUtil.abs(item.mean - mean);
                if (!(countDeviation > maxCountDeviation) && !(sizeDeviation > maxSizeDeviation) && !(deviationFromMean > maxDeviationFromMean)) {
                    result.add(item);
                }
            }

            return result;
        }
    }

    /**
     * Derives a short segment at each end of the input from the line's angle and sensitivity,
     * clamps its endpoints into the image and walks it with Bresenham's algorithm. Every
     * start-side point is paired with every end-side point, so paths of 7 and 7 points give 49
     * lines and up to 98 candidates.
     */
    public static List<ScoredCandidate> collectCandidates(LineSegment segment, ByteBitmap image, byte binThreshold, boolean useRuns, double sensitivity, int zeroSkip, double scoreThreshold) {

        Line line = new Line(segment.start, segment.end);
        LineSegment vertical = GeometryUtil.extendSegment(sensitivity, GeometryUtil.rotatePoint(line.getAngle(), segment.start), segment.start);
        LineSegment horizontal = GeometryUtil.extendSegment(sensitivity, GeometryUtil.rotatePoint(line.getAngle(), segment.end), segment.end);
        PointInt startV = BitMatrixUtils.clampPoint(image, GeometryUtil.toIntPoint(vertical.start));
        PointInt finishV = BitMatrixUtils.clampPoint(image, GeometryUtil.toIntPoint(vertical.end));
        PointInt startH = BitMatrixUtils.clampPoint(image, GeometryUtil.toIntPoint(horizontal.start));
        PointInt finishH = BitMatrixUtils.clampPoint(image, GeometryUtil.toIntPoint(horizontal.end));
        List<PointInt> v = LineSampler.bresenhamPath(startV, finishV);
        List<PointInt> h = LineSampler.bresenhamPath(startH, finishH);
        List<ScoredCandidate> result = new ArrayList<>();

        for(int i = 0; i < v.size(); ++i) {
            for(int j = 0; j < h.size(); ++j) {
                result.addAll(candidatesFromPair( new LineSegment2(v.get(i), h.get(j)), image, binThreshold, useRuns, zeroSkip, scoreThreshold));
            }
        }

        return result;
    }

    /**
     * Samples pixels along the line, binarizes them at binThreshold and run-length encodes the
     * result; symbolSize becomes the number of samples.
     */
    public static List<ScoredCandidate> candidatesFromPair(LineSegment2 pair, ByteBitmap source, byte binThreshold, boolean useRuns, int zeroSkip, double scoreThreshold) {

        List<ScoredCandidate> candidates = new ArrayList<>();
        ByteBitmap cross = LineSampler.sampleAlongLine(source, pair.from, pair.to, (byte)-1);
        ByteBitmap binary = Binarizer.applyThreshold(cross, binThreshold);
        List<BitMatrixScan.Run> allRuns = BitMatrixScan.runLengthEncode(binary.pixels);
        // With fewer than two runs nothing is left once the first run, which starts at the first
        // sample, is discarded.
        if (allRuns.size() < 2) {
            return candidates;
        } else {
            allRuns.remove(0);
            if (allRuns.size() == 0) {
                return candidates;
            } else {
                List<BitMatrixScan.Run> rawRuns = BitMatrixScan.copyRuns(allRuns);
                // The candidate is built with offset zeroSkip, so it needs more runs than that
                // offset.
                if (rawRuns.size() >= zeroSkip + 1) {
                    candidates.add(new ScoredCandidate(new LineSegment2(pair), rawRuns, binary.pixels.length, zeroSkip, scoreThreshold));
                }

                // With useRuns, a second candidate uses runs smoothed with maxOffset 1, so one
                // line can yield two candidates. Each candidate gets its own copy of pair.
                if (useRuns) {
                    int maxOffset = 1;
                    List<BitMatrixScan.Run> smoothRuns = BitMatrixScan.smoothRuns(allRuns, maxOffset, true);
                    if (smoothRuns.size() >= zeroSkip + 1) {
                        candidates.add(new ScoredCandidate(new LineSegment2(pair), smoothRuns, binary.pixels.length, zeroSkip, scoreThreshold));
                    }
                }

                return candidates;
            }
        }
    }

    /**
     * mean is the average kept run length, meanDeviation averages the absolute differences from
     * it, and maxDeviation is the largest of them; all three are then scaled to pixels.
     */
    public final void computeStats(double targetSize) {
        if (sortedSamples.size() < 1) {
            return;
        }
        int sum = 0;

        int i;
        for (i = 0; i < sortedSamples.size(); ++i) {
            sum += sortedSamples.get(i).length;
        }

        mean = (double) sum / sortedSamples.size();
        meanDeviation = 0.0D;

        for (i = 0; i < sortedSamples.size(); ++i) {
            double diff = MathUtil.abs(mean - sortedSamples.get(i).length);
            meanDeviation += diff;
            if (maxDeviation < diff) {
                maxDeviation = diff;
            }
        }

        int cnt = sortedSamples.size();
        // With a positive targetSize, the next run in samples is compared with targetSize times
        // the mean, and the gap divided by targetSize counts as one more term. Runs 2, 3, 4 (mean
        // 3, deviations summing to 2) with targetSize 3 and a next run of 7 add |9 - 7|/3 ≈ 0.67,
        // so meanDeviation = 2.67/4 ≈ 0.67.
        if (targetSize > 0.0D) {
            double lastLengthDiff = MathUtil.abs(mean * targetSize - samples.get(sortedSamples.size()).length) / targetSize;
            meanDeviation += lastLengthDiff;
            ++cnt;
            if (maxDeviation < lastLengthDiff) {
                maxDeviation = lastLengthDiff;
            }
        }

        meanDeviation /= (double) cnt;
        // start is the first sample of the first kept run and end is the last sample of the last
        // kept run, both as indices into the symbolSize samples.
        int start = sortedSamples.get(0).start;
        int end = sortedSamples.get(sortedSamples.size() - 1).start + sortedSamples.get(sortedSamples.size() - 1).length - 1;
        // Convert run lengths from sample steps to distances along the sampled line.
        PointInt[] sizeBasedPoints = ImageSampler.pointsAlongLine(pair.from, pair.to, symbolSize, new int[]{start, end});
        // Pixels per sample step: if the kept runs span 20 samples whose end points lie 29 pixels
        // apart, scale is 30/20 = 1.5, and a mean of 3 becomes 4.5.
        double scale = (GeometryUtil.distance(sizeBasedPoints[0], sizeBasedPoints[1]) + 1.0D) / (end - start + 1);
        mean *= scale;
        meanDeviation *= scale;
        maxDeviation *= scale;
    }

}
