/*
 * Decodes a PDF417 codeword grid from a bitmap by scanning its pixel rows twice. The first scan
 * reads each row only at the window at x = 0 (and, with heuristic, also the last window). It
 * matches the indicator codewords found there against the layout and labels the row with a symbol
 * row, keeping per label only rows near that label's median position. The second scan reads each
 * labelled row at the data-column windows and folds the hits into per-cell lists that pickBestLine
 * reduces into the result grid. A ScanStrategy decides how a row becomes bytes and runs, and
 * ParallelScan spreads rows across workers, each with its own strategy copy.
 */
package com.aspose.barcode.internal.detect;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections2.MapWrapper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.pdf417.ImageFrame;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.tuples.Pair2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Internal class.
 *
 */
public class Pdf417Detector extends Rss14Decoder {
    /**
     * Lower and upper scale limits passed unchanged to decodeCandidateAt for every peak tried in
     * collectPeaks.
     */
    public static final float SCALE_LOW = 0.7f;
    public static final float SCALE_HIGH = 0.81f;
    /**
     * Extent given to each Window, so its tolerance is ratio / 17 * 2, but never under 2.5 pixels.
     */
    public static final double SPREAD_FACTOR = 2.0;

    /**
     * Builds a SpacedScanStrategy whose scale is pixels per column segment and decodes with it; a
     * layout whose rows or columns were set to -1 yields null.
     */
    public static CodewordGrid decodeSpaced(ImageFrame frame, Pdf417Layout layout, boolean heuristic, AbortCheck cancelToken) {
        if (layout.columns > 0 && layout.rows > 0) {
            cancelToken.shouldAbort(true);
            ByteBitmap bmp = frame.bitmap;
            ScanStrategy strategy = new SpacedScanStrategy(normalizeByCount(bmp.width, layout.columns, heuristic));
            return decodeWithStrategy(bmp, layout, heuristic, strategy, cancelToken);
        }
        return null;
    }

    /**
     * Same path as decodeSpaced, but with DirectScanStrategy, which binarizes without scaling and
     * adds one smoothed run list.
     */
    public static CodewordGrid decodeDirect(ImageFrame frame, Pdf417Layout layout, boolean heuristic, AbortCheck cancelToken) {
        if (layout.columns > 0 && layout.rows > 0) {
            cancelToken.shouldAbort(true);
            ByteBitmap bmp = frame.bitmap;
            ScanStrategy strategy = new DirectScanStrategy(normalizeByCount(bmp.width, layout.columns, heuristic));
            return decodeWithStrategy(bmp, layout, heuristic, strategy, cancelToken);
        }
        return null;
    }

    /**
     * Width of one segment when the bitmap is split into adjustedCount parts; e.g. width 400, 3
     * columns, no heuristic gives 400 / 4 = 100.
     */
    public static double normalizeByCount(double denominator, int columns, boolean heuristic) {
        return denominator / adjustedCount(columns, heuristic);
    }

    /**
     * The stages must run in this order: buildResultGrid needs the row labels from assignClusters
     * to know which bitmap rows to scan and where their hits belong.
     */
    public static CodewordGrid decodeWithStrategy(ByteBitmap bmp, Pdf417Layout layout, boolean heuristic, ScanStrategy strategy,
                                                  AbortCheck cancelToken) {
        if (layout.columns > 0 && layout.rows > 0) {
            cancelToken.shouldAbort(true);
            int[] clusters = assignClusters(bmp, layout, heuristic, strategy, cancelToken);
            cancelToken.shouldAbort(true);
            return buildResultGrid(bmp, layout.rows, layout.columns, heuristic, clusters, strategy, cancelToken);
        }
        return null;
    }

