/*
 * Offers several ways to binarize a bitmap's pixels and then decodes codewords from a binarized
 * row. decodeCandidates run-length encodes the row, can re-smooth the runs once per threshold, and
 * passes each run list to decodeCandidateList, which tries every window of eight consecutive runs
 * through decodeCandidateAt. Each window is scaled to 17 modules by readElementWidths, matched by
 * decodeStrict or, when tolerant, decodeWithFallback, and its pixel span is mapped onto the image
 * through an optional line segment. pickBestCandidate and pickBestLine then reduce the collected
 * matches to one by grouping them by column. Every lookup goes through the shared static
 * SymbolLocator.codewordSets tables, indexed by column / 3.
 */
package com.aspose.barcode.internal.detect;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.ConvolutionKernels;
import com.aspose.barcode.internal.threshold.ImageBinarizer;
import com.aspose.barcode.internal.threshold.ImageSampler;
import com.aspose.barcode.internal.threshold.LineSampler;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Decodes PDF417 codewords from image rows. A codeword spans 8 alternating bars and spaces
 * totalling 17 modules, each between 1 and 6 modules wide.
 */
public class Rss14Decoder {
    public static final int ELEMENT_COUNT = 8;
    public static final int MODULE_TOTAL = 17;
    public static final int MAX_ELEMENT_WIDTH = 6;
    public static final int MIN_ELEMENT_WIDTH = 1;

    /**
     * Passes the whole pixel array length as the window size with a 0.05 threshold;
     * binarizeWithSize lets the caller choose both values.
     */
    public static byte[] binarizeDefault(ByteBitmap bmp) {
        byte[] pic = bmp.pixels;
        return ImageBinarizer.applyLocalThreshold(pic, pic.length, 0.05f);
    }

    public static byte[] binarizeWithSize(ByteBitmap bmp, int windowSize, float threshold) {
        return ImageBinarizer.applyLocalThreshold(bmp.pixels, windowSize, threshold);
    }

    public static byte[] binarize(ByteBitmap bmp) {
        return ImageBinarizer.binarize(bmp.pixels);
    }

    public static byte[] binarizeThreshold(ByteBitmap bmp, byte threshold) {
        return ImageBinarizer.thresholdAtLevel(bmp.pixels, threshold);
    }

    /**
     * A factor of exactly 1 skips resizing. Any other factor resizes linearly with the target
     * round(bmp.width × factor) before the global binarize, e.g. width 200 with factor 1.5 gives
     * 300.
     */
    public static byte[] binarizeScaled(ByteBitmap bmp, double factor) {
        byte[] pic = bmp.pixels;
        if (1 != factor) {
            pic = ImageBinarizer.resizeLinear(pic, (int) MathUtil.round(bmp.width * factor));
        }
        return ImageBinarizer.binarize(pic);
    }

    /**
     * The only variant that blurs before thresholding; it applies the boxBlur3 kernel to the
     * possibly resized pixels and then cuts at the fixed level.
     */
    public static byte[] binarizeScaledThreshold(ByteBitmap bmp, double factor, byte threshold) {
        byte[] pic = bmp.pixels;
        if (1 != factor) {
            pic = ImageBinarizer.resizeLinear(pic, (int) MathUtil.round(bmp.width * factor));
        }
        byte[] blur = ConvolutionKernels.applyKernel3(pic, ConvolutionKernels.boxBlur3);
        return ImageBinarizer.thresholdAtLevel(blur, threshold);
    }

    /**
     * Unlike the other scaled variants, this one resizes with nearest-neighbour sampling, and it
     * runs removeIsolatedPixels after binarizing.
     */
    public static byte[] binarizeScaledInverted(ByteBitmap bmp, double factor, boolean keepIsolated) {
        byte[] pic = bmp.pixels;
        if (1 != factor) {
            pic = ImageBinarizer.resizeNearest(pic, (int) MathUtil.round(bmp.width * factor));
        }

        byte[] bi = ImageBinarizer.binarize(pic);

        bi = ImageBinarizer.removeIsolatedPixels(bi, keepIsolated);

        return bi;
    }

