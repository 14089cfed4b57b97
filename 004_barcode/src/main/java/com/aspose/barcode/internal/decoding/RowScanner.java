/*
 * Finds candidate one-dimensional barcodes along a row of colored runs and hands them to
 * subclasses for decoding. detectCandidates starts at each bar run, readWidths collects the
 * following bar and gap widths that stay within tolerance of the first bar, and buildCandidate
 * sorts the bars into narrow and wide, checks the quiet zones on both sides, asks the subclass's
 * makeTypeOffset to match the narrow/wide pattern, and grades the fit with computeScore.
 * countMatchingCandidates decodes the candidates' spans again, and ScanWorker runs the subclass's
 * scan over many lines in parallel, giving each thread its own copy of the scanner.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.linear.PatternDecoder;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.raster.CandidateFactory.SingleBinaryVariants;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the pattern table through makeTypeOffset and the per-line decoding through
 * scan; the helpers here depend only on those two methods.
 */
public abstract class RowScanner extends ScanLineBuilder
{
    /**
     * Returns, in this order, a PharmacodeReader and a PatchCodeDecoder built from the same
     * settings, each added only if its supports check accepts the requested type; the list is
     * empty when neither does.
     */
    public static List<SymbologyDecoder> createDecoders2(BaseDecodeType type, RecognitionParams settings)
    {
        List<SymbologyDecoder> decoders = new ArrayList<SymbologyDecoder>();
        PharmacodeReader pharma = new PharmacodeReader(settings);
        if (pharma.supports(type)) {
            decoders.add(pharma);
        }
        PatchCodeDecoder lp = new PatchCodeDecoder(settings);
        if (lp.supports(type)) {
            decoders.add(lp);
        }
        return decoders;
    }
    
    public RowScanner(final RecognitionParams settings) {
        super(settings);
    }
    
    public RowScanner(final RowScanner cfg) {
        super(cfg);
    }
    
    /**
     * A run counts as quiet space only if it is not a bar run. A position outside the row counts
     * as quiet, and a first or last run of the row counts as quiet whatever its length. Any other
     * run must be at least moduleLen long, so a short space beside the sequence makes the
     * candidate fail.
     */
    public boolean isQuietZone(final List<BitMatrixScan.Run> row, final int index, final float moduleLen) {
        if (index < 0 || row.size() <= index) {
            return true;
        }
        if (NumberUtil.compare(row.get(index).color, 6) <= 0) {
            return false;
        }
        if (index == 0 || row.size() - 1 == index) {
            return true;
        }
        final float len = row.get(index).length;
        return moduleLen <= len;
    }
    
    /**
     * Each bar run is read twice, once with the regular tolerance set and once with the isOdd set,
     * and each reading becomes a candidate through buildCandidate. The result can therefore hold
     * up to two candidates per starting run, and candidates from different starts may overlap.
     */
    public List<ScanCandidate> detectCandidates(final List<BitMatrixScan.Run> edges, final ScanParams param) {
        final List<ScanCandidate> candidates = new ArrayList<ScanCandidate>();
        final int minCount = param.minLength;
        final int maxCount = param.maxLength;
        final float evenMinRatio = param.narrowMin;
        final float evenMaxRatio = param.narrowMax;
        final float evenMinScale = param.wideMin;
        final float evenMaxScale = param.wideMax;
        final float oddMinRatio = param.spaceMin;
        final float oddMaxRatio = param.spaceMax;
        final float oddMinScale = param.spaceLow;
        final float oddMaxScale = param.spaceHigh;
        // These six parameters are passed on in order as buildCandidate's maxBarRatio,
        // wideBarRatio, maxGapRatio, threshold, quietZoneFactor and minScore.
        final float minRatio = param.lowWideMax;
        final float maxRatio = param.lowWideMin;
        final float minScale = param.lowNarrowMax;
        final float maxScale = param.minRatio;
        final float minConfidence = param.sizeRatio;
        final float scaleFactor = param.maxRatio;
        for (int index = 0; index < edges.size(); ++index) {
            // Only runs that compare at or below 6 in color, the same test readWidths uses to
            // count bars, can start a sequence.
            if (NumberUtil.compare(edges.get(index).color, 6) <= 0) {
                final int[] evenSequence = this.readWidths(edges, index, minCount, maxCount, evenMinRatio, evenMaxRatio, evenMinScale, evenMaxScale, false);
                ScanCandidate evenCandidate = null;
                if (evenSequence != null && (evenCandidate = this.buildCandidate(edges, index, evenSequence, minRatio, maxRatio, minScale, maxScale, scaleFactor, minConfidence)) != null) {
                    candidates.add(evenCandidate);
                }
                final int[] oddSequence;
                ScanCandidate oddCandidate;
                // the odd reading is kept only when it differs from the even one
                if ((oddSequence = this.readWidths(edges, index, minCount, maxCount, oddMinRatio, oddMaxRatio, oddMinScale, oddMaxScale, true)) != null
                        && (oddCandidate = this.buildCandidate(edges, index, oddSequence, minRatio, maxRatio, minScale, maxScale, scaleFactor, minConfidence)) != null
                        && (evenCandidate == null || evenCandidate.index != oddCandidate.index)) {
                    candidates.add(oddCandidate);
                }
            }
        }
        return candidates;
    }
    
