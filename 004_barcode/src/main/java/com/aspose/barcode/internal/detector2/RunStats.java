/*
 * Summarises the run lengths found along one sampled line as a mean length, a mean deviation
 * relative to a mean, and a largest relative deviation. All three are finally multiplied by a
 * scale that turns sample steps into image distance. Both constructors compute the figures at
 * once: mode 3 selects per-colour statistics, and any other mode pooled ones. The copy constructor
 * copies the segment and runs and recomputes rather than copying the figures. With no runs, every
 * figure stays 0.
 */
package com.aspose.barcode.internal.detector2;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.ImageSampler;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.List;

public class RunStats {
    public double mean = 0;
    public double deviation = 0;
    public double maxDeviation = 0;
    public double scale = 0;
    public LineSegment2 run;
    public List<BitMatrixScan.Run> runs;
    public int index, mode;

    public RunStats(LineSegment2 line, List<BitMatrixScan.Run> runs, int index, int mode) {
        this.run = line;
        this.runs = runs;
        this.index = index;
        this.mode = mode;
        if (mode != 3)
            computeStats();
        else
            computeWeightedStats();
    }

    public RunStats(RunStats stats) {
        run = new LineSegment2(stats.run);
        runs = BitMatrixScan.copyRuns(stats.runs);
        index = stats.index;
        mode = stats.mode;

        if (mode != 3)
            computeStats();
        else
            computeWeightedStats();
    }

    /**
     * Example: lengths 2, 4 and 6 give mean 4 and deviations 2, 0 and 2, so deviation = (4 / 3) /
     * 4 = 1/3 and maxDeviation = 2 / 4 = 0.5, before scaling.
     */
    public void computeStats() {
        if (runs.size() < 1)
            return;

        int sum = 0;
        for (int i = 0; i < runs.size(); ++i)
            sum += runs.get(i).length;
        mean = (double) sum / runs.size();

        deviation = 0;

        for (int i = 0; i < runs.size(); ++i) {
            double diffence = MathUtil.abs(mean - runs.get(i).length);
            deviation += diffence;

            if (maxDeviation < diffence)
                maxDeviation = diffence;
        }

        deviation /= (double)runs.size();
        deviation /= mean;
        maxDeviation /= mean;

        // The span runs from the first run's start to the last run's final sample, which requires
        // the runs to be in order along the line; pointsAlongLine maps these two sample indices to
        // image points.
        int min_i = runs.get(0).start;
        int max_i = runs.get(runs.size() - 1).start + runs.get(runs.size() - 1).length - 1;
        PointInt[] ends = ImageSampler.pointsAlongLine(run.from, run.to, index, new int[]{min_i, max_i});

        // Example: samples 0 to 11 whose end points lie 11 pixels apart give (11 + 1) / 12 = 1, so
        // the figures keep their values; deviation remains a ratio to the mean times this scale.
        scale = (GeometryUtil.distance(ends[0], ends[1]) + 1.0) / (max_i - min_i + 1);
        mean *= scale;
        deviation *= scale;
        maxDeviation *= scale;
    }

    /**
     * A zero colour byte marks a black run. mean weights the two colour means by their counts,
     * which equals the plain mean of all lengths, while each run's deviation is measured against
     * its own colour's mean.
     */
    public final void computeWeightedStats() {
        if (runs.size() < 1)
            return;

        double black_squares = 0;
        double white_squares = 0;
        double mean_black = 0;
        double mean_white = 0;

        for (int i = 0; i < runs.size(); ++i) {

            if ((runs.get(i).color & 0xFF) == 0) {
                mean_black += runs.get(i).length;
                ++black_squares;
            } else {
                mean_white += runs.get(i).length;
                ++white_squares;
            }
        }

        // If all runs have one colour, the other count is zero and its mean stays zero, so it
        // adds nothing to mean and deviation.
        if (white_squares > 0)
            mean_white /= white_squares;
        if (black_squares > 0)
            mean_black /= black_squares;

        mean = (mean_black * black_squares) + mean_white * white_squares;
        mean /= black_squares + white_squares;

        double deviation_black = 0;
        double deviation_white = 0;

        // Example: black runs 2 and 4 (mean 3) and one white run 6 give diffs 1/3, 1/3 and 0, so
        // deviation = (2/3) / 3 ≈ 0.22 and maxDeviation = 1/3.
        for (int i = 0; i < runs.size(); ++i) {
            if ((runs.get(i).color & 0xFF) == 0) {
                double diff = MathUtil.abs(mean_black - runs.get(i).length) / mean_black;
                deviation_black += diff;

                if (maxDeviation < diff)
                    maxDeviation = diff;
            } else {
                double diff = MathUtil.abs(mean_white - runs.get(i).length) / mean_white;
                deviation_white += diff;

                if (maxDeviation < diff)
                    maxDeviation = diff;
            }
        }

        if (black_squares > 0)
            deviation_black /= black_squares;
        if (white_squares > 0)
            deviation_white /= white_squares;

        deviation = (deviation_black * black_squares) + deviation_white * white_squares;
        deviation /= black_squares + white_squares;

        int min_i = runs.get(0).start;
        int max_i = runs.get(runs.size() - 1).start + runs.get(runs.size() - 1).length - 1;
        PointInt[] ends = ImageSampler.pointsAlongLine(run.from, run.to, index, new int[]{min_i, max_i});

        scale = (GeometryUtil.distance(ends[0], ends[1]) + 1.0) / (max_i - min_i + 1);
        mean *= scale;
        deviation *= scale;
        maxDeviation *= scale;
    }
}
