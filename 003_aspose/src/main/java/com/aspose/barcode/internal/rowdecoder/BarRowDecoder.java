/*
 * Decodes bar codes from rows of run lengths by matching fixed-length windows of runs against
 * groups of code tables. Each decoder takes the runs starting at one index and splits their widths
 * into narrow (flag 1) and wide (flag 0) using a threshold from computeStats. It packs the flags
 * into an integer code with bit i for element i, then either looks that code up in the table's
 * codeIndex or compares it with every table code, allowing a few mismatches. Quality is one minus
 * the summed absolute deviation of each width from its class mean, divided by the total width, and
 * the winning segment becomes a BarcodeCandidate. Three families share this path: marker-aware
 * decoding, a parity decoder that fixes every other element as narrow, and a split/merge decoder
 * for rows with two runs too few or too many.
 */
package com.aspose.barcode.internal.rowdecoder;

import com.aspose.barcode.internal.arrayutil.ArrayMatcher;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.decoding2.BarcodeCandidate;
import com.aspose.barcode.internal.geometry3.RunLengths;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds no state of its own: every routine is static and works only on its arguments and the code
 * tables passed in.
 */
public class BarRowDecoder extends SymbolMerger
{
    /**
     * Chooses which variants DecodeRowSplitMerge tries for each table; Both runs the split attempt
     * first and then the merge attempt, and both sets of results are kept.
     */
    public enum SplitMergeMode
    {
        Split,
        Merge,
        Both;

        /**
         * Returns a fresh copy of the constants, so a caller may change the array without
         * affecting later calls.
         */
        public static SplitMergeMode[] values2()
        {
            return values().clone();
        }

        /**
         * Looks the constant up by its exact, case-sensitive name; Enum.valueOf throws
         * IllegalArgumentException for any other string and NullPointerException for null.
         */
        public static SplitMergeMode fromString(String key)
        {
            return Enum.valueOf(SplitMergeMode.class, key);
        }

    }


    /**
     * Outcome of one match. Index is a position in table.segments: the value found in codeIndex,
     * or the position in table.widths for the table-scanning matchers. Quality is the normalised
     * fit, at most 1, and is compared against minQuality.
     */
    protected static class DecodeResult
    {
        public int Index;
        public float Quality;
        public DecodeResult()
        {
            Index = 0;
            Quality = 0.0f;
        }
        public DecodeResult(int index, float quality)
        {
            Index = index;
            Quality = quality;
        }
    }

    /**
     * A candidate element sequence produced by splitting or merging runs. Pattern holds the
     * narrow/wide flags and Widths the element widths. Mask marks the synthetic elements created
     * by the split or merge; the matchers keep these fixed and leave them out of the class means.
     */
    protected static class PatternRow
    {
        public byte[] Pattern;
        public byte[] Mask;
        public int[] Widths;
        public int TotalWidth = 0;
        public int AdjustedWidth = 0;
        /**
         * AdjustedWidth becomes TotalWidth plus the widths of every unmasked element, which is the
         * full original row width used to normalise quality. For widths 4 and 4 around a split
         * element of original width 10, it is 10 + 8 = 18. This must run after Widths and Mask are
         * set, as the constructor does.
         */
        protected void ComputeTotal()
        {
            AdjustedWidth = TotalWidth;
            for (int i = 0; i < Widths.length; i++)
            {
                if (0 == (Mask[i] & 0xff))
                {
                    AdjustedWidth += Widths[i];
                }
            }
        }

        public PatternRow()
        {
        }

        public PatternRow(byte[] pattern, int[] widths, byte[] mask, int width)
        {
            Pattern = pattern;
            Mask = mask;
            Widths = widths;
            TotalWidth = width;
            ComputeTotal();
        }
    }


    /**
     * Tries every run index as a start and keeps the best candidate from each index that decodes,
     * so overlapping windows can each contribute one candidate.
     */
    public static List<BarcodeCandidate> DecodeAllRows(List<RunLengths.Run> runs, List<CodeTableGroup> tables, int colorMap, float threshold, float minBand, float maxBand, int maxError, boolean withStartMarker, boolean withEndMarker)
    {
        List<BarcodeCandidate> list = new ArrayList<BarcodeCandidate>();
        for (int i = 0; i < runs.size(); i++)
        {
            BarcodeCandidate barcodedata = DecodeRowBest(runs, i, tables, colorMap, threshold, minBand, maxBand, maxError, withStartMarker, withEndMarker);
            if (null != barcodedata)
            {
                list.add(barcodedata);
            }
        }
        return list;
    }

    /**
     * Picks one candidate across all tables for the window at idx. The first non-null result is
     * taken, then replaced by any result with a larger endPosition, or with an equal or larger
     * endPosition and higher confidence. Results (12 elements, 0.9) then (16, 0.7) leave the
     * 16-element one, and a later (16, 0.8) replaces it.
     */
    public static BarcodeCandidate DecodeRowBest(List<RunLengths.Run> runs, int idx, List<CodeTableGroup> tables, int colorMap, float threshold, float minBand, float maxBand, int maxError, boolean withStartMarker, boolean withEndMarker)
    {
        BarcodeCandidate result = null;
        for (int i = 0; i < tables.size(); i++)
        {
            BarcodeCandidate barcodedata = decodeRowPattern(runs, idx, tables.get(i), colorMap, threshold, minBand, maxBand, maxError, withStartMarker, withEndMarker);

            if (null != barcodedata)
            {
                if (null == result)
                {
                    result = barcodedata;
                }

                if (result.endPosition < barcodedata.endPosition)
                {
                    result = barcodedata;
                }

                if (barcodedata.endPosition >= result.endPosition && result.confidence < barcodedata.confidence)
                {
                    result = barcodedata;
                }
            }
        }
        return result;
    }

    /**
     * Collects, for every start index, all split and merge candidates that DecodeRowSplitMerge
     * keeps; unlike DecodeAllRows, several candidates may come from one index.
     */
    public static List<BarcodeCandidate> DecodeAllSplitMerge(List<RunLengths.Run> runs, List<CodeTableGroup> tables, int colorMode, float threshold, int errors, float permBand, SplitMergeMode splitMerge)
    {
        // iterate table
        List<BarcodeCandidate> matchList = new ArrayList<BarcodeCandidate>();
        for (int idx = 0; idx < runs.size(); idx++)
        {
            List<BarcodeCandidate> rowList = DecodeRowSplitMerge(runs, idx, tables, colorMode, threshold, errors, permBand, splitMerge);
            matchList.addAll(rowList);
        }
        return matchList;
    }

    /**
     * Runs the split attempt, the merge attempt or both for each table, appending every list
     * returned, including alternate decodings from a single table.
     */
    public static List<BarcodeCandidate> DecodeRowSplitMerge(List<RunLengths.Run> runs, int idx, List<CodeTableGroup> tables, int colorMap, float threshold, int errors, float permBand, SplitMergeMode splitMerge)
    {
        // iterate table
        List<BarcodeCandidate> result = new ArrayList<BarcodeCandidate>();
        for (int i = 0; i < tables.size(); i++)
        {
            List<BarcodeCandidate> candidates = null;

            if (splitMerge == SplitMergeMode.Split || splitMerge == SplitMergeMode.Both)
            {
                candidates = decodeRowSplitMergeAlt(runs, idx, tables.get(i), colorMap, threshold, errors, permBand, SplitMergeMode.Split);
                if (null != candidates)
                {
                    result.addAll(candidates);
                }
            }

            if (splitMerge == SplitMergeMode.Merge || splitMerge == SplitMergeMode.Both)
            {
                candidates = decodeRowSplitMergeAlt(runs, idx, tables.get(i), colorMap, threshold, errors, permBand, SplitMergeMode.Merge);
                if (null != candidates)
                {
                    result.addAll(candidates);
                }
            }
        }

        // With zero or one candidate there is nothing to filter.
        if (result.size() <= 1)
        {
            return result;
        }

        // remove low-end
        int pos = 0;
        // Keeps only candidates reaching the largest endPosition, which here is the largest table
        // element count. Ties are kept: endPositions 12, 16 and 16 leave the two 16-element
        // candidates.
        for (int i = 0; i < result.size(); i++)
        {
            if (pos < result.get(i).endPosition)
            {
                pos = result.get(i).endPosition;
            }
        }
        List<BarcodeCandidate> final_list = new ArrayList<BarcodeCandidate>();
        for (int i = 0; i < result.size(); i++)
        {
            if (pos <= result.get(i).endPosition)
            {
                final_list.add(result.get(i));
            }
        }
        return final_list;
    }