    /**
     * Treats widths as alternating bar, gap, bar, and so on, starting and ending with a bar. It
     * returns null when there are fewer than two widths, when bar or gap widths vary too much,
     * when either side lacks a quiet zone, when the subclass has no pattern for the bars, or when
     * the score is below minScore.
     */
    public ScanCandidate buildCandidate(final List<BitMatrixScan.Run> runs, final int start, final int[] widths, final float maxBarRatio, final float wideBarRatio, final float maxGapRatio, final float threshold, final float quietZoneFactor, final float minScore) {
        if (widths == null) {
            return null;
        }
        if (widths.length < 2) {
            return null;
        }
        // Bars sit at even positions, so five widths give (5 + 1) / 2 = 3 bars and 2 gaps.
        final int barCount = (widths.length + 1) / 2;
        final int[] bars = new int[barCount];
        int maxBar = widths[0];
        int barSum = 0;
        int gapSum = 0;
        int minBar = widths[0];
        int minGap = widths[1];
        int maxGap = widths[1];
        // even entries are bars, odd entries are gaps
        for (int k = 0; k < widths.length; ++k) {
            final int width = widths[k];
            if (k % 2 == 0) {
                bars[k / 2] = width;
                barSum += width;
                if (width < minBar) {
                    minBar = width;
                }
                if (maxBar < width) {
                    maxBar = width;
                }
            }
            else {
                gapSum += width;
                if (width < minGap) {
                    minGap = width;
                }
                if (maxGap < width) {
                    maxGap = width;
                }
            }
        }
        final float minBarLen = minBar;
        final float barRatio = maxBar / minBarLen;
        // A gap spread is rejected only when both the ratio is too large and the difference
        // exceeds 2 pixels, so small absolute jitter between thin gaps is tolerated.
        if (maxGapRatio < (float)maxGap / minGap && 2 < maxGap - minGap) {
            return null;
        }
        if (maxBarRatio < barRatio) {
            return null;
        }
        // The mean gap is compared with the mean bar below to decide whether uniform bars are all
        // wide or all narrow.
        final float meanGap = (float)gapSum / (widths.length / 2);
        int narrowMask = 0;
        final int barSpread = maxBar - minBar;
        final float narrowLimit = minBarLen + barSpread * threshold;
        int narrowSum = 0;
        int narrowCount = 0;
        int wideSum = 0;
        int wideCount = 0;
        // With bars [2, 6, 2] and threshold 0.5, the spread is 4 and the limit is 2 + 4 * 0.5 = 4.
        // Bars 0 and 2 become narrow, giving mask 1 + 4 = 5, and bar 1 becomes wide.
        if (!(barRatio < wideBarRatio) && barSpread >= 2) {
            for (int k = 0; k < barCount; ++k) {
                final int bar = bars[k];
                if (bar < narrowLimit) {
                    narrowSum += bar;
                    ++narrowCount;
                    narrowMask += 1 << k;
                }
                else {
                    wideSum += bar;
                    ++wideCount;
                }
            }
        }
        else if (meanGap < (float)barSum / barCount) {
            // all bars are wide
            narrowMask = 0;
            wideCount = barCount;
            wideSum = barSum;
        }
        else {
            // all bars are narrow
            for (int k = 0; k < barCount; ++k) {
                narrowMask += 1 << k;
            }
            narrowSum = barSum;
            narrowCount = barCount;
        }
        final float moduleWidth;
        // The module width is the mean narrow bar, or, when every bar is wide, the mean wide bar
        // divided by 3, since a wide bar is counted as three modules.
        if (narrowCount != 0) {
            moduleWidth = (float)narrowSum / narrowCount;
        }
        else {
            moduleWidth = (float)wideSum / wideCount / 3.0f;
        }
        final float quietZone = quietZoneFactor * moduleWidth;
        // Both neighbours of the sequence are checked: the run just before start and the run just
        // after the last collected width.
        if (this.isQuietZone(runs, start - 1, quietZone) && this.isQuietZone(runs, start + widths.length, quietZone)) {
            final TypeOffset match;
            // The subclass maps the bar count and narrow-bar mask to a symbology and pattern
            // offset; a null result rejects the candidate.
            if ((match = this.makeTypeOffset(barCount, narrowMask)) == null) {
                return null;
            }
            // Narrow bars count as 1 module, wide bars as 3 and each gap as 2. For example, 2
            // narrow bars, 1 wide bar and 2 gaps give 2 + 4 + 3 = 9 modules.
            final int moduleCount = narrowCount + widths.length / 2 * 2 + wideCount * 3;
            // The best fit is taken over gaps of 1, 2 or 3 modules, but moduleCount above always
            // assumes 2-module gaps.
            final float score = MathUtil.max(MathUtil.max(this.computeScore(widths, narrowCount, wideCount, threshold, 1), this.computeScore(widths, narrowCount, wideCount, threshold, 2)), this.computeScore(widths, narrowCount, wideCount, threshold, 3));
            final float deviation = moduleCount * (1.0f - score);
            if (score < minScore) {
                return null;
            }
            // The candidate's score field receives the deviation in modules, and its angle field
            // receives the fitted score ratio. The row fields record the start run index and the
            // number of widths, and the x span covers all bar and gap pixels, inclusive.
            final ScanCandidate candidate = new ScanCandidate();
            candidate.decodeType = match.type;
            candidate.extraCount = start;
            candidate.rowCount = widths.length;
            candidate.startPoint.setX(runs.get(start).start);
            candidate.endPoint.setX(candidate.startPoint.getX() + (barSum + gapSum) - 1);
            candidate.columnCount = moduleCount;
            candidate.index = match.offset;
            candidate.score = deviation;
            candidate.angle = score;
            return candidate;
        }
        return null;
    }
    