    /**
     * Scans only rows labelled within [0, rows) at the data windows, groups their hits by (column,
     * row) and stores pickBestLine's choice per cell; cells without hits are never set.
     */
    public static CodewordGrid buildResultGrid(ByteBitmap bmp, int rows, int columns, boolean heuristic, int[] clusters,
                                               ScanStrategy strategy, AbortCheck cancelToken) {
        CodewordGrid resultGrid = new CodewordGrid(columns, rows);
        int iterations = adjustedCount(columns, heuristic);
        // Window indices 1..iterations-1 (with heuristic 1..iterations-2) followed by a trailing
        // 0.
        int[] indices = buildIndexRange(iterations, heuristic);

        List<Candidate> items = new ArrayList<>();
        for (int i = 0; i < bmp.height; ++i) {
            if (clusters[i] >= 0 && rows > clusters[i]) {
                // The value from parityOffset of the row label travels through Candidate.value to
                // decodeCandidateAt as inputValue.
                items.add(new Candidate(i, parityOffset(clusters[i]), indices));
            }
        }

        cancelToken.shouldAbort(true);
        ParallelScan tasks = new ParallelScan(bmp, items, iterations, strategy, cancelToken);
        List<ColumnHits> rowsWork = tasks.runScan();
        cancelToken.shouldAbort(true);

        List<RefinedMatch>[][] matches = new List[columns][rows];
        for (int i = 0; i < rowsWork.size(); ++i) {
            // ColumnHits.row holds the bitmap row index, so clusters maps it back to a
            // PDF417 row.
            int row = clusters[rowsWork.get(i).row];
            List<Pair2<Integer, RefinedMatch>> res = rowsWork.get(i).hits;
            for (int k = 0; k < res.size(); ++k) {
                Pair2<Integer, RefinedMatch> pair = res.get(k);
                if (pair != null) {
                    // Window k holds data column k - 1, so hits from window 0 give -1 and are
                    // dropped by the bounds check.
                    int col = pair.first - 1;
                    if (col >= 0 && col < columns && row >= 0 && row < rows && pair.second.column >= 0) {
                        if (matches[col][row] == null) {
                            matches[col][row] = new ArrayList<>();
                        }
                        matches[col][row].add(pair.second);
                    }
                }
            }
        }

        for (int i = 0; i < columns; ++i) {
            for (int j = 0; j < rows; ++j) {
                List<RefinedMatch> candidates = matches[i][j];
                if (candidates != null) {
                    resultGrid.setCell(i, j, pickBestLine(candidates));
                }
            }
        }

        return resultGrid;
    }

    /**
     * Scale is pixels per symbol row; e.g. a 90-pixel-high bitmap with 9 rows gives 10, the
     * furthest a bitmap row may lie from its label's median and keep the label.
     */
    public static int[] assignClusters(ByteBitmap bmp, Pdf417Layout layout, boolean heuristic, ScanStrategy strategy, AbortCheck cancelToken) {
        cancelToken.shouldAbort(true);
        int[] matchedLabels = assignRowLabels(bmp, layout, heuristic, strategy, cancelToken);
        cancelToken.shouldAbort(true);
        float scale = (float) bmp.height / (float) layout.rows;
        return clusterIndices(matchedLabels, layout.rows, scale);
    }

    /**
     * Returns, per bitmap row, the symbol row implied by its best-scoring edge hit, or -1 when no
     * edge hit of that row matches the layout.
     */
    public static int[] assignRowLabels(ByteBitmap bmp, Pdf417Layout layout, boolean heuristic, ScanStrategy strategy, AbortCheck cancelToken) {
        int[] templ = new int[bmp.height];
        int iterations = adjustedCount(layout.columns, heuristic);
        int[] edges = buildEdgeIndices(iterations, heuristic);
        List<Candidate> items = new ArrayList<>();
        for (int y = 0; y < bmp.height; ++y) {
            templ[y] = -1;
            items.add(new Candidate(y, -1, edges));
        }

        cancelToken.shouldAbort(true);
        ParallelScan tasks = new ParallelScan(bmp, items, iterations, strategy, cancelToken);
        List<ColumnHits> all = tasks.runScan();
        cancelToken.shouldAbort(true);
        for (int i = 0; i < all.size(); ++i) {
            List<Pair2<Integer, RefinedMatch>> results = all.get(i).hits;
            int row = all.get(i).row;
            Pair2<Integer, Double> best = null;
            for (int k = 0; k < results.size(); ++k) {
                Pair2<Integer, RefinedMatch> pair = results.get(k);
                // Window 0 is the left edge, so its hit is checked as a left-side indicator; any
                // other window (the last one under heuristic) is checked as a right-side one.
                boolean isStart = (pair.first == 0) ? true : false;
                int tentative = matchLabel(pair.second, layout, isStart);
                if (tentative >= 0) {
                    // Keeps the highest-scoring valid label; on equal scores the first one found
                    // stays.
                    if (best == null) {
                        best = new Pair2<>(tentative, (double) pair.second.score);
                    }

                    if (best.second < pair.second.score) {
                        best = new Pair2<>(tentative, (double) pair.second.score);
                    }
                }
            }

            if (best != null) {
                templ[row] = best.first;
            }
        }

        return templ;
    }