    /**
     * Returns null for y outside [0, height). Otherwise copies the width bytes that start at y ×
     * width into a new width×1 bitmap, so the pixels must be row-major with a stride equal to the
     * width.
     */
    public static ByteBitmap extractRow(ByteBitmap bmp, int y) {
        if (y < 0 || bmp.height <= y)
            return null;
        int rw = bmp.width;
        ByteBitmap bi = new ByteBitmap(rw, 1);

        System.arraycopy(bmp.pixels, y * bmp.width, bi.pixels, 0, bi.width);
        return bi;
    }

    /**
     * Returns null for an empty list. Otherwise chooses a column first and then the best candidate
     * inside that column.
     */
    public static CodewordMatch pickBestCandidate(List<CodewordMatch> candidates) {
        if (0 >= candidates.size())
            return null;

        // Groups the candidates by column and keeps their input order within each group.
        Map<Integer, List<CodewordMatch>> columnCandidates = new HashMap<Integer, List<CodewordMatch>>();

        for (int i = 0; i < candidates.size(); ++i) {
            if (!columnCandidates.containsKey(candidates.get(i).column)) {
                List<CodewordMatch> p = new ArrayList<CodewordMatch>();
                p.add(candidates.get(i));
                columnCandidates.put(candidates.get(i).column, p);
            } else {
                List<CodewordMatch> p = columnCandidates.get(candidates.get(i).column);
                p.add(candidates.get(i));
            }
        }

        List<CodewordMatch> bestColumnList = new ArrayList<CodewordMatch>();
        double bestRank = 0;
        // rank = average score × (1 + ln n / ln 20), so support from more candidates raises a
        // column's rank: n = 1 gives boost 1 and n = 20 gives 2. For example, an average of 0.8
        // over 20 candidates ranks 1.6 and beats an average of 1.2 from a single candidate. Only a
        // strictly higher rank replaces the current best, so a tie keeps whichever column HashMap
        // iteration reaches first.
        double FACTOR = Math.log(20);
        for (Integer col : columnCandidates.keySet()) {
            List<CodewordMatch> colCandidates = columnCandidates.get(col);
            double avgScore = 0;
            for (int i = 0; i < colCandidates.size(); ++i) {
                avgScore += colCandidates.get(i).score;
            }
            avgScore /= colCandidates.size();
            double boost = 1 + Math.log(colCandidates.size()) / FACTOR;
            double rank = boost * avgScore;
            if (rank > bestRank) {
                bestRank = rank;
                bestColumnList = colCandidates;
            }
        }

        // Within the winning column the highest score wins, and a tie keeps the earlier candidate.
        CodewordMatch result = bestColumnList.get(0);
        for (int i = 1; i < bestColumnList.size(); ++i) {
            if (result.score < bestColumnList.get(i).score) {
                result = bestColumnList.get(i);
            }
        }
        return result;
    }

    /**
     * Copies the matches into a List<CodewordMatch> so pickBestCandidate can be reused. The cast
     * back is valid because the returned element always comes from this list of RefinedMatch
     * instances.
     */
    public static RefinedMatch pickBestLine(List<RefinedMatch> matches) {
        List<CodewordMatch> candidates = new ArrayList<CodewordMatch>();
        for (int i = 0; i < matches.size(); ++i) {
            candidates.add(matches.get(i));
        }
        return (RefinedMatch) pickBestCandidate(candidates);
    }