    /**
     * Builds one line segment per candidate from its start and end points and decodes them all
     * through SingleBinaryVariants with this scanner. It then counts readings whose index equals
     * the first candidate's index, so the first entry serves as the reference. An empty list
     * returns 0 before any decoding.
     */
    public int countMatchingCandidates(final List<ScanCandidate> codes, final ByteBitmap image, final AbortCheck cancel) {
        cancel.shouldAbort(true);
        if (codes.size() <= 0) {
            return 0;
        }
        final List<LineSegment2> cut = new ArrayList<LineSegment2>();
        for (int i = 0; i < codes.size(); ++i) {
            cut.add(new LineSegment2(codes.get(i).startPoint, codes.get(i).endPoint));
        }
        final List<ScanCandidate> readings = new SingleBinaryVariants().decodeSingle(image, cut, this, true, false, false, cancel);
        final int index = codes.get(0).index;
        int count = 0;
        for (int k = 0; k < readings.size(); ++k) {
            if (readings.get(k).index == index) {
                ++count;
            }
        }
        return count;
    }
    
    /**
     * Given a bar count and a bitmask in which bit k marks bar k as narrow, returns the matching
     * type and offset, or null when the pattern is not recognised.
     */
    public abstract TypeOffset makeTypeOffset(final int p0, final int p1);
    
