/*
 * Finds the three layout values of a barcode by voting over per-row codeword matches. detect
 * splits a frame into two bitmaps and hands them to detectBest. detectBest scans the primary
 * bitmap and turns to the secondary only when the primary scores too low. Each scan goes through
 * scanBestOf, which tries up to three binarization and strategy pairs and keeps the best. Every
 * pair runs a PatternSearch that spreads the rows over parallel workers, and each worker merges
 * its matches into a shared list under a lock. combineResults then turns the surviving matches
 * into histograms and picks the winning bins.
 */
package com.aspose.barcode.internal.detect;

import com.aspose.barcode.internal.bands.BandDetector;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.pdf417.ImageFrame;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.Binarizer2;
import com.aspose.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans bitmaps line by line for codeword matches, using several binarizations,
 * and folds the matches into a single layout.
 */
public class BarcodeDetector extends CodewordScanner {
    // score bounds passed to the codeword scanner
    public static final float LOW_THRESHOLD = 0.7F;
    /**
     * detect passes HIGH_THRESHOLD to combineResults as the lowest match score that still counts
     * as a vote; the row strategies pass the literals 0.7F and 0.81F instead.
     */
    public static final float HIGH_THRESHOLD = 0.81F;

    /**
     * Full pipeline: split the frame into two bitmaps, scan them and fold the
     * matches into a single layout.
     */
    public static Pdf417Layout detect(ImageFrame frame, boolean isMirrored, AbortCheck abortHandler) {
        Pair stripes = BandDetector.locateEdges(frame, true, isMirrored, abortHandler);
        // 0.9F is the scan threshold: it decides whether the secondary bitmap and the fallback
        // binarizations are tried at all.
        return detectBest((ByteBitmap) stripes.first, (ByteBitmap) stripes.second, HIGH_THRESHOLD, 0.9F, abortHandler);
    }

    /**
     * Scans the primary image and, only when its score stays below the scan
     * threshold, the secondary image; then combines both match lists into the
     * final layout.
     */
    public static Pdf417Layout detectBest(ByteBitmap primary, ByteBitmap secondary, float combineThreshold, float scanThreshold, AbortCheck abortHandler) {
        // An abort check runs before each costly stage, so a cancelled request stops between
        // scans.
        abortHandler.shouldAbort(true);
        // The default Candidate has no points and a score of 0. A null primary therefore always
        // falls below the scan threshold, and an unscanned secondary adds an empty list to the
        // vote.
        Candidate pResult = new Candidate();
        if (primary != null) {
            pResult = scanBestOf(primary, scanThreshold, abortHandler);
        }

        abortHandler.shouldAbort(true);
        Candidate sResult = new Candidate();
        // The score is the sum of match scores divided by the image height. For example, 90
        // matches of 0.95 on a 100-row image give 0.855, which is below 0.9, so the secondary is
        // scanned too.
        if (pResult.score < scanThreshold && secondary != null) {
            sResult = scanBestOf(secondary, scanThreshold, abortHandler);
        }

        abortHandler.shouldAbort(true);
        return combineResults(pResult.points, sResult.points, combineThreshold);
    }

    /**
     * Tries a ratio binarization with FilteredStrategy, then Otsu with FilteredStrategy, then Otsu
     * with BinarizedStrategy. It stops as soon as one candidate reaches scanThreshold and returns
     * the highest-scoring candidate it collected.
     */
    public static Candidate scanBestOf(ByteBitmap image, float scanThreshold, AbortCheck abortHandler) {
        List<Candidate> things = new ArrayList<Candidate>();

        Candidate curResult;
        abortHandler.shouldAbort(true);
        curResult = scanDirect(image, abortHandler);
        things.add(curResult);

        if (curResult.score < scanThreshold) {
            curResult = scanInverted(image, abortHandler);
            things.add(curResult);
        }

        // curResult holds the Otsu result here, so the third pass runs only when both earlier
        // passes fell short.
        if (curResult.score < scanThreshold) {
            things.add(scanSmoothed(image, abortHandler));
        }

        // The strict < keeps the earliest candidate on a tie, so the direct scan wins equal
        // scores.
        Candidate result = things.get(0);
        for (int i = 0; i < things.size(); ++i) {
            if (result.score < things.get(i).score) {
                result = things.get(i);
            }
        }
        return result;
    }

    public static Candidate scanDirect(ByteBitmap src, AbortCheck cancelToken) {
        // Every row of the ratio-binarized image is scanned. The candidate's height is taken from
        // this binarized image, not from src.
        ByteBitmap image = Binarizer2.binarizeByRatio(src, 0.05F);
        cancelToken.shouldAbort(true);
        int[] indexes = indexArray(image);
        PatternSearch searcher = new PatternSearch(image, indexes, new FilteredStrategy(), cancelToken);
        List<CodewordMatch> matches = searcher.run();
        return new Candidate(matches, image.height);
    }

