/*
 * Matches runs of alternating color from a scanned line against known bar/space patterns and turns
 * the matches into ScanCandidate records. There are three matchers. matchSpecAt rounds a window of
 * run widths to whole modules, packs them into a bit value and looks that value up in a
 * PatternSpec's valueMap. matchPatternSetAt compares fixed-point widths with each row of a
 * PatternSpec table. matchPatternAt enumerates module assignments within tolerance and looks up
 * their hash in a ZebraBase. The find, collect and select methods slide these matchers over every
 * start index; where several specs or rows match they keep a best candidate plus alternatives
 * whose quality beats it by at least minGap. bitRunLengths inverts packRuns.
 */
package com.aspose.barcode.internal.linear;

import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.decoding.ScanCandidate;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.threshold.BitMatrixScan;

import java.util.ArrayList;
import java.util.List;

public class PatternDecoder
extends PointFilter
{
    /**
     * Scales the run widths to totalWidths modules, rounds them to whole modules and packs bars as
     * 1-bits, so a window becomes one int plus its rounding error. More than 31 modules returns
     * null, which keeps the top module at bit 30 or below.
     */
    public static DecodedValue decodeValue(int[] widths, int totalWidths, int valueWidth)
    {
        if (31 < totalWidths) {
            return null;
        }
        EncodedWidths encoded = PatternDecoder.quantizeToModules(PatternDecoder.normalizeWidths(widths, totalWidths), totalWidths);
        if (encoded == null) {
            return null;
        }
        int value = PatternDecoder.packRuns(encoded.values, totalWidths);
        return new DecodedValue(value, encoded.error);
    }

    /**
     * Scales widths so they sum to total. For example, {6,3,3} with total 8 gives scale 8/12 and
     * {4,2,2}. An all-zero input returns null instead of dividing by zero.
     */
    public static float[] normalizeWidths(int[] widths, int total)
    {
        float[] scaled = new float[widths.length];
        float sum = 0.0f;
        for (int i = 0; i < widths.length; ++i) {
            sum += (float)widths[i];
        }
        if (0.0f == sum) {
            return null;
        }
        float scale = total / sum;
        for (int i = 0; i < scaled.length; ++i) {
            scaled[i] = widths[i] * scale;
        }
        return scaled;
    }

    /**
     * Adds 0.5 to each scaled width before converting it with NumberUtil.toByte, and sums the
     * absolute differences as error; counts {4,2,2} against scaled {3.6,2.2,2.2} give error 0.8.
     * The result is null when any element becomes zero or the counts no longer add up to total.
     */
    public static EncodedWidths quantizeToModules(float[] scaled, int total)
    {
        int sum = 0;
        byte[] modules = new byte[scaled.length];
        boolean hasZero = false;
        float error = 0.0f;
        for (int i = 0; i < scaled.length; ++i) {
            byte rounded = NumberUtil.toByte(scaled[i] + 0.5f, 13);
            // Masking with 255 reads the byte as 0..255, so counts above 127 stay positive.
            int count = rounded & 255;
            sum += count;
            error += MathUtil.abs(count - scaled[i]);
            hasZero |= count == 0;
            modules[i] = rounded;
        }
        if (!hasZero && sum == total) {
            return new EncodedWidths(modules, error);
        }
        return null;
    }

    /**
     * Writes the runs as bits from bit bitCount-1 downward, starting with a bar: bar runs set
     * their bits and space runs only skip them. For runs {2,1,3} and bitCount 6 this gives 110111,
     * which is 55.
     */
    public static int packRuns(byte[] runs, int bitCount)
    {
        // Shift binds more loosely than subtraction, so this is 1 << (bitCount - 1), the top
        // module's bit.
        int mask = 1 << bitCount - 1;
        boolean bar = true;
        int value = 0;
        for (int i = 0; i < runs.length; ++i) {
            int run = runs[i] & 255;
            if (bar) {
                for (int j = 0; j < run; ++j) {
                    value |= mask;
                    mask >>= 1;
                }
            } else {
                mask >>= run;
            }
            bar = !bar;
        }
        return value;
    }

    /**
     * Inverse of packRuns. It scans bits bitCount-1 down to 0 and records the length of each run
     * of equal bits, so 55 with bitCount 6 (110111) gives {2,1,3}. The first run follows the top
     * bit, so a value whose top bit is 0 starts with a space run.
     */
    public static byte[] bitRunLengths(int value, int bitCount)
    {
        List<Byte> runs = new ArrayList<>();
        byte run = 1;
        int current = value >> bitCount - 1 & 1;
        for (int i = 1; i < bitCount; ++i) {
            int bit = value >> bitCount - i - 1 & 1;
            if (bit != current) {
                runs.add(run);
                run = 0;
                current = bit;
            }
            run++;
        }
        if ((run & 255) != 0) {
            runs.add(run);
        }
        byte[] result = new byte[runs.size()];
        for (int i = 0; i < runs.size(); ++i) {
            result[i] = runs.get(i);
        }
        return result;
    }

    /**
     * Finds the bit length of value, then splits the value into runs. The loop tests bit i-1 and
     * stops at the highest set bit, so 55 (highest set bit 5) gives bitCount 6 and runs {2,1,3],
     * while 0 gives an empty array.
     */
    public static byte[] bitRunLengthsAuto(int value)
    {
        int bitCount = 0;
        for (int i = 31; i >= 0; --i) {
            if (1 == (value >> i - 1 & 1)) {
                bitCount = i;
                break;
            }
        }
        if (bitCount == 0) {
            return new byte[0];
        }
        return PatternDecoder.bitRunLengths(value, bitCount);
    }

    /**
     * Runs matchPatternAt at every run index, whatever its color, because matchPatternAt rejects
     * wrong colors itself. It joins the best-plus-alternatives lists it gets back.
     */
    public static List<ScanCandidate> findCandidates(List<BitMatrixScan.Run> runs, ZebraBase zebraBase, int colorMode, float tolerance, float minQuality, float minGap)
    {
        List<ScanCandidate> result = new ArrayList<>();
        for (int i = 0; i < runs.size(); ++i) {
            List<ScanCandidate> found = PatternDecoder.matchPatternAt(runs, i, zebraBase, colorMode, tolerance, minQuality, minGap);
            if (found != null) {
                result.addAll(found);
            }
        }
        return result;
    }

    /**
     * With exactly one spec it hands off to findSpecCandidates, which skips start indices of the
     * wrong color. With several specs, every index goes through selectBestCandidates, which keeps
     * one winner per index across all specs plus alternatives. An empty spec list yields an empty
     * result.
     */
    public static List<ScanCandidate> findCandidatesForSpecs(List<BitMatrixScan.Run> runs, List<PatternSpec> specs, int colorMode, float tolerance, float minQuality, float minGap, int minRun)
    {
        List<ScanCandidate> result = new ArrayList<>();
        if (specs.size() == 1) {
            return PatternDecoder.findSpecCandidates(runs, specs.get(0), colorMode, tolerance, minQuality, minGap, minRun);
        }
        for (int i = 0; i < runs.size(); ++i) {
            result.addAll(PatternDecoder.selectBestCandidates(runs, i, specs, colorMode, tolerance, minQuality, minGap, minRun));
        }
        return result;
    }

    public static List<ScanCandidate> findSpecCandidates(List<BitMatrixScan.Run> runs, PatternSpec spec, int colorMode, float tolerance, float minQuality, float minGap, int minRun)
    {
        List<ScanCandidate> result = new ArrayList<>();
        if (runs.size() == 0) {
            return result;
        }
        int start = 0;
        int step = 1;
        if (colorMode != 0) {
            // only runs of the requested color may start a pattern
            step = 2;
            // Mode 1 wants a first run of color 0, and mode 2 a color of at least 1. If run 0 has
            // the other color, starting at 1 keeps the stride-2 walk on runs of the wanted color,
            // provided colors alternate.
            if (colorMode == 1 && (runs.get(0).color & 255) > 0 || colorMode == 2 && (runs.get(0).color & 255) < 1) {
                start = 1;
            }
        }
        // The loop stops once fewer than patternLength runs remain from start.
        for (; start <= runs.size() - spec.patternLength; start += step) {
            List<ScanCandidate> found;
            // Only windows that PointFilter.isValidRun accepts with minRun are matched against the
            // table.
            if (PointFilter.isValidRun(runs, start, spec.patternLength, minRun) && (found = PatternDecoder.matchPatternSetAt(runs, start, spec, colorMode, tolerance, minQuality, minGap)) != null) {
                result.addAll(found);
            }
        }
        return result;
    }

    /**
     * Tries every spec at one start index, collects every match, then picks one overall winner. A
     * longer pattern (rowCount) wins, and among equal ones the higher quality held in angle wins.
     * The result is that winner plus any candidate with a different pattern index whose quality is
     * at least minGap above the winner's; no match gives an empty list.
     */
    public static List<ScanCandidate> selectBestCandidates(List<BitMatrixScan.Run> runs, int start, List<PatternSpec> specs, int colorMode, float tolerance, float minQuality, float minGap, int minRun)
    {
        List<ScanCandidate> all = new ArrayList<>();
        ScanCandidate best = null;
        for (int i = 0; i < specs.size(); ++i) {
            List<ScanCandidate> found;
            if (PointFilter.isValidRun(runs, start, specs.get(i).patternLength, minRun) && (found = PatternDecoder.matchPatternSetAt(runs, start, specs.get(i), colorMode, tolerance, minQuality, minGap)) != null) {
                all.addAll(found);
                // Picks this spec's strongest entry before comparing across specs. Either a larger
                // angle or a larger rowCount is enough, so scan order decides when the two
                // disagree.
                ScanCandidate localBest = found.get(0);
                for (int j = 1; j < found.size(); ++j) {
                    if (localBest.angle < found.get(j).angle || localBest.rowCount < found.get(j).rowCount) {
                        localBest = found.get(j);
                    }
                }
                // The first match seeds best. The two tests below then let a later spec's winner
                // take over with more runs, or with equal runs and a higher angle.
                if (best == null) {
                    best = localBest;
                }
                if (best.rowCount < localBest.rowCount) {
                    best = localBest;
                }
                if (localBest.rowCount >= best.rowCount && best.angle < localBest.angle) {
                    best = localBest;
                }
            }
        }
        if (all.size() <= 0) {
            return all;
        }
        List<ScanCandidate> selected = new ArrayList<>();
        selected.add(best);
        for (int i = 0; i < all.size(); ++i) {
            // Entries sharing best's pattern index are dropped, even when they come from another
            // spec.
            if (all.get(i).index != best.index && minGap <= all.get(i).angle - best.angle) {
                selected.add(all.get(i));
            }
        }
        return selected;
    }

    /**
     * Applies findBestCandidate at every run index and keeps the non-null winners, so each start
     * index adds at most one candidate and no alternatives.
     */
    public static List<ScanCandidate> collectCandidates(List<BitMatrixScan.Run> runs, List<PatternSpec> specs, int colorMode, float minQuality, int valueWidth)
    {
        List<ScanCandidate> result = new ArrayList<>();
        for (int i = 0; i < runs.size(); ++i) {
            ScanCandidate scanCandidate = PatternDecoder.findBestCandidate(runs, i, specs, colorMode, minQuality, valueWidth);
            if (scanCandidate != null) {
                result.add(scanCandidate);
            }
        }
        return result;
    }

    /**
     * Runs matchSpecAt for each spec at one start and keeps the candidate with the largest
     * rowCount, with ties going to the larger angle (quality). Returns null when no spec matches.
     */
    public static ScanCandidate findBestCandidate(List<BitMatrixScan.Run> runs, int start, List<PatternSpec> specs, int colorMode, float minQuality, int valueWidth)
    {
        ScanCandidate best = null;
        for (int i = 0; i < specs.size(); ++i) {
            ScanCandidate scanCandidate = PatternDecoder.matchSpecAt(runs, start, specs.get(i), colorMode, minQuality, valueWidth);
            if (scanCandidate != null) {
                if (best == null) {
                    best = scanCandidate;
                }
                if (best.rowCount < scanCandidate.rowCount) {
                    best = scanCandidate;
                }
                if (scanCandidate.rowCount >= best.rowCount && best.angle < scanCandidate.angle) {
                    best = scanCandidate;
                }
            }
        }
        if (best == null) {
            return null;
        }
        return best;
    }

    /**
     * Matches the patternLength runs from start as one symbol. decodeValue turns their widths into
     * a packed bit value, which must stay within the error budget and be present in valueMap. For
     * example, totalWidth 11 and minQuality 0.8 give maxError 2.2; an error of 0.8 passes and
     * yields quality |0.8 - 11| / 11 ≈ 0.93.
     */
    public static ScanCandidate matchSpecAt(List<BitMatrixScan.Run> runs, int start, PatternSpec patternSpec, int colorMode, float minQuality, int valueWidth)
    {
        if (runs.size() - start < patternSpec.patternLength) {
            return null;
        }
        // Mode 1 requires the window to start on color 0 and mode 2 on a color of at least 1. Mode
        // 0 and any other value accept either color.
        if (colorMode != 0) {
            if (colorMode != 1) {
                if (colorMode == 2 && (runs.get(start).color & 255) < 1) {
                    return null;
                }
            } else if ((runs.get(start).color & 255) > 0) {
                return null;
            }
        }
        float maxError = patternSpec.totalWidth * (1.0f - minQuality);
        int length = patternSpec.patternLength;
        int totalLength = 0;
        int[] widths = new int[length];
        for (int i = 0; i < length; ++i) {
            int width = runs.get(i + start).length;
            widths[i] = width;
            totalLength += width;
        }
        int moduleCount = patternSpec.totalWidth;
        // More than 31 modules, an element rounding to zero, or rounded widths not summing to
        // totalWidth all yield null here.
        DecodedValue decodedValue = PatternDecoder.decodeValue(widths, moduleCount, valueWidth);
        if (decodedValue == null) {
            return null;
        }
        if (maxError < decodedValue.error) {
            return null;
        }
        // tryGetValue writes the pattern index into the one-element array, and that value is only
        // used when the lookup succeeds.
        Integer[] patternIndexOut = new Integer[]{0};
        boolean missing = !patternSpec.valueMap.tryGetValue(decodedValue.value, patternIndexOut);
        int patternIndex = patternIndexOut[0];
        if (missing) {
            return null;
        }
        float modules = moduleCount;
        float quality = MathUtil.abs(decodedValue.error - modules) / modules;
        // score keeps the module error and angle keeps the quality. extraCount records the start
        // run index, and endPoint is the last pixel, inclusive.
        ScanCandidate candidate = new ScanCandidate();
        candidate.decodeType = patternSpec.decodeType;
        candidate.extraCount = start;
        candidate.rowCount = patternSpec.patternLength;
        candidate.startPoint.setX(runs.get(start).start);
        candidate.endPoint.setX(candidate.startPoint.getX() + totalLength - 1);
        candidate.columnCount = patternSpec.totalWidth;
        candidate.index = patternIndex;
        candidate.score = decodedValue.error;
        candidate.angle = quality;
        return candidate;
    }

    /**
     * Compares a window of runs with every row of spec.table, whose bytes hold one module width
     * per element and row. The window is first rejected by width bounds and rounding quality. Then
     * each row's summed absolute deviation, in 16.16 fixed point, is checked per element against
     * tolerance and in total against maxError. Returns the lowest-error row as best plus
     * alternatives, or null.
     */
    public static List<ScanCandidate> matchPatternSetAt(List<BitMatrixScan.Run> runs, int start, PatternSpec spec, int colorMode, float tolerance, float minQuality, float minGap)
    {
        if (runs.size() - start < spec.patternLength) {
            return null;
        }
        if (colorMode != 0) {
            if (colorMode != 1) {
                if (colorMode == 2 && NumberUtil.toInt(runs.get(start).color, 6) < 1) {
                    return null;
                }
            } else if (NumberUtil.toInt(runs.get(start).color, 6) > 0) {
                return null;
            }
        }
        float maxError = spec.totalWidth * (1.0f - minQuality);
        // The window length is spec.table.width, one table column per element.
        int count = spec.table.width;
        int[] widths = new int[count];
        int totalLength = 0;
        for (int i = 0; i < count; ++i) {
            int width = runs.get(start + i).length;
            widths[i] = width;
            totalLength += width;
        }
        float[] scaled = new float[count];
        float pixelTotal = totalLength;
        float scale = spec.totalWidth / pixelTotal;
        for (int i = 0; i < count; ++i) {
            scaled[i] = widths[i] * scale;
        }
        // Below 1.15 pixels per module, tolerance is raised to at least 0.82; for example, 12
        // pixels over 11 modules is about 1.09. Under one pixel per module, the next test sets it
        // to 1.1 regardless.
        if (pixelTotal * 1.0f / spec.totalWidth < 1.15) {
            tolerance = MathUtil.max(0.82f, tolerance);
        }
        if (totalLength < spec.totalWidth) {
            tolerance = 1.1f;
        }
        // Each element adds its distance to the nearest integer: 2.3 adds 0.3 and 3.8 adds 0.2.
        float roundingError = 0.0f;
        for (int i = 0; i < count; ++i) {
            float value = scaled[i];
            // An element may lie outside the spec's width range by at most tolerance in either
            // direction.
            if (value + tolerance < spec.minWidth) {
                return null;
            }
            if (value - tolerance > spec.maxWidth) {
                return null;
            }
            float fraction = value - (int)value;
            float complement = 1.0f - fraction;
            if (fraction < complement) {
                roundingError += fraction;
            } else {
                roundingError += complement;
            }
        }
        int moduleCount = spec.totalWidth;
        // With 11 modules, a rounding error of 1.1 gives quality 0.9, which must not fall below
        // minQuality.
        if ((moduleCount - roundingError) / moduleCount < minQuality) {
            return null;
        }
        // widths in 16.16 fixed point, scaled to the module count
        for (int i = 0; i < count; ++i) {
            // Dividing by totalLength before multiplying drops fraction bits. For 6 px of 33 and
            // 11 modules, 393216 / 33 = 11915, times 11 = 131065, just under 2.0 (131072).
            widths[i] = (widths[i] << 16) / totalLength * spec.totalWidth;
        }
        // tolerance and maxError are converted to the same 16.16 scale, rounded to nearest.
        int maxDeviation = (int)(tolerance * 65536.0f + 0.5f);
        int maxTotal = (int)(maxError * 65536.0f + 0.5f);
        byte[] pixels = spec.table.pixels;
        ScanCandidate best = null;
        List<Candidate> matches = new ArrayList<>();
        for (int row = 0; row < spec.table.height; ++row) {
            int offset = row * count;
            int deviation = 0;
            for (int i = 0; i < count; ++i) {
                // Table bytes are read as 0..255 module widths and shifted into 16.16 to compare
                // with the window.
                int diff = widths[i] - ((pixels[offset + i] & 255) << 16);
                if (diff < 0) {
                    diff = -diff;
                }
                deviation += diff;
                // One element off by more than tolerance marks the whole row with
                // Integer.MAX_VALUE, so the row fails the maxTotal test for any smaller maxTotal.
                if (maxDeviation < diff) {
                    deviation = Integer.MAX_VALUE;
                    break;
                }
            }
            if (maxTotal >= deviation) {
                float error = deviation / 65536.0f;
                float quality = MathUtil.abs(spec.totalWidth - error) / spec.totalWidth;
                matches.add(new Candidate(spec.segments.get(row).index, error, quality));
                // The first accepted row creates best. After that, any row with equal or lower
                // error takes over its index, score and quality, so among equal errors the later
                // row wins.
                if (best == null) {
                    best = new ScanCandidate();
                    best.decodeType = spec.decodeType;
                    best.index = spec.segments.get(row).index;
                    best.extraCount = start;
                    best.rowCount = spec.patternLength;
                    best.startPoint.setX(runs.get(start).start);
                    best.endPoint.setX(best.startPoint.getX() + totalLength - 1);
                    best.columnCount = spec.totalWidth;
                    best.score = error;
                    best.angle = quality;
                }
                if (error <= best.score) {
                    best.index = spec.segments.itemAt(row).index;
                    best.score = error;
                    best.angle = quality;
                }
            }
        }
        if (best == null) {
            return null;
        }
        List<ScanCandidate> result = new ArrayList<>();
        result.add(best);
        // Alternatives keep best's position and length but carry another pattern's index, error
        // and quality. They need a quality at least minGap above best's, and rows sharing best's
        // index are skipped.
        for (int i = 0; i < matches.size(); ++i) {
            Candidate match = matches.get(i);
            if (best.index != match.patternIndex && minGap <= match.score - best.angle) {
                ScanCandidate alternative = new ScanCandidate(best);
                alternative.index = match.patternIndex;
                alternative.score = match.error;
                alternative.angle = match.score;
                result.add(alternative);
            }
        }
        return result;
    }

    /**
     * Matches a window against a ZebraBase by enumeration. Each scaled width gets an integer
     * module range within tolerance and within the min/max widths for its position. Every
     * combination summing to totalWidth is scored, and those within tolerance and maxError are
     * hashed and looked up in hashIndex. Returns the lowest-error match plus alternatives, or
     * null.
     */
    public static List<ScanCandidate> matchPatternAt(List<BitMatrixScan.Run> runs, int start, ZebraBase zebraBase, int colorMode, float tolerance, float minQuality, float minGap)
    {
        if (runs.size() - start < zebraBase.patternLength) {
            return null;
        }
        if (colorMode != 0) {
            if (colorMode != 1) {
                if (colorMode == 2 && (runs.get(start).color & 255) < 1) {
                    return null;
                }
            } else if ((runs.get(start).color & 255) > 0) {
                return null;
            }
        }
        float maxError = zebraBase.totalWidth * (1.0f - minQuality);
        int count = zebraBase.patternLength;
        float[] scaled = new float[count];
        int totalLength = 0;
        for (int i = 0; i < count; ++i) {
            int width = runs.get(start + i).length;
            scaled[i] = width;
            totalLength += width;
        }
        // At least one pixel per module is required; a shorter window is not matched.
        if (totalLength < zebraBase.totalWidth) {
            return null;
        }
        for (int i = 0; i < count; ++i) {
            scaled[i] = scaled[i] / totalLength * zebraBase.totalWidth;
        }
        int[] lower = new int[count];
        int[] upper = new int[count];
        for (int i = 0; i < count; ++i) {
            int minWidth = zebraBase.minValues[i] & 255;
            int maxWidth = zebraBase.maxValues[i] & 255;
            float value = scaled[i];
            float doubled = tolerance * 2.0f;
            // A width more than twice the tolerance outside its allowed range rejects the window
            // at once. The enumerated range itself only covers values within one tolerance of the
            // width, clipped to minWidth..maxWidth.
            if (value + doubled < minWidth) {
                return null;
            }
            if (maxWidth < value - doubled) {
                return null;
            }
            lower[i] = MathUtil.max(NumberUtil.toInt(MathUtil.ceiling(value - tolerance), 14), minWidth);
            upper[i] = MathUtil.min(NumberUtil.toInt(value + tolerance, 13), maxWidth);
        }
        int[] offsets = new int[count];
        int[] ranges = new int[count];
        for (int i = 0; i < count; ++i) {
            // An element whose clipped range holds no integer gets a range of zero, which makes
            // combinations zero, so nothing is enumerated.
            ranges[i] = upper[i] - lower[i] + 1;
        }
        int combinations = 1;
        for (int i = 0; i < count; ++i) {
            combinations *= ranges[i];
        }
        ScanCandidate best = null;
        List<Candidate> matches = new ArrayList<>();
        byte[] modules = new byte[count];
        int combination = 0;
        outer:
        while (combination < combinations) {
            int sum = 0;
            for (int i = 0; i < count; ++i) {
                byte module = (byte)(lower[i] + offsets[i]);
                modules[i] = module;
                sum += module & 255;
            }
            // Only assignments using exactly totalWidth modules are scored.
            if (sum == zebraBase.totalWidth) {
                float error = 0.0f;
                for (int i = 0; i < count; ++i) {
                    float diff = MathUtil.abs(scaled[i] - (modules[i] & 255));
                    // An element off by more than tolerance sets error to about 2.1e9, so the
                    // combination fails the maxError test for any maxError below that.
                    if (tolerance < diff) {
                        error = 2.1474836E9f;
                        break;
                    }
                    error += diff;
                }
                if (error < maxError) {
                    // The module widths are looked up through their hashPattern key; a hash absent
                    // from hashIndex leaves the combination unmatched.
                    int hash = zebraBase.hashPattern(modules);
                    Integer[] patternIndexOut = new Integer[]{-1};
                    boolean found = zebraBase.hashIndex.tryGetValue(hash, patternIndexOut);
                    int patternIndex = patternIndexOut[0];
                    if (found) {
                        float quality = MathUtil.abs(zebraBase.totalWidth - error) / zebraBase.totalWidth;
                        matches.add(new Candidate(patternIndex, error, quality));
                        if (best == null) {
                            best = new ScanCandidate();
                            best.decodeType = zebraBase.decodeType;
                            best.index = patternIndex;
                            best.extraCount = start;
                            best.rowCount = zebraBase.patternLength;
                            best.startPoint.setX(runs.get(start).start);
                            best.endPoint.setX(best.startPoint.getX() + totalLength - 1);
                            best.columnCount = zebraBase.totalWidth;
                            best.score = error;
                            best.angle = quality;
                        }
                        if (error <= best.score) {
                            best.index = patternIndex;
                            best.score = error;
                            best.angle = quality;
                        }
                    }
                }
            }
            // advance the per-element offsets like a mixed-radix counter
            int digit = 0;
            // Digit 0 moves fastest. With ranges {2,3} the offsets run
            // (0,0),(1,0),(0,1),(1,1),(0,2),(1,2). Going past the last one wraps every digit, and
            // the break ends the search after 6 combinations.
            do {
                if (++offsets[digit] < ranges[digit]) {
                    ++combination;
                    continue outer;
                }
                offsets[digit] = 0;
            } while (count > ++digit);
            break;
        }
        if (best == null) {
            return null;
        }
        List<ScanCandidate> result = new ArrayList<>();
        result.add(best);
        for (int i = 0; i < matches.size(); ++i) {
            Candidate match = matches.get(i);
            if (best.index != match.patternIndex && minGap <= match.score - best.angle) {
                ScanCandidate alternative = new ScanCandidate(best);
                alternative.index = match.patternIndex;
                alternative.score = match.error;
                alternative.angle = match.score;
                result.add(alternative);
            }
        }
        return result;
    }

    /**
     * Registers NONE with EnumBase under its string name so the enum support can map between the
     * name and the value.
     */
    public static final class DecodeMode
    extends EnumBase {
        public static final int NONE = 0;

        static {
            EnumBase.register(new EnumBase.SequentialEnumInfo(DecodeMode.class, Integer.class){
                {
                    addConstant("zrNone", 0L);
                }
            });
        }
    }

    /**
     * A scored table row or module assignment. error is the summed deviation in modules, and score
     * is the derived quality |totalWidth - error| / totalWidth, which callers compare with
     * best.angle.
     */
    public static class Candidate {
        public int patternIndex;
        public float error;
        public float score;

        public Candidate(int patternIndex, float error, float score) {
            this.patternIndex = patternIndex;
            this.error = error;
            this.score = score;
        }
    }

    /**
     * Packed bit value of a quantized window, together with its rounding error in modules.
     */
    public static class DecodedValue {
        public int value;
        public float error;

        public DecodedValue(int value, float error) {
            this.value = value;
            this.error = error;
        }
    }

    /**
     * Module count per run, read as unsigned bytes, plus the summed rounding error that produced
     * them.
     */
    public static class EncodedWidths {
        public byte[] values;
        public float error;

        public EncodedWidths(byte[] values, float error) {
            this.values = values;
            this.error = error;
        }
    }

}
