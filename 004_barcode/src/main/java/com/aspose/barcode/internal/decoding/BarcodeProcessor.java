/*
 * Decodes a main barcode candidate together with two flanking segments, one found on each side of
 * it, and keeps the best result across several region scanners. decodeAll calls decodeCandidate
 * once per RegionScanner from createDecoders. decodeCandidate sets scanAction and startIndex, then
 * calls decodeWithDecoder with downward false and then true; each call builds a scan region,
 * collects ScanCandidates and narrows them with refineBarcode. Segments are decoded along
 * buildSegment, decodeBits, searchPatterns and enumerateCandidates, which fit integer run widths
 * to normalized widths. Because decodeCandidate changes scanAction and startIndex, DecodeTask
 * gives each parallel worker its own copy of the processor.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.linear.PatternDecoder;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.raster.CandidateFactory;
import com.aspose.barcode.internal.raster.RegionScanner;
import com.aspose.barcode.internal.spatial.Located;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSegment2;
import com.aspose.barcode.internal.math.NumberUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BarcodeProcessor extends ScanLineBuilder {
    /**
     * Supplies maxSize, which decodeCandidate uses as the line gap, and the settings that
     * searchPatterns queries for nearby matches.
     */
    public MatrixScanner finder;
    /**
     * Selects the branch in findPatterns: 0 uses collectSegmentsPrimary, while 1 and 2 use
     * collectSegmentsSecondary. Any other value throws. The values match the SsaKind constants.
     */
    public int scanAction;
    /**
     * Stays -1 until decodeCandidate sets it to the count of the candidate being decoded.
     */
    public int startIndex;

    /**
     * Result of one decode: the main pattern, its left and right segments, and geometry derived
     * from them. It is located by its center.
     */
    public static class DecodeCandidate implements Located {
        public BarcodeCandidate mainPattern;
        public BarcodeCandidate leftPattern;
        public BarcodeCandidate rightPattern;
        public int patternIndex;
        public float moduleSize;
        public PointInt center;
        public float quality;
        public float reliability;
        public byte[] leftBytes = new byte[0];
        public byte[] rightBytes = new byte[0];
        public LineSegment2 leftLine;
        public LineSegment2 rightLine;
        public Line leftEdges;
        public Line rightEdges;
        public PointInt leftCorner = new PointInt();
        public PointInt rightCorner = new PointInt();
        public Corners bounds;

        /**
         * Either side pattern may be null. updateDerived then falls back to the main pattern's
         * edges for the lines, but mainPattern must not be null.
         */
        public DecodeCandidate(BarcodeCandidate main, BarcodeCandidate left, BarcodeCandidate right) {
            this.center = new PointInt();
            this.quality = 1.0f;
            this.reliability = 1.0f;
            this.mainPattern = main;
            this.leftPattern = left;
            this.rightPattern = right;
            updateDerived();
        }

        /**
         * Makes a deep copy, so changes to the copy's patterns, byte arrays, points, lines or
         * bounds leave the source untouched. The edge lines are rebuilt from the copied center
         * only when a main pattern exists.
         */
        public DecodeCandidate(DecodeCandidate other) {
            this.center = new PointInt();
            this.quality = 1.0f;
            this.reliability = 1.0f;
            this.mainPattern = copyPattern(other.mainPattern);
            this.leftPattern = copyPattern(other.leftPattern);
            this.rightPattern = copyPattern(other.rightPattern);
            this.patternIndex = other.patternIndex;
            this.moduleSize = other.moduleSize;
            this.leftBytes = Arrays.copyOf(other.leftBytes, other.leftBytes.length);
            this.rightBytes = Arrays.copyOf(other.rightBytes, other.rightBytes.length);
            other.center.copyTo(this.center);
            this.leftLine = new LineSegment2(other.leftLine);
            this.rightLine = new LineSegment2(other.rightLine);
            other.leftCorner.copyTo(this.leftCorner);
            other.rightCorner.copyTo(this.rightCorner);
            this.bounds = new Corners(other.bounds);
            this.quality = other.quality;
            this.reliability = other.reliability;
            if (this.mainPattern != null) {
                this.leftEdges = GeometryUtil.perpendicularLine(this.mainPattern.angle, this.center);
                this.rightEdges = GeometryUtil.lineAtAngle(this.mainPattern.angle, this.center);
            }
        }

        /**
         * Recomputes every derived field from the three patterns, so it must run again after any
         * pattern changes. quality and reliability are both reset to the main pattern's score.
         */
        public void updateDerived() {
            this.patternIndex = this.mainPattern.count;
            this.moduleSize = this.mainPattern.height;
            if (this.leftPattern != null) {
                this.leftBytes = PatternDecoder.bitRunLengthsAuto(this.leftPattern.count);
            }
            if (this.rightPattern != null) {
                this.rightBytes = PatternDecoder.bitRunLengthsAuto(this.rightPattern.count);
            }
            // center is the average of the four end points of the main pattern's edges
            int avgX = (((this.mainPattern.start.from.getX() + this.mainPattern.start.to.getX()) + this.mainPattern.end.from.getX()) + this.mainPattern.end.to.getX()) / 4;
            int avgY = (((this.mainPattern.start.from.getY() + this.mainPattern.start.to.getY()) + this.mainPattern.end.from.getY()) + this.mainPattern.end.to.getY()) / 4;
            this.center = new PointInt(avgX, avgY);
            if (this.leftPattern != null) {
                // The outer left line is taken from the left segment's start edge and the outer
                // right line from the right segment's end edge. Without a segment, the main
                // pattern's own edge on that side is used.
                this.leftLine = new LineSegment2(this.leftPattern.start);
            } else {
                this.leftLine = new LineSegment2(this.mainPattern.start);
            }
            if (this.rightPattern != null) {
                this.rightLine = new LineSegment2(this.rightPattern.end);
            } else {
                this.rightLine = new LineSegment2(this.mainPattern.end);
            }
            this.leftEdges = GeometryUtil.perpendicularLine(this.mainPattern.angle, this.center);
            this.rightEdges = GeometryUtil.lineAtAngle(this.mainPattern.angle, this.center);
            Corners corn = BarcodeGeometry.combineLinePairs(this.mainPattern.start, this.mainPattern.end);
            this.bounds = corn;
            // leftCorner holds the vector from the midpoint of the left side to the midpoint of
            // the right side. rightCorner holds the vector from the top midpoint to the bottom
            // midpoint. Both are converted by vectorBetween.
            this.leftCorner = BarcodeProcessor.vectorBetween(GeometryUtil.midpoint(corn.topLeft, this.bounds.bottomLeft), GeometryUtil.midpoint(this.bounds.topRight, this.bounds.bottomRight));
            this.rightCorner = BarcodeProcessor.vectorBetween(GeometryUtil.midpoint(this.bounds.topLeft, this.bounds.topRight), GeometryUtil.midpoint(this.bounds.bottomRight, this.bounds.bottomLeft));
            this.quality = this.mainPattern.score;
            this.reliability = this.mainPattern.score;
        }

        public BarcodeCandidate copyPattern(BarcodeCandidate pattern) {
            if (pattern != null) {
                return new BarcodeCandidate(pattern);
            }
            return null;
        }

        @Override
        public PointInt getPoint() {
            return this.center;
        }
    }

    /**
     * Subtracts from the second point the first point, per axis, and converts each float
     * difference to an int with NumberUtil.toFixedInt.
     */
    public static PointInt vectorBetween(PointFloat from, PointFloat to) {
        return new PointInt(NumberUtil.toFixedInt(Float.valueOf(to.getX() - from.getX()), 13), NumberUtil.toFixedInt(Float.valueOf(to.getY() - from.getY()), 13));
    }

    public BarcodeProcessor(RecognitionParams settings) {
        super(settings);
        this.scanAction = 0;
        this.startIndex = -1;
    }

    /**
     * Copies the scan state as well, so the copy continues with the same scanAction and startIndex
     * as the source.
     */
    public BarcodeProcessor(BarcodeProcessor other) {
        super(other);
        this.scanAction = 0;
        this.startIndex = -1;
        this.scanAction = other.scanAction;
        this.startIndex = other.startIndex;
    }

    @Override
    public List<ScanCandidate> findPatterns(List<BitMatrixScan.Run> runs) {
        List<ScanCandidate> raw;
        switch (this.scanAction) {
            case 0:
                raw = collectSegmentsPrimary(runs);
                break;
            case 1:
            case 2:
                raw = collectSegmentsSecondary(runs);
                break;
            default:
                throw new ArgumentException("Unknown ScanAction in DBaseProcessor.GetBacodeSegmentsFromZebrasList");
        }
        return raw;
    }

    public abstract List<ScanCandidate> collectSegmentsPrimary(List<BitMatrixScan.Run> list);

    public abstract List<ScanCandidate> collectSegmentsSecondary(List<BitMatrixScan.Run> list);

    /**
     * First picks whichever line has an endpoint nearest to point, preferring fullLine on a tie.
     * It then returns a copy of that line's endpoint farther from point. For example, if line.from
     * is 2 away and line.to is 9 away, line.to is returned.
     */
    public PointInt pickEndpoint(PointInt point, LineSegment2 fullLine, LineSegment2 partialLine) {
        double distFull = MathUtil.min(GeometryUtil.distance(point, fullLine.from), GeometryUtil.distance(point, fullLine.to));
        double distPartial = MathUtil.min(GeometryUtil.distance(point, partialLine.from), GeometryUtil.distance(point, partialLine.to));
        LineSegment2 line = fullLine;
        if (distPartial < distFull) {
            line = partialLine;
        }
        double distTo = GeometryUtil.distance(point, line.from);
        double distTo2 = GeometryUtil.distance(point, line.to);
        PointInt corner = line.from.copy();
        if (distTo < distTo2) {
            corner = line.to.copy();
        }
        return corner;
    }

    public abstract int decodeBytes(byte[] runLengths);

    /**
     * Keeps, in input order, only the candidates whose run lengths, rebuilt from count, give
     * decodeBytes a non-negative result. An empty input gives an empty list.
     */
    public List<BarcodeCandidate> filterValid(List<BarcodeCandidate> candidates) {
        List<BarcodeCandidate> result = new ArrayList<>();
        for (int i = 0; i < candidates.size(); i++) {
            BarcodeCandidate candidate = candidates.get(i);
            int decoded = decodeBytes(PatternDecoder.bitRunLengthsAuto(candidate.count));
            if (decoded >= 0) {
                result.add(candidate);
            }
        }
        return result;
    }

    /**
     * Always returns at most one result. An empty list means no scanner produced a candidate with
     * both segments.
     */
    public List<DecodeCandidate> decodeAll(BarcodeCandidate candidate, ByteBitmap bitmap, RecognitionParams settings, AbortCheck abortCheck) {
        List<DecodeCandidate> results;
        // For very thin candidates (height below 2.2), the matrix-distance scanner is tried alone
        // first. The full scanner set runs only if that attempt fails.
        if (candidate.height < 2.2d) {
            DecodeCandidate r = decodeCandidate(candidate, bitmap, new CandidateFactory.MatrixDistanceVariants(), abortCheck);
            if (r != null) {
                results = new ArrayList<>();
                results.add(r);
                return results;
            }
        }
        List<DecodeCandidate> raw = new ArrayList<>();
        DecodeCandidate fallback = null;
        RegionScanner[] decoders = createDecoders(settings);
        for (int i = 0; i < decoders.length; i++) {
            // The abort check is polled before every scanner, because each decodeCandidate call
            // scans two regions.
            settings.tableProvider.shouldAbort(true);
            DecodeCandidate candidate2 = decodeCandidate(candidate, bitmap, decoders[i], abortCheck);
            if (candidate2 != null) {
                // The plain-scale result is kept as a separate copy, so later selection of best
                // cannot alias it.
                if (NumberUtil.isInstance(decoders[i], CandidateFactory.PlainScaleVariants.class)) {
                    fallback = new DecodeCandidate(candidate2);
                }
                raw.add(candidate2);
            }
        }
        settings.tableProvider.shouldAbort(true);
        DecodeCandidate best = selectBestCandidate(raw);
        if (best == null) {
            return new ArrayList<>();
        }
        // prefer the plain-scale result when it is nearly as good as the best one and reliable on its own
        if (fallback != null && -0.03f < fallback.reliability - best.reliability && -0.02 < fallback.quality - best.quality && fallback.reliability > 0.75d && fallback.quality > 0.8d && fallback.moduleSize < 1.5f) {
            best = fallback;
        }
        results = new ArrayList<>();
        results.add(best);
        return results;
    }

    /**
     * Decodes a list of candidates in parallel and gathers every DecodeCandidate into Results.
     */
    public static class DecodeTask extends ScanLineBuilder.ScanTask {
        public List<DecodeCandidate> Results;

        public DecodeTask(ScanLineBuilder processor, List<BarcodeCandidate> candidates, ByteBitmap bitmap, BaseDecodeType barcodeDecodeType, RecognitionParams settings) {
            super(processor, candidates, bitmap, barcodeDecodeType, settings);
            this.Results = new ArrayList();
        }

        /**
         * Results is replaced on each call, so earlier results are discarded. With no lines, no
         * workers are started.
         */
        public List<DecodeCandidate> getResults() {
            this.settings.tableProvider.shouldAbort(true);
            this.Results = new ArrayList();
            if (this.lines.size() <= 0) {
                return this.Results;
            }
            int count = lineCount();
            ParallelExecutor.DEFAULT.execute(count, this);
            this.settings.tableProvider.shouldAbort(true);
            return this.Results;
        }

        /**
         * Each worker handles the lines index, index + count, index + 2·count and so on, so every
         * line is visited by exactly one worker.
         */
        @Override
        public void run(LoopState loopState) {
            if (this.settings.tableProvider.shouldAbort(false)) {
                return;
            }
            BarcodeProcessor copy = null;
            // A private processor copy is needed because decodeAll changes scanAction and
            // startIndex. The copy is made under the shared lock.
            synchronized (loopState.target) {
                copy = (BarcodeProcessor) this.builder.copy();
            }
            // Results are gathered locally and merged under the lock once, which keeps the shared
            // list consistent. On abort, a worker returns before merging, so its partial results
            // are dropped.
            List<DecodeCandidate> localResults = new ArrayList<>();
            for (int i = loopState.index; i < this.lines.size(); i += loopState.count) {
                if (this.settings.tableProvider.shouldAbort(false)) {
                    return;
                }
                BarcodeCandidate cand = this.lines.get(i);
                List<DecodeCandidate> dcList = copy.decodeAll(cand, this.context, this.settings, this.settings.tableProvider);
                localResults.addAll(dcList);
            }
            if (this.settings.tableProvider.shouldAbort(false)) {
                return;
            }
            synchronized (loopState.target) {
                this.Results.addAll(localResults);
            }
        }
    }

    /**
     * Does the same work as decodeWithDecoder but always uses a ScaledBinaryVariants scanner.
     */
    public BarcodeCandidate decodeScanLine(BarcodeCandidate candidate, ByteBitmap bitmap, SymbologyDecoder decoder, boolean downward, float lineGap, AbortCheck abortCheck) {
        abortCheck.shouldAbort(true);
        float searchBand = 10.0f;
        // The band thickness scales with height but is clamped to the range 5 to 40. A height of 3
        // gives 7.2, and a height of 1 gives 2.4, which is raised to 5.
        float lineThickness = BarcodeGeometry.clamp(candidate.height * 2.4f, 5.0f, 40.0f);
        float stepSize = MathUtil.max(candidate.height * lineGap, lineGap);
        // The span covers the candidate width plus at least 8 pixels of margin. Width 100 and
        // height 3 give max(112, 108) = 112.
        float scanSpan = MathUtil.max(candidate.width + (4.0f * candidate.height), candidate.width + 8.0f);
        float offset = -scanSpan;
        float direction = stepSize;
        // When downward, the offset and direction values are swapped around: the offset becomes
        // the step and the direction becomes minus the span. This places the region on the other
        // side of the candidate.
        if (downward) {
            offset = stepSize;
            direction = -scanSpan;
        }
        Corners region = RegionBuilder.buildScanRegion(candidate, downward, lineThickness, direction, offset, searchBand);
        // The scan region is turned into scan lines with a step of 1 before the scanner decodes
        // along them.
        List<LineSegment2> subsampled = BarcodeGeometry.matchPointsByStep(region, 1);
        List<ScanCandidate> foundCandidates = new CandidateFactory.ScaledBinaryVariants().decodeSingle(bitmap, subsampled, decoder, true, false, false, abortCheck);
        abortCheck.shouldAbort(true);
        BarcodeCandidate result = refineBarcode(candidate, downward, foundCandidates, bitmap, searchBand, abortCheck);
        abortCheck.shouldAbort(true);
        return result;
    }

    public BarcodeCandidate decodeWithDecoder(BarcodeCandidate candidate, ByteBitmap bitmap, SymbologyDecoder decoder, boolean downward, float lineGap, RegionScanner scanner, AbortCheck abortCheck) {
        abortCheck.shouldAbort(true);
        float searchBand = 10.0f;
        float lineThickness = BarcodeGeometry.clamp(candidate.height * 2.4f, 5.0f, 40.0f);
        float stepSize = MathUtil.max(candidate.height * lineGap, lineGap);
        float scanSpan = MathUtil.max(candidate.width + (4.0f * candidate.height), candidate.width + 8.0f);
        float offset = -scanSpan;
        float direction = stepSize;
        if (downward) {
            offset = stepSize;
            direction = -scanSpan;
        }
        Corners region = RegionBuilder.buildScanRegion(candidate, downward, lineThickness, direction, offset, searchBand);
        List<LineSegment2> subsampled = BarcodeGeometry.matchPointsByStep(region, 1);
        List<ScanCandidate> foundCandidates = scanner.decodeSingle(bitmap, subsampled, decoder, true, false, false, abortCheck);
        abortCheck.shouldAbort(true);
        BarcodeCandidate result = refineBarcode(candidate, downward, foundCandidates, bitmap, searchBand, abortCheck);
        abortCheck.shouldAbort(true);
        return result;
    }

    /**
     * Narrows raw scan hits to one segment chain next to base, returning null once a stage leaves
     * nothing. The stages run in order: bounds filter, distance filter, clustering into groups,
     * segment filter, per-candidate processing, decodeBytes check, then best-chain pick and merge.
     */
    public BarcodeCandidate refineBarcode(BarcodeCandidate base, boolean isUp, List<ScanCandidate> rawCandidates, ByteBitmap bitmap, float regionHalf, AbortCheck abortCheck) {
        abortCheck.shouldAbort(true);
        // The width-to-height ratio of the base feeds the bounds filter. Limits such as
        // max(3·height, 15) scale with the base size but never fall below 15.
        float scale = base.width / base.height;
        List<ScanCandidate> filtered = BarcodeCandidateFilters.filterByBounds(rawCandidates, scale, base.width, 0.8f, 1.3f, 3.0f, MathUtil.max(base.height * 3.0f, 15.0f));
        abortCheck.shouldAbort(true);
        // isUp is passed for both flags. The distance limits are at least 0.5 and 3 pixels, so
        // very small bases still get a usable window.
        List<ScanCandidate> filteredQuality = RegionBuilder.filterByDistance(base, filtered, isUp, isUp, MathUtil.max(base.height * 0.25f, 0.5f), MathUtil.max(base.height * 1.5f, 3.0f), regionHalf);
        abortCheck.shouldAbort(true);
        if (filteredQuality == null) {
            return null;
        }
        LineGrouping.GapTraceParams traceParams = new LineGrouping.GapTraceParams();
        List<BarcodeCandidate> groups = LineGrouping.traceClustersByIndex(filteredQuality, traceParams, abortCheck);
        abortCheck.shouldAbort(true);
        BarcodeCandidateFilters.FilterOptions options = new BarcodeCandidateFilters.FilterOptions();
        List<BarcodeCandidate> cleaned = BarcodeCandidateFilters.filterBySegments(groups, options);
        BarPatternHelper.processCandidates(cleaned, bitmap, 0, abortCheck);
        abortCheck.shouldAbort(true);
        if (cleaned.size() <= 0) {
            return null;
        }
        List<BarcodeCandidate> validated = filterValid(cleaned);
        abortCheck.shouldAbort(true);
        if (validated.size() <= 0) {
            return null;
        }
        // The picked chain is the one returned. mergeChains is then called with base, picked and
        // all validated chains.
        BarcodeCandidate picked = RegionBuilder.pickBestChain(base, validated);
        abortCheck.shouldAbort(true);
        RegionBuilder.mergeChains(base, picked, validated, 0.0f, 0.75f);
        abortCheck.shouldAbort(true);
        return picked;
    }

    /**
     * Returns the candidate with the highest quality + reliability. On a tie the earlier one
     * stays, because the comparison is strict. An empty list gives null.
     */
    public static DecodeCandidate selectBestCandidate(List<DecodeCandidate> candidates) {
        DecodeCandidate best = null;
        if (candidates.size() > 0) {
            best = candidates.get(0);
            for (int i = 0; i < candidates.size(); i++) {
                DecodeCandidate candidate = candidates.get(i);
                if (best.quality + best.reliability < candidate.quality + candidate.reliability) {
                    best = candidate;
                }
            }
        }
        return best;
    }

    /**
     * Low quality or slow deconvolution selects seven scanners, normal quality or normal
     * deconvolution selects six, and anything else selects three. PlainScaleVariants comes first
     * in each set, so decodeAll can always get a fallback.
     */
    private RegionScanner[] createDecoders(RecognitionParams settings) {
        if (settings.barcodeQuality == BarcodeQualityMode.LOW || settings.deconvolutionMode == DeconvolutionMode.SLOW) {
            RegionScanner[] rs = {new CandidateFactory.PlainScaleVariants(), new CandidateFactory.SquareVariants(), new CandidateFactory.ScaleMixVariants(), new CandidateFactory.ShiftedVariants(), new CandidateFactory.ScaleBlendVariants(), new CandidateFactory.ZeroPassVariants(), new CandidateFactory.ScaleSweepVariants()};
            return rs;
        }
        if (settings.barcodeQuality == BarcodeQualityMode.NORMAL || settings.deconvolutionMode == DeconvolutionMode.NORMAL) {
            RegionScanner[] rs2 = {new CandidateFactory.PlainScaleVariants(), new CandidateFactory.ShiftedVariants(), new CandidateFactory.ScaleBlendVariants(), new CandidateFactory.ScaleMixVariants(), new CandidateFactory.SquareVariants(), new CandidateFactory.ScaledEncodedVariants()};
            return rs2;
        }
        RegionScanner[] rs3 = {new CandidateFactory.PlainScaleVariants(), new CandidateFactory.ShiftedVariants(), new CandidateFactory.ScaleMixVariants()};
        return rs3;
    }

    /**
     * Builds each of the three processors and keeps, in fixed order, those that report support for
     * type. The list is empty if none do.
     */
    public static List<SymbologyDecoder> createSymbologyDecoders(BaseDecodeType type, RecognitionParams settings) {
        List<SymbologyDecoder> decoders = new ArrayList<>();
        Databar14Processor primary = new Databar14Processor(settings);
        if (primary.supports(type)) {
            decoders.add(primary);
        }
        DatabarLimitedProcessor secondary = new DatabarLimitedProcessor(settings);
        if (secondary.supports(type)) {
            decoders.add(secondary);
        }
        CenterProcessor tertiary = new CenterProcessor(settings);
        if (tertiary.supports(type)) {
            decoders.add(tertiary);
        }
        return decoders;
    }

    /**
     * Looks at the runs that start start positions after the candidate's extraCount. It returns
     * null when that index is negative or fewer than offset runs remain.
     */
    public ScanCandidate searchForward(SingleDecodeType code, List<BitMatrixScan.Run> runs, ScanCandidate candidate, int offset, int size, boolean flag, int start, int maxCount, float threshold) {
        int nextStart = candidate.extraCount + start;
        if (nextStart < 0 || runs.size() - nextStart < offset) {
            return null;
        }
        ScanCandidate found = buildSegment(nextStart, code, runs, candidate, offset, size, flag, maxCount, threshold);
        if (found == null) {
            return null;
        }
        return found;
    }

    /**
     * Looks at the offset runs just before the candidate's extraCount, using the same bounds check
     * as searchForward.
     */
    public ScanCandidate searchBackward(SingleDecodeType code, List<BitMatrixScan.Run> runs, ScanCandidate candidate, int offset, int size, boolean flag, int start, int maxCount, float threshold) {
        int prevStart = candidate.extraCount - offset;
        if (prevStart < 0 || runs.size() - prevStart < offset) {
            return null;
        }
        ScanCandidate found = buildSegment(prevStart, code, runs, candidate, offset, size, flag, maxCount, threshold);
        if (found == null) {
            return null;
        }
        return found;
    }

    /**
     * Reads count consecutive run lengths from startIdx, reversing them when flag is set. It
     * checks their total against the candidate's scale and decodes them into a ScanCandidate, or
     * returns null.
     */
    public ScanCandidate buildSegment(int startIdx, SingleDecodeType mode, List<BitMatrixScan.Run> runs, ScanCandidate candidate, int count, int size, boolean flag, int maxCount, float threshold) {
        int[] zebras = new int[count];
        int totalZebras = 0;
        for (int g = 0; g < count; g++) {
            int gap = runs.get(g + startIdx).length;
            totalZebras += gap;
            zebras[g] = gap;
        }
        if (flag) {
            ArrayBase.reverse(ArrayBase.wrapArray(zebras));
        }
        // reject segments whose module width differs too much from the candidate's
        float unit = (float) MathUtil.abs(candidate.startPoint.getX() - candidate.endPoint.getX()) / maxCount;
        if (threshold < MathUtil.abs(unit - (totalZebras / (float) size)) / unit) {
            return null;
        }
        // count is passed as decodeBits' size and size as its angle.
        PatternDecoder.DecodedValue decoded = decodeBits(zebras, count, size);
        if (decoded == null) {
            return null;
        }
        ScanCandidate result = new ScanCandidate();
        result.decodeType = mode;
        result.extraCount = startIdx;
        result.rowCount = count;
        result.startPoint.setX(runs.get(startIdx).start);
        // The end x is inclusive, so a segment that starts at 40 and has a total of 34 ends at 73.
        result.endPoint.setX((result.startPoint.getX() + totalZebras) - 1);
        result.columnCount = size;
        result.index = decoded.value;
        result.score = decoded.error;
        // angle is derived from size and the decode error as |size − error| / size.
        result.angle = MathUtil.abs(size - result.score) / size;
        return result;
    }

    /**
     * Succeeds only when both segments are found. The scan with downward false runs with
     * scanAction 1, and the scan with downward true runs only afterwards, with scanAction 2. This
     * processor itself is passed as the decoder.
     */
    public DecodeCandidate decodeCandidate(BarcodeCandidate candidate, ByteBitmap bitmap, RegionScanner regionDecoder, AbortCheck abortCheck) {
        DecodeCandidate dc = null;
        this.startIndex = candidate.count;
        this.scanAction = 1;
        BarcodeCandidate segLeft = decodeWithDecoder(candidate, bitmap, this, false, this.finder.maxSize, regionDecoder, abortCheck);
        if (segLeft != null) {
            this.scanAction = 2;
            BarcodeCandidate segRight = decodeWithDecoder(candidate, bitmap, this, true, this.finder.maxSize, regionDecoder, abortCheck);
            if (segRight != null) {
                dc = new DecodeCandidate(candidate, segLeft, segRight);
            }
        }
        return dc;
    }

    /**
     * Returns null when angle exceeds 31. Otherwise it normalizes the runs to angle modules and
     * asks searchPatterns for hits with a weight of 5. For each hit it fits the even slots and
     * then the odd slots, and keeps the pair with the lowest total error.
     */
    public final PatternDecoder.DecodedValue decodeBits(int[] segments, int size, int angle) {
        if (angle > 31) {
            return null;
        }
        float[] normalized = PatternDecoder.normalizeWidths(segments, angle);
        List<MatrixScanner.Candidate> hits = searchPatterns(normalized, angle, 5.0f);
        int bestValue = -1;
        float bestError = 2.1474836E9f;
        for (int j = 0; j < hits.size(); j++) {
            MatrixScanner.Candidate hit = hits.get(j);
            byte[] bars = new byte[size];
            byte[] spacing = new byte[size];
            float[] eErr = new float[1];
            eErr[0] = 2.1474836E9f;
            byte[][] eData = new byte[1][];
            eData[0] = spacing;
            // even positions first, then odd positions on top of the best even assignment
            enumerateCandidates(hit.x, hit.weight, normalized, 1.0f, size, bars, 0, 0, 0.0f, eErr, eData);
            float eErr2 = eErr[0];
            byte[] eData2 = eData[0];
            if (!(eErr2 > 10.0f)) {
                // The odd pass starts from the best even assignment and fills slots 1, 3, 5 and so
                // on until index reaches size + 1, with sum hit.y and a cap of hit.count.
                System.arraycopy(eData2, 0, bars, 0, eData2.length);
                float[] oErr = new float[1];
                oErr[0] = 2.1474836E9f;
                eData[0] = eData2;
                enumerateCandidates(hit.y, hit.count, normalized, 1.0f, size + 1, bars, 1, 0, 0.0f, oErr, eData);
                float oErr2 = oErr[0];
                byte[] oData = eData[0];
                if (!(oErr2 > 10.0f)) {
                    float combined = eErr2 + oErr2;
                    if (bestError > combined) {
                        bestError = combined;
                        // The packed value of the combined even and odd widths replaces the
                        // previous best only when its combined error is strictly lower.
                        bestValue = PatternDecoder.packRuns(oData, angle);
                    }
                }
            }
        }
        if (bestValue == -1) {
            return null;
        }
        return new PatternDecoder.DecodedValue(bestValue, bestError);
    }

    /**
     * Depth-first search over alternate slots. At the end, it keeps the assignment whose sum
     * equals target and whose total |width − segment| is lowest, storing it in bestErr[0] and
     * bestData[0].
     */
    public final void enumerateCandidates(int target, int maxVal, float[] segments, float threshold, int size, byte[] buffer, int index, int accum, float residual, float[] bestErr, byte[][] bestData) {
        if (size == index) {
            if (accum == target && bestErr[0] > residual) {
                bestErr[0] = residual;
                System.arraycopy(buffer, 0, bestData[0], 0, buffer.length);
                return;
            }
            return;
        }
        // Each slot tries integers within threshold of its segment, at least 1 and at most maxVal.
        // A segment of 2.3 with threshold 1 tries 1 to 4.
        int start = MathUtil.max(1, NumberUtil.toFixedInt(Double.valueOf(MathUtil.floor(segments[index] - threshold)), 14));
        int end = MathUtil.min(maxVal, NumberUtil.toFixedInt(Double.valueOf(MathUtil.ceil(segments[index] + threshold)), 14));
        for (int i = start; i <= end; i++) {
            int sum = accum + i;
            if (sum <= target) {
                buffer[index] = (byte) i;
                enumerateCandidates(target, maxVal, segments, threshold, size, buffer, index + 2, sum, residual + MathUtil.abs(i - segments[index]), bestErr, bestData);
            } else {
                // Widths are tried in ascending order, so once the running sum passes target every
                // larger width would too, and the loop stops.
                return;
            }
        }
    }

    /**
     * Sums the even-indexed and odd-indexed normalized widths separately and asks the finder for
     * candidate patterns near those two totals.
     */
    public final List<MatrixScanner.Candidate> searchPatterns(float[] segments, int size, float weight) {
        float sumEvens = 0.0f;
        float[] evens = new float[segments.length / 2];
        for (int k = 0; k < segments.length; k += 2) {
            sumEvens += segments[k];
            evens[k / 2] = segments[k];
        }
        float sumOdds = 0.0f;
        float[] odds = new float[segments.length / 2];
        for (int k2 = 1; k2 < segments.length; k2 += 2) {
            sumOdds += segments[k2];
            odds[k2 / 2] = segments[k2];
        }
        return this.finder.createSettings().findNearby(sumEvens, sumOdds, size, weight);
    }

    /**
     * Named values 0 to 2 that match the scanAction values set by decodeCandidate and handled by
     * findPatterns.
     */
    public static final class SsaKind extends EnumBase {
        public static final int TARGET = 0;
        public static final int SEGMENT_LEFT = 1;
        public static final int SEGMENT_RIGHT = 2;

        static {
            EnumBase.register(new EnumBase.SequentialEnumInfo(SsaKind.class, Integer.class) {
                {
                    addValue("ssaTarget", 0L);
                    addValue("ssaSegmentLeft", 1L);
                    addValue("ssaSegmentRight", 2L);
                }
            });
        }
    }
}
