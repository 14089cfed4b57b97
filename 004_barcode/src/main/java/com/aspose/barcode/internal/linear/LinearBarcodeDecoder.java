package com.aspose.barcode.internal.linear;

import com.aspose.barcode.internal.tuples.Pair2;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.decoding.ScanCandidate;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.threshold.BitMatrixScan.Run;
import com.aspose.barcode.internal.util.CollectionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shared linear barcode scan and match helpers for threshold, correction and split/merge paths.
 */
public class LinearBarcodeDecoder extends PointFilter {
    /**
     * 1D barcode 실행 후보를 스캔한다.
     *
     * @param runs 런-길이 목록
     * @param tests 테스트 규격 목록
     * @return 시작 위치별 최적 후보 목록
     */
    public static List<ScanCandidate> scanAll(List<Run> runs, List<CodeSpec> tests, int ignoreAAlign, float minCheckAngle, float aligneLeastCnt, float scoreRatio, int decodeType, boolean ignoreZAlign, boolean isBC, int extraCount) {
        List<ScanCandidate> results = new ArrayList<>();
        for (int i = 0; i < runs.size(); i++) {
            ScanCandidate result;
            // The arguments are forwarded by position to decodeSymbol's threshold, minCheckAngle,
            // minRatio, maxRatio, maxErrorCount, isTwoInOne and isFillMorningCode parameters.
            // isValidRun uses extraCount. Callers must supply them in that order.
            if ((result = scanAt(runs, i, tests, ignoreAAlign, minCheckAngle, aligneLeastCnt, scoreRatio, decodeType, ignoreZAlign, isBC, extraCount)) != null) {
                results.add(result);
            }
        }
        return results;
    }
    /**
     * Scans one start run and returns the candidate with the largest row count, then the best match score.
     *
     * @param runs input run list
     * @param index start run index
     * @param tests candidate symbol tests
     * @return best candidate at this start position
     */
    public static ScanCandidate scanAt(List<Run> runs, int index, List<CodeSpec> tests, int ignoreAAlign, float minCheckAngle, float aligneLeastCnt, float scoreRatio, int decodeType, boolean ignoreZAlign, boolean isBC, int extraCount) {
        ScanCandidate best = null;
        for (int i = 0; i < tests.size(); i++) {
            ScanCandidate result;
            if (PointFilter.isValidRun(runs, index, tests.get(i).patternLength, extraCount) && (result = decodeSymbol(runs, index, tests.get(i), ignoreAAlign, minCheckAngle, aligneLeastCnt, scoreRatio, decodeType, ignoreZAlign, isBC)) != null) {
                if (best == null) {
                    best = result;
                }
                // A later result with fewer rows never replaces best. One with more rows always
                // does. At equal rows, only a strictly higher angle (raw match score) wins, so the
                // earlier test keeps ties.
                if (best.rowCount < result.rowCount) {
                    best = result;
                }
                if (result.rowCount >= best.rowCount && best.angle < result.angle) {
                    best = result;
                }
            }
        }
        return best;
    }
    /**
     * Scans all symbols using split/merge pattern splitting strategy.
     *
     * @param runs input run list
     * @param tests candidate symbol tests
     * @param threshold start run color filter
     * @param minCheckAngle minimum matching score
     * @param maxErrorCount maximum allowed bit errors
     * @param scoreRatio score tolerance for additional candidates
     * @param splitMode split mode selection
     * @return list of candidate symbols
     */
    public static List<ScanCandidate> scanAllWithMode(List<Run> runs, List<CodeSpec> tests, int threshold, float minCheckAngle, int maxErrorCount, float scoreRatio, SplitMode splitMode) {
        List<ScanCandidate> results = new ArrayList<>();
        for (int i = 0; i < runs.size(); i++) {
            results.addAll(scanAtWithMode(runs, i, tests, threshold, minCheckAngle, maxErrorCount, scoreRatio, splitMode));
        }
        return results;
    }
    /**
     * Scans one start run with split/merge strategy.
     * Unlike scanAt which picks a single best, this returns every candidate that has the largest row count.
     *
     * @param runs input run list
     * @param index start run index
     * @param tests candidate symbol tests
     * @param threshold start run color filter
     * @param minCheckAngle minimum matching score
     * @param maxErrorCount maximum allowed bit errors
     * @param scoreRatio score tolerance for additional candidates
     * @param splitMode split mode selection
     * @return list of matching candidates at this start position
     */
    public static List<ScanCandidate> scanAtWithMode(List<Run> runs, int index, List<CodeSpec> tests, int threshold, float minCheckAngle, int maxErrorCount, float scoreRatio, SplitMode splitMode) {
        List<ScanCandidate> results = new ArrayList<>();
        for (int i = 0; i < tests.size(); i++) {
            List<ScanCandidate> candidates;
            // Under Both, every spec is tried with split and then with merge, and all non-null
            // results are pooled before filtering.
            if ((splitMode == SplitMode.Split || splitMode == SplitMode.Both) && (candidates = decodeSplitMerge(runs, index, tests.get(i), threshold, minCheckAngle, maxErrorCount, scoreRatio, SplitMode.Split)) != null) {
                results.addAll(candidates);
            }
            if ((splitMode == SplitMode.Merge || splitMode == SplitMode.Both) && (candidates = decodeSplitMerge(runs, index, tests.get(i), threshold, minCheckAngle, maxErrorCount, scoreRatio, SplitMode.Merge)) != null) {
                results.addAll(candidates);
            }
        }
        if (results.size() <= 1) {
            return results;
        }
        // rowCount is the spec's patternLength, so this keeps every candidate from the longest
        // matching specs, whatever their scores.
        int maxRowCount = 0;
        for (int rp = 0; rp < results.size(); rp++) {
            if (maxRowCount < results.get(rp).rowCount) {
                maxRowCount = results.get(rp).rowCount;
            }
        }
        List<ScanCandidate> maxList = new ArrayList<>();
        for (int rp = 0; rp < results.size(); rp++) {
            if (maxRowCount <= results.get(rp).rowCount) {
                maxList.add(results.get(rp));
            }
        }
        return maxList;
    }
    /**
     * Scans all symbols using parity-based decoding (without split/merge).
     *
     * @param runs input run list
     * @param tests candidate symbol tests
     * @param threshold start run color filter
     * @param minCheckAngle minimum matching score
     * @param maxErrorCount maximum allowed bit errors
     * @return list of candidate symbols, one per matching start position
     */
    public static List<ScanCandidate> scanAllPlain(List<Run> runs, List<CodeSpec> tests, int threshold, float minCheckAngle, int maxErrorCount) {
        List<ScanCandidate> results = new ArrayList<>();
        for (int i = 0; i < runs.size(); i++) {
            ScanCandidate result;
            if ((result = scanAtPlain(runs, i, tests, threshold, minCheckAngle, maxErrorCount)) != null) {
                results.add(result);
            }
        }
        return results;
    }
    public static ScanCandidate scanAtPlain(List<Run> runs, int index, List<CodeSpec> tests, int threshold, float minCheckAngle, int maxErrorCount) {
        ScanCandidate scanCandidate = null;
        for (int i = 0; i < tests.size(); i++) {
            ScanCandidate scanCandidate2;
            if ((scanCandidate2 = decodeSymbolParity(runs, index, tests.get(i), threshold, minCheckAngle, maxErrorCount)) != null) {
                if (scanCandidate == null) {
                    scanCandidate = scanCandidate2;
                }
                if (scanCandidate.rowCount < scanCandidate2.rowCount) {
                    scanCandidate = scanCandidate2;
                }
                // Same ordering as scanAt: more rows first, then higher angle, with ties going to
                // the earlier spec.
                if (scanCandidate2.rowCount >= scanCandidate.rowCount && scanCandidate.angle < scanCandidate2.angle) {
                    scanCandidate = scanCandidate2;
                }
            }
        }
        if (scanCandidate == null) {
            return null;
        }
        return scanCandidate;
    }
    /**
     * Converts a binary pattern to an integer bitmask.
     *
     * @param value binary pattern; element i set to 1 sets bit i
     * @return integer representation of the pattern
     */
    public static int toBitmask(byte[] value) {
        // Element i equal to exactly 1 sets bit i; any other byte value counts as 0. Example:
        // {1,0,1} gives 5. Java masks int shift counts to five bits, so elements at index 32 and
        // above land on low bits again.
        int comp = 0;
        for (int i = 0; i < value.length; i++) {
            if ((value[i] & 0xFF) == 1) {
                comp += 1 << i;
            }
        }
        return comp;
    }
    /**
     * Matches a pattern to a symbol with exact bit matching.
     *
     * @param pattern binary pattern of the runs
     * @param widths run widths
     * @param spec code specification
     * @param total total width sum
     * @param minCheckAngle minimum matching score
     * @param ignoreAAlign treats the first element as fixed
     * @param ignoreZAlign treats the last element as fixed
     * @return match or null if no match
     */
    public static Match matchExact(byte[] pattern, int[] widths, CodeSpec spec, int total, float minCheckAngle, boolean ignoreAAlign, boolean ignoreZAlign) {
        int index = 0;
        int j = 0;
        int y = widths.length;
        // A fixed first element always sets bit 0, whatever pattern[0] holds. It is left out of
        // the averages and of delta below, but its width still counts in total.
        if (ignoreAAlign) {
            j = 1;
            index = 1;
        }
        if (ignoreZAlign) {
            y = widths.length - 1;
            // A fixed last element always sets the top bit and is likewise excluded from averaging
            // and scoring.
            index += 1 << y;
        }
        for (int i = j; i < y; i++) {
            if ((pattern[i] & 0xFF) == 1) {
                index += 1 << i;
            }
        }
        final Integer[] outVal = new Integer[1];
        outVal[0] = -1;
        // The looked-up value is used by decodeSymbol as an index into spec.segments.
        boolean found = spec.valueMap.tryGetValue(index, outVal);
        int matchIndex = outVal[0];
        if (!found) {
            return null;
        }
        float delta = 0.0f;
        int blackSum = 0;
        int whiteSum = 0;
        int blackCnt = 0;
        int whiteCnt = 0;
        for (int i = j; i < y; i++) {
            int wd = widths[i];
            if ((pattern[i] & 0xFF) == 0) {
                whiteSum += wd;
                whiteCnt++;
            } else {
                blackSum += wd;
                blackCnt++;
            }
        }
        float blackAvg = 0.0f;
        if (blackCnt > 0) {
            blackAvg = ((float) blackSum) / blackCnt;
        }
        float whiteAvg = 0.0f;
        if (whiteCnt > 0) {
            whiteAvg = ((float) whiteSum) / whiteCnt;
        }
        for (int i = j; i < y; i++) {
            float delta2;
            float wd2 = widths[i];
            if ((pattern[i] & 0xFF) == 0) {
                delta2 = wd2 - whiteAvg;
            } else {
                delta2 = wd2 - blackAvg;
            }
            if (delta2 < 0.0f) {
                delta2 = -delta2;
            }
            delta += delta2;
        }
        // Score is 1 minus the summed deviation from the per-colour average as a fraction of total
        // width. For example, widths 2,6,2 with pattern 1,0,1 give delta 0 and score 1.
        float score = (total - delta) / total;
        if (score < minCheckAngle) {
            return null;
        }
        return new Match(matchIndex, score);
    }
    /**
     * Matches a pattern allowing one bit flip for single-error correction.
     *
     * @param pattern binary pattern of the runs
     * @param widths run widths
     * @param spec code specification
     * @param eleTotalSum total width sum
     * @param minCheckAngle minimum matching score
     * @param ignoreAAlign treats the first element as fixed
     * @param ignoreZAlign treats the last element as fixed
     * @return best match or null
     */
    public static Match matchWithOneFlip(byte[] pattern, int[] widths, CodeSpec spec, int eleTotalSum, float minCheckAngle, boolean ignoreAAlign, boolean ignoreZAlign) {
        Match result;
        if ((result = matchExact(pattern, widths, spec, eleTotalSum, minCheckAngle, ignoreAAlign, ignoreZAlign)) != null) {
            return result;
        }
        int blackSum = 0;
        int whiteSum = 0;
        int blackCnt = 0;
        int whiteCnt = 0;
        // These averages use the unflipped pattern and include the last element even when it is
        // fixed. They are computed once and reused for every flip.
        for (int i = ignoreAAlign ? 1 : 0; i < widths.length; i++) {
            int wd = widths[i];
            if ((pattern[i] & 0xFF) == 0) {
                whiteSum += wd;
                whiteCnt++;
            } else {
                blackSum += wd;
                blackCnt++;
            }
        }
        float blackAvg = 0.0f;
        if (blackCnt > 0) {
            blackAvg = ((float) blackSum) / blackCnt;
        }
        float whiteAvg = 0.0f;
        if (whiteCnt > 0) {
            whiteAvg = ((float) whiteSum) / whiteCnt;
        }
        Match best = null;
        byte[] tmp = Arrays.copyOf(pattern, pattern.length);
        if (ignoreAAlign) {
            // Keeps bit 0 set for a fixed first element, matching the key matchExact builds.
            tmp[0] = 1;
        }
        for (int i2 = ignoreAAlign ? 1 : 0; i2 < pattern.length; i2++) {
            if ((pattern[i2] & 0xFF) != 0) {
                tmp[i2] = 0;
            } else {
                tmp[i2] = 1;
            }
            int index = 0;
            // The key is built from every element of tmp, so the last element contributes whatever
            // bit the pattern holds there.
            for (int i = 0; i < tmp.length; i++) {
                if ((tmp[i] & 0xFF) == 1) {
                    index += 1 << i;
                }
            }
            final Integer[] outVal = new Integer[1];
            outVal[0] = -1;
            boolean found = spec.valueMap.tryGetValue(index, outVal);
            int idx = outVal[0];
            if (found) {
                float delta = 0.0f;
                if (ignoreAAlign) {
                    // A fixed first element is scored against the one-bit average here, unlike in
                    // matchExact.
                    delta = MathUtil.abs(widths[0] - blackAvg);
                }
                for (int i3 = ignoreAAlign ? 1 : 0; i3 < widths.length; i3++) {
                    float delta2;
                    float wd2 = widths[i3];
                    if ((tmp[i3] & 0xFF) == 0) {
                        delta2 = wd2 - whiteAvg;
                    } else {
                        delta2 = wd2 - blackAvg;
                    }
                    if (delta2 < 0.0f) {
                        delta2 = -delta2;
                    }
                    delta += delta2;
                }
                float score = (eleTotalSum - delta) / eleTotalSum;
                if (minCheckAngle <= score) {
                    Match temp = new Match(idx, score);
                    if (best == null) {
                        best = temp;
                    }
                    if (best.score < temp.score) {
                        best = temp;
                    }
                }
            }
            // Restores the flipped bit so each trial differs from the pattern in exactly one
            // position.
            tmp[i2] = pattern[i2];
        }
        return best;
    }
    /**
     * Matches with error tolerance allowing a configurable number of incorrect bits.
     *
     * @param pattern binary pattern of the runs
     * @param widths run widths
     * @param spec code specification
     * @param total total width sum
     * @param minCheckAngle minimum matching score
     * @param maxErrors maximum allowed bit errors
     * @param ignoreAAlign treats the first element as fixed
     * @param ignoreZAlign treats the last element as fixed
     * @return best match with tolerance or null
     */
    public static Match matchWithErrors(byte[] pattern, int[] widths, CodeSpec spec, int total, float minCheckAngle, int maxErrors, boolean ignoreAAlign, boolean ignoreZAlign) {
        Match result;
        if ((result = matchExact(pattern, widths, spec, total, minCheckAngle, ignoreAAlign, ignoreZAlign)) != null) {
            return result;
        }
        int blackSum = 0;
        int whiteSum = 0;
        int blackCnt = 0;
        int whiteCnt = 0;
        for (int i = ignoreAAlign ? 1 : 0; i < widths.length; i++) {
            int wd = widths[i];
            if ((pattern[i] & 0xFF) == 0) {
                whiteSum += wd;
                whiteCnt++;
            } else {
                blackSum += wd;
                blackCnt++;
            }
        }
        float blackAvg = 0.0f;
        if (blackCnt > 0) {
            blackAvg = ((float) blackSum) / blackCnt;
        }
        float whiteAvg = 0.0f;
        if (whiteCnt > 0) {
            whiteAvg = ((float) whiteSum) / whiteCnt;
        }
        Match best = null;
        // Tries every code rather than looking one up. The returned index is the position in
        // spec.codes, which decodeSymbol uses as a segments index just like a valueMap result. The
        // two must line up.
        for (int x = 0; x < spec.codes.length; x++) {
            int poss = spec.codes[x];
            float delta = 0.0f;
            if (ignoreAAlign) {
                delta = MathUtil.abs(widths[0] - blackAvg);
            }
            int errorCount = 0;
            int i2 = ignoreAAlign ? 1 : 0;
            while (true) {
                if (i2 >= widths.length) {
                    break;
                }
                // Bit i2 of the code is the expected value of element i2, using the same bit order
                // as toBitmask.
                int bb = (poss >> i2) & 1;
                float wd2 = widths[i2];
                if ((pattern[i2] & 0xFF) != bb) {
                    errorCount++;
                }
                // Stops scoring this code as soon as errors exceed the limit. The check below then
                // discards it.
                if (maxErrors < errorCount) {
                    break;
                }
                float delta2;
                if (bb == 0) {
                    delta2 = wd2 - whiteAvg;
                } else {
                    delta2 = wd2 - blackAvg;
                }
                if (delta2 < 0.0f) {
                    delta2 = -delta2;
                }
                delta += delta2;
                i2++;
            }
            if (maxErrors >= errorCount) {
                float score = (total - delta) / total;
                if (!(score < minCheckAngle)) {
                    if (best == null) {
                        best = new Match(x, score);
                    }
                    if (best.score < score) {
                        best.index = x;
                        best.score = score;
                    }
                }
            }
        }
        return best;
    }
    /**
     * Decodes a single symbol starting at the given run index.
     *
     * @param runs input run list
     * @param index start run index
     * @param spec code specification to match
     * @param threshold start run filter (1 rejects a coloured start run, 2 requires one)
     * @param minCheckAngle minimum matching score
     * @param minRatio minimum max/min width ratio
     * @param maxRatio maximum max/min width ratio
     * @param maxErrorCount maximum bit errors allowed
     * @param isTwoInOne treats a coloured first run as a fixed element
     * @param isFillMorningCode treats a coloured last run as a fixed element
     * @return ScanCandidate or null
     */
    public static ScanCandidate decodeSymbol(List<Run> runs, int index, CodeSpec spec, int threshold, float minCheckAngle, float minRatio, float maxRatio, int maxErrorCount, boolean isTwoInOne, boolean isFillMorningCode) {
        if (runs.size() - index < spec.patternLength) {
            return null;
        }
        if (threshold != 0) {
            if (threshold == 1) {
                // threshold 1 rejects a start run with non-zero colour. threshold 2 requires one.
                // Any other non-zero value applies no filter.
                if ((runs.get(index).color & 0xFF) > 0) {
                    return null;
                }
            } else if (threshold == 2 && (runs.get(index).color & 0xFF) < 1) {
                return null;
            }
        }
        int[] widths = new int[spec.patternLength];
        int total = 0;
        int i = 0;
        int z = spec.patternLength;
        while (i < z) {
            int len = runs.get(i + index).length;
            total += len;
            widths[i] = len;
            i++;
        }
        boolean ignoreAAlign = false;
        boolean ignoreZAlign = false;
        int remainStartIndex = 0;
        int remainCount;
        // A coloured edge run becomes a fixed element. It is excluded from the narrow/wide
        // threshold so its width, which may include surrounding area, does not skew it.
        if (isTwoInOne && (runs.get(index).color & 0xFF) > 0) {
            ignoreAAlign = true;
            remainStartIndex = 0 + 1;
        }
        if (isFillMorningCode && (runs.get(index + z - 1).color & 0xFF) > 0) {
            ignoreZAlign = true;
            remainCount = z - 1;
        } else {
            remainCount = z;
        }
        Integer[] subWidths = new Integer[remainCount - remainStartIndex];
        for (int i2 = 0; i2 < subWidths.length; i2++) {
            subWidths[i2] = widths[i2 + remainStartIndex];
        }
        Threshold minMaxResult2 = computeThreshold(subWidths, spec.maxCount, spec.minCount, minRatio, maxRatio);
        if (minMaxResult2 == null) {
            return null;
        }
        byte[] value = new byte[z];
        if (ignoreAAlign) {
            value[0] = 1;
        }
        if (ignoreZAlign) {
            value[z - 1] = 1;
        }
        for (int i3 = remainStartIndex; i3 < remainCount; i3++) {
            // Bit 1 here means narrow (width below the threshold), not dark.
            if (widths[i3] < minMaxResult2.threshold) {
                value[i3] = 1;
            }
        }
        float middleDarkSum = 0.0f;
        int middleDarkCnt = 0;
        for (int i4 = remainStartIndex; i4 < remainCount; i4++) {
            if ((value[i4] & 0xFF) == 1) {
                middleDarkSum += widths[i4];
                middleDarkCnt++;
            }
        }
        // middleDarkAv is the mean narrow width and middleLightAv the mean wide width. A
        // wide/narrow ratio above 5 rejects the start.
        float middleDarkAv = middleDarkSum / middleDarkCnt;
        float middleLightSum = 0.0f;
        int middleLightCnt = 0;
        for (int i5 = remainStartIndex; i5 < remainCount; i5++) {
            if (value[i5] == 0) {
                middleLightSum += widths[i5];
                middleLightCnt++;
            }
        }
        float middleLightAv = middleLightSum / middleLightCnt;
        if (middleLightAv / middleDarkAv > 5.0f) {
            return null;
        }
        Match best = null;
        if (maxErrorCount > 0) {
            // The one-flip search does about z lookups, against one pass per code for
            // matchWithErrors. It is chosen only for a single allowed error when the spec has more
            // codes than z.
            if (spec.codes.length <= z || maxErrorCount != 1) {
                best = matchWithErrors(value, widths, spec, total, minCheckAngle, maxErrorCount, ignoreAAlign, ignoreZAlign);
            } else {
                best = matchWithOneFlip(value, widths, spec, total, minCheckAngle, ignoreAAlign, ignoreZAlign);
            }
        } else {
            best = matchExact(value, widths, spec, total, minCheckAngle, ignoreAAlign, ignoreZAlign);
        }
        if (best == null) {
            return null;
        }
        float score = best.score;
        int j = best.index;
        if (score < minCheckAngle || j < 0) {
            return null;
        }
        // score holds a weighted cost (0 for a perfect match, growing as the match worsens), while
        // angle keeps the raw match score that scanAt compares.
        float aWeight = (1.0f - score) * spec.totalWidth;
        ZebraSegment item = spec.segments.get(j);
        ScanCandidate scanCandidate = new ScanCandidate();
        scanCandidate.decodeType = spec.decodeType;
        scanCandidate.index = item.index;
        scanCandidate.rowCount = spec.patternLength;
        // extraCount records the start run index.
        scanCandidate.extraCount = index;
        scanCandidate.startPoint.setX(runs.get(index).start);
        // endPoint is inclusive: start + total - 1.
        scanCandidate.endPoint.setX((scanCandidate.startPoint.getX() + total) - 1);
        scanCandidate.columnCount = item.sum;
        scanCandidate.score = aWeight;
        scanCandidate.angle = best.score;
        // A fixed edge run longer than four narrow widths is clipped so the candidate reaches only
        // about one narrow width into it. For example, narrow avg 3 and a first run at 10 with
        // length 20 give a start near 27.
        if (ignoreAAlign && runs.get(index).length > middleDarkAv * 4.0f) {
            int startX = (runs.get(index).start + runs.get(index).length) - NumberUtil.toInt(Float.valueOf(middleDarkAv + 0.5f), 13);
            PointInt pointInt = scanCandidate.startPoint;
            pointInt.setX(MathUtil.max(startX, pointInt.getX()));
        }
        if (ignoreZAlign && runs.get((index + z) - 1).length > middleDarkAv * 4.0f) {
            int endX = runs.get((index + z) - 1).start + NumberUtil.toInt(Float.valueOf(middleDarkAv + 0.5f), 13);
            PointInt pointInt2 = scanCandidate.endPoint;
            pointInt2.setX(MathUtil.min(endX, pointInt2.getX()));
        }
        return scanCandidate;
    }
    /**
     * Matches a pattern to a symbol; elements of the given parity are scored against a fixed average width.
     *
     * @param pattern binary pattern of the runs
     * @param widths run widths
     * @param spec code specification
     * @param total total width sum
     * @param parity index parity of the fixed-width elements
     * @param barAverage expected width of the fixed-width elements
     * @param minCheckAngle minimum matching score
     * @return match or null if no match
     */
    public static Match matchParity(byte[] pattern, int[] widths, CodeSpec spec, int total, int parity, float barAverage, float minCheckAngle) {
        int index = 0;
        for (int i = 0; i < pattern.length; i++) {
            if ((pattern[i] & 0xFF) == 1) {
                index += 1 << i;
            }
        }
        final Integer[] outVal = new Integer[1];
        outVal[0] = -1;
        boolean found = spec.valueMap.tryGetValue(index, outVal);
        int matchIndex = outVal[0];
        if (!found) {
            return null;
        }
        float delta = 0.0f;
        int blackSum = 0;
        int whiteSum = 0;
        int blackCnt = 0;
        int whiteCnt = 0;
        for (int i3 = 0; i3 < widths.length; i3++) {
            // Averages are taken only over elements of the other parity. Elements of the given
            // parity are scored against barAverage instead.
            if (i3 % 2 != parity) {
                int wd = widths[i3];
                if ((pattern[i3] & 0xFF) == 0) {
                    whiteSum += wd;
                    whiteCnt++;
                } else {
                    blackSum += wd;
                    blackCnt++;
                }
            }
        }
        float blackAvg = 0.0f;
        if (blackCnt > 0) {
            blackAvg = ((float) blackSum) / blackCnt;
        }
        float whiteAvg = 0.0f;
        if (whiteCnt > 0) {
            whiteAvg = ((float) whiteSum) / whiteCnt;
        }
        for (int i4 = 0; i4 < widths.length; i4++) {
            float wd2 = widths[i4];
            float delta2 = 0.0f;
            if (i4 % 2 == parity) {
                // Fixed-parity elements contribute their distance from barAverage regardless of
                // their pattern bit.
                delta2 = barAverage - wd2;
                if (delta2 < 0.0f) {
                    delta2 = -delta2;
                }
            } else if ((pattern[i4] & 0xFF) == 0) {
                delta2 = wd2 - whiteAvg;
            } else {
                delta2 = wd2 - blackAvg;
            }
            if (delta2 < 0.0f) {
                delta2 = -delta2;
            }
            delta += delta2;
        }
        float score = (total - delta) / total;
        if (score < minCheckAngle) {
            return null;
        }
        return new Match(matchIndex, score);
    }
    /**
     * Matches with parity-based error tolerance for relaxed scanning.
     *
     * @param pattern binary pattern of the runs
     * @param widths run widths
     * @param spec code specification
     * @param total total width sum
     * @param parity index parity of the fixed-width elements
     * @param barAverage expected width of the fixed-width elements
     * @param minCheckAngle minimum matching score
     * @param maxErrors maximum allowed bit errors
     * @return best match with tolerance or null
     */
    public static Match matchParityWithErrors(byte[] pattern, int[] widths, CodeSpec spec, int total, int parity, float barAverage, float minCheckAngle, int maxErrors) {
        Match result;
        if ((result = matchParity(pattern, widths, spec, total, parity, barAverage, minCheckAngle)) != null) {
            return result;
        }
        int blackSum = 0;
        int whiteSum = 0;
        int blackCnt = 0;
        int whiteCnt = 0;
        for (int i = 0; i < widths.length; i++) {
            if (i % 2 != parity) {
                int wd = widths[i];
                if ((pattern[i] & 0xFF) == 0) {
                    whiteSum += wd;
                    whiteCnt++;
                } else {
                    blackSum += wd;
                    blackCnt++;
                }
            }
        }
        float blackAvg = 0.0f;
        if (blackCnt > 0) {
            blackAvg = ((float) blackSum) / blackCnt;
        }
        float whiteAvg = 0.0f;
        if (whiteCnt > 0) {
            whiteAvg = ((float) whiteSum) / whiteCnt;
        }
        Match best = null;
        for (int i2 = 0; i2 < spec.codes.length; i2++) {
            int poss = spec.codes[i2];
            float delta = 0.0f;
            int errorCount = 0;
            int i3 = 0;
            while (i3 < widths.length) {
                float wd2 = widths[i3];
                float delta2;
                // Fixed-parity elements never count as errors. Only the other elements are
                // compared with the code's bits.
                if (i3 % 2 == parity) {
                    delta2 = barAverage - wd2;
                    if (delta2 < 0.0f) {
                        delta2 = -delta2;
                    }
                } else {
                    int bb = (poss >> i3) & 1;
                    if ((pattern[i3] & 0xFF) != bb) {
                        errorCount++;
                    }
                    if (maxErrors < errorCount) {
                        break;
                    }
                    if (bb == 0) {
                        delta2 = wd2 - whiteAvg;
                    } else {
                        delta2 = wd2 - blackAvg;
                    }
                    if (delta2 < 0.0f) {
                        delta2 = -delta2;
                    }
                }
                delta += delta2;
                i3++;
            }
            if (maxErrors >= errorCount) {
                float score = (total - delta) / total;
                if (!(score < minCheckAngle)) {
                    if (best == null) {
                        best = new Match(i2, score);
                    }
                    if (best.score < score) {
                        best.index = i2;
                        best.score = score;
                    }
                }
            }
        }
        return best;
    }
    /**
     * Decodes a single symbol using relaxed parity-based matching.
     * <p>
     * Elements with the start parity are all treated as narrow and scored against their average width;
     * the remaining elements are classified by a computed threshold.
     *
     * @param runs input run list
     * @param index start run index
     * @param spec code specification
     * @param threshold start run filter (1 rejects a coloured start run, 2 requires one)
     * @param minCheckAngle minimum matching score
     * @param maxErrorCount maximum bit errors allowed
     * @return ScanCandidate or null
     */
    public static ScanCandidate decodeSymbolParity(List<Run> runs, int index, CodeSpec spec, int threshold, float minCheckAngle, int maxErrorCount) {
        if (runs.size() - index < spec.patternLength) {
            return null;
        }
        if (threshold != 0) {
            if (threshold == 1) {
                if ((runs.get(index).color & 0xFF) > 0) {
                    return null;
                }
            } else if (threshold == 2 && (runs.get(index).color & 0xFF) < 1) {
                return null;
            }
        }
        int[] widths = new int[spec.patternLength];
        int z = spec.patternLength;
        // startBar is the parity of the coloured runs, assuming colours alternate: 1 if the first
        // run has colour 0, else 0.
        int startBar = (runs.get(index).color & 0xFF) == 0 ? 1 : 0;
        int parityCount = 0;
        int paritySum = 0;
        int parityMin = Integer.MAX_VALUE;
        int parityMax = 0;
        List<Integer> oddWidthsList = new ArrayList<>(z);
        for (int i = 0; i < z; i++) {
            int len = runs.get(i + index).length;
            widths[i] = len;
            if (i % 2 == startBar) {
                parityCount++;
                paritySum += len;
                if (len < parityMin) {
                    parityMin = len;
                }
                if (parityMax < len) {
                    parityMax = len;
                }
            } else {
                oddWidthsList.add(len);
            }
        }
        // Only the other-parity widths go into the threshold, with a fixed accepted max/min ratio
        // of 1.5 to 8.
        Threshold minMaxResult2 = computeThreshold(oddWidthsList.toArray(new Integer[0]), spec.maxCount, spec.minCount, 1.5f, 8.0f);
        if (minMaxResult2 == null) {
            return null;
        }
        if (minMaxResult2.minValue == 0 || parityMin == 0 || parityCount == 0) {
            return null;
        }
        // A spread is rejected only when it is both more than 12 pixels and more than 5x, so small
        // symbols with large ratios but few pixels still pass.
        if (12 < minMaxResult2.maxValue - minMaxResult2.minValue && 5.0f < (float) minMaxResult2.maxValue / minMaxResult2.minValue) {
            return null;
        }
        if (12 < parityMax - parityMin && 5.0f < (float) parityMax / parityMin) {
            return null;
        }
        float parityAvg = (float) paritySum / parityCount;
        // Rejects when the average coloured width is more than twice the widest other element.
        if (minMaxResult2.maxValue != 0 && 2.0f < parityAvg / minMaxResult2.maxValue) {
            return null;
        }
        int total = minMaxResult2.sum + paritySum;
        byte[] subValue = new byte[z];
        for (int i2 = 0; i2 < z; i2++) {
            // Coloured runs are forced to 1 (narrow), and the others are set by the threshold.
            if (widths[i2] < minMaxResult2.threshold || i2 % 2 == startBar) {
                subValue[i2] = 1;
            }
        }
        Match best = null;
        if (maxErrorCount > 0) {
            best = matchParityWithErrors(subValue, widths, spec, total, startBar, parityAvg, minCheckAngle, maxErrorCount);
        } else {
            best = matchParity(subValue, widths, spec, total, startBar, parityAvg, minCheckAngle);
        }
        if (best == null) {
            return null;
        }
        float score = best.score;
        int j = best.index;
        if (score < minCheckAngle || j < 0) {
            return null;
        }
        float aWeight = (1.0f - score) * spec.totalWidth;
        ZebraSegment item = spec.segments.get(j);
        ScanCandidate scanCandidate = new ScanCandidate();
        scanCandidate.decodeType = spec.decodeType;
        scanCandidate.extraCount = index;
        scanCandidate.rowCount = spec.patternLength;
        scanCandidate.startPoint.setX(runs.get(index).start);
        scanCandidate.endPoint.setX((scanCandidate.startPoint.getX() + total) - 1);
        scanCandidate.columnCount = item.sum;
        scanCandidate.index = item.index;
        scanCandidate.score = aWeight;
        scanCandidate.angle = best.score;
        return scanCandidate;
    }
    /**
     * Decodes a single symbol using split or merge pattern generation.
     *
     * @param runs input run list
     * @param index start run index
     * @param spec code specification
     * @param threshold start run filter (1 rejects a coloured start run, 2 requires one)
     * @param minCheckAngle minimum matching score
     * @param maxErrorCount maximum bit errors allowed
     * @param scoreRatio score tolerance for additional candidates
     * @param splitMode split mode selection
     * @return list of candidates or null
     */
    public static List<ScanCandidate> decodeSplitMerge(List<Run> runs, int index, CodeSpec spec, int threshold, float minCheckAngle, int maxErrorCount, float scoreRatio, SplitMode splitMode) {
        int z;
        int c;
        // With z >= 5, split still reads at least 3 runs, so sortedWidths[1] and [length - 2]
        // exist.
        if ((z = spec.patternLength) < 5) {
            return null;
        }
        if (splitMode == SplitMode.Split) {
            // Split replaces one element with three, so it reads z - 2 runs to end up with z
            // elements. Merge replaces three with one, so it reads z + 2 runs.
            c = z - 2;
        } else {
            c = z + 2;
        }
        if (runs.size() - index < c) {
            return null;
        }
        if (threshold != 0) {
            if (threshold == 1) {
                if ((runs.get(index).color & 0xFF) > 0) {
                    return null;
                }
            } else if (threshold == 2 && (runs.get(index).color & 0xFF) < 1) {
                return null;
            }
        }
        int[] widths = new int[c];
        int total = 0;
        int i = 0;
        while (i < c) {
            int len = runs.get(i + index).length;
            total += len;
            widths[i] = len;
            i++;
        }
        int[] sortedWidths = Arrays.copyOf(widths, c);
        Arrays.sort(sortedWidths);
        // Takes the second smallest and second largest widths, so one outlier at each end does not
        // decide the rejection tests or the split/merge reference width.
        int minW = sortedWidths[1];
        int maxW = sortedWidths[sortedWidths.length - 2];
        if (minW == 0) {
            return null;
        }
        if (12 < maxW - minW && 5.0f < (float) maxW / minW && 3 < minW) {
            return null;
        }
        if (20 < maxW - minW && 5.0f < (float) maxW / minW) {
            return null;
        }
        // Narrow/wide cut is the larger of 0.6834 x the second largest width and 0.3417 x the
        // largest. For example, 9 and 30 give max(6.15, 10.25) = 10.25. Widths below the cut
        // become 1 (narrow).
        float avgwidth1 = (float) MathUtil.max(sortedWidths[sortedWidths.length - 2] * 0.6834, sortedWidths[sortedWidths.length - 1] * 0.3417);
        byte[] pattern = new byte[c];
        for (int k = 0; k < c; k++) {
            if (widths[k] < avgwidth1) {
                pattern[k] = 1;
            }
        }
        List<PatternRow> rows = new ArrayList<>();
        if (splitMode == SplitMode.Split) {
            rows = generatePatternsSplit(pattern, widths, maxW);
        } else {
            rows = generatePatternsMerge(pattern, widths, maxW);
        }
        Match best = null;
        List<Match> bests = new ArrayList<>();
        for (int t = 0; t < rows.size(); t++) {
            Match result = matchRow(rows.get(t), spec, minCheckAngle);
            if (result != null) {
                bests.add(result);
                if (best == null) {
                    best = result;
                }
                if (best.score < result.score) {
                    best = result;
                }
            }
        }
        // Error-tolerant matching runs only when no row matched exactly. The one-flip path is used
        // only for a single allowed error when the row has fewer bits than the spec has codes.
        if (best == null && maxErrorCount > 0) {
            for (int t = 0; t < rows.size(); t++) {
                PatternRow row = rows.get(t);
                Match result;
                if (row.pattern.length < spec.codes.length && maxErrorCount == 1) {
                    result = matchRowWithOneFlip(row, spec, minCheckAngle);
                } else {
                    result = matchRowWithErrors(row, spec, minCheckAngle, maxErrorCount);
                }
                if (result != null) {
                    bests.add(result);
                    if (best == null) {
                        best = result;
                    } else if (best.score < result.score) {
                        best = result;
                    }
                }
            }
        }
        if (best == null) {
            return null;
        }
        float score = best.score;
        int j = best.index;
        if (score < minCheckAngle || j < 0) {
            return null;
        }
        float aWeight = (1.0f - score) * spec.totalWidth;
        ZebraSegment item = spec.segments.get(j);
        ScanCandidate scanCandidate = new ScanCandidate();
        scanCandidate.decodeType = spec.decodeType;
        scanCandidate.extraCount = index;
        scanCandidate.rowCount = spec.patternLength;
        scanCandidate.startPoint.setX(runs.get(index).start);
        scanCandidate.endPoint.setX((scanCandidate.startPoint.getX() + total) - 1);
        scanCandidate.columnCount = item.sum;
        scanCandidate.index = item.index;
        scanCandidate.score = aWeight;
        scanCandidate.angle = best.score;
        List<ScanCandidate> candidates = new ArrayList<>();
        List<Integer> checkIndex = new ArrayList<>();
        candidates.add(scanCandidate);
        checkIndex.add(best.index);
        for (int n = 0; n < bests.size(); n++) {
            Match nbest = bests.get(n);
            // Because best holds the highest score, nbest.score - best.score is never positive.
            // Extra candidates therefore appear only when scoreRatio <= 0. With 0, only
            // equal-scoring matches count. checkIndex keeps one candidate per segment index.
            if (!(nbest.score - best.score < scoreRatio) && checkIndex.indexOf(nbest.index) < 0) {
                checkIndex.add(nbest.index);
                ScanCandidate nscan = new ScanCandidate(scanCandidate);
                nscan.index = spec.segments.get(nbest.index).index;
                nscan.columnCount = spec.segments.get(nbest.index).sum;
                nscan.angle = nbest.score;
                candidates.add(nscan);
            }
        }
        return candidates;
    }
    /**
     * Generates split patterns for a pattern by trying 3-element splits at each 0.
     *
     * @param pattern original binary pattern
     * @param widths original width array
     * @param maxWidth reference width for choosing the splits
     * @return list of pattern rows with possible splits
     */
    public static List<PatternRow> generatePatternsSplit(byte[] pattern, int[] widths, int maxWidth) {
        List<PatternRow> patterns = new ArrayList<>();
        byte[] patterns1 = {1, 1, 1};
        byte[] patterns2 = {0, 1, 1};
        byte[] patterns3 = {1, 1, 0};
        byte[] patterns4 = {0, 1, 0};
        for (int i = 0; i < pattern.length; i++) {
            if ((pattern[i] & 0xFF) == 0) {
                // Only wide (0) elements are split. The width bands overlap, so one element can
                // yield up to four rows, each of length c + 2.
                if (widths[i] < maxWidth * 1.5d) {
                    patterns.add(extendPattern(pattern, widths, i, patterns1));
                }
                if (maxWidth * 1.2d < widths[i]) {
                    patterns.add(extendPattern(pattern, widths, i, patterns2));
                    patterns.add(extendPattern(pattern, widths, i, patterns3));
                }
                if (maxWidth * 1.7d < widths[i]) {
                    patterns.add(extendPattern(pattern, widths, i, patterns4));
                }
            }
        }
        return patterns;
    }
    /**
     * Replaces the element at the specified index with the given sub-pattern, splitting its width.
     *
     * @param pattern original binary pattern
     * @param patternWidths original width array
     * @param insertIndex index of the element to replace
     * @param extendedPattern pattern to insert
     * @return extended PatternRow
     */
    public static PatternRow extendPattern(byte[] pattern, int[] patternWidths, int insertIndex, byte[] extendedPattern) {
        int newLength = (pattern.length - 1) + extendedPattern.length;
        byte[] newPattern = new byte[newLength];
        byte[] newMask = new byte[newLength];
        int[] newWidths = new int[newLength];
        int originalWidth = patternWidths[insertIndex];
        for (int i = 0; i < insertIndex; i++) {
            newPattern[i] = pattern[i];
            newWidths[i] = patternWidths[i];
        }
        int widthSum = 0;
        int[] pw = new int[extendedPattern.length];
        for (int i2 = 0; i2 < extendedPattern.length; i2++) {
            if ((extendedPattern[i2] & 0xFF) == 0) {
                pw[i2] = 3;
            } else {
                pw[i2] = 1;
            }
            widthSum += pw[i2];
        }
        for (int i3 = 0; i3 < extendedPattern.length; i3++) {
            newPattern[i3 + insertIndex] = extendedPattern[i3];
            // The original width is shared 3:1 between wide and narrow parts. For example, 10
            // split as {0,1,1} gives weights 3,1,1 out of 5, so widths 6,2,2. Each part is at
            // least 1.
            newWidths[i3 + insertIndex] = MathUtil.max(NumberUtil.toInt(Double.valueOf(MathUtil.round((double) originalWidth * pw[i3] / widthSum)), 14), 1);
            // Inserted elements are masked. Error matching may not flip them, and
            // estimateBarWidths skips them.
            newMask[i3 + insertIndex] = 1;
        }
        int j = insertIndex + extendedPattern.length;
        for (int i4 = 0; i4 < (pattern.length - insertIndex) - 1; i4++) {
            newPattern[i4 + j] = pattern[i4 + insertIndex + 1];
            newWidths[i4 + j] = patternWidths[i4 + insertIndex + 1];
        }
        return new PatternRow(newPattern, newWidths, newMask, originalWidth);
    }
    /**
     * Generates merge patterns for a pattern by combining 3-element regions.
     *
     * @param pattern original binary pattern
     * @param widths original width array
     * @param maxWidth reference width for candidate merges
     * @return list of pattern rows with possible merges
     */
    public static List<PatternRow> generatePatternsMerge(byte[] pattern, int[] widths, int maxWidth) {
        List<PatternRow> patterns = new ArrayList<>();
        byte[] patterns1 = {1, 1, 1};
        byte[] patterns2 = {0, 1, 1};
        byte[] patterns3 = {1, 1, 0};
        // Every three-element window is tried. Only windows whose middle element is
        // narrow and whose summed width is at most 1.2 x maxWidth are merged.
        for (int i = 0; i <= pattern.length - 3; i++) {
            if (!(widths[i] + widths[i + 1] + widths[i + 2] > maxWidth * 1.2f) && (CollectionUtil.startsWithAt(pattern, i, patterns1) || CollectionUtil.startsWithAt(pattern, i, patterns2) || CollectionUtil.startsWithAt(pattern, i, patterns3))) {
                patterns.add(shiftPattern(pattern, widths, i));
            }
        }
        return patterns;
    }
    /**
     * Merges a pattern by combining 3 consecutive elements into a single element.
     *
     * @param pattern original binary pattern
     * @param patternWidths original width array
     * @param insertIndex index where the merge occurs
     * @return shifted PatternRow with reduced length
     */
    public static PatternRow shiftPattern(byte[] pattern, int[] patternWidths, int insertIndex) {
        int newLength = pattern.length - 2;
        byte[] newPattern = new byte[newLength];
        byte[] newMask = new byte[newLength];
        int[] newWidths = new int[newLength];
        int widthSum = patternWidths[insertIndex] + patternWidths[insertIndex + 1] + patternWidths[insertIndex + 2];
        for (int i = 0; i < insertIndex; i++) {
            newPattern[i] = pattern[i];
            newWidths[i] = patternWidths[i];
        }
        // The merged element is always wide (0) and masked, and it carries the sum of the three
        // widths.
        newPattern[insertIndex] = 0;
        newMask[insertIndex] = 1;
        for (int i2 = 0; i2 < 3; i2++) {
            newWidths[insertIndex] += patternWidths[insertIndex + i2];
        }
        int j = insertIndex + 1;
        for (int i3 = 0; i3 < (pattern.length - insertIndex) - 3; i3++) {
            newPattern[i3 + j] = pattern[i3 + insertIndex + 3];
            newWidths[i3 + j] = patternWidths[i3 + insertIndex + 3];
        }
        return new PatternRow(newPattern, newWidths, newMask, widthSum);
    }
    /**
     * Estimates the average widths of unmasked zero-bit and one-bit elements.
     *
     * @param row PatternRow
     * @return pair of (zero-bit average, one-bit average)
     */
    public static Pair2<Float, Float> estimateBarWidths(PatternRow row) {
        int darkSum = 0;
        int lightSum = 0;
        int darkCount = 0;
        int lightCount = 0;
        for (int i = 0; i < row.widths.length; i++) {
            if ((row.mask[i] & 0xFF) == 0) {
                int wd = row.widths[i];
                if ((row.pattern[i] & 0xFF) == 0) {
                    lightSum += wd;
                    lightCount++;
                } else {
                    darkSum += wd;
                    darkCount++;
                }
            }
        }
        float darkAvg = 0.0f;
        if (darkCount > 0) {
            darkAvg = ((float) darkSum) / darkCount;
        }
        float lightAvg = 0.0f;
        if (lightCount > 0) {
            lightAvg = ((float) lightSum) / lightCount;
        }
        // If only one class is unmasked, the missing average is derived from the 3:1 wide/narrow
        // ratio used by extendPattern. If both are absent, both stay 0.
        if (0.0f == darkAvg) {
            darkAvg = lightAvg / 3;
        }
        if (0.0f == lightAvg) {
            lightAvg = darkAvg * 3;
        }
        // first is the zero-bit (wide) average and second the one-bit (narrow) average.
        // computeScore relies on this order.
        return new Pair2<>(Float.valueOf(lightAvg), Float.valueOf(darkAvg));
    }
    /**
     * Computes normalized difference score between pattern and row widths.
     *
     * @param pattern binary pattern to score
     * @param widths average widths of zero-bit and one-bit elements
     * @param row PatternRow
     * @return normalized score
     */
    public static float computeScore(byte[] pattern, Pair2<Float, Float> widths, PatternRow row) {
        float delta = 0.0f;
        for (int i = 0; i < pattern.length; i++) {
            float wd = row.widths[i];
            float delta2 = 0.0f;
            if ((pattern[i] & 0xFF) == 0) {
                delta2 = wd - widths.first.floatValue();
            } else {
                delta2 = wd - widths.second.floatValue();
            }
            if (delta2 < 0.0f) {
                delta2 = -delta2;
            }
            delta += delta2;
        }
        // weightedTotal is the replaced width plus all unmasked widths, so it roughly equals the
        // row's total width. Split widths may differ by rounding.
        return (row.weightedTotal - delta) / row.weightedTotal;
    }
    /**
     * Matches a pattern row exactly to a symbol.
     *
     * @param row PatternRow
     * @param spec symbol specification
     * @param minCheckAngle minimum score threshold
     * @return symbol match or null if no match meets threshold
     */
    public static Match matchRow(PatternRow row, CodeSpec spec, float minCheckAngle) {
        int key = toBitmask(row.pattern);
        final Integer[] outVal = new Integer[1];
        outVal[0] = -1;
        boolean found = spec.valueMap.tryGetValue(key, outVal);
        int index = outVal[0];
        if (!found) {
            return null;
        }
        Pair2<Float, Float> widths = estimateBarWidths(row);
        float score = computeScore(row.pattern, widths, row);
        if (score < minCheckAngle) {
            return null;
        }
        return new Match(index, score);
    }
    /**
     * Matches a pattern row allowing one bit flip on unmasked bits.
     *
     * @param row PatternRow
     * @param spec symbol specification
     * @param minCheckAngle minimum score threshold
     * @return best symbol match with one-bit-flip tolerance or null
     */
    public static Match matchRowWithOneFlip(PatternRow row, CodeSpec spec, float minCheckAngle) {
        Match result;
        if ((result = matchRow(row, spec, minCheckAngle)) != null) {
            return result;
        }
        Pair2<Float, Float> widths = estimateBarWidths(row);
        Match best = null;
        byte[] temp = Arrays.copyOf(row.pattern, row.pattern.length);
        // Only unmasked bits are flipped, and each is restored after its trial.
        for (int i2 = 0; i2 < temp.length; i2++) {
            if ((row.mask[i2] & 0xFF) == 0) {
                if ((row.pattern[i2] & 0xFF) != 0) {
                    temp[i2] = 0;
                } else {
                    temp[i2] = 1;
                }
                int z = toBitmask(temp);
                final Integer[] outVal = new Integer[1];
                outVal[0] = -1;
                boolean found = spec.valueMap.tryGetValue(z, outVal);
                int index = outVal[0];
                if (found) {
                    float score = computeScore(temp, widths, row);
                    if (minCheckAngle <= score) {
                        Match pos = new Match(index, score);
                        if (best == null) {
                            best = pos;
                        }
                        if (best.score < pos.score) {
                            best = pos;
                        }
                    }
                }
                temp[i2] = row.pattern[i2];
            }
        }
        return best;
    }
    /**
     * Matches a pattern row with error tolerance allowing a configurable number of incorrect unmasked bits.
     *
     * @param row PatternRow
     * @param spec symbol specification
     * @param minCheckAngle minimum score threshold
     * @param maxErrors maximum allowed bit errors
     * @return best symbol match with tolerance or null
     */
    public static Match matchRowWithErrors(PatternRow row, CodeSpec spec, float minCheckAngle, int maxErrors) {
        Match result;
        if ((result = matchRow(row, spec, minCheckAngle)) != null) {
            return result;
        }
        Pair2<Float, Float> widths = estimateBarWidths(row);
        Match best = null;
        for (int k = 0; k < spec.codes.length; k++) {
            int poss = spec.codes[k];
            float delta = 0.0f;
            int errorCount = 0;
            int i2 = 0;
            while (true) {
                if (i2 >= row.widths.length) {
                    break;
                }
                int bb = (poss >> i2) & 1;
                float wd = row.widths[i2];
                // A code that disagrees with any masked bit is rejected outright by setting
                // errorCount beyond any limit.
                if ((row.mask[i2] & 0xFF) != 0 && (row.pattern[i2] & 0xFF) != bb) {
                    errorCount = Integer.MAX_VALUE;
                    break;
                }
                if ((row.pattern[i2] & 0xFF) != bb) {
                    errorCount++;
                }
                if (maxErrors < errorCount) {
                    break;
                }
                float delta2;
                if (bb == 0) {
                    delta2 = wd - widths.first.floatValue();
                } else {
                    delta2 = wd - widths.second.floatValue();
                }
                if (delta2 < 0.0f) {
                    delta2 = -delta2;
                }
                delta += delta2;
                i2++;
            }
            if (maxErrors >= errorCount) {
                float score = (row.weightedTotal - delta) / row.weightedTotal;
                if (!(score < minCheckAngle)) {
                    if (best == null) {
                        best = new Match(k, score);
                    }
                    if (best.score < score) {
                        // The index is the position in spec.codes, as in matchWithErrors.
                        best.index = k;
                        best.score = score;
                    }
                }
            }
        }
        return best;
    }
    /**
     * Computes the narrow/wide threshold for a set of widths.
     *
     * @param values widths
     * @param maxCount element count from the code specification
     * @param minCount element count from the code specification
     * @param minRatio minimum max/min width ratio
     * @param maxRatio maximum max/min width ratio
     * @return Threshold containing min, max, sum, and computed threshold, or null
     */
    public static Threshold computeThreshold(Integer[] values, int maxCount, int minCount, float minRatio, float maxRatio) {
        // Reads values[0] before the loop, so an empty array throws. A zero width returns null,
        // and so does a max/min ratio outside [minRatio, maxRatio].
        int minVal = values[0];
        int maxVal = values[0];
        int sum = 0;
        for (int i = 0; i < values.length; i++) {
            int value = values[i];
            sum += value;
            if (value < minVal) {
                minVal = value;
            }
            if (maxVal < value) {
                maxVal = value;
            }
        }
        if (minVal == 0) {
            return null;
        }
        float widthRatio = (float) ((maxVal * 1.0d) / minVal);
        if (maxRatio < widthRatio || widthRatio < minRatio) {
            return null;
        }
        if (maxVal == minVal) {
            return new Threshold(minVal, maxVal, sum, minVal);
        }
        Integer[] dst = Arrays.stream(values).toArray(size -> new Integer[size]);
        Arrays.sort(dst);
        float tot1 = 0.0f;
        float tot2 = sum;
        int k = 0;
        float minimal = 0.0f;
        int id = 0;
        float valTest = 0.0f;
        while (k < dst.length) {
            tot1 += dst[k].intValue();
            k++;
            int k2 = dst.length - k;
            // Picks the split that maximises k * k2 * (left mean - right mean)^2 over the sorted
            // widths. At k == length the right side is 0/0, which is NaN in float, and the
            // comparison is false. So the chosen split always leaves at least one value on the
            // right.
            valTest = (tot1 / k) - ((tot2 - tot1) / k2);
            if (valTest * valTest * k * k2 > minimal) {
                minimal = valTest * valTest * k * k2;
                id = k - 1;
            }
        }
        int val = dst[id];
        int i2 = id;
        // Moves id past every copy of val, so val1 is the next distinct width above the split
        // rather than a duplicate of val.
        while (id < dst.length && dst[id] == val) {
            i2 = id;
            id++;
        }
        // all remaining values are equal: fall back to the last one
        if (id >= dst.length) {
            id = i2;
        }
        int val1 = dst[id];
        // Worked example: sorted widths 2,2,3,6,7 split after 3 (id 2), so val = 3 and val1 = 6,
        // giving 3 + 0.8 * 3 = 5.4. Widths below 5.4 count as narrow.
        float threshold = (float) ((val * 1.0d) + ((val1 - val) * 0.8d));
        // When the spec allows a range of wide-element counts and the split does not leave exactly
        // maxCount values above it, the threshold is capped at 0.76 of the mean of the largest
        // minCount widths. This needs minCount <= values.length.
        if (maxCount != minCount) {
            int from = dst.length - minCount;
            int expected = dst.length - maxCount;
            if (expected != id) {
                int fs = 0;
                int cs = 0;
                for (int k3 = dst.length - 1; from <= k3; k3--) {
                    fs += dst[k3];
                    cs++;
                }
                threshold = MathUtil.min(threshold, (float) ((double) fs / cs * 0.76));
            }
        } else {
            // With a fixed count, a split that does not leave exactly minCount values above it is
            // replaced by min(0.8 * dst[from], 0.65 * maxVal), where dst[from] is the smallest of
            // the expected wide widths.
            int from = dst.length - minCount;
            int offset = id - from;
            if (offset != 0) {
                threshold = MathUtil.min(dst[from] * 0.8f, maxVal * 0.65f);
            }
        }
        return new Threshold(minVal, maxVal, sum, threshold);
    }
    /**
     * Computes threshold from int array directly.
     */
    public static Threshold computeThresholdFromInts(int[] values, float minRatio, float maxRatio) {
        int min = values[0];
        int max = values[0];
        int sum = 0;
        for (int i = 0; i < values.length; i++) {
            int value = values[i];
            sum += value;
            if (value < min) {
                min = value;
            }
            if (max < value) {
                max = value;
            }
        }
        if (min == 0) {
            return null;
        }
        float widthRatio = (float) ((max * 1.0d) / min);
        if (maxRatio < widthRatio || widthRatio < minRatio) {
            return null;
        }
        if (max == min) {
            return new Threshold(min, max, sum, min);
        }
        int[] dst = Arrays.copyOf(values, values.length);
        Arrays.sort(dst);
        float tot1 = 0.0f;
        float tot2 = sum;
        int k = 0;
        float minimal = 0.0f;
        int id = 0;
        float valTest = 0.0f;
        while (k < dst.length) {
            tot1 += dst[k];
            k++;
            int k2 = dst.length - k;
            valTest = (tot1 / k) - ((tot2 - tot1) / k2);
            if (valTest * valTest * k * k2 > minimal) {
                minimal = valTest * valTest * k * k2;
                id = k - 1;
            }
        }
        int val = dst[id];
        int i2 = id;
        while (id < dst.length && dst[id] == val) {
            i2 = id;
            id++;
        }
        // all remaining values are equal: fall back to the last one
        if (id >= dst.length) {
            id = i2;
        }
        int val1 = dst[id];
        // Same split search as computeThreshold, but the threshold is the midpoint between val and
        // the next distinct width, with no count adjustment.
        float threshold = (float) ((val * 1.0d) + ((val1 - val) / 2.0d));
        return new Threshold(min, max, sum, threshold);
    }
    // region Data Classes
    public enum SplitMode {
        Split,
        Merge,
        Both;