    public static List<RefinedMatch> decodeCandidates(LineSegment2 lineSegment, byte[] row, boolean tolerant, int[] smoothingThresholds, int column, float search, float minConfidence, int minBalance, int maxBalance, boolean pointMapping) {
        List<RefinedMatch> results = new ArrayList<RefinedMatch>();
        List<BitMatrixScan.Run> rle = BitMatrixScan.runLengthEncode(row);
        // With pointMapping, the row length is passed as y, which makes decodeCandidateAt map
        // positions with ImageSampler instead of LineSampler. Otherwise y stays -1.
        int y = -1;
        if (pointMapping)
            y = row.length;

        List<RefinedMatch> primary = decodeCandidateList(lineSegment, rle, tolerant, column, search, minConfidence, minBalance, maxBalance, y);
        results.addAll(primary);

        if (smoothingThresholds != null) {
            for (int i = 0; i < smoothingThresholds.length; i++) {
                List<BitMatrixScan.Run> smoothed = BitMatrixScan.smoothRuns(rle, smoothingThresholds[i], true);
                // Re-decodes only when smoothing changed the number of runs. Matches from every
                // pass are appended, so the same codeword can be reported more than once.
                if (smoothed.size() != rle.size()) {
                    List<RefinedMatch> secondary = decodeCandidateList(lineSegment, smoothed, tolerant, column, search, minConfidence, minBalance, maxBalance, y);
                    results.addAll(secondary);
                }
            }
        }

        return results;
    }

    /**
     * Start indexes run from 0 to size − 8 and every non-null match is kept. Fewer than eight runs
     * give an empty list.
     */
    public static List<RefinedMatch> decodeCandidateList(LineSegment2 lineSegment, List<BitMatrixScan.Run> rle, boolean tolerant, int column, float search, float minConfidence, int minBalance, int maxBalance, int y) {
        List<RefinedMatch> results = new ArrayList<RefinedMatch>();

        // slide a window of [ELEMENT_COUNT] runs
        for (int i = 0; i < rle.size() && (rle.size() - i) >= ELEMENT_COUNT; i++) {
            RefinedMatch m = decodeCandidateAt(lineSegment, rle, i, tolerant, column, search, minConfidence, minBalance, maxBalance, y);
            if (m != null)
                results.add(m);
        }

        return results;
    }

    public static RefinedMatch decodeCandidateAt(LineSegment2 ls, List<BitMatrixScan.Run> rle, int i, boolean tolerant, int column, float search, float minConfidence, int minBalance, int maxBalance, int y) {

        if (rle.size() - i < ELEMENT_COUNT)
            return null;

        float[] elementWidths = readElementWidths(rle, i, minBalance, maxBalance);
        if (elementWidths == null)
            return null;

        CodewordMatch match;
        if (tolerant) {
            match = decodeWithFallback(elementWidths, column, search, minConfidence);
        } else {
            match = decodeStrict(elementWidths, column, search, minConfidence);
        }
        if (match == null)
            return null;

        // The span runs from the start of the first run to the end of the eighth. For example, a
        // first run starting at 10 and an eighth run starting at 40 with length 5 give x1 = 10 and
        // x2 = 45.
        int x1 = rle.get(i).start;
        int x2 = rle.get(i + 7).start + rle.get(i + 7).length;

        PointInt pi1 = new PointInt();
        PointInt pi2 = new PointInt();
        // With a segment, both x positions are mapped to points along it, and ImageSampler also
        // receives y when y is positive. Without a segment, the span is reported on the x axis at
        // y = 0.
        if (ls != null) {
            if (y > 0) {
                PointInt[] pts = ImageSampler.pointsAlongLine(ls.from, ls.to, y, new int[]{x1, x2});
                pi1 = pts[0];
                pi2 = pts[1];
            } else {
                PointInt[] pts = LineSampler.pointsAlongLine(ls.from, ls.to, new int[]{x1, x2});
                pi1 = pts[0];
                pi2 = pts[1];
            }
        } else {
            pi1 = new PointInt(x1, 0);
            pi2 = new PointInt(x2, 0);
        }

        return new RefinedMatch(match, pi1, pi2);
    }

    /**
     * Maps a column to the set offset 0, 3 or 6 that the decoders use, e.g. column 4 → 3 and
     * column 8 → 6. Java's remainder makes a negative column give a non-positive result.
     */
    public static int parityOffset(int column) {
        return column % 3 * 3;
    }