    /**
     * Checks that the value in column % 30 agrees with the layout for its cluster, then derives
     * the symbol row from column / 30 and cluster. Returns -1 on mismatch, a negative column, or a
     * row beyond the layout; clusters other than 0, 3 and 6 skip the value check.
     */
    public static int matchLabel(CodewordMatch candidate, Pdf417Layout layout, boolean useOffset) {
        if (candidate.column < 0) {
            return -1;
        }
        int rows = layout.rows;
        int topRows = (rows - 1) / 3;
        int remainder = (rows - 1) % 3;
        int errorLevel = layout.errorLevel;
        int columns = layout.columns - 1;
        int index;
        // Left side: cluster 0 carries (rows-1)/3, cluster 3 errorLevel*3 + (rows-1)%3, cluster 6
        // columns-1; the right-side branch shifts each value to the next cluster.
        if (useOffset) {
            switch (candidate.cluster) {
            case 0:
                if (candidate.column % 30 != topRows)
                    return -1;
                break;
            case 3:
                int bottom = candidate.column % 30 / 3;
                int modValue = candidate.column % 30 % 3;
                if (bottom != errorLevel || modValue != remainder)
                    return -1;
                break;
            case 6:
                if (candidate.column % 30 != columns)
                    return -1;
                break;
            }
        } else {
            switch (candidate.cluster) {
            case 0:
                if (candidate.column % 30 != columns)
                    return -1;
                break;
            case 3:
                if (candidate.column % 30 != topRows)
                    return -1;
                break;
            case 6:
                int bottom = candidate.column % 30 / 3;
                int modValue = candidate.column % 30 % 3;
                if (bottom != errorLevel || modValue != remainder)
                    return -1;
                break;
            }
        }

        // E.g. column 35, cluster 3 gives 35 / 30 * 3 + 3 / 3 = 4; on the left side it passes only
        // if errorLevel is 1 and (rows-1) % 3 is 2, since 35 % 30 = 5 = 1 * 3 + 2.
        index = candidate.column / 30 * 3 + candidate.cluster / 3;
        if (rows <= index) {
            index = -1;
        }
        return index;
    }

    /**
     * Groups bitmap rows by label, trims each group with filterNearMedian, and rebuilds a per-row
     * array where trimmed or unlabelled rows are -1; labels outside [0, rows-1] are ignored.
     */
    public static int[] clusterIndices(int[] template, int rows, float scale) {
        List<Integer>[] classes = new List[rows];
        for (int i = 0; i < rows; ++i) {
            classes[i] = new ArrayList<>();
        }

        for (int i = 0; i < template.length; ++i) {
            if (template[i] >= 0 && template[i] <= rows - 1) {
                classes[template[i]].add(i);
            }
        }

        for (int i = 0; i < rows; ++i) {
            classes[i] = filterNearMedian(classes[i], scale);
        }

        int[] result = new int[template.length];
        for (int i = 0; i < result.length; ++i) {
            result[i] = -1;
        }

        for (int i = 0; i < rows; ++i) {
            List<Integer> group = classes[i];
            for (int idx = 0; idx < group.size(); ++idx) {
                result[group.get(idx)] = i;
            }
        }

        return result;
    }

    /**
     * Keeps values whose distance from the median is at most scale; sorts the given list in place,
     * and an empty list is returned as is.
     */
    public static List<Integer> filterNearMedian(List<Integer> values, float scale) {
        if (values.size() <= 0) {
            return values;
        }

        Collections.sort(values);
        // Element at size / 2, the upper median when the count is even; e.g. {20, 21, 22, 75} with
        // scale 10 has median 22, keeps 20, 21, 22 and drops 75.
        int ref = values.get(values.size() / 2);
        List<Integer> close = new ArrayList<>();
        for (int i = 0; i < values.size(); ++i) {
            int diff = MathUtil.abs(values.get(i) - ref);
            if (diff <= scale) {
                close.add(values.get(i));
            }
        }

        return close;
    }