    /**
     * Parity-decoder counterpart of DecodeAllRows: one best candidate per start index, with null
     * results dropped.
     */
    public static List<BarcodeCandidate> DecodeAllRowsSimple(List<RunLengths.Run> runs, List<CodeTableGroup> tables, int colorMap, float threshold, int maxError)
    {
        List<BarcodeCandidate> matchList = new ArrayList<BarcodeCandidate>();
        for (int idx = 0; idx < runs.size(); idx++)
        {
            BarcodeCandidate barcodedata = decodeRowSimple(runs, idx, tables, colorMap, threshold, maxError);
            if (null != barcodedata)
            {
                matchList.add(barcodedata);
            }
        }
        return matchList;
    }

    /**
     * Applies the same selection rule as DecodeRowBest to decodeRowPatternSimple results: a larger
     * endPosition wins first, then higher confidence at an equal or larger endPosition.
     */
    public static BarcodeCandidate decodeRowSimple(List<RunLengths.Run> runs, int idx, List<CodeTableGroup> tables, int colorMap, float threshold, int maxError)
    {
        BarcodeCandidate result = null;
        for (int i = 0; i < tables.size(); i++)
        {
            BarcodeCandidate data = decodeRowPatternSimple(runs, idx, tables.get(i), colorMap, threshold, maxError);
            if (null != data)
            {
                if (null == result)
                {
                    result = data;
                }

                if (result.endPosition < data.endPosition)
                {
                    result = data;
                }

                if (data.endPosition >= result.endPosition && result.confidence < data.confidence)
                {
                    result = data;
                }
            }
        }

        if (null == result)
        {
            return null;
        }

        return result;
    }

    /**
     * Packs flags into an integer with bit i set when pattern[i] is exactly 1, so {1,0,1} gives 1
     * + 4 = 5; any other nonzero byte counts like 0.
     */
    protected static int countBits(byte[] pattern)
    {
        int result = 0;

        for (int i = 0; i < pattern.length; i++)
        {
            if ((pattern[i] & 0xFF) == 1)
            {
                result += (1 << i);
            }
        }

        return result;
    }

    /**
     * Looks up the observed flags exactly. With markers, bit 0 and the top bit are forced on, and
     * those elements are left out of the means and the distance; the other bits come from pattern.
     * Returns null when codeIndex has no entry for the code or when the quality falls below
     * minQuality.
     */
    protected static DecodeResult matchExact(byte[] pattern, int[] widths, CodeTableGroup table, int totalWidth, float minQuality, boolean hasStartMarker, boolean hasEndMarker)
    {
        int code = 0;
        int cutStart = 0;
        int cutEnd = widths.length;

        if (hasStartMarker)
        {
            cutStart = 1;
            code = 1;
        }

        if (hasEndMarker)
        {
            cutEnd = widths.length - 1;
            code += 1 << cutEnd;
        }

        for (int i = cutStart; i < cutEnd; i++)
        {
            if ((pattern[i] & 0xFF) == 1)
            {
                code += (1 << i);
            }
        }

        // The one-element array is the out parameter through which tryGetValue hands back the
        // segment index; validCode is true when the lookup fails.
        Integer[] vcode = new Integer[] {-1};
        boolean validCode = !table.codeIndex.tryGetValue(code, vcode);
        int index = vcode[0];
        if (validCode)
        {
            return null;
        }

        float distance = 0;

        int imcount = 0;
        int imsum = 0;
        int ilcount = 0;
        int ilsum = 0;
        for (int i = cutStart; i < cutEnd; i++)
        {
            int cwidth = widths[i];
            if ((pattern[i] & 0xFF) == 0)
            {
                ilcount++;
                ilsum += cwidth;
            }
            else
            {
                imcount++;
                imsum += cwidth;
            }
        }

        // istd is the mean width of the narrow (flag 1) elements and lstd the mean of the wide
        // ones; an empty class leaves its mean at 0.
        float istd = 0;
        if (0 < imcount)
        {
            istd = ((float)imsum / (float)imcount);
        }

        float lstd = 0;
        if (0 < ilcount)
        {
            lstd = ((float)ilsum / (float)ilcount);
        }

        // Distance sums how far each width lies from the mean of its own class, so a row with
        // exactly two distinct widths, one per class, scores 0.
        for (int i = cutStart; i < cutEnd; i++)
        {
            float cdiff = (float)widths[i];
            if ((pattern[i] & 0xFF) == 0)
            {
                cdiff -= lstd;
            }
            else
            {
                cdiff -= istd;
            }

            if (cdiff < 0.0f)
            {
                cdiff = -cdiff;
            }

            distance += cdiff;
        }

        // Quality is the share of the row width not lost to deviation: a total of 40 with distance
        // 4 gives 0.9. Marker widths count in totalWidth but not in distance.
        float quality = (totalWidth - distance) / totalWidth;
        if (quality < minQuality)
        {
            return null;
        }

        return new DecodeResult(index, quality);
    }

    /**
     * Tolerates exactly one wrong flag. After an exact attempt fails, it flips each flag from
     * iStart onward in turn, looks up the resulting code, and keeps the flip with the best
     * quality. Class means come from the observed flags, not the flipped ones, so every trial is
     * scored against the same centroids.
     */
    protected static DecodeResult matchFlipOne(byte[] pattern, int[] widths, CodeTableGroup table, int totalWidth, float minQuality, boolean hasStartMarker, boolean hasEndMarker)
    {
        // exact match
        DecodeResult result = matchExact(pattern, widths, table, totalWidth, minQuality, hasStartMarker, hasEndMarker);
        if (result != null)
        {
            return result;
        }

        int iStart = 0;
        if (hasStartMarker)
        {
            iStart = 1;
        }

        // cache [overhead]
        int imcount = 0;
        int imsum = 0;
        int ilcount = 0;
        int ilsum = 0;
        for (int i = iStart; i < widths.length; i++)
        {
            int cwidth = widths[i];
            if ((pattern[i] & 0xFF) == 0)
            {
                ilcount++;
                ilsum += cwidth;
            }
            else
            {
                imcount++;
                imsum += cwidth;
            }
        }

        float istd = 0;
        if (0 < imcount)
        {
            istd = (float)imsum / (float)imcount;
        }

        float lstd = 0;
        if (0 < ilcount)
        {
            lstd = (float)ilsum / (float)ilcount;
        }

        // flip 1
        DecodeResult best = null;

        // tmp carries the trial code. Forcing tmp[0] keeps the start-marker bit set in every
        // trial, while decodeRowPattern has already set an end-marker flag to 1 in pattern.
        byte[] tmp = java.util.Arrays.copyOf(pattern, pattern.length);
        if (hasStartMarker)
        {
            tmp[0] = 1;
        }

        for (int i = iStart; i < pattern.length; i++)
        {
            if (0 != (pattern[i] & 0xFF))
            {
                tmp[i] = 0;
            }
            else
            {
                tmp[i] = 1;
            }

            // The code is rebuilt from all flags, markers included, so it uses the same encoding
            // as matchExact.
            int code = 0;
            for (int k = 0; k < tmp.length; k++)
            {
                if ((tmp[k] & 0xFF) == 1)
                {
                    code += (1 << k);
                }
            }

            Integer[] vcode = new Integer[] {-1};
            boolean validCode = table.codeIndex.tryGetValue(code, vcode);
            int index = vcode[0];
            if (validCode)
            {
                float distance = 0;
                // A start marker is scored against the narrow mean because its flag is 1; the loop
                // below then covers the remaining elements using the flipped flags.
                if (hasStartMarker)
                {
                    distance = MathUtils.abs((float)widths[0] - istd);
                }

                // calculate distance with the flipped tmp array, not with pattern
                for (int k2 = iStart; k2 < widths.length; k2++)
                {
                    float diff = widths[k2];
                    if ((tmp[k2] & 0xFF) == 0)
                    {
                        diff -= lstd;
                    }
                    else
                    {
                        diff -= istd;
                    }

                    if (diff < 0.0f)
                    {
                        diff = -diff;
                    }

                    distance += diff;
                }

                float quality = (totalWidth - distance) / totalWidth;
                if (quality >= minQuality)
                {
                    DecodeResult vc = new DecodeResult(index, quality);
                    if (null == best)
                    {
                        best = vc;
                    }

                    if (best.Quality < vc.Quality)
                    {
                        best = vc;
                    }
                }
            }

            // Restores the flag so the next iteration again differs from pattern in exactly one
            // position.
            tmp[i] = pattern[i];
        }

        return best;
    }