    /**
     * Collects run lengths from firstIndex onward, with each bar's ratio to the first bar bounded
     * by minRatio..maxRatio and each gap's ratio bounded by minScale..maxScale. It stops at the
     * first run out of bounds or once maxLength bars are taken. It returns null on a bad start
     * index, on a non-bar first run, or when fewer than minLength bars are found.
     */
    public int[] readWidths(final List<BitMatrixScan.Run> cells, final int firstIndex, final int minLength, final int maxLength, float minRatio, float maxRatio, float minScale, float maxScale, final boolean isOdd) {
        List<Integer> sequence = null;
        if (firstIndex < 0) {
            return null;
        }
        if (cells.size() <= firstIndex) {
            return null;
        }
        if (NumberUtil.compare(cells.get(firstIndex).color, 6) > 0) {
            return null;
        }
        int length = maxLength + 1;
        sequence = new ArrayList<Integer>(length);
        final float firstLen = cells.get(firstIndex).length;
        // Short first runs widen all four bounds; for example, a 4-pixel bar turns a bar range of
        // 0.5..2 into 0.25..3. In the isOdd reading this widening applies to any first bar under
        // 10 pixels.
        if (isOdd && firstLen < 10.0f || firstLen <= 4.0f) {
            minRatio *= 0.5f;
            maxRatio *= 1.5f;
            minScale *= 0.5f;
            maxScale *= 1.5f;
        }
        sequence.add(cells.get(firstIndex).length);
        int currentCount = 1;
        for (int index = firstIndex + 1; index < cells.size() && maxLength > currentCount; ++index) {
            final float distLen = cells.get(index).length;
            final float ratio = distLen / firstLen;
            final float diff = MathUtil.abs(distLen - firstLen);
            if (NumberUtil.compare(cells.get(index).color, 6) <= 0) {
                if (ratio < minRatio || maxRatio < ratio) {
                    break;
                }
                ++currentCount;
            }
            else if (ratio < minScale || maxScale < ratio) {
                break;
            }
            sequence.add((int)distLen);
        }
        if (currentCount < minLength) {
            return null;
        }
        // The last collected width is dropped when the low byte of its run's color is non-zero.
        final int lastLen = cells.get(firstIndex + sequence.size() - 1).color & 0xFF;
        if (lastLen > 0) {
            sequence.remove(sequence.size() - 1);
        }
        return sequence.stream().mapToInt(Integer::intValue).toArray();
    }
    
    /**
     * Decodes one candidate line in the image; ScanWorker calls it on a per-thread copy of the
     * scanner.
     */
    public abstract List<ExtendedResult> scan(final BarcodeCandidate p0, final ByteBitmap p1, final BaseDecodeType p2, final RecognitionParams p3);
    