    /**
     * E.g. length 4 without heuristic gives {1, 2, 3, 0}: slots 0..length-2 get 1..length-1 and
     * the last slot keeps its default 0.
     */
    public static int[] buildIndexRange(int length, boolean heuristic) {
        if (heuristic) {
            --length;
        }

        int start = 1;
        int[] result = new int[length];
        for (int i = start; i < length; ++i) {
            result[i - start] = i;
        }
        return result;
    }

    /**
     * Windows for the label scan: only index 0, or with heuristic also the last window, length -
     * 1.
     */
    public static int[] buildEdgeIndices(int length, boolean heuristic) {
        if (!heuristic) {
            return new int[]{ 0 };
        }

        return new int[]{
            0,
            length - 1 };
    }

    /**
     * Number of equal segments the row width is split into; e.g. 3 columns give 4, or 5 with
     * heuristic.
     */
    public static int adjustedCount(int columns, boolean heuristic) {
        int result = columns + 1;
        if (heuristic) {
            result = columns + 2;
        }
        return result;
    }

    /**
     * Gathers the best match per window index across every pass and every run list of one pixel
     * row; a window index seen again keeps RefinedMatch.bestOf of both matches.
     */
    public static List<Pair2<Integer, RefinedMatch>> collectCandidates(ByteBitmap sourceRow, int inputValue,
                                                                       int iterations, int[] indices, ScanStrategy strategy) {
        MapWrapper<Integer, Pair2<Integer, RefinedMatch>> candidateMap = new MapWrapper<>();
        for (int pass = 0; pass < strategy.getPassCount(); ++pass) {
            MapWrapper<Integer, Window> skipMap;
            List<List<BitMatrixScan.Run>> runs;
            byte[] bytes = strategy.readBytes(pass, sourceRow);
            int[] skipPasses = strategy.getSkipIndices();
            // Windows are rebuilt per pass because their spacing depends on the byte length that
            // pass produced.
            List<Window> windows = new ArrayList<>(indices.length);
            for (int i = 0; i < indices.length; ++i) {
                windows.add(new Window(indices[i], iterations, bytes.length, SPREAD_FACTOR));
            }

            skipMap = buildCoverage(windows);
            (runs = new ArrayList<>()).add(BitMatrixScan.runLengthEncode(bytes));
            if (skipPasses != null) {
                for (int i = 0; i < skipPasses.length; ++i) {
                    runs.add(BitMatrixScan.smoothRuns(runs.get(0), skipPasses[i], true));
                }
            }

            for (int i = 0; i < runs.size(); ++i) {
                List<Pair2<Integer, RefinedMatch>> collected = collectPeaks(runs.get(i), skipMap, inputValue);
                for (int k = 0; k < collected.size(); ++k) {
                    Pair2<Integer, RefinedMatch> entry = collected.get(k);
                    Pair2<Integer, RefinedMatch>[] found = new Pair2[1];
                    found[0] = null;
                    boolean exists = candidateMap.tryGet(entry.first, found);
                    Pair2<Integer, RefinedMatch> existing = found[0];
                    if (exists) {
                        existing.second = RefinedMatch.bestOf(existing.second, entry.second);
                    } else {
                        candidateMap.put(entry.first, entry);
                    }
                }
            }
        }

        return new ArrayList<>(candidateMap.values());
    }

    /**
     * Maps each integer x from (int)(center - tolerance - 1) to (int)(center + tolerance + 1) to
     * its window, with the earlier window keeping x where ranges overlap. E.g. ratio 100, index 1:
     * tolerance about 11.76, so x runs 87 to 112.
     */
    public static MapWrapper<Integer, Window> buildCoverage(List<Window> windows) {
        MapWrapper<Integer, Window> result = new MapWrapper<>();
        for (int i = 0; i < windows.size(); ++i) {
            double center = windows.get(i).center;
            double tolerance = windows.get(i).tolerance;
            for (int x = (int) (center - tolerance - 1.0); x <= (int) (center + tolerance + 1.0); ++x) {
                if (!result.containsKey(x)) {
                    result.put(x, windows.get(i));
                }
            }
        }
        return result;
    }