    /**
     * Error-tolerant match that scans every code in table.widths instead of the index. A code
     * qualifies when it differs from the observed flags in at most maxErrors positions. It is
     * scored by measuring each width against the mean of the class the table code assigns, and its
     * position in table.widths is returned as the segment index.
     */
    protected static DecodeResult matchWithErrors(byte[] pattern, int[] widths, CodeTableGroup table, int totalWidth, float minQuality, int maxErrors, boolean hasStartMarker, boolean hasEndMarker)
    {
        // exact match
        DecodeResult result = matchExact(pattern, widths, table, totalWidth, minQuality, hasStartMarker, hasEndMarker);
        if (result != null)
        {
            return result;
        }

        int iStart = 0;
        if (hasStartMarker)
        {
            iStart = 1;
        }

        // cache [overhead]
        int imcount = 0;
        int imsum = 0;
        int ilcount = 0;
        int ilsum = 0;
        for (int i = iStart; i < widths.length; i++)
        {
            int cwidth = widths[i];
            if ((pattern[i] & 0xFF) == 0)
            {
                ilcount++;
                ilsum += cwidth;
            }
            else
            {
                imcount++;
                imsum += cwidth;
            }
        }

        float istd = 0;
        if (0 < imcount)
        {
            istd = (float)imsum / (float)imcount;
        }

        float lstd = 0;
        if (0 < ilcount)
        {
            lstd = (float)ilsum / (float)ilcount;
        }

        // variate table
        DecodeResult best = null;
        for (int i = 0; i < table.widths.length; i++)
        {
            int code = table.widths[i];

            float distance = 0;

            if (hasStartMarker)
            {
                distance = MathUtils.abs((float)widths[0] - istd);
            }

            // check error
            int errors = 0;
            for (int j = iStart; j < widths.length; j++)
            {
                // tbit is the table's flag for element j; the observed flag only decides whether
                // this counts as a mismatch, while the distance follows the table's
                // classification.
                int tbit = ((code >> j) & 0x01);

                float diff = (float)widths[j];

                if ((pattern[j] & 0xFF) != tbit)
                {
                    errors++;
                }

                // Leaving early keeps a partial distance, but the errors test after the loop then
                // discards this code.
                if (maxErrors < errors)
                {
                    break;
                }

                if (0 == tbit)
                {
                    diff -= lstd;
                }
                else
                {
                    diff -= istd;
                }

                if (diff < 0)
                {
                    diff = -diff;
                }

                distance += diff;
            }

            if (maxErrors >= errors)
            {
                float quality = (totalWidth - distance) / totalWidth;
                if (quality < minQuality)
                {
                    continue;
                }

                // best is updated in place: the first acceptable code seeds it, and later codes
                // overwrite Index and Quality only when strictly better, so ties keep the earlier
                // code.
                if (null == best)
                {
                    best = new DecodeResult(i, quality);
                }

                if (best.Quality < quality)
                {
                    best.Index = i;
                    best.Quality = quality;
                }
            }

        }

        return best;
    }

    /**
     * Decodes the window of table.elementCount runs starting at idx for one table. It rejects
     * short tails and wrong starting colours and detects optional markers. It derives a threshold
     * from the non-marker widths, builds the flag pattern and checks the width ratio. It then
     * dispatches to an exact, single-flip or multi-error matcher and wraps the match in a
     * BarcodeCandidate.
     */
    protected static BarcodeCandidate decodeRowPattern(List<RunLengths.Run> runs, int idx, CodeTableGroup table, int colorMap, float minQuality, float sidelow, float sidehigh, int maxErrors, boolean withStartMarker, boolean withEndMarker)
    {
        // The window needs table.elementCount runs from idx; when fewer remain, the method returns
        // null before reading any run.
        if (runs.size() - idx < table.elementCount)
        {
            return null;
        }

        // colorMap 1 requires the window to start on a run of colour 0, and colorMap 2 on a run of
        // nonzero colour; 0 or any other value accepts either.
        if (0 != colorMap)
        {
            switch(colorMap)
            {
                case 1:
                    if (0 < (runs.get(idx).color & 0xFF))
                    {
                        return null;
                    }
                    break;
                case 2:
                    if ((runs.get(idx).color & 0xFF) < 0x01)
                    {
                        return null;
                    }
                    break;
            }
        }

        int elements = table.elementCount;
        int[] barWidths = new int[elements];

        int totalWidth = 0;
        // totalWidth includes marker widths; it later fixes endPoint and normalises quality.
        for (int i = 0; i < elements; i++)
        {
            int itemWidth = runs.get(i+ + idx).length;
            totalWidth += itemWidth;

            barWidths[i] = itemWidth;
        }

        boolean hasStartMarker = false;
        boolean hasEndMarker = false;
        int cutStart = 0;
        int cutEnd = elements;
        // A marker is recognised only when requested and when its run has nonzero colour. It is
        // then excluded from the statistics and forced to flag 1 below.
        if (withStartMarker && 0 < (runs.get(idx).color & 0xFF))
        {
            hasStartMarker = true;
            cutStart = 1;
        }
        if (withEndMarker && 0 < (runs.get(idx + cutEnd - 1).color & 0xFF))
        {
            hasEndMarker = true;
            cutEnd = elements - 1;
        }

        // computeStats takes boxed widths, so the non-marker slice is copied into an Integer
        // array. table.rowNumber and table.codeCount are passed as its count limits, and sidelow
        // and sidehigh as the allowed max/min ratio range.
        Integer[] ownedWidths = new Integer[(cutEnd - cutStart)];
        for (int i = 0; i < ownedWidths.length; i++)
        {
            ownedWidths[i] = barWidths[i + cutStart];
        }

        BarStatistics stats = computeStats(ownedWidths, table.rowNumber, table.codeCount, sidelow, sidehigh);

        if (null == stats)
        {
            return null;
        }

        byte[] pattern = new byte[barWidths.length];

        if (hasStartMarker)
        {
            pattern[0] = 1;
        }
        if (hasEndMarker)
        {
            pattern[pattern.length - 1] = 1;
        }

        // Widths strictly below the threshold become narrow (1), and wide elements stay 0 from
        // array initialisation. When computeStats found uniform widths, the threshold equals that
        // width, so every element stays 0.
        for (int i = cutStart; i < cutEnd; i++)
        {
            if (barWidths[i] < stats.threshold)
            {
                pattern[i] = 1;
            }
        }

        // reject rows whose wide elements are far wider than the narrow ones
        float inverseVar = 0;
        int im = 0;
        float imsum = 0;
        for (int i = cutStart; i < cutEnd; i++)
        {
            if ((pattern[i] & 0xFF) == 1)
            {
                im++;
                imsum += (float)barWidths[i];
            }
        }
        float istd = imsum / (float)im;

        float lstd = 0;
        int il = 0;
        float ilsum = 0;
        for (int i = cutStart; i < cutEnd; i++)
        {
            if (pattern[i] == 0)
            {
                il++;
                ilsum += (float)barWidths[i];
            }
        }
        lstd = ilsum / (float)il;

        // lstd is the wide mean and istd the narrow mean; means of 12 and 2 give a ratio of 6 and
        // end the attempt.
        inverseVar = lstd / istd;
        if (inverseVar > 5.0f)
        {
            return null;
        }

        // exact match
        DecodeResult result = null;

        if (0 < maxErrors)
        {
            // With a single allowed error and fewer elements than table codes, flipping each
            // element costs fewer lookups than comparing every code, so matchFlipOne is used;
            // otherwise matchWithErrors scans the table.
            if (pattern.length < table.widths.length && maxErrors == 1)
            {
                // flip 1
                result = matchFlipOne(pattern, barWidths, table, totalWidth, minQuality, hasStartMarker, hasEndMarker);
            }
            else
            {
                result = matchWithErrors(pattern, barWidths, table, totalWidth, minQuality, maxErrors, hasStartMarker, hasEndMarker);
            }
        }
        else
        {
            result = matchExact(pattern, barWidths, table, totalWidth, minQuality, hasStartMarker, hasEndMarker);
        }

        if (null == result)
        {
            return null;
        }

        if (result.Quality < minQuality || result.Index < 0)
        {
            return null;
        }

        // score grows as quality drops and is scaled by the table weight: quality 0.9 with weight
        // 2 gives 0.2.
        float score = (1.0f - result.Quality) * table.weight;
        Segment segment = table.segments.get(result.Index);

        BarcodeCandidate candidate = new BarcodeCandidate();
        candidate.decodeType = table.decodeType;
        candidate.startPosition = idx;
        // endPosition receives the table element count rather than an end run index; the
        // best-candidate selection compares this value.
        candidate.endPosition = table.elementCount;
        candidate.startPoint.set(runs.get(idx).start);
        // endPoint is the last pixel of the window: start 100 and total width 50 give 149.
        candidate.endPoint.set(candidate.startPoint.get() + totalWidth - 1);
        candidate.quality = segment.sum;
        candidate.index = segment.index;
        candidate.score = score;
        candidate.confidence = result.Quality;

        // add extension bar if found.
        if (hasStartMarker)
        {
            // A start-marker run more than four narrow means long is trimmed so that only about
            // one narrow width of it remains. With start 100, length 40 and istd 3.5, if istd +
            // 0.5 converts to 4, the start becomes 136. max keeps it from moving before the run
            // start.
            if (runs.get(idx).length > 4 * istd)
            {
                float prefix = istd + 0.5f;
                int po = runs.get(idx).start + runs.get(idx).length - Iterators.toInt(prefix, 13);
                candidate.startPoint.set(MathUtils.max(po, candidate.startPoint.get()));
            }
        }
        if (hasEndMarker)
        {
            // The end marker is trimmed the same way from its own start: its run start plus the
            // converted istd + 0.5, capped by the untrimmed end point.
            if (runs.get(idx + elements - 1).length > 4 * istd)
            {
                float suffix = istd + 0.5f;
                int po2 = runs.get(idx + elements - 1).start + Iterators.toInt(suffix, 13);
                candidate.endPoint.set(MathUtils.min(po2, candidate.endPoint.get()));
            }
        }

        return candidate;
    }