    public static Candidate scanInverted(ByteBitmap src, AbortCheck cancelToken) {
        ByteBitmap image = Binarizer.otsuBinarize(src);
        cancelToken.shouldAbort(true);
        int[] indexes = indexArray(image);
        PatternSearch searcher = new PatternSearch(image, indexes, new FilteredStrategy(), cancelToken);
        List<CodewordMatch> matches = searcher.run();
        return new Candidate(matches, image.height);
    }

    public static Candidate scanSmoothed(ByteBitmap src, AbortCheck cancelToken) {
        // scanInverted and scanSmoothed each binarize src with Otsu on their own; they differ only
        // in the row strategy.
        ByteBitmap image = Binarizer.otsuBinarize(src);
        cancelToken.shouldAbort(true);
        int[] indexes = indexArray(image);
        PatternSearch searcher = new PatternSearch(image, indexes, new BinarizedStrategy(), cancelToken);
        List<CodewordMatch> matches = searcher.run();
        return new Candidate(matches, image.height);
    }

    public static int[] indexArray(ByteBitmap image) {
        // The identity array 0..height-1 makes PatternSearch visit every row once. An image with
        // zero height gives an empty array, and run then returns no matches.
        int[] indexes = new int[image.height];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = i;
        }
        return indexes;
    }

    /**
     * Vote-based fusion: each match scoring at least the threshold votes, by its
     * cluster, into one of four histograms (the two lists fill them
     * differently); the winning bins give the three layout values, the second
     * one being 3 * c30 winner + c4 winner + 1.
     */
    public static Pdf417Layout combineResults(List<CodewordMatch> p, List<CodewordMatch> s, float threshold) {
        // column % 30 keeps every index in range. c10 gets column%30/3 (0..9) and c4 gets
        // column%30%3 (0..2), so c4[3] and c31[30] never receive votes. For example, column 47
        // gives 17, which votes into c10[5] and c4[2].
        int[] c10 = new int[10];
        int[] c31 = new int[31];
        int[] c30 = new int[30];
        int[] c4 = new int[4];

        int i;
        for (i = 0; i < p.size(); ++i) {
            CodewordMatch match = p.get(i);
            // Only matches scoring at or above the threshold vote. Clusters other than 0, 3 and 6
            // are ignored.
            if (!(match.score < threshold)) {
                switch (match.cluster) {
                    case 0:
                        c30[match.column % 30] += 1;
                        break;
                    case 3:
                        c10[match.column % 30 / 3] += 1;
                        c4[match.column % 30 % 3] += 1;
                        break;
                    case 6:
                        c31[match.column % 30] += 1;
                }
            }
        }

        // The secondary list maps clusters differently: 0 goes to c31, 3 to c30, and 6 to c10 and
        // c4.
        for (i = 0; i < s.size(); ++i) {
            CodewordMatch info = s.get(i);
            if (!(info.score < threshold)) {
                switch (info.cluster) {
                    case 0:
                        c31[info.column % 30] += 1;
                        break;
                    case 3:
                        c30[info.column % 30] += 1;
                        break;
                    case 6:
                        c10[info.column % 30 / 3] += 1;
                        c4[info.column % 30 % 3] += 1;
                }
            }
        }

        // Each winner is the first bin with the strictly largest count, so ties keep the lowest
        // index. A histogram with no votes leaves its winner at -1.
        int errLevel = -1;
        int eMax = 0;

        for (i = 0; i < 10; ++i) {
            int it = c10[i];
            if (eMax < it) {
                errLevel = i;
                eMax = it;
            }
        }

        int cols = -1;
        int cMax = 0;

        for (i = 0; i < 31; ++i) {
            int ix = c31[i];
            if (cMax < ix) {
                cols = i;
                cMax = ix;
            }
        }

        int r3 = -1;
        int r3Max = 0;

        for (i = 0; i < 30; ++i) {
            int ix = c30[i];
            if (r3Max < ix) {
                r3 = i;
                r3Max = ix;
            }
        }

        int r4 = -1;
        int r4Max = 0;

        for (i = 0; i < 4; ++i) {
            int ix = c4[i];
            if (r4Max < ix) {
                r4 = i;
                r4Max = ix;
            }
        }

        int rows = -1;
        if (r3 >= 0 && r4 >= 0) {
            // Example: a c30 winner of 4 and a c4 winner of 2 give rows = 4*3 + 2 + 1 = 15. rows
            // stays -1 unless both histograms received votes.
            rows = r3 * 3 + r4 + 1;
        }
        // The column winner is shifted by one, so its range is 1..30; errLevel is passed as it is.
        return new Pdf417Layout(errLevel, rows, cols >= 0 ? cols + 1 : -1);
    }

    /** One scan result: the row matches, the image height and their score sum divided by that height. */
    public static class Candidate {
        /**
         * count holds the image height, not the number of matches; score stays 0 when there are no
         * points or the height is 0.
         */
        public List<CodewordMatch> points = new ArrayList<CodewordMatch>();
        public int count;
        public float score;

        public Candidate() {
            this.count = 0;
            this.score = 0.0F;
        }

        public Candidate(List<CodewordMatch> src, int imageHeight) {
            this.points = new ArrayList<CodewordMatch>();
            this.count = 0;
            this.score = 0.0F;
            // The matches are copied into the candidate's own list, so later changes to the source
            // list do not reach it.
            this.points.addAll(src);
            this.count = imageHeight;
            if (this.points.size() > 0) {
                double sum = 0.0;
                for (int i = 0; i < src.size(); ++i) {
                    sum += points.get(i).score;
                }

                if (this.count > 0) {
                    score = (float) sum / (float) this.count;
                }
            }
        }
    }

    /**
     * Runs one ScanStrategy over the listed rows in parallel and gathers the non-null matches in
     * results. run() must be used as the entry point: it resets results and starts the workers.
     */
    public static class PatternSearch implements ParallelTask {
        public ByteBitmap image;
        public ScanStrategy strategy;
        public int[] indexes;
        public AbortCheck cancelToken;
        public List<CodewordMatch> results = new ArrayList<CodewordMatch>();

        public PatternSearch(ByteBitmap image, int[] indexes, ScanStrategy strategy, AbortCheck cancelToken) {
            this.image = image;
            this.indexes = indexes;
            // Each search holds its own strategy copy, and each worker copies it again, so
            // strategies are never shared between threads.
            this.strategy = strategy.copy();
            this.cancelToken = cancelToken;
        }

        public List<CodewordMatch> run() {
            List result;
            // results is replaced on every call, so matches from an earlier run are discarded.
            this.results = result = new ArrayList<CodewordMatch>();
            if (indexes.length <= 0) {
                return result;
            } else {
                this.cancelToken.shouldAbort(true);
                // The first argument is a tenth of the row count, but never less than 1; for
                // example, 250 rows give 25.
                ParallelExecutor.DEFAULT.execute(MathUtil.max(indexes.length / 10, 1), this);
                this.cancelToken.shouldAbort(true);
                return this.results;
            }
        }

        @Override
        public void run(LoopState state) {
            ScanStrategy strategy1;
            synchronized (state.target) {
                strategy1 = strategy.copy();
            }

            List result1 = new ArrayList();
            int i = state.index;

            while (i < indexes.length) {
                // On abort the worker returns before merging, so its matches found so far are
                // dropped.
                if (cancelToken.shouldAbort(false)) {
                    return;
                }

                // With the identity array from indexArray, indexes[indexes[i]] equals i. Any other
                // array must hold values that are themselves valid positions in it.
                CodewordMatch result = strategy1.scanAt(image, indexes[indexes[i]]);
                if (result != null) {
                    result1.add(result);
                }

                i += state.count;
            }

            // The same lock that guards the strategy copy also guards the merge into the shared
            // results list.
            synchronized (state.target) {
                results.addAll(result1);
            }
        }
    }

    public static class FilteredStrategy extends ScanStrategy {
        public FilteredStrategy() {
        }

        @Override
        public CodewordMatch scanAt(ByteBitmap image, int y) {
            // Scans the extracted row as it is, after masking its edges, with the given run-width
            // filter of {1}.
            ByteBitmap rows = Rss14Decoder.extractRow(image, y);
            CodewordScanner.maskEdges(rows.pixels, false);
            List result = CodewordScanner.scanCandidates(rows.pixels, true, new int[] {1}, -1, 0.7F, 0.81F);
            return Rss14Decoder.pickBestLine(result);
        }

        @Override
        public ScanStrategy copy() {
            return new FilteredStrategy();
        }
    }

    public abstract static class ScanStrategy {
        public abstract CodewordMatch scanAt(ByteBitmap image, int y);

        public abstract ScanStrategy copy();
    }

    public static class BinarizedStrategy extends ScanStrategy {
        public BinarizedStrategy() {
        }

        @Override
        public CodewordMatch scanAt(ByteBitmap image, int y) {
            ByteBitmap rows = Rss14Decoder.extractRow(image, y);
            // This strategy re-binarizes each extracted row at scale 1.0 and passes no width
            // filter to the scanner.
            byte[] line = Rss14Decoder.binarizeScaledInverted(rows, 1.0D, true);
            CodewordScanner.maskEdges(line, false);
            List result = CodewordScanner.scanCandidates(line, true, (int[]) null, -1, 0.7F, 0.81F);
            return Rss14Decoder.pickBestLine(result);
        }

        @Override
        public ScanStrategy copy() {
            return new BinarizedStrategy();
        }
    }
}