    /**
     * Tries a decode at every run of colour 0 whose start lies within a window's tolerance,
     * keeping the best match per window index.
     */
    public static List<Pair2<Integer, RefinedMatch>> collectPeaks(List<BitMatrixScan.Run> runs, MapWrapper<Integer, Window> coverage,
                                                                  int inputValue) {
        MapWrapper<Integer, Pair2<Integer, RefinedMatch>> result = new MapWrapper<>();
        for (int i = 0; i < runs.size(); ++i) {
            if ((runs.get(i).color & 0xFF) == 0) {
                int start = runs.get(i).start;
                Window[] foundWindow = new Window[1];
                foundWindow[0] = null;
                boolean missing = !coverage.tryGet(start, foundWindow);
                Window w = foundWindow[0];
                // The coverage map is padded by one pixel, so the exact distance check is still
                // needed.
                if (!missing && w.isWithin((double) start)) {
                    // Bounds are ratio minus and plus the larger of ratio * 3 / 17 and 4, cast to
                    // int; e.g. ratio 100 gives 82 and 117, while below about 22.7 the 4-pixel
                    // margin wins.
                    RefinedMatch match = decodeCandidateAt(null, runs, i, true, inputValue, SCALE_LOW,
                                                           SCALE_HIGH,
                                                           (int) MathUtil.min(w.ratio - w.ratio / 17.0 * 3.0,
                                                                              w.ratio - 4.0),
                                                           (int) MathUtil.max(w.ratio + w.ratio / 17.0 * 3.0,
                                                                              w.ratio + 4.0),
                                                           -1);
                    if (match != null) {
                        Pair2<Integer, RefinedMatch>[] found = new Pair2[1];
                        found[0] = null;
                        boolean exists = result.tryGet(w.index, found);
                        Pair2<Integer, RefinedMatch> existing = found[0];
                        if (exists) {
                            existing.second = RefinedMatch.bestOf(existing.second, match);
                        } else {
                            result.put(w.index, new Pair2<>(w.index, match));
                        }
                    }
                }
            }
        }
        return new ArrayList<>(result.values());
    }

    /**
     * Reads each row through binarizeScaledInverted in a single pass with no smoothed run lists.
     */
    public static class SpacedScanStrategy extends ScanStrategy {
        public double sampleWeight;

        public SpacedScanStrategy(double scale) {
            super(scale);
            // Six divided by scale / 17; e.g. scale 85 gives 6 / 5 = 1.2.
            sampleWeight = 6.0 / (scale / 17.0);
        }

        public SpacedScanStrategy(SpacedScanStrategy copyTarget) {
            super(copyTarget);
            sampleWeight = copyTarget.sampleWeight;
        }

        @Override
        public int getPassCount() {
            return 1;
        }

        @Override
        public byte[] readBytes(int pass, ByteBitmap bmp) {
            return Rss14Decoder.binarizeScaledInverted(bmp, sampleWeight, true);
        }

        @Override
        public int[] getSkipIndices() {
            return null;
        }

        @Override
        public ScanStrategy copy() {
            return new SpacedScanStrategy(this);
        }
    }

    /**
     * Decides how collectCandidates turns a pixel row into bytes and runs: pass count, bytes per
     * pass, and skip indices for extra smoothed run lists. Copy must give an independent instance,
     * since each parallel worker takes its own.
     */
    public abstract static class ScanStrategy {
        public double scale;

        public ScanStrategy(double scale) {
            this.scale = scale;
        }

        public ScanStrategy(ScanStrategy copyTarget) {
            this.scale = copyTarget.scale;
        }

        public abstract int getPassCount();

        public abstract byte[] readBytes(int index, ByteBitmap bmp);

        public abstract int[] getSkipIndices();

        public abstract ScanStrategy copy();
    }

    /**
     * Binarizes with Rss14Decoder.binarize in one pass and adds one run list smoothed with skip
     * index 1.
     */
    public static class DirectScanStrategy extends ScanStrategy {
        public DirectScanStrategy(double scale) {
            super(scale);
        }

        public DirectScanStrategy(DirectScanStrategy copyTarget) {
            super(copyTarget);
        }

        @Override
        public int getPassCount() {
            return 1;
        }