    /**
     * Error-tolerant form of matchParityExact. Every table code within maxErrors mismatches on the
     * free elements is scored. Elements with i % 2 == imod never count as errors and are always
     * measured against istd, the mean of those fixed elements.
     */
    protected static DecodeResult matchParityWithErrors(byte[] pattern, int[] barWidths, CodeTableGroup table, int totalWidth, int imod, float istd, float minQuality, int maxErrors)
    {
        // exact match
        DecodeResult result = matchParityExact(pattern, barWidths, table, totalWidth, imod, istd, minQuality);
        if (result != null)
        {
            return result;
        }

        // cache [overhead]
        int imcount = 0;
        int imsum = 0;
        int ilcount = 0;
        int ilsum = 0;
        // Class means use only the free elements; the fixed parity elements are left out because
        // decodeRowPatternSimple forced their flag to 1 regardless of width.
        for (int i = 0; i < barWidths.length; i++)
        {
            if (i % 2 != imod)
            {
                int cwidth = barWidths[i];
                if ((pattern[i] & 0xFF) == 0)
                {
                    ilcount++;
                    ilsum += cwidth;
                }
                else
                {
                    imcount++;
                    imsum += cwidth;
                }
            }
        }

        float lstd = 0;
        if (0 < ilcount)
        {
            lstd = (float)ilsum / (float)ilcount;
        }

        float narrowStd = 0;
        if (0 < imcount)
        {
            narrowStd = (float)imsum / (float)imcount;
        }

        // variate table
        DecodeResult best = null;

        for (int i = 0; i < table.widths.length; i++)
        {
            int code = table.widths[i];

            float distance = 0;

            // check error
            int errors = 0;
            // Fixed elements add their distance from istd before any error check, so a code
            // rejected partway still carries a partial distance; the errors test below discards
            // it.
            for (int j = 0; j < barWidths.length; j++)
            {
                float cwidth = (float)barWidths[j];
                if (j % 2 == imod)
                {
                    float diff2 = istd - cwidth;
                    if (diff2 < 0.0f)
                    {
                        diff2 = -diff2;
                    }
                    distance += diff2;
                }
                else
                {
                    int tbit = ((code >> j) & 0x01);
                    if ((pattern[j] & 0xFF) != tbit)
                    {
                        errors++;
                    }

                    if (maxErrors < errors)
                    {
                        break;
                    }

                    float diff = cwidth;

                    if (0 == tbit)
                    {
                        diff -= lstd;
                    }
                    else
                    {
                        diff -= narrowStd;
                    }

                    if (diff < 0)
                    {
                        diff = -diff;
                    }

                    distance += diff;
                }
            }

            if (maxErrors >= errors)
            {
                float quality = (totalWidth - distance) / (float)totalWidth;
                if (quality < minQuality)
                {
                    continue;
                }

                if (null == best)
                {
                    best = new DecodeResult(i, quality);
                }

                if (best.Quality < quality)
                {
                    best.Index = i;
                    best.Quality = quality;
                }
            }
        }

        return best;
    }

    /**
     * Exact parity match: the full flag pattern, fixed elements included, must be a key of
     * codeIndex. The distance measures fixed elements (i % 2 == imod) against the supplied istd
     * and the rest against the narrow and wide means of the free elements.
     */
    protected static DecodeResult matchParityExact(byte[] pattern, int[] barWidths, CodeTableGroup table, int totalWidth, int imod, float istd, float minQuality)
    {
        // exact match
        int code = 0;
        for (int i = 0; i < pattern.length; i++)
        {
            if ((pattern[i] & 0xFF) == 1)
            {
                code += (1 << i);
            }
        }

        Integer[] vcode = new Integer[] {-1};
        boolean validCode = !table.codeIndex.tryGetValue(code, vcode);
        int index = vcode[0];
        if (validCode)
        {
            return null;
        }

        float distance = 0.0f;

        int imcount = 0;
        int imsum = 0;
        int ilcount = 0;
        int ilsum = 0;
        for (int i = 0; i < barWidths.length; i++)
        {
            if (i % 2 != imod)
            {
                int cwidth = barWidths[i];
                if ((pattern[i] & 0xFF) == 0)
                {
                    ilcount++;
                    ilsum += cwidth;
                }
                else
                {
                    imcount++;
                    imsum += cwidth;
                }
            }
        }
        float lstd = 0;
        if (0 < ilcount)
        {
            lstd = (float)ilsum / (float)ilcount;
        }
        float narrowStd = 0;
        if (0 < imcount)
        {
            narrowStd = (float)imsum / (float)imcount;
        }

        for (int j = 0; j < barWidths.length; j++)
        {
            float diff2 = (float)barWidths[j];
            if (j % 2 == imod)
            {
                diff2 = istd - diff2;
                if (diff2 < 0.0f)
                {
                    diff2 = -diff2;
                }
            }
            else
            {
                if ((pattern[j] & 0xFF) == 0)
                {
                    diff2 -= lstd;
                }
                else
                {
                    diff2 -= narrowStd;
                }

                if (diff2 < 0.0f)
                {
                    diff2 = -diff2;
                }
            }

            distance += diff2;
        }

        float quality = (totalWidth - distance) / (float)totalWidth;
        if (quality < minQuality)
        {
            return null;
        }

        return new DecodeResult(index, quality);
    }