    /**
     * Returns null when fewer than eight runs remain, when the first run's color byte, read
     * unsigned, is nonzero, or when the pixel total is zero or outside [minBalance, maxBalance].
     * Otherwise the widths are scaled to sum to MODULE_TOTAL: runs totalling 34 pixels give factor
     * 0.5, so a 6-pixel run becomes 3.0 modules.
     */
    public static float[] readElementWidths(List<BitMatrixScan.Run> rle, int i, int minBalance, int maxBalance) {
        if (rle.size() - i < ELEMENT_COUNT)
            return null;

        if ((rle.get(i).color & 0xff) > 0)
            return null;

        int total = 0;
        float[] widths = new float[ELEMENT_COUNT];
        for (int j = 0; j < ELEMENT_COUNT; j++) {
            int w = rle.get(i + j).length;
            total += w;
            widths[j] = w;
        }

        if (total < minBalance || maxBalance < total || total == 0)
            return null;

        float factor = (float) MODULE_TOTAL / total;
        for (int j = 0; j < ELEMENT_COUNT; j++) {
            widths[j] *= factor;
        }
        return widths;
    }

    /**
     * Tries plain rounding first and falls back to decodeSearch only when rounding fails, because
     * the search cost multiplies with each element's range.
     */
    public static CodewordMatch decodeWithFallback(float[] widths, int column, float search, float minConfidence) {
        if (widths == null)
            return null;
        CodewordMatch match = decodeStrict(widths, column, search, minConfidence);
        if (match == null) {
            match = decodeSearch(widths, column, search, minConfidence);
        }
        return match;
    }

    public static CodewordMatch decodeStrict(float[] widths, int column, float search, float minConfidence) {
        // The total rounding error may be (1 − minConfidence) × 17 modules, e.g. minConfidence 0.9
        // allows 1.7.
        float maxDistance = (float) ((1.0 - minConfidence) * MODULE_TOTAL);
        float distance = 0;
        int[] widthsInt = new int[ELEMENT_COUNT];

        for (int i = 0; i < ELEMENT_COUNT; i++) {
            // Rounds half up and clamps to [1, 6], and any single element off by more than search
            // rejects the window. Here the rounded widths are not required to sum to 17.
            int w = (int) (widths[i] + 0.5f);
            if (w < MIN_ELEMENT_WIDTH)
                w = MIN_ELEMENT_WIDTH;
            if (MAX_ELEMENT_WIDTH < w)
                w = MAX_ELEMENT_WIDTH;
            float dr = widths[i] - w;
            if (dr < 0) dr = -dr;
            if (search < dr)
                return null;
            distance += dr;
            widthsInt[i] = w;
        }
        if (maxDistance < distance)
            return null;

        // Packs the eight widths as decimal digits with the first element highest, e.g.
        // 5,1,1,1,1,1,1,6 → 51111116. Since each digit is 1–6, the key identifies the width
        // pattern uniquely.
        int cw = 0;
        int k = 1;
        for (int i = ELEMENT_COUNT - 1; i >= 0; i--) {
            cw += k * widthsInt[i];
            k *= 10;
        }

        boolean found = false;
        // With no column given, sets 0, 1 and 2 are tried in that order, and the first hit fixes
        // the column to 0, 3 or 6. With a column given, only set column / 3 is consulted.
        if (column < 0) {
            if (SymbolLocator.codewordSets[0].containsKey(cw)) {
                column = 0;
                found = true;
            }
            if (!found && SymbolLocator.codewordSets[1].containsKey(cw)) {
                column = 3;
                found = true;
            }
            if (!found && SymbolLocator.codewordSets[2].containsKey(cw)) {
                column = 6;
                found = true;
            }
        } else {
            found = SymbolLocator.codewordSets[column / 3].containsKey(cw);
        }

        if (!found)
            return null;

        return new CodewordMatch(cw, column, distance);
    }