    /**
     * Measures how closely the widths fit an ideal pattern of leadSum narrow bars (1 module),
     * traiSum wide bars (3 modules) and gaps of unitCount modules each. The result is 1 minus the
     * summed absolute module error divided by the total module count, so 1 means a perfect fit,
     * and large errors can drive it below zero.
     */
    public final float computeScore(final int[] widths, final int leadSum, final int traiSum, final float threshold, final int unitCount) {
        // For widths [1, 2, 3, 2, 1] with 2 narrow bars, 1 wide bar and unitCount 2, codeLength is
        // 2 + 2 * 2 + 3 = 9. If the normalized widths come out unchanged, every error is 0 and the
        // score is 1.
        final int codeLength = leadSum + widths.length / 2 * unitCount + traiSum * 3;
        final float[] normalized = PatternDecoder.normalizeWidths(widths, codeLength);
        float err0 = 0.0f;
        float errX = 0.0f;
        // When all bars share one class, every bar is expected to be 3 modules if there are no
        // narrow bars and 1 module otherwise.
        if (leadSum == 0 || traiSum == 0) {
            float expectX = (float)((leadSum == 0) ? 3 : 1);
            for (int i = 0; i < normalized.length; i += 2) {
                err0 += MathUtil.abs(normalized[i] - expectX);
            }
        }
        else {
            float minValue = 2.1474836E9f;
            float maxValue = 0.0f;
            for (int j = 0; j < normalized.length; j += 2) {
                if (normalized[j] < minValue) {
                    minValue = normalized[j];
                }
                if (maxValue < normalized[j]) {
                    maxValue = normalized[j];
                }
            }
            // Mixed bars are re-split on the normalized values with the same threshold fraction
            // buildCandidate used, so each bar is graded against its nearest class.
            final float bar = minValue + (maxValue - minValue) * threshold;
            for (int k = 0; k < normalized.length; k += 2) {
                final float expect = (normalized[k] < bar) ? 1.0f : 3.0f;
                err0 += MathUtil.abs(normalized[k] - expect);
            }
        }
        for (int l = 1; l < normalized.length; l += 2) {
            errX += MathUtil.abs(normalized[l] - unitCount);
        }
        return ((float)codeLength - err0 - errX) / (float)codeLength;
    }
    
    /**
     * Four side constants, 0 to 3, registered with EnumBase under the names given in the static
     * block.
     */
    public static final class Edge extends EnumBase
    {
        public static final int TOP = 0;
        public static final int LEFT = 1;
        public static final int RIGHT = 2;
        public static final int BOTTOM = 3;
        
        static {
            EnumBase.register(new EnumBase.SequentialEnumInfo(Edge.class, Integer.class) {
                {
                    this.addValue("Top", 0L);
                    this.addValue("Left", 1L);
                    this.addValue("Rigth", 2L);
                    this.addValue("Bottom", 3L);
                }
            });
        }
    }
    
    /**
     * Result of makeTypeOffset; buildCandidate copies offset into the candidate's index, which
     * later identifies duplicates and matching readings.
     */
    public static class TypeOffset
    {
        public SingleDecodeType type;
        public int offset;
        
        public TypeOffset(final SingleDecodeType type_, final int offset_) {
            // The type is first set to NONE and then overwritten by the argument.
            this.type = DecodeType.NONE;
            this.type = type_;
            this.offset = offset_;
        }
    }
    
    /**
     * Parallel job over candidate lines. Each loop thread handles a strided share of the lines and
     * merges its results into the shared found list.
     */
    public static class ScanWorker extends ScanLineBuilder.ScanJob
    {
        public ScanWorker(final ScanLineBuilder builder, final List<BarcodeCandidate> lines, final ByteBitmap context, final BaseDecodeType decodeType, final RecognitionParams settings) {
            super(builder, lines, context, decodeType, settings);
        }
        
        @Override
        public void run(final LoopState state) {
            if (this.settings.tableProvider.shouldAbort(false)) {
                return;
            }
            RowScanner worker;
            // The shared builder is copied under the lock on state.target, so each thread scans
            // with its own RowScanner instance.
            synchronized (state.target) {
                worker = (RowScanner)this.builder.copy();
            }
            final List<ExtendedResult> list = new ArrayList<ExtendedResult>();
            // Thread state.index takes lines index, index + count, index + 2 * count and so on, so
            // the threads cover every line exactly once.
            for (int i = state.index; i < this.lines.size(); i += state.count) {
                // If an abort is requested at any point, the results gathered so far are discarded
                // rather than merged.
                if (this.settings.tableProvider.shouldAbort(false)) {
                    return;
                }
                final List<ExtendedResult> result = worker.scan(this.lines.get(i), this.context, this.decodeType, this.settings);
                list.addAll(result);
            }
            if (this.settings.tableProvider.shouldAbort(false)) {
                return;
            }
            // The merge uses the same state.target lock as the copy, because found is shared by
            // all threads.
            synchronized (state.target) {
                this.found.addAll(list);
            }
        }
    }
}