    /**
     * Parity decoder for one table. Elements at positions with i % 2 == ryellow are treated as
     * fixed narrow elements, and only the others are classified as narrow or wide. It screens both
     * groups for spread, builds the pattern with the fixed positions forced to 1, and matches with
     * the parity matchers. Markers are not handled here.
     */
    protected static BarcodeCandidate decodeRowPatternSimple(List<RunLengths.Run> runs, int idx, CodeTableGroup table, int colorMap, float minQuality, int maxErrors)
    {
        if (runs.size() - idx < table.elementCount)
        {
            return null;
        }

        if (0 != colorMap)
        {
            switch (colorMap)
            {
                case 1:
                    if (0 < (runs.get(idx).color & 0xFF))
                    {
                        return null;
                    }
                    break;
                case 2:
                    if ((runs.get(idx).color & 0xFF) < 0x01)
                    {
                        return null;
                    }
                    break;
            }
        }

        int elements = table.elementCount;
        int[] barWidths = new int[elements];

        // ryellow is 1 when the window starts on a colour-0 run and 0 otherwise, so the fixed
        // positions are the odd ones in the first case and the even ones in the second.
        int ryellow = (((runs.get(idx).color & 0xFF) == 0) ? 1 : 0);

        int ylowestBar = Integer.MAX_VALUE;
        int yhighestBar = 0;
        int yBarSum = 0;
        int yBarCnt = 0;

        int totalWidth = 0;
        List<Integer> nonyellowList = new ArrayList<Integer>(barWidths.length);

        for (int i = 0; i < elements; i++)
        {
            int itemWidth = runs.get(i + idx).length;

            barWidths[i] = itemWidth;

            // Fixed-position widths are gathered for their own count, sum, minimum and maximum;
            // the rest go to nonyellowList for computeStats.
            if (i % 2 == ryellow)
            {
                yBarCnt++;
                yBarSum += itemWidth;

                if (itemWidth < ylowestBar)
                {
                    ylowestBar = itemWidth;
                }

                if (yhighestBar < itemWidth)
                {
                    yhighestBar = itemWidth;
                }
            }
            else
            {
                nonyellowList.add(itemWidth);
            }
        }

        // Only the free widths feed computeStats, with a max/min ratio window of 1.5 to 8; free
        // widths that are all equal fail the 1.5 minimum and return null.
        BarStatistics stats = computeStats(nonyellowList.toArray(new Integer[] {}), table.rowNumber, table.codeCount, 1.5f, 8.0f);

        if (null == stats)
        {
            return null;
        }

        // guards zero divide
        if (stats.minWidth == 0 || ylowestBar == 0 || yBarCnt == 0)
        {
            // stop further
            return null;
        }

        // A group is rejected only when its spread exceeds 12 and its max/min ratio also exceeds
        // 5. Widths 2 and 11 differ by only 9 and pass despite a ratio of 5.5, while 3 and 20
        // (spread 17, ratio 6.7) are rejected.
        if (12 < stats.maxWidth - stats.minWidth && 5.0f < (float)stats.maxWidth / (float)stats.minWidth)
        {
            return null;
        }

        if (12 < yhighestBar - ylowestBar && 5.0f < (float)yhighestBar / (float)ylowestBar)
        {
            return null;
        }

        // ystd, the mean fixed width, may be at most twice the widest free element; 12 against a
        // widest free width of 5 gives 2.4 and rejects the window.
        float ystd = (float)yBarSum / (float)yBarCnt;
        if (0 != stats.maxWidth)
        {
            float widthRatio = ystd / (float)stats.maxWidth;
            if (widthRatio > 2.0f)
            {
                return null;
            }
        }

        // The fixed widths plus the free widths make up the width of the whole window.
        totalWidth = yBarSum + stats.sumWidth;

        byte[] pattern = new byte[barWidths.length];

        // build pattern
        for (int i = 0; i < barWidths.length; i++)
        {
            // Free elements below the threshold become narrow (1); fixed positions are then forced
            // to 1 whatever their width.
            if (barWidths[i] < stats.threshold)
            {
                pattern[i] = 1;
            }

            if (i % 2 == ryellow)
            {
                pattern[i] = 1;
            }
        }

        // exact match
        DecodeResult result = null;
        if (0 < maxErrors)
        {
            result = matchParityWithErrors(pattern, barWidths, table, totalWidth, ryellow, ystd, minQuality, maxErrors);
        }
        else
        {
            result = matchParityExact(pattern, barWidths, table, totalWidth, ryellow, ystd, minQuality);
        }

        if (null == result)
        {
            return null;
        }

        if (result.Quality < minQuality || result.Index < 0)
        {
            return null;
        }

        // Uses the same score rule as decodeRowPattern: (1 - quality) times the table weight.
        float quality = (1.0f - result.Quality) * table.weight;

        Segment segment = table.segments.get(result.Index);

        BarcodeCandidate candidate = new BarcodeCandidate();
        candidate.decodeType = table.decodeType;
        candidate.startPosition = idx;
        candidate.endPosition = table.elementCount;
        candidate.startPoint.set(runs.get(idx).start);
        candidate.endPoint.set(candidate.startPoint.get() + totalWidth - 1);
        candidate.quality = segment.sum;
        candidate.index = segment.index;
        candidate.score = quality;
        candidate.confidence = result.Quality;
        return candidate;
    }

    /**
     * Decodes a window whose run count differs from table.elementCount by two. Split mode turns
     * one wide element into three; Merge mode joins three elements into one. Every resulting
     * PatternRow is first matched exactly, and only if none matches and errors are allowed, with
     * one flip or several errors. The best match becomes a candidate, followed by alternates for
     * other segments.
     */
    protected static List<BarcodeCandidate> decodeRowSplitMergeAlt(List<RunLengths.Run> runs, int idx, CodeTableGroup table, int colorMap, float minQuality, int maxErrors, float minDelta, SplitMergeMode splitMerge)
    {
        // Tables with fewer than five elements are skipped, so a Split window has at least three
        // runs and the second-smallest and second-largest widths below always exist.
        if (table.elementCount < 5)
        {
            return null;
        }
        // Split reads elementCount - 2 runs and Merge reads elementCount + 2; for a 9-element
        // table that is 7 or 11 runs.
        int nLength = splitMerge == SplitMergeMode.Split ? table.elementCount - 2 : table.elementCount + 2;
        if (runs.size() - idx < nLength)
        {
            return null;
        }

        if (0 != colorMap)
        {
            switch (colorMap)
            {
                case 1:
                    if (0 < (runs.get(idx).color & 0xFF))
                    {
                        return null;
                    }
                    break;
                case 2:
                    if ((runs.get(idx).color & 0xFF) < 0x01)
                    {
                        return null;
                    }
                    break;
            }
        }

        int elements = nLength;
        int[] barWidths = new int[elements];

        int totalWidth = 0;
        for (int i = 0; i < elements; i++)
        {
            int itemWidth = runs.get(i + idx).length;
            totalWidth += itemWidth;
            barWidths[i] = itemWidth;
        }

        // Sorting a copy leaves barWidths in run order for the pattern. Dropping the extreme at
        // each end keeps a single stray run from driving the spread checks.
        int[] sortedBars = java.util.Arrays.copyOf(barWidths, barWidths.length);
        java.util.Arrays.sort(sortedBars);
        // second smallest and second largest widths
        int minBar = sortedBars[1];
        int maxBar = sortedBars[sortedBars.length - 2];

        // guard zero
        if (0 == minBar)
        {
            return null;
        }

        // A spread over 12 with ratio over 5 is tolerated only while the second-smallest width is
        // at most 3. A spread over 20 with ratio over 5 is rejected regardless. With minBar 3 and
        // maxBar 18 both tests pass, while minBar 4 and maxBar 21 fails the first.
        if (12 < maxBar - minBar && 5.0f < (float)maxBar / (float)minBar)
        {
            if (3 < minBar)
            {
                return null;
            }
        }

        if (20 < maxBar - minBar && 5.0f < (float)maxBar / (float)minBar)
        {
            return null;
        }

        // The threshold is the larger of 0.6834 times the second-largest width and 0.3417 times
        // the largest, so one very wide run can lift it. Second-largest 9 and largest 10 give
        // 6.15, while 9 and 30 give 10.25.
        float threshold = (float)MathUtils.max(sortedBars[sortedBars.length - 2] * 0.6834, sortedBars[sortedBars.length - 1] * 0.3417);

        byte[] pattern = new byte[barWidths.length];

        // build pattern from bars
        for (int i = 0; i < barWidths.length; i++)
        {
            if (barWidths[i] < threshold)
            {
                pattern[i] = 1;
            }
        }

        DecodeResult best = null;
        DecodeResult result = null;
        List<PatternRow> partlist = new ArrayList<PatternRow>();

        List<DecodeResult> decodeList = new ArrayList<DecodeResult>();

        // get new pattern bars
        if (splitMerge == SplitMergeMode.Split)
        {
            // The second-largest width is passed as the reference wide width for judging which
            // splits or merges are plausible.
            partlist = findSplitCandidates(pattern, barWidths, maxBar);
        }
        else
        {
            partlist = findMergeCandidates(pattern, barWidths, maxBar);
        }

        // try all
        // exact match
        for (int j = 0; j < partlist.size(); j++)
        {
            result = matchCandidate(partlist.get(j), table, minQuality);
            if (null != result)
            {
                decodeList.add(result);

                if (null == best)
                {
                    best = result;
                }
                if (best.Quality < result.Quality)
                {
                    best = result;
                }
            }
        }

        // try errors
        if (null == best && 0 < maxErrors)
        {
            // Reached only when no row matched exactly, so decodeList then holds only
            // error-tolerant matches.
            for (int j = 0; j < partlist.size(); j++)
            {
                PatternRow resultList = partlist.get(j);
                DecodeResult result2 = null;
                // Makes the same choice as decodeRowPattern: a single flip when one error is
                // allowed and the row is shorter than the table's code list, otherwise a full
                // table scan.
                if (resultList.Pattern.length < table.widths.length && maxErrors == 1)
                {
                    // flip all
                    result2 = matchCandidateFlip(resultList, table, minQuality);
                }
                else
                {
                    result2 = matchCandidateErrors(resultList, table, minQuality, maxErrors);
                }

                if (null != result2)
                {
                    decodeList.add(result2);
                    if (null == best)
                    {
                        best = result2;
                    }
                    if (best.Quality < result2.Quality)
                    {
                        best = result2;
                    }
                }

            }
        }

        if (null == best)
        {
            return null;
        }

        if (best.Quality < minQuality || best.Index < 0)
        {
            return null;
        }

        float quality = (1.0f - best.Quality) * table.weight;
        Segment segment = table.segments.get(best.Index);

        BarcodeCandidate candidate = new BarcodeCandidate();
        candidate.decodeType = table.decodeType;
        candidate.startPosition = idx;
        // As elsewhere, endPosition is the table element count rather than the number of runs
        // read, while endPoint spans all runs read.
        candidate.endPosition = table.elementCount;
        candidate.startPoint.set(runs.get(idx).start);
        candidate.endPoint.set(candidate.startPoint.get() + totalWidth - 1);
        candidate.quality = segment.sum;
        candidate.index = segment.index;

        candidate.score = quality;
        candidate.confidence = best.Quality;

        // add alternative decodings of other codes whose quality difference to the best is at least minDelta
        List<BarcodeCandidate> cslist = new ArrayList<BarcodeCandidate>();
        List<Integer> indexList = new ArrayList<Integer>();
        cslist.add(candidate);
        indexList.add(best.Index);
        // best holds the highest quality, so each difference here is zero or negative and only a
        // minDelta of zero or less admits alternates. With minDelta -0.05, a decode at 0.83
        // against a best of 0.85 is added. indexList keeps one entry per segment, including the
        // best's own index.
        for (int k = 0; k < decodeList.size(); k++)
        {
            result = decodeList.get(k);
            if (!(result.Quality - candidate.confidence < minDelta))
            {
                if (0 <= indexList.indexOf(result.Index))
                {
                    continue;
                }

                indexList.add(result.Index);

                // The alternate starts from the main candidate and then takes the other segment's
                // index, quality sum and confidence, keeping the same position and score.
                BarcodeCandidate multi = new BarcodeCandidate(candidate);
                multi.index = table.segments.get(result.Index).index;
                multi.quality = table.segments.get(result.Index).sum;
                multi.confidence = result.Quality;
                cslist.add(multi);
            }
        }
        return cslist;
    }