        public static SplitMode[] getValues() {
            // Returns a new array on each call.
            return new SplitMode[]{Split, Merge, Both};
        }
    }
    public static class Match {
        public int index;
        public float score;

        public Match() {
        }

        public Match(int i, float sc) {
            this.index = i;
            this.score = sc;
        }
    }
    public static class Threshold {
        public int minValue;
        public int maxValue;
        public int sum;
        public float threshold;

        public Threshold() {
        }

        public Threshold(int minVal, int maxVal, int total, float threshold2) {
            this.minValue = minVal;
            this.maxValue = maxVal;
            this.sum = total;
            this.threshold = threshold2;
        }
    }
    public static class PatternRow {
        public int total;
        public int weightedTotal;
        public byte[] pattern = null;
        public byte[] mask = null;
        public int[] widths = null;

        public PatternRow() {
            this.total = 0;
            this.weightedTotal = 0;
        }

        public PatternRow(byte[] pat, int[] wid, byte[] msk, int total2) {
            this.weightedTotal = 0;
            this.pattern = pat;
            this.mask = msk;
            this.widths = wid;
            this.total = total2;
            computeWeightedTotal();
        }

        public void computeWeightedTotal() {
            // Starts from the width of the replaced or merged elements and adds every unmasked
            // width. It must be called after pattern, mask and widths are set.
            this.weightedTotal = this.total;
            for (int i = 0; i < this.widths.length; i++) {
                if ((this.mask[i] & 0xFF) == 0) {
                    this.weightedTotal += this.widths[i];
                }
            }
        }
    }
    // endregion
}
