/*
 * Builds scan regions from candidate matches by running the scan engine with two layout strategies
 * and one rescanning stage. The strategies share every parameter except the size factor, 0.6 in
 * one and 0.8 in the other. Each strategy averages the candidates' length per module, uses it to
 * decide how many candidates a group needs, and widens the group's region by an amount that also
 * depends on it. The stage rescans regions through the supplied decoder. The same grouping limit
 * goes to both strategies and the stage.
 */
package com.aspose.barcode.internal.micropdf2;

import com.aspose.barcode.internal.decoder.BaseStrategy;
import com.aspose.barcode.internal.decoder.Candidate;
import com.aspose.barcode.internal.decoder.LayoutStrategy;
import com.aspose.barcode.internal.decoder.RegionUtils;
import com.aspose.barcode.internal.decoder.ScanEngine;
import com.aspose.barcode.internal.decoder.ScanOptions;
import com.aspose.barcode.internal.decoder.ScanRegion;
import com.aspose.barcode.internal.decoder.ScanStageBase;
import com.aspose.barcode.internal.decoder.StageCopy;
import com.aspose.barcode.internal.geometry3.Binarizer;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.image.ByteImage;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.util.MathUtils;

import java.util.List;

public class BarcodeScanner {
    public static List<ScanRegion> scan(ByteImage image,
                                        List<Candidate> matches,
                                        Decoder decoder,
                                        GroupingLimit groupingLimit) {
        ScanStage sparseScanStage = new ScanStage(decoder, groupingLimit);
        return ScanEngine.scan(matches,
                new ScanStrategy(groupingLimit, new SparseScanParams()),
                sparseScanStage,
                new ScanStrategy(groupingLimit, new DenseScanParams()),
                image);
    }

    /**
     * With an average of 10 per module, factor 0.6 requires round(6) = 6 candidates per group.
     */
    static class SparseScanParams extends ScanParams {
        public SparseScanParams() {
            sizeFactor = 0.6;
        }
    }

    /**
     * With an average of 10 per module, factor 0.8 requires 8 candidates, which equals the cap.
     */
    static class DenseScanParams extends ScanParams {
        public DenseScanParams() {
            sizeFactor = 0.8;
        }
    }

    /**
     * Defaults shared by both parameter sets; the tolerances, gap and overlap are inherited option
     * fields handed to the base strategy.
     */
    static class ScanParams extends ScanOptions.Base {
        public int minGroupSize = 2;
        public int maxGroupSize = 8;
        public double sizeFactor = 1.0;

        public ScanParams() {
            this.horizontalTolerance = 3.0f;
            this.verticalTolerance = 3.0f;
            this.maxGap = 6.0f;
            this.minOverlap = 0.1f;
            this.angleTolerance = 3.0f;
            this.sizeTolerance = 3.0f;
        }

        /**
         * Used by copy() so the group bounds and size factor travel with the inherited options.
         */
        public ScanParams(ScanParams copy) {
            super(copy);
            minGroupSize = copy.minGroupSize;
            maxGroupSize = copy.maxGroupSize;
            sizeFactor = copy.sizeFactor;
        }

        @Override
        public ScanOptions.Base copy() {
            return new ScanParams(this);
        }
    }

    static class ScanStrategy extends BaseStrategy {
        public ScanStrategy(GroupingLimit groupingLimit, ScanParams params) {
            super(groupingLimit, params);
        }

        public ScanStrategy(ScanStrategy copy) {
            super(copy);
        }

        /**
         * Rejects groups that are too small and otherwise builds a region from the group. Required
         * size is round(ratio × sizeFactor), truncated to int and clamped: ratio 20 with factor
         * 0.6 gives 12, clamped to 8, so groups of fewer than 8 return null. The x adjustment
         * passed to RegionUtils.adjust is 2 × ratio kept within [5, 12]: ratio 4 gives 8, ratio 1
         * gives 5, ratio 9 gives 12.
         */
        @Override
        public ScanRegion buildLayout(List<Candidate> group, ByteImage image) {
            // Both constructors receive their options as ScanParams, so this cast holds for copies
            // too.
            ScanParams scanParams = Iterators.cast(options, ScanParams.class);
            double averageRatio = averageRatio(group, 1.0);
            // group size derived from the ratio, clamped to [minGroupSize, maxGroupSize]
            double newSize = (int) MathUtils.round(averageRatio * scanParams.sizeFactor);
            newSize = MathUtils.min(newSize, (double) scanParams.maxGroupSize);
            newSize = MathUtils.max(newSize, scanParams.minGroupSize);

            if (group.size() < newSize)
                return null;

            ScanRegion initialRegion = RegionUtils.buildFrom(group);

            double adjustX = MathUtils.min(MathUtils.max(averageRatio * 2.0, 5.0), 12.0);
            RegionUtils.adjust(initialRegion, adjustX, 0, 3);

            return initialRegion;
        }

        /**
         * Mean of each candidate's start-to-end distance divided by its module count; an empty
         * list returns defaultValue. For example, two candidates 34 and 17 long with 17 modules
         * each give (2 + 1) / 2 = 1.5.
         */
        protected double averageRatio(List<Candidate> scanned, double defaultValue) {
            if (scanned.size() <= 0)
                return defaultValue;

            double averageRatio = 0;
            for (int i = 0; i < scanned.size(); i++) {
                averageRatio += (double) (Binarizer.distance(scanned.get(i).start, scanned.get(i).end)) / (double) scanned.get(i).moduleCount;
            }
            averageRatio /= (double) scanned.size();

            return averageRatio;
        }

        @Override
        public LayoutStrategy copy() {
            return new ScanStrategy(this);
        }
    }

    /**
     * Rescans each region through a fresh copy of the decoder, with fuzzing 1 and the stage's
     * grouping limit.
     */
    static class ScanStage extends ScanStageBase {
        protected Decoder scanner;

        public ScanStage(Decoder scanner, GroupingLimit groupingLimit) {
            super(groupingLimit);
            this.scanner = scanner;
        }

        /**
         * Copies share one decoder instance; scanRegion copies that decoder on every call.
         */
        public ScanStage(ScanStage copy) {
            super(copy);
            this.scanner = copy.scanner;
        }

        @Override
        public List<Candidate> scanRegion(ByteImage image, List<Bounds> initialRegion) {
            return scanner.copy().scan(image, initialRegion, 1, groupingLimit);
        }

        @Override
        public StageCopy copy() {
            return new ScanStage(this);
        }
    }

}