    /**
     * Proposes split rows for each wide element (flag 0), judged against maxBar. Below 1.5 maxBar
     * it may be three narrows; above 1.2 maxBar, wide-narrow-narrow or narrow-narrow-wide; above
     * 1.7 maxBar, wide-narrow-wide. The ranges overlap: with maxBar 10, a width of 13 gives three
     * rows, 18 gives three different rows, and 8 gives only the all-narrow row.
     */
    protected static List<PatternRow> findSplitCandidates(byte[] binaryPattern, int[] barWidths, int maxBar)
    {
        List<PatternRow> candidates = new ArrayList<PatternRow>();

        byte[] caa1 = { 1, 1, 1 };
        byte[] caa2 = { 0, 1, 1 };
        byte[] caa3 = { 1, 1, 0 };
        byte[] baa1 = { 0, 1, 0 };

        for (int i = 0; i < binaryPattern.length; i++)
        {
            if (0 != (binaryPattern[i] & 0xFF))
            {
                continue;
            }

            int fillValue = barWidths[i];

            if (fillValue < maxBar * 1.50)
            {
                candidates.add(makeSplitCandidate(binaryPattern, barWidths, i, caa1));
            }
            if (maxBar * 1.20 < fillValue)
            {
                candidates.add(makeSplitCandidate(binaryPattern, barWidths, i, caa2));

                candidates.add(makeSplitCandidate(binaryPattern, barWidths, i, caa3));
            }
            if (maxBar * 1.70 < fillValue)
            {
                candidates.add(makeSplitCandidate(binaryPattern, barWidths, i, baa1));
            }
        }
        return candidates;
    }

    /**
     * Builds a row two elements longer, with splitBar's flags in place of element idx. The
     * original width is shared in weights of 3 for a wide part and 1 for a narrow part, rounded,
     * with a minimum of 1. Width 10 split as {0,1,1} has weight sum 5 and gives 6, 2, 2. The new
     * parts are masked, and TotalWidth holds the original width so AdjustedWidth covers the whole
     * row.
     */
    protected static PatternRow makeSplitCandidate(byte[] binaryPattern, int[] barWidths, int idx, byte[] splitBar)
    {
        // replace the element at idx by the parts of splitBar
        int capacity = binaryPattern.length - 1 + splitBar.length;

        byte[] pattern = new byte[capacity];
        byte[] mask = new byte[capacity];
        int[] widthsSplit = new int[capacity];

        int refWidth = barWidths[idx];

        // elements before idx
        for (int j = 0; j < idx; j++)
        {
            pattern[j] = binaryPattern[j];
            widthsSplit[j] = barWidths[j];
        }

        int splitSum = 0;
        int[] splitParts = new int[splitBar.length];
        for (int j = 0; j < splitBar.length; j++)
        {
            if (0 == (splitBar[j] & 0xFF))
            {
                splitParts[j] = 3;
            }
            else
            {
                splitParts[j] = 1;
            }

            splitSum += splitParts[j];
        }

        for (int j = 0; j < splitBar.length; j++)
        {
            pattern[j + idx] = splitBar[j];

            double partWidth = (double)refWidth * splitParts[j];
            partWidth /= splitSum;

            double dPartWidth = MathUtils.round(partWidth);

            int iPartWidth = Iterators.toInt(dPartWidth, 14);

            iPartWidth = MathUtils.max(iPartWidth, 1);

            widthsSplit[j + idx] = iPartWidth;
            mask[j + idx] = 1;
        }

        // elements after idx
        int pidx = idx + splitBar.length;
        // len counts the elements after idx; they are copied to positions shifted up by
        // splitBar.length - 1.
        int len = binaryPattern.length - (idx + 1);
        for (int j = 0; j < len; j++)
        {
            pattern[j + pidx] = binaryPattern[j + idx + 1];
            widthsSplit[j + pidx] = barWidths[j + idx + 1];
        }
        return new PatternRow(pattern, widthsSplit, mask, refWidth);
    }

    /**
     * Proposes merge rows: three neighbouring elements become one wide element when their combined
     * width is at most 1.2 maxBar and ArrayMatcher.matchesAt reports one of the listed triples at
     * i. All three triples lead to the same merge, so the flags only decide eligibility.
     */
    protected static List<PatternRow> findMergeCandidates(byte[] binaryPattern, int[] barWidths, int maxBar)
    {
        List<PatternRow> list = new ArrayList<PatternRow>();
        byte[] t1 = { 1, 1, 1 };
        byte[] t3 = { 0, 1, 1 };
        byte[] t2 = { 1, 1, 0 };
        for (int i = 0; i < binaryPattern.length - 3; i++)
        {
            // total width of three neighbouring elements
            int tripleWidth = barWidths[i] + barWidths[i + 1] + barWidths[i + 2];
            if (tripleWidth > maxBar * 1.20f)
            {
                continue;
            }

            if (ArrayMatcher.matchesAt(binaryPattern, i, t1))
            {
                list.add(makeMergeCandidate(binaryPattern, barWidths, i));
            }
            else if (ArrayMatcher.matchesAt(binaryPattern, i, t3))
            {
                list.add(makeMergeCandidate(binaryPattern, barWidths, i));
            }
            else if (ArrayMatcher.matchesAt(binaryPattern, i, t2))
            {
                list.add(makeMergeCandidate(binaryPattern, barWidths, i));
            }
        }

        return list;
    }