        @Override
        public byte[] readBytes(int pass, ByteBitmap bmp) {
            return Rss14Decoder.binarize(bmp);
        }

        @Override
        public int[] getSkipIndices() {
            return new int[]{ 1 };
        }

        @Override
        public ScanStrategy copy() {
            return new DirectScanStrategy(this);
        }
    }

    /**
     * One row to scan: index is the bitmap row, value the inputValue for decodeCandidateAt,
     * options the window indices, copied so callers sharing one array do not alias it.
     */
    public static class Candidate {
        public int index;
        public int value;
        public int[] options;

        public Candidate(int index, int value, int[] options) {
            this.index = index;
            this.value = value;
            this.options = Arrays.copyOf(options, options.length);
        }
    }

    /**
     * Runs collectCandidates over many rows in parallel and returns ColumnHits sorted by bitmap
     * row; rows with no hits produce no entry.
     */
    public static class ParallelScan implements ParallelTask {
        public ByteBitmap grid;
        public List<Candidate> candidates;
        public int dimension;
        public ScanStrategy strategy;
        public AbortCheck cancel;
        public List<ColumnHits> results = new ArrayList<>();

        public ParallelScan(ByteBitmap grid, List<Candidate> candidates, int dimension, ScanStrategy strategy, AbortCheck cancel) {
            this.grid = grid;
            this.candidates = candidates;
            this.dimension = dimension;
            this.strategy = strategy.copy();
            this.cancel = cancel;
        }

        public List<ColumnHits> runScan() {
            results = new ArrayList<>();
            if (candidates.size() > 0) {
                cancel.shouldAbort(true);
                ParallelExecutor.DEFAULT.execute(MathUtil.max(candidates.size() / 10, 1), this);
                cancel.shouldAbort(true);
                // Workers append in whatever order they finish, so sorting restores bitmap-row
                // order.
                Collections.sort(results);
            }

            return results;
        }

        @Override
        public void run(LoopState state) {
            ScanStrategy scope;
            // Each worker copies the strategy under the shared lock and scans only with its copy.
            synchronized (state.target) {
                scope = strategy.copy();
            }

            List<ColumnHits> localResults = new ArrayList<>();
            // Worker state.index takes every state.count-th candidate, starting at its own index.
            for (int i = state.index; i < candidates.size(); i += state.count) {
                // On abort the worker returns before merging, so none of its rows reach results.
                if (cancel.shouldAbort(false)) {
                    return;
                }

                Candidate item = candidates.get(i);
                ByteBitmap sourceRow = Rss14Decoder.extractRow(grid, item.index);
                List<Pair2<Integer, RefinedMatch>> current = Pdf417Detector.collectCandidates(sourceRow, item.value, dimension, item.options,
                                                                                              scope);

                if (current != null && current.size() > 0) {
                    localResults.add(new ColumnHits(item.index, current));
                }
            }

            // Merges once per worker under the same lock used for the strategy copy.
            synchronized (state.target) {
                results.addAll(localResults);
            }
        }
    }

    /**
     * Hits of one bitmap row, ordered by that row index.
     */
    public static class ColumnHits implements Comparable<ColumnHits> {
        public int row;
        public List<Pair2<Integer, RefinedMatch>> hits;

        public ColumnHits(int row, List<Pair2<Integer, RefinedMatch>> hits) {
            this.row = row;
            this.hits = hits;
        }

        @Override
        public int compareTo(ColumnHits other) {
            return Int32Helper.compare(row, other.row);
        }
    }

    /**
     * One expected codeword position along a row: the index-th segment of width ratio, centred at
     * index * ratio, accepting starts within tolerance.
     */
    public static class Window {
        public double ratio;
        public double center;
        public double tolerance;
        public int index;

        public Window(int index, int iterations, int length, double extent) {
            this.index = index;
            // E.g. 400 bytes and 4 iterations give ratio 100, so window 2 is centred at 200.
            double ratio = (double) length / iterations;
            this.ratio = ratio;
            this.center = index * ratio;
            tolerance = MathUtil.max(ratio / 17.0 * extent, 2.5);
        }

        /**
         * Compares an x position along the row with the centre.
         */
        public boolean isWithin(double row) {
            return MathUtil.abs(center - row) <= tolerance;
        }
    }
}
