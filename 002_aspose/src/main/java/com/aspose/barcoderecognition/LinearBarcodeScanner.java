/*
 * Turns a binary matrix into candidate one-dimensional bar patterns: int arrays with one entry per
 * column, where 0 marks dark and 255 light. collectCandidates drives the work. columnDarkness
 * gives the fraction of zero pixels in each column, and thresholdToBits cuts that fraction at one
 * half. scanBands repeats the cut over horizontal bands, and findPatterns with decodeSegment
 * derives two edge-sensitive variants from the same profile. runLength and expandRuns convert
 * between arrays and Run lists so fixRunWidths and normalizeNarrowRuns can widen narrow runs.
 * sameBits and containsPattern keep each list free of duplicates. All methods are static and share
 * no state.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.util.MathUtils;

class LinearBarcodeScanner {
    /**
     * Run of equal bits: value 0 is dark and −1 stores 255 (light), read back through & 0xFF.
     */
    static class Run {

        public byte value = -1;

        public int length;

        public Run(byte value, int length) {
            this.value = value;
            this.length = length;
        }
    }

    public static int[] projectAndThreshold(BitMatrix2 matrix) {
        float[] columnDarkness = columnDarkness(matrix);
        return thresholdToBits(columnDarkness);
    }

    /**
     * A column is dark (0) only when strictly more than half its pixels are 0: 6 of 10 gives 0.6
     * and bit 0, while exactly 0.5 gives 255.
     */
    public static int[] thresholdToBits(float[] darkness) {
        int[] pattern = new int[darkness.length];
        for (int i = 0; i < pattern.length; i++) {
            if (0.5F < darkness[i]) {
                pattern[i] = 0;
            } else {
                pattern[i] = 255;
            }
        }
        return pattern;
    }

    /**
     * Any positive entry counts as light and anything else as dark. Closing one run opens the
     * other at the same index, so at most one start marker is set. {0,0,255,255,255,0} yields dark
     * 2, light 3, dark 1, and an empty array yields no runs.
     */
    protected static com.aspose.barcode.internal.collections.GenericList<Run> runLength(int[] bits) {
        com.aspose.barcode.internal.collections.GenericList<Run> runs = new com.aspose.barcode.internal.collections.GenericList<Run>();
        int start0 = -1;
        int start255 = -1;
        for (int i = 0; i < bits.length; i++) {
            if (0 < bits[i]) {
                if (0 <= start0) {
                    runs.addItem(new Run((byte)0, i - start0));
                    start0 = -1;
                }
                if (start255 < 0)
                    start255 = i;
                continue;
            }
            if (0 <= start255) {
                runs.addItem(new Run((byte)-1, i - start255));
                start255 = -1;
            }
            if (start0 < 0)
                start0 = i;
        }
        // The run still open when the loop ends extends to the array's end.
        if (0 <= start0)
            runs.addItem(new Run((byte)0, bits.length - start0));
        if (0 <= start255)
            runs.addItem(new Run((byte)-1, bits.length - start255));
        return runs;
    }

    /**
     * Inverse of runLength: the run lengths are summed to size the array, and each run writes its
     * value, with −1 read back as 255.
     */
    protected static int[] expandRuns(com.aspose.barcode.internal.collections.GenericList<Run> runs) {
        int totalLength = 0;
        for (int i = 0; i < runs.size(); i++)
            totalLength += runs.getItem(i).length;
        int[] bits = new int[totalLength];
        int index = 0;
        for (int k = 0; k < runs.size(); k++) {
            Run run = runs.getItem(k);
            for (int l = 0; l < run.length; l++) {
                bits[index] = run.value & 0xFF;
                index++;
            }
        }
        return bits;
    }

    /**
     * Lengthens runs, so the result can outgrow the input. Dark 3, light 1, dark 5 first becomes
     * light 2, then light 3 to match the shortest dark run, giving 11 columns instead of 9.
     */
    protected static int[] fixRunWidths(int[] bits) {
        com.aspose.barcode.internal.collections.GenericList<Run> runs = runLength(bits);
        for (int i = 0; i < runs.size(); i++) {
            Run run = runs.getItem(i);
            if (run.length < 2)
                run.length = 2;
        }
        // The shortest run of value 0 (black); 200 is the cap kept when no such run exists.
        int minBlackRun = 200;
        for (int j = 0; j < runs.size(); j++) {
            Run run = runs.getItem(j);
            if (run.value == 0)
                minBlackRun = MathUtils.min(minBlackRun, run.length);
        }
        for (int k = 0; k < runs.size(); k++) {
            Run run = runs.getItem(k);
            // Only light runs are raised; dark runs keep their width.
            if (0 < (run.value & 0xFF))
                run.length = MathUtils.max(run.length, minBlackRun);
        }
        return expandRuns(runs);
    }

    /**
     * Same as fixRunWidths, except the minimum width of 2 is enforced only when single-column runs
     * are rare.
     */
    protected static int[] normalizeNarrowRuns(int[] bits) {
        com.aspose.barcode.internal.collections.GenericList<Run> runs = runLength(bits);
        double thinRuns = 0.0D;
        for (int i = 0; i < runs.size(); i++) {
            if (runs.getItem(i).length < 2)
                thinRuns++;
        }
        // Below 15% of runs: 2 length-1 runs out of 20 qualify, 3 do not. With no runs the ratio
        // is NaN, the test fails and an empty array comes back.
        if (thinRuns / runs.size() < 0.15D)
            for (int j = 0; j < runs.size(); j++) {
                Run run = runs.getItem(j);
                if (run.length < 2)
                    run.length = 2;
            }
        // Light runs are widened to the shortest dark run whether or not the test above passed.
        int minBlackRun = 200;
        for (int k = 0; k < runs.size(); k++) {
            Run run = runs.getItem(k);
            if (run.value == 0)
                minBlackRun = MathUtils.min(minBlackRun, run.length);
        }
        for (int m = 0; m < runs.size(); m++) {
            Run run = runs.getItem(m);
            if (0 < (run.value & 0xFF))
                run.length = MathUtils.max(run.length, minBlackRun);
        }
        return expandRuns(runs);
    }

    /**
     * Reads getData row-major at y*width+x and divides counts by height, so each value lies
     * between 0 and 1.
     */
    protected static float[] columnDarkness(BitMatrix2 matrix) {
        float[] darkness = new float[matrix.getWidth()];
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        byte[] data = matrix.getData();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (data[y * width + x] == 0)
                    darkness[x] = darkness[x] + 1.0F;
            }
        }
        for (int i = 0; i < darkness.length; i++)
            darkness[i] = darkness[i] / matrix.getHeight();
        return darkness;
    }

    /**
     * True only for equal length and element-wise equality.
     */
    public static boolean sameBits(int[] a, int[] b) {
        if (a.length != b.length)
            return false;
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i])
                return false;
        }
        return true;
    }

    /**
     * Linear search; callers use it to skip patterns already in a list.
     */
    public static boolean containsPattern(com.aspose.barcode.internal.collections.GenericList<int[]> patterns, int[] candidate) {
        for (int i = 0; i < patterns.size(); i++) {
            if (sameBits(patterns.getItem(i), candidate))
                return true;
        }
        return false;
    }

    /**
     * Writes columns startIndex through inclEndIndex of output. Every column starts dark, and only
     * the segment's ends, or the whole of a one- or two-column segment, can turn light. variance
     * is the largest absolute deviation from the mean, not a squared measure.
     */
    protected static void decodeSegment(float[] darkness, int[] output, int startIndex, int inclEndIndex, float minDarkness, float denseDarkness, boolean leftToRight) {
        int segLen = inclEndIndex - startIndex + 1;
        double[] segDarkness = new double[segLen];
        int[] segBits = new int[segLen];
        double avgDarkness = 0.0D;
        int i;
        for (i = 0; i < segLen; i++) {
            segDarkness[i] = darkness[startIndex + i];
            segBits[i] = 0;
            avgDarkness += segDarkness[i];
        }
        avgDarkness /= segLen;
        double variance = 0.0D;
        for (i = 0; i < segLen; i++)
            variance = MathUtils.max(variance, MathUtils.abs(segDarkness[i] - avgDarkness));
        // A lone column stays dark only at denseDarkness or above.
        if (segLen == 1) {
            segBits[0] = 255;
            if (denseDarkness <= segDarkness[0])
                segBits[0] = 0;
        }
        // A multi-column segment whose columns all sit within 0.2 of the mean, with a mean of at
        // least minDarkness, is written all dark and the method returns.
        if (1 < segLen &&
                variance <= 0.2D && minDarkness <= avgDarkness) {
            for (i = 0; i < segLen; i++)
                output[startIndex + i] = 0;
            return;
        }
        // A two-column segment with a mean below minDarkness becomes all light; longer segments
        // fall through to the end rules.
        if (segLen == 2 && avgDarkness < minDarkness) {
            segBits[0] = 255;
            segBits[1] = 255;
        }
        // For segments over two columns, if the leading end is dense the far end turns light below
        // 0.05; if only the far end is dense, the leading end turns light below 0.5. With neither
        // dense, both turn light, then the far end goes dark again if the two ends sum to 0.05 or
        // more. Left-to-right leads with the first column, right-to-left with the last:
        // {0.4,0.9,0.9,0.03} gives {255,0,0,0} and {0,0,0,255}.
        if (leftToRight) {
            if (2 < segLen)
                if (denseDarkness <= segDarkness[0]) {
                    if (segDarkness[segLen - 1] < 0.05D)
                        segBits[segLen - 1] = 255;
                } else if (denseDarkness <= segDarkness[segLen - 1]) {
                    if (segDarkness[0] < 0.5D)
                        segBits[0] = 255;
                } else {
                    segBits[0] = 255;
                    segBits[segLen - 1] = 255;
                    if (0.05D <= segDarkness[0] + segDarkness[segLen - 1])
                        segBits[segLen - 1] = 0;
                }
        } else if (2 < segLen) {
            if (denseDarkness <= segDarkness[segLen - 1]) {
                if (segDarkness[0] < 0.05D)
                    segBits[0] = 255;
            } else if (denseDarkness <= segDarkness[0]) {
                if (segDarkness[segLen - 1] < 0.5D)
                    segBits[segLen - 1] = 255;
            } else {
                segBits[segLen - 1] = 255;
                segBits[0] = 255;
                if (0.05D <= segDarkness[segLen - 1] + segDarkness[0])
                    segBits[0] = 0;
            }
        }
        for (i = 0; i < segLen; i++)
            output[startIndex + i] = segBits[i];
    }

    /**
     * Decodes each segment of dark columns and their partly dark neighbours twice: left-to-right
     * into narrowPattern and right-to-left into widePattern. Columns outside every segment keep
     * 255. Both patterns go through fixRunWidths and both are returned, even when equal.
     */
    public static com.aspose.barcode.internal.collections.GenericList<int[]> findPatterns(float[] darkness) {
        com.aspose.barcode.internal.collections.GenericList<int[]> patterns = new com.aspose.barcode.internal.collections.GenericList<int[]>();
        float[] localDarkness = (float[]) com.aspose.barcode.internal.ms.System.Array.unwrap((com.aspose.barcode.internal.ms.System.Array) com.aspose.barcode.internal.ms.System.Array.wrap(darkness)
                .cloneArray());
        int[] narrowPattern = new int[localDarkness.length];
        int[] widePattern = new int[localDarkness.length];
        float minDarkness = 0.35F;
        float denseDarkness = 0.65F;
        // 1 marks a dark column, 2 a partially dark column next to it
        int[] runTypes = new int[localDarkness.length];
        com.aspose.barcode.internal.ms.System.Array.clear(com.aspose.barcode.internal.ms.System.Array.wrap(runTypes), 0, runTypes
                .length);
        // A column at 0.5 or more becomes type 1, and a neighbour with any darkness becomes type 2
        // unless already type 1. A type-2 mark set on the right is raised to 1 when its own turn
        // comes.
        for (int i = 0; i < localDarkness.length; i++) {
            if (0.5D <= localDarkness[i]) {
                if (0 < i &&
                        1 != runTypes[i - 1] && 0.0F < localDarkness[i - 1])
                    runTypes[i - 1] = 2;
                runTypes[i] = 1;
                if (i < runTypes.length - 1 && 0.0F < localDarkness[i + 1])
                    runTypes[i + 1] = 2;
            }
        }
        for (int j = 0; j < narrowPattern.length; j++) {
            narrowPattern[j] = 255;
            widePattern[j] = 255;
        }
        boolean runStarted = false;
        int runStartIndex = -1;
        int edgeCount = 0;
        // A segment opens at the first nonzero type. It closes before the next type-0 column, or
        // before the second type-2 column met after its opening. In the latter case that closing
        // column joins no segment and keeps 255.
        for (int k = 0; k < localDarkness.length; k++) {
            if (!runStarted && 0 < runTypes[k]) {
                runStartIndex = k;
                runStarted = true;
                continue;
            }
            if (runStarted && 0 == runTypes[k]) {
                decodeSegment(localDarkness, narrowPattern, runStartIndex, k - 1, 0.35F, 0.65F, true);
                decodeSegment(localDarkness, widePattern, runStartIndex, k - 1, 0.35F, 0.65F, false);
                runStarted = false;
                runStartIndex = -1;
                edgeCount = 0;
                continue;
            }
            // edgeCount is incremented only when the earlier conditions hold, so it counts type-2
            // columns after the opening column.
            if (runStarted && 0 < runTypes[k] && 1 != runTypes[k] && 1 < ++edgeCount) {
                decodeSegment(localDarkness, narrowPattern, runStartIndex, k - 1, 0.35F, 0.65F, true);
                decodeSegment(localDarkness, widePattern, runStartIndex, k - 1, 0.35F, 0.65F, false);
                runStarted = false;
                runStartIndex = -1;
                edgeCount = 0;
            }
            if (runStarted && k == localDarkness.length - 1) {
                decodeSegment(localDarkness, narrowPattern, runStartIndex, k - 1, 0.35F, 0.65F, true);
                decodeSegment(localDarkness, widePattern, runStartIndex, k - 1, 0.35F, 0.65F, false);
                runStarted = false;
            }
        }
        int[] fixedNarrow = fixRunWidths(narrowPattern);
        int[] fixedWide = fixRunWidths(widePattern);
        patterns.addItem(fixedNarrow);
        patterns.addItem(fixedWide);
        return patterns;
    }

    /**
     * Splits the rows into consecutive bands of bandHeight, and a band absorbs the remainder when
     * fewer than bandHeight rows would follow it: height 70 with bandHeight 23 gives 23, 23 and 24
     * rows. bandHeight must be positive for bandStart to advance.
     */
    protected static com.aspose.barcode.internal.collections.GenericList<BitMatrix2> splitIntoBands(BitMatrix2 matrix, int bandHeight) {
        com.aspose.barcode.internal.collections.GenericList<BitMatrix2> bands = new com.aspose.barcode.internal.collections.GenericList<BitMatrix2>();
        for (int bandStart = 0; ; bandStart += bandHeight) {
            int bandEnd = bandStart + bandHeight;
            if (matrix.getHeight() - bandEnd < bandHeight)
                bandEnd = matrix.getHeight();
            bandEnd = MathUtils.min(matrix.getHeight(), bandEnd);
            BitMatrix2 band = new BitMatrix2(matrix
                    .getWidth(), bandEnd - bandStart);
            byte[] src = matrix.getData();
            byte[] dst = band.getData();
            int width = matrix.getWidth();
            for (int y = bandStart; y < bandEnd; y++) {
                for (int x = 0; x < width; x++)
                    dst[(y - bandStart) * width + x] = src[y * width + x];
            }
            bands.addItem(band);
            if (matrix.getHeight() <= bandEnd)
                break;
        }
        return bands;
    }

    /**
     * Three to eight bands, aiming at about 30 rows each.
     */
    public static com.aspose.barcode.internal.collections.GenericList<int[]> scanDefault(BitMatrix2 matrix) {
        return scanBands(matrix, 3, 8, 30);
    }

    public static com.aspose.barcode.internal.collections.GenericList<int[]> scanBands(BitMatrix2 matrix, int minBands, int maxBands, int bandPixelHeight) {
        com.aspose.barcode.internal.collections.GenericList<int[]> candidates = new com.aspose.barcode.internal.collections.GenericList<int[]>();
        // The band count is ceil(height / bandPixelHeight) clamped to [minBands, maxBands], and
        // the band height is recomputed by integer division. With the defaults, height 100 gives 4
        // bands of 25 rows and 400 gives 8 of 50. Height 12 gives 3 bands of 4 rows, under 5, so
        // the whole matrix is projected once instead.
        int bandSize = (int)MathUtils.ceiling((float) matrix.getHeight() / bandPixelHeight);
        if (bandSize < minBands)
            bandSize = minBands;
        if (maxBands < bandSize)
            bandSize = maxBands;
        bandPixelHeight = matrix.getHeight() / bandSize;
        if (bandPixelHeight < 5) {
            int[] bits = projectAndThreshold(matrix);
            candidates.addItem(bits);
            return candidates;
        }
        com.aspose.barcode.internal.collections.GenericList<BitMatrix2> bands = splitIntoBands(matrix, bandPixelHeight);
        for (BitMatrix2 band : bands) {
            int[] result = projectAndThreshold(band);
            // Bands that produce an identical pattern contribute it only once.
            if (result != null && !containsPattern(candidates, result))
                candidates.addItem(result);
        }
        return candidates;
    }

    /**
     * Result order: the whole-matrix pattern, new band patterns, then findPatterns' two. Each is
     * normalized and deduplicated, and the reversed, normalized whole-matrix pattern is appended
     * last if it is new.
     */
    public static com.aspose.barcode.internal.collections.GenericList<int[]> collectCandidates(BitMatrix2 matrix) {
        com.aspose.barcode.internal.collections.GenericList<int[]> results = new com.aspose.barcode.internal.collections.GenericList<int[]>();
        float[] columnDarkness = columnDarkness(matrix);
        int[] defaultResult = thresholdToBits(columnDarkness);
        // Copied so that the in-place reversal below leaves defaultResult's order untouched.
        int[] inlineResult = (int[]) com.aspose.barcode.internal.ms.System.Array.unwrap((com.aspose.barcode.internal.ms.System.Array) com.aspose.barcode.internal.ms.System.Array.wrap(defaultResult)
                .cloneArray());
        int[] bandResult = (int[]) com.aspose.barcode.internal.ms.System.Array.unwrap((com.aspose.barcode.internal.ms.System.Array) com.aspose.barcode.internal.ms.System.Array.wrap(defaultResult)
                .cloneArray());
        if (!containsPattern(results, defaultResult))
            results.addItem(defaultResult);
        com.aspose.barcode.internal.collections.GenericList<int[]> scanResult = scanDefault(matrix);
        for (int[] candidate : scanResult) {
            if (!containsPattern(results, candidate))
                results.addItem(candidate);
        }
        com.aspose.barcode.internal.collections.GenericList<int[]> runs = findPatterns(columnDarkness);
        for (int[] candidate : runs) {
            if (!containsPattern(results, candidate))
                results.addItem(candidate);
        }
        // Normalizing can make distinct patterns equal, so duplicates are removed again
        // afterwards.
        com.aspose.barcode.internal.collections.GenericList<int[]> normalizedResults = new com.aspose.barcode.internal.collections.GenericList<int[]>();
        for (int i = 0; i < results.size(); i++) {
            int[] normalized = normalizeNarrowRuns(results.getItem(i));
            if (!containsPattern(normalizedResults, normalized))
                normalizedResults.addItem(normalized);
        }
        results = normalizedResults;
        // Reversing the column order gives the pattern as read from the right edge.
        com.aspose.barcode.internal.ms.System.Array.reverse(com.aspose.barcode.internal.ms.System.Array.wrap(inlineResult));
        int[] norm = normalizeNarrowRuns(inlineResult);
        if (!containsPattern(results, norm))
            results.addItem(norm);
        return results;
    }
}