    /**
     * Builds a row two elements shorter in which elements idx to idx + 2 become one masked wide
     * element holding their summed width, so widths 2, 1 and 3 merge into 6. The elements after
     * them move down by two. TotalWidth is that summed width, so AdjustedWidth again equals the
     * full row width.
     */
    protected static PatternRow makeMergeCandidate(byte[] binaryPattern, int[] barWidths, int idx)
    {
        // merge the three elements starting at idx into one
        int capacity = binaryPattern.length - 2;

        byte[] pattern = new byte[capacity];
        byte[] mask = new byte[capacity];
        int[] mergedWidths = new int[capacity];

        int width = barWidths[idx] + barWidths[idx + 1] + barWidths[idx + 2];

        // elements before idx
        for (int j = 0; j < idx; j++)
        {
            pattern[j] = binaryPattern[j];
            mergedWidths[j] = barWidths[j];
        }

        // partition
        pattern[idx] = (byte)0;
        mask[idx] = (byte)1;

        for (int j = 0; j < 3; j++)
        {
            mergedWidths[idx] += barWidths[idx + j];
        }

        // elements after the merged ones
        int baj = idx + 3;
        int bidx = idx + 1;
        int len = binaryPattern.length - baj;
        for (int j = 0; j < len; j++)
        {
            pattern[j + bidx] = binaryPattern[j + baj];
            mergedWidths[j + bidx] = barWidths[j + baj];
        }
        return new PatternRow(pattern, mergedWidths, mask, width);
    }

    /**
     * Returns (wide mean, narrow mean) over the unmasked elements only. If one class is empty, its
     * mean is derived from the other at a 3:1 ratio: only wide elements averaging 9 give a narrow
     * mean of 3, and only narrow ones averaging 2 give a wide mean of 6.
     */
    protected static Pair<Float, Float> computeCentroids(PatternRow row)
    {
        int imcount = 0;
        int imsum = 0;
        int ilcount = 0;
        int ilsum = 0;

        for (int i = 0; i < row.Widths.length; i++)
        {
            if (0 == (row.Mask[i] & 0xFF))
            {
                int cwidth = row.Widths[i];
                if ((row.Pattern[i] & 0xFF) == 0)
                {
                    ilcount++;
                    ilsum += cwidth;
                }
                else
                {
                    imcount++;
                    imsum += cwidth;
                }
            }
        }

        float istd = 0;
        if (0 < imcount)
        {
            istd = (float)imsum / (float)imcount;
        }
        float lstd = 0;
        if (0 < ilcount)
        {
            lstd = (float)ilsum / (float)ilcount;
        }

        if (0.0f == istd)
        {
            istd = lstd / 3f;
        }
        if (0.0f == lstd)
        {
            lstd = istd * 3f;
        }

        return new Pair<Float, Float>(lstd, istd);
    }

    /**
     * Scores flags against a row: each width, masked ones included, is measured against the
     * centroid its flag selects, and the summed deviation is taken as a share of AdjustedWidth.
     * With AdjustedWidth 50 and distance 5 the result is 0.9. pattern may differ from row.Pattern,
     * as in the flip trials.
     */
    protected static float computeDistance(byte[] pattern, Pair<Float, Float> centroids, PatternRow row)
    {
        float distance = 0.0f;

        for (int i = 0; i < pattern.length; i++)
        {
            float diff = row.Widths[i];

            if ((pattern[i] & 0xFF) == 0)
            {
                diff -= centroids.first;
            }
            else
            {
                diff -= centroids.second;
            }

            if (diff < 0.0f)
            {
                diff = -diff;
            }

            distance += diff;
        }

        return (row.AdjustedWidth - distance) / row.AdjustedWidth;
    }

    /**
     * Looks up the row's flags exactly in codeIndex and scores the match with computeDistance;
     * returns null when the code is absent or the quality is below minQuality.
     */
    protected static DecodeResult matchCandidate(PatternRow row, CodeTableGroup table, float minQuality)
    {
        // exact match
        int code = countBits(row.Pattern);

        Integer[] vcode = new Integer[] {-1};
        boolean validCode = !table.codeIndex.tryGetValue(code, vcode);
        int index = vcode[0];
        if (validCode)
        {
            return null;
        }

        Pair<Float, Float> centroids = computeCentroids(row);

        float quality = computeDistance(row.Pattern, centroids, row);
        if (quality < minQuality)
        {
            return null;
        }

        return new DecodeResult(index, quality);
    }

    /**
     * Single-flip variant for PatternRow. It flips each unmasked flag in turn, so synthetic split
     * or merge elements never change, and keeps the best-scoring code found in codeIndex.
     * Centroids come from the unflipped row.
     */
    protected static DecodeResult matchCandidateFlip(PatternRow row, CodeTableGroup table, float minQuality)
    {
        // exact match
        DecodeResult result = matchCandidate(row, table, minQuality);
        if (result != null)
        {
            return result;
        }

        Pair<Float, Float> centroids = computeCentroids(row);

        // flip 1
        DecodeResult best = null;
        byte[] tmp = java.util.Arrays.copyOf(row.Pattern, row.Pattern.length);
        for (int i = 0; i < tmp.length; i++)
        {
            if (0 != (row.Mask[i] & 0xFF))
            {
                continue;
            }

            if (0 != (row.Pattern[i] & 0xFF))
            {
                tmp[i] = (byte)0;
            }
            else
            {
                tmp[i] = (byte)1;
            }

            int code = countBits(tmp);

            Integer[] tvcode = new Integer[] {-1};
            boolean validCode = table.codeIndex.tryGetValue(code, tvcode);
            int tindex = tvcode[0];
            if (validCode)
            {
                float distance = computeDistance(tmp, centroids, row);

                float quality = distance;
                if (quality >= minQuality)
                {
                    DecodeResult vc = new DecodeResult(tindex, quality);
                    if (null == best)
                    {
                        best = vc;
                    }

                    if (best.Quality < vc.Quality)
                    {
                        best = vc;
                    }
                }
            }

            tmp[i] = row.Pattern[i];
        }

        return best;
    }

    /**
     * Scans every table code for a PatternRow. Masked positions must agree with the code exactly,
     * while other positions may differ in up to nerrors places. The distance follows the code's
     * flags against the row's centroids.
     */
    protected static DecodeResult matchCandidateErrors(PatternRow row, CodeTableGroup table, float minQuality, int nerrors)
    {
        DecodeResult result = matchCandidate(row, table, minQuality);
        if (result != null)
        {
            return result;
        }

        Pair<Float, Float> centroids = computeCentroids(row);

        // variate table
        result = null;
        for (int i = 0; i < table.widths.length; i++)
        {
            int code = table.widths[i];

            float distance = 0.0f;

            // check error
            int errors = 0;
            for (int j = 0; j < row.Widths.length; j++)
            {
                int tbit = ((code >> j) & 0x01);

                float diff = (float)row.Widths[j];

                // masked elements must match exactly
                if (0 != (row.Mask[j] & 0xFF))
                {
                    if ((row.Pattern[j] & 0xFF) != tbit)
                    {
                        // Integer.MAX_VALUE guarantees that the check after the loop rejects this
                        // code, however large nerrors is.
                        errors = Integer.MAX_VALUE;
                        break;
                    }
                }

                if ((row.Pattern[j] & 0xFF) != tbit)
                {
                    errors++;
                }

                if (nerrors < errors)
                {
                    break;
                }

                if (0 == tbit)
                {
                    diff -= centroids.first;
                }
                else
                {
                    diff -= centroids.second;
                }

                if (diff < 0)
                {
                    diff = -diff;
                }

                distance += diff;
            }

            // Quality is normalised by AdjustedWidth as in computeDistance; the first accepted
            // code seeds result, and later codes replace it only when strictly better.
            if (nerrors >= errors)
            {
                float quality = (row.AdjustedWidth - distance) / row.AdjustedWidth;
                if (quality < minQuality)
                {
                    continue;
                }

                if (null == result)
                {
                    result = new DecodeResult(i, quality);
                }

                if (result.Quality < quality)
                {
                    result.Index = i;
                    result.Quality = quality;
                }
            }
        }

        return result;
    }