    /**
     * Enumerates every integer width combination within search of the measured widths. Among those
     * that total 17 and appear in a codeword set, it keeps the one CodewordMatch.best prefers.
     */
    public static CodewordMatch decodeSearch(float[] widths, int column, float search, float minConfidence) {
        int i;
        float maxDistance = (float) ((1.0 - minConfidence) * MODULE_TOTAL);
        int[] min = new int[ELEMENT_COUNT];
        int[] max = new int[ELEMENT_COUNT];

        for (i = 0; i < ELEMENT_COUNT; i++) {
            // Each element's range is [ceil(w − search), floor(w + search)] clamped to [1, 6],
            // e.g. w 2.5 with search 0.6 → [2, 3]. If the range holds no integer, e.g. w 2.5 with
            // search 0.2 → [3, 2], its length is 0, variants becomes 0 and null is returned.
            int mn = (int) MathUtil.ceiling(widths[i] - search);
            int mx = (int) (widths[i] + search);
            if (mn < MIN_ELEMENT_WIDTH)
                mn = MIN_ELEMENT_WIDTH;
            if (MAX_ELEMENT_WIDTH < mn)
                mn = MAX_ELEMENT_WIDTH;
            if (mx < MIN_ELEMENT_WIDTH)
                mx = MIN_ELEMENT_WIDTH;
            if (MAX_ELEMENT_WIDTH < mx)
                mx = MAX_ELEMENT_WIDTH;
            min[i] = mn;
            max[i] = mx;
        }

        int[] state = new int[ELEMENT_COUNT];
        // variants is the product of the range sizes, e.g. two elements with two choices each and
        // the other six fixed give 4 combinations.
        int variants = 1;
        int[] lengths = new int[ELEMENT_COUNT];
        for (i = 0; i < lengths.length; i++) {
            lengths[i] = max[i] - min[i] + 1;
            variants *= lengths[i];
        }
        // Decimal place values from 10^7 down to 1, giving the same key layout as decodeStrict.
        int[] meanValues = new int[ELEMENT_COUNT];
        int k = 1;
        for (i = ELEMENT_COUNT - 1; i >= 0; i--) {
            meanValues[i] = k;
            k *= 10;
        }
        CodewordMatch bestMatch = null;
        for (int v = 0; v < variants; v++) {
            int total = 0;
            int cw = 0;
            float distance = 0;
            for (int j = 0; j < state.length; j++) {
                int val = min[j] + state[j];
                total += val;
                float md = MathUtil.abs(widths[j] - val);
                if (search < md) {
                    // rejects this variant through the distance check below
                    distance = Integer.MAX_VALUE;
                    break;
                }
                distance += md;
                cw += (meanValues[j] * val);
            }
            // Unlike decodeStrict, a combination must total exactly MODULE_TOTAL.
            if (MODULE_TOTAL == total && distance <= maxDistance) {
                boolean found = false;
                int matchColumn = column;
                if (column < 0) {
                    if (SymbolLocator.codewordSets[0].containsKey(cw)) {
                        matchColumn = 0;
                        found = true;
                    }
                    if (!found && SymbolLocator.codewordSets[1].containsKey(cw)) {
                        matchColumn = 3;
                        found = true;
                    }
                    if (!found && SymbolLocator.codewordSets[2].containsKey(cw)) {
                        matchColumn = 6;
                        found = true;
                    }
                } else {
                    found = SymbolLocator.codewordSets[column / 3].containsKey(cw);
                }
                if (found) {
                    CodewordMatch match = new CodewordMatch(cw, matchColumn, distance);
                    bestMatch = CodewordMatch.best(bestMatch, match);
                }
            }
            // Advances state as a mixed-radix counter with element 0 as the lowest digit, wrapping
            // it to 0 and carrying on overflow, so each combination is visited once.
            for (k = 0; k < state.length; k++) {
                if (++state[k] < lengths[k])
                    break;
                state[k] = 0;
            }
        }
        return bestMatch;
    }
}