    /**
     * Holds the result of computeStats: the extreme widths, their sum, and the narrow/wide
     * threshold taken from the constructor's avgWidth argument; a width strictly below threshold
     * counts as narrow.
     */
    protected static class BarStatistics
    {
        BarStatistics()
        {
        }

        BarStatistics(int minWidth, int maxWidth, int barSum, float avgWidth)
        {
            this.minWidth = minWidth;
            this.maxWidth = maxWidth;
            sumWidth = barSum;
            threshold = avgWidth;
        }
        int minWidth;
        int maxWidth;
        int sumWidth;
        float threshold;
    }

    /**
     * Derives a narrow/wide threshold from a set of widths. Returns null when any width is 0 or
     * when the max/min ratio lies outside minRange to maxRange; equal widths that pass use the
     * width itself as the threshold. Otherwise the sorted widths are split where the squared
     * difference of class means times both class sizes peaks. The threshold is placed 80% of the
     * way to the next larger value, and maxLow and maxHigh then bound how many widths may fall
     * above it.
     */
    protected static BarStatistics computeStats(Integer[] widths, int maxLow, int maxHigh, float minRange, float maxRange)
    {
        // build threshold
        int minBar = (int)widths[0];
        int maxBar = (int)widths[0];

        int barSum = 0;
        for (int i = 0; i < widths.length; i++)
        {
            int currentWidth = (int)widths[i];
            barSum += currentWidth;

            if (currentWidth < minBar)
            {
                minBar = currentWidth;
            }

            if (maxBar < currentWidth)
            {
                maxBar = currentWidth;
            }
        }

        // Rejecting a zero width also keeps the ratio division below finite.
        if (0 == minBar)
        {
            return null;
        }

        float lineRange = (float)((double)maxBar / (double)minBar);
        if (maxRange < lineRange)
        {
            return null;
        }

        if (lineRange < minRange)
        {
            return null;
        }

        // Uniform widths skip the split search; since no width is strictly below the threshold,
        // all of them read as wide.
        if (maxBar == minBar)
        {
            // try code with uniform bars
            return new BarStatistics(minBar, maxBar, barSum, minBar);
        }

        // The boxed widths are copied before sorting, so the caller's array keeps its run order.
        Integer[] clist = Arrays.stream(widths).toArray(Integer[]::new);

        java.util.Arrays.sort(clist);

        // split the sorted widths where the between-class variance is largest
        int splitIdx = 0;
        float imxx = 0;
        float isum = 0;

        float rxx = 0;
        // At the last index the high class is empty, so with isum equal to barSum its mean is 0/0,
        // which is NaN; the comparison then fails and that split is never chosen. Sorted widths 2,
        // 2, 3, 6, 7 peak at index 2, with means 2.33 and 6.5, separating 2, 2, 3 from 6, 7.
        for (int j = 0; j < clist.length; j++)
        {
            int lowCount = j + 1;
            int highCount = clist.length - lowCount;

            isum += (float)clist[j].intValue();

            float rvar = (isum / (float)lowCount) - ((float)barSum - isum) / highCount;
            rxx = rvar * rvar * (float)lowCount * highCount;

            if (rxx > imxx)
            {
                imxx = rxx;
                splitIdx = j;
            }
        }

        int splitValue = clist[splitIdx];

        // find the first width that differs from the split value
        int idxm = splitIdx;
        for (int i = splitIdx; i < clist.length; i++)
        {
            idxm = i;
            if (clist[i].intValue() != splitValue)
            {
                break;
            }
        }

        // The threshold sits 80% of the way to the first larger width: split value 3 and next
        // width 6 give 5.4. If no larger width follows, idxm ends on the last entry and the
        // threshold equals the split value.
        float threshold = (float)(splitValue + ((double)clist[idxm].intValue() - splitValue) * 0.8);

        // idx is the number of widths below the first larger width, which is the narrow count; the
        // checks below compare it with counts derived from the table limits.
        int idx = idxm;

        if (maxLow != maxHigh)
        {
            // firstHigh and lastHigh are the narrow counts that leave exactly maxHigh and maxLow
            // wide widths; with 10 widths, maxHigh 3 and maxLow 5, the split is accepted when 5 to
            // 7 widths are narrow.
            int firstHigh = clist.length - maxHigh;
            int lastHigh = clist.length - maxLow;

            // maxLow is the largest and maxHigh the smallest wide count, so lastHigh <= firstHigh.
            // Accepted when idx lies between lastHigh and firstHigh, both inclusive.
            if (lastHigh <= idx && idx <= firstHigh)
            {
                // accepted
            }
            else
            {
                // Outside the accepted range, the threshold can only drop, to 0.76 times the mean
                // of the maxHigh largest widths when that is lower; largest widths 9 and 11 give
                // 7.6.
                int ivsum = 0;
                int ivn = 0;
                for (int j = clist.length - 1; firstHigh <= j; j--)
                {
                    ivsum += clist[j].intValue();
                    ivn++;
                }

                threshold = MathUtils.min(threshold, (float)((double)ivsum / ivn * 0.76));
            }
        }
        else
        {
            // With equal limits, the split must leave exactly maxHigh wide widths (idx - firstHigh
            // is 0). Otherwise the threshold becomes the smaller of 0.8 times the smallest of the
            // maxHigh largest widths and 0.65 times the maximum. Sorted widths ending 6, 9, 10
            // with maxHigh 3 give min(4.8, 6.5) = 4.8.
            int firstHigh = clist.length - maxHigh;
            idx -= firstHigh;
            if (-1 < idx && idx <= 0) //-1<x<=0
            {
                // accepted
            }
            else
            {
                float navg = clist[firstHigh].intValue() * 0.80f;
                threshold = MathUtils.min(navg, maxBar * 0.65f);
            }
        }

        return new BarStatistics(minBar, maxBar, barSum, threshold);
    }

    /**
     * Simpler form of computeStats for an int array. It has the same null and uniform cases and
     * the same split search, but it places the threshold halfway between the split value and the
     * next larger width and applies no count limits.
     */
    protected static BarStatistics computeStatsInt(int[] widths, float minRange, float maxRange)
    {
        // build threshold
        int minBar = widths[0];
        int maxBar = widths[0];

        int barSum = 0;
        for (int i = 0; i < widths.length; i++)
        {
            int currentWidth = widths[i];
            barSum += currentWidth;

            if (currentWidth < minBar)
            {
                minBar = currentWidth;
            }

            if (maxBar < currentWidth)
            {
                maxBar = currentWidth;
            }
        }

        if (0 == minBar)
        {
            return null;
        }

        float lineRange = (float)((double)maxBar / (double)minBar);
        if (maxRange < lineRange)
        {
            return null;
        }

        if (lineRange < minRange)
        {
            return null;
        }

        if (maxBar == minBar)
        {
            // try code with uniform bars
            return new BarStatistics(minBar, maxBar, barSum, minBar);
        }

        int[] clist = java.util.Arrays.copyOf(widths, widths.length);

        java.util.Arrays.sort(clist);

        // split the sorted widths where the between-class variance is largest
        int splitIdx = 0;
        float imxx = 0;
        float isum = 0;

        float rxx = 0;
        for (int j = 0; j < clist.length; j++)
        {
            int lowCount = j + 1;
            int highCount = clist.length - lowCount;

            isum += (float)clist[j];

            float rvar = (isum / (float)lowCount) - ((float)barSum - isum) / highCount;
            rxx = rvar * rvar * (float)lowCount * highCount;

            if (rxx > imxx)
            {
                imxx = rxx;
                splitIdx = j;
            }
        }

        int splitValue = clist[splitIdx];

        // find the first width that differs from the split value
        int idx = splitIdx;
        for (int i = splitIdx; i < clist.length; i++)
        {
            idx = i;
            if (clist[i] != splitValue)
            {
                break;
            }
        }

        // Split value 3 and next width 6 give 4.5.
        float threshold = (float)(splitValue + ((double)clist[idx] - splitValue) / 2.0);

        return new BarStatistics(minBar, maxBar, barSum, threshold);
    }

}
