/*
 * Runs linear barcode recognition, from scan candidates to filtered results. decodePatterns sets
 * the pattern fields from readerOptions, narrows the candidates through a chain of
 * BarcodeCandidateFilters stages, then hands the survivors to a DecodeTask. Its workers each copy
 * the strategy and call decodeWithEachCandidate, which runs decodeSingleCandidate once per region
 * scanner; that method grows scan lines and tries decodeFromIntegers, an optional partial decode
 * and an optional extra pass. filterResults then drops weak results. context, rowStep and
 * extraPass are mutable state read by findPatterns, so they must be set before the strategy is
 * passed to the line builders, and per-worker copies keep threads from sharing them.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.HashDictionary;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.decoderesult.LetterResult;
import com.aspose.barcode.internal.linear.LinearBarcodeDecoder;
import com.aspose.barcode.internal.linear.ZebraBuilder;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.raster.BitmapOps;
import com.aspose.barcode.internal.raster.CandidateFactory;
import com.aspose.barcode.internal.raster.RegionScanner;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.GeometryUtil;

import java.util.ArrayList;
import java.util.List;

// Strategy for full barcode decoding pipeline
public abstract class DecoderStrategy extends ScanLineBuilder {
    /**
     * Builds the four linear readers from the same params and keeps, in this fixed order, only
     * those whose supports accepts the type; the list is empty when none match.
     */
    public static List<SymbologyDecoder> createLinearDecoders(BaseDecodeType type, RecognitionParams params) {
        List<SymbologyDecoder> decoders = new ArrayList<SymbologyDecoder>();
        MultiPassDecoder multiPass;
        if ((multiPass = new MultiPassDecoder(params)).supports(type)) decoders.add(multiPass);
        CodabarReader rowWindow;
        if ((rowWindow = new CodabarReader(params)).supports(type)) decoders.add(rowWindow);
        Code11Reader2 code11Reader;
        if ((code11Reader = new Code11Reader2(params)).supports(type)) decoders.add(code11Reader);
        MatrixReader matrixReader;
        if ((matrixReader = new MatrixReader(params)).supports(type)) decoders.add(matrixReader);
        return decoders;
    }

    /**
     * Builder whose width groups findPatterns matches against; it is null until decodePatterns or
     * decodeSingleCandidate assigns one, so findPatterns must not run before that.
     */
    public ZebraBuilder context = null;

    /**
     * Row step passed to the pattern scan; decodePatterns sets it from startRow and
     * decodeSingleCandidate sets it from rowStepSize.
     */
    public int rowStep = 1;

    /**
     * Extra pass count for findPatterns; it is nonzero only while decodeSingleCandidate runs its
     * extra growth pass, and is reset to 0 otherwise.
     */
    public int extraPass = 0;

    /**
     * Reader settings shared by reference with every copy of the strategy, which is why
     * decodeSingleCandidate locks them while changing allowPartial.
     */
    public BaseReader readerOptions;

    public DecoderStrategy(RecognitionParams rp) {
        super(rp);
    }

    /**
     * Copies field values only, so context and readerOptions refer to the same objects as in the
     * source strategy.
     */
    public DecoderStrategy(DecoderStrategy other) {
        super(other);
        this.context = other.context;
        this.rowStep = other.rowStep;
        this.extraPass = other.extraPass;
        this.readerOptions = other.readerOptions;
    }

    /**
     * Find barcode patterns in binary row
     */
    @Override
    public List<ScanCandidate> findPatterns(List<BitMatrixScan.Run> runs) {
        // Combines the strategy's current context, rowStep and extraPass with the thresholds and
        // ratio bounds from readerOptions, and passes 0 as the last argument.
        return LinearBarcodeDecoder.scanAll(runs, this.context.widthGroups, this.rowStep,
                this.readerOptions.threshold, this.readerOptions.lowRatio, this.readerOptions.highRatio, this.extraPass,
                this.readerOptions.strictMatch, this.readerOptions.allowSplit, 0);
    }

    /**
     * Scan inverted bitmap for patterns
     */
    @Override
    public List<ScanCandidate> findInvertedPatterns(List<BitMatrixScan.Run> runs) {
        // Unlike findPatterns, this takes everything from readerOptions, turns strict matching and
        // splitting off, and passes 3 as the last argument for wide readers and 2 otherwise.
        return LinearBarcodeDecoder.scanAll(runs, this.readerOptions.getBuilder().widthGroups, this.readerOptions.startRow,
                this.readerOptions.threshold, this.readerOptions.lowRatio, this.readerOptions.highRatio, this.readerOptions.passes,
                false, false, this.readerOptions.wide ? 3 : 2);
    }

    /**
     * Select major candidates and run final decoders
     */
    @Override
    public List<ExtendedResult> decodePatterns(List<ScanCandidate> candidates, ByteBitmap bitmap, BaseDecodeType type,
            RecognitionParams params) {
        List<ExtendedResult> results = new ArrayList<ExtendedResult>();
        // Decoder variants are created once for the requested type and reused for every candidate.
        List<DecodeVariant> decoders = this.createDecoders(type);
        // These fields must be set before collectLinesInRange receives this strategy, because its
        // pattern scans read them.
        this.context = this.readerOptions.getBuilder();
        this.rowStep = this.readerOptions.startRow;
        this.extraPass = this.readerOptions.extraPassLimit;
        // checkpoint(true) is called between stages and its result is ignored here, whereas
        // DecodeTask stops its workers when checkpoint(false) returns true.
        params.tableProvider.checkpoint(true);
        // Each stage consumes the previous stage's list; the ratio and extent filters share
        // readerOptions.ratio with a 0.77 factor, and line collection is bounded by lineMin and
        // lineMax.
        List ratioFiltered = BarcodeCandidateFilters.filterByRatioRange(candidates, this.readerOptions.ratio, 0.77f);
        params.tableProvider.checkpoint(true);
        List lines = ScanLineBuilder.collectLinesInRange(ratioFiltered, bitmap, this, params, 1,
                this.readerOptions.lineMin, this.readerOptions.lineMax);
        params.tableProvider.checkpoint(true);
        List extentFiltered = BarcodeCandidateFilters.filterByExtent(lines, this.readerOptions.ratio, 0.77f);
        params.tableProvider.checkpoint(true);
        List confident = BarcodeCandidateFilters.removeLargeConfident(extentFiltered, params);
        params.tableProvider.checkpoint(true);
        List confidenceFiltered = BarcodeCandidateFilters.filterByConfidence(confident, this.readerOptions.minConfidence);
        params.tableProvider.checkpoint(true);
        List scaled = BarcodeCandidateFilters.filterByScale(bitmap, confidenceFiltered, this.readerOptions.scaleFactor, params);
        params.tableProvider.checkpoint(true);
        List scanned = BarcodeCandidateFilters.scanCandidates(scaled, bitmap, this.readerOptions.lineMin, this.readerOptions.lineMax,
                this.readerOptions.wide ? 3 : 2, 2, params.tableProvider);
        params.tableProvider.checkpoint(true);
        List topCandidates = BarcodeCandidateFilters.keepTopCandidates(scanned, params);
        // Reset so that the strategy copies made by DecodeTask start with no extra pass.
        this.extraPass = 0;
        // The scanner count follows the quality and deconvolution settings, and each scanner costs
        // one decodeSingleCandidate run per candidate.
        RegionScanner[] scanners = this.createReaders(params.barcodeQuality, params.deconvolutionMode);
        params.tableProvider.checkpoint(true);
        results = new DecoderStrategy.DecodeTask(this, topCandidates, bitmap, type, params, decoders, scanners,
                this.readerOptions.wide).collectResults();
        params.tableProvider.checkpoint(true);
        // Final noise filtering uses the caller's params, unlike the per-candidate filtering in
        // decodeWithEachCandidate.
        results = this.filterResults(results, params, bitmap);
        params.tableProvider.checkpoint(true);
        return results;
    }

    /**
     * Create decode readers by quality and deconvolution mode
     */
    public RegionScanner[] createReaders(BarcodeQualityMode qualityMode, DeconvolutionMode deconvolutionMode) {
        // LOW quality or SLOW deconvolution is tested first, so LOW quality combined with NORMAL
        // deconvolution still yields all seven scanners.
        if ((qualityMode == BarcodeQualityMode.LOW) || (deconvolutionMode == DeconvolutionMode.SLOW)) {
            return new RegionScanner[]{
                    new CandidateFactory.PlainScaleVariants(),
                    new CandidateFactory.SquareVariants(),
                    new CandidateFactory.ShiftedVariants(),
                    new CandidateFactory.ScaleBlendVariants(),
                    new CandidateFactory.ZeroPassVariants(),
                    new CandidateFactory.ScaleMixVariants(),
                    new CandidateFactory.ScaleSweepVariants()
            };
        }
        // Either NORMAL setting yields five scanners, leaving out the square and sweep variants.
        if ((qualityMode == BarcodeQualityMode.NORMAL) || (deconvolutionMode == DeconvolutionMode.NORMAL)) {
            return new RegionScanner[]{
                    new CandidateFactory.PlainScaleVariants(),
                    new CandidateFactory.ShiftedVariants(),
                    new CandidateFactory.ScaleBlendVariants(),
                    new CandidateFactory.ZeroPassVariants(),
                    new CandidateFactory.ScaleMixVariants()
            };
        }
        // Any remaining combination yields only the three scanners that every branch includes.
        return new RegionScanner[]{
                new CandidateFactory.PlainScaleVariants(),
                new CandidateFactory.ShiftedVariants(),
                new CandidateFactory.ScaleMixVariants()
        };
    }

    /**
     * Filter noise decode results
     */
    public List<ExtendedResult> filterResults(List<ExtendedResult> results, RecognitionParams params, ByteBitmap bitmap) {
        if (params.allowAlternate) {
            new ArrayList<ExtendedResult>(results);
        }
        List<ExtendedResult> kept = new ArrayList<ExtendedResult>();
        for (int i = 0; i < results.size(); i++) {
            ExtendedResult result;
            // Unconfirmed results (multiplier under 1) with fewer than 4 characters are dropped
            // before any geometry is computed.
            if ((result = results.get(i)).multiplier < 1 && result.text.length() < 4) continue;
            // Both diagonal spans feed hypot to give a size measure, and angleDegrees to give the
            // slope that only the Code 11 rule uses.
            double diagonal = MathUtil.hypot(
                    GeometryUtil.span(result.geometry.topLeft, result.geometry.bottomRight),
                    GeometryUtil.span(result.geometry.topRight, result.geometry.bottomLeft));
            double slope = MathUtil.angleDegrees(
                    GeometryUtil.span(result.geometry.topLeft, result.geometry.bottomRight),
                    GeometryUtil.span(result.geometry.topRight, result.geometry.bottomLeft));
            double endOffset = result.endOffset;
            // Example: a confirmed 2-character result with quality 0.85, diagonal 30 and skew 2
            // gives 15, which is under 20, so the second clause below rejects it.
            double diagonalPerSkew = diagonal / result.skew;
            // Generic rejection rules: short texts need high quality or a large enough region, and
            // low confidence scores reject unconfirmed results.
            if ((((result.text.length() < 2) && (result.quality < 0.9)) ||
                    ((result.text.length() < 3) && (result.quality < 0.9) && (diagonalPerSkew < 20.0))) ||
                    ((result.text.length() < 4) && (diagonal < result.skew * 4.0)) ||
                    ((result.quality < 0.72) && (result.confidence < 0.675)) ||
                    ((result.confidence < 0.68) && (result.multiplier < 1)) ||
                    ((result.confidence < 0.75) && (result.text.length() < 6) && (result.multiplier < 1) &&
                            (diagonal < result.skew * 4.0))) {
                continue;
            }
            // Matrix 2 of 5 and Code 11 need a higher confidence score when the text has fewer than 4
            // characters.
            if (result.type.containsAny(new BaseDecodeType[]{DecodeType.MATRIX_2_OF_5, DecodeType.CODE_11}) &&
                    (((result.confidence < 0.9) && (result.text.length() < 3)) ||
                            ((result.confidence < 0.86) && (result.text.length() < 4)))) {
                continue;
            }
            // The Code 39 rules apply only to unconfirmed results, which must have at least 4
            // characters to get past the first check, so the ratio never divides by zero. Example:
            // "A-/." gives 1/4 = 0.25, which is below 0.45, so the result is rejected.
            if (result.type.containsAny(new BaseDecodeType[]{DecodeType.CODE_39, DecodeType.CODE_39_FULL_ASCII}) &&
                    (result.multiplier < 1)) {
                double alphaNumericRatio;
                if ((((alphaNumericRatio = (double) this.countAlphaNumeric(result.text) / result.text.length()) < 0.45) ||
                        ((alphaNumericRatio < 0.7) && (result.confidence < 0.75) && (result.quality < 0.8)) ||
                        ((alphaNumericRatio < 0.7) && (result.confidence < 0.75) && (endOffset < 15.0)) ||
                        ((result.skew <= 0.99) && (result.confidence < 0.72))))
                    continue;
            }
            // The first two Codabar rules apply only to unconfirmed results; the last one applies
            // to all Codabar results.
            if (result.type.containsAny(new BaseDecodeType[]{DecodeType.CODABAR})) {
                if (result.multiplier < 1) {
                    // Because of the operator grouping, the second branch requires skew above 1.5
                    // and text under 6 characters together with low confidence and quality.
                    if ((((result.confidence < 0.75) && (result.quality < 0.78) && (1.5 < result.skew)) ||
                            ((result.confidence < 0.75) && (result.quality < 0.8)) && (1.5 < result.skew) &&
                            (result.text.length() < 6))) {
                        continue;
                    }
                    // Example: confidence 0.7, quality 0.8, skew 4 and endOffset 16 give 16/4 = 4,
                    // which is under 5, so the result is rejected.
                    if (((result.confidence < 0.8) && (result.quality < 0.85) && (3.0F < result.skew)) &&
                            (endOffset / result.skew < 5.0)) {
                        continue;
                    }
                }
                // Even confirmed single-character Codabar results are rejected when skew is under
                // 1.5 and confidence is under 0.95.
                if ((result.skew < 1.5) && (result.confidence < 0.95) && (result.text.length() < 2)) {
                    continue;
                }
            }
            // Code 11 results with low skew and low confidence are rejected only when the slope is
            // also under 15.
            if (result.type.containsAny(new BaseDecodeType[]{DecodeType.CODE_11}) && (result.skew < 1.5) &&
                    (result.confidence < 0.8) && (slope < 15.0)) {
                continue;
            }
            // Matrix 2 of 5 with small scaled skew is rejected when the measured region value is
            // under 20; the cast expects computeDecodedRange to return a Double in second.
            if (result.type.containsAny(new BaseDecodeType[]{DecodeType.MATRIX_2_OF_5}) && (result.text.length() > 0) &&
                    (result.skew * params.scale < 1.5F) &&
                    (BarcodeRegionUtils.computeDecodedRange(result.geometry, bitmap).second < 20.0)) {
                continue;
            }
            // Only results that pass every type rule are kept, in input order.
            kept.add(result);
        }
        return kept;
    }

    /**
     * Count letter or digit characters in the text
     */
    public int countAlphaNumeric(String s) {
        // Counts characters that CharHelper.isLetterOrDigit accepts; an empty string gives 0.
        int res = 0;
        for (int i = 0; i < s.length(); i++) {
            if (!CharHelper.isLetterOrDigit(s.charAt(i))) continue;
            res++;
        }
        return res;
    }

    // Decode a barcode from the grown line candidates
    public ExtendedResult decodeFromIntegers(List<BarcodeCandidate> lines, BaseDecodeType type, RecognitionParams params,
            List<DecodeVariant> decoders, boolean resetPosition, boolean allowFallback, boolean allowIncorrect) {
        // Lines are screened against the reader's minimum and maximum range.
        List<BarcodeCandidate> inRange = BarcodeGeometry.selectRangeItems(lines, this.readerOptions.getMinRange(),
                this.readerOptions.getMaxRange(), false);
        // Without allowIncorrect, a single out-of-range line rejects the whole candidate.
        if (!allowIncorrect && (inRange.size() != lines.size())) return null;
        // The three-line minimum counts all lines, including those that failed the range check.
        if (lines.size() < 3) return null;
        Integer[] array = BarcodeRegionUtils.collectIndices(inRange);
        // The inner-match rejection applies only when both incorrect barcodes and fallback are
        // disallowed.
        if (!allowIncorrect && !allowFallback)
            if (BarcodeRegionUtils.hasInnerMatch(array, this.readerOptions.getMinRange(), this.readerOptions.getMaxRange()))
                return null;
        // trimIndices narrows the index array with the same range bounds before decoding.
        if (this.readerOptions.trimIndices)
            array = BarcodeRegionUtils.filterInnerIndices(array, this.readerOptions.getMinRange(),
                    this.readerOptions.getMaxRange());
        DecodeVariant.DecodedBarcode decoded;
        if ((decoded = ScanLineBuilder.decodeFirst(decoders, array, type, params)) == null)
            return null;
        // A position of 0 or 1 becomes 0 only when the caller asks for it; a position of 2 is
        // kept.
        if (resetPosition && (decoded.position <= 1)) decoded.position = 0;
        ExtendedResult result = new ExtendedResult(decoded);
        // For Codabar the result is wrapped in a LetterResult so that the decoded start and end
        // symbols travel with it.
        if (this.getSingleDecodeType() == DecodeType.CODABAR) {
            ((LetterResult) (result = new LetterResult(result))).firstLetter = decoded.startSymbol;
            ((LetterResult) result).secondLetter = decoded.endSymbol;
        }
        // The result is populated from the in-range lines only.
        BarcodeRegionUtils.populateResult(result, inRange);
        return result;
    }

    // Try decoding from match list (fallback partial decode)
    public ExtendedResult decodeFromMatchList(List<BarcodeCandidate> lines, boolean flag, BaseDecodeType type,
            RecognitionParams params, List<DecodeVariant> decoders) {
        // Partial decoding needs at least 6 lines with average score at least 0.85, count at least
        // 15 and height at least 1.5.
        if (!this.readerOptions.allowPartial) return null;
        if (lines.size() < 6) return null;
        float averageScore = BarcodeRegionUtils.computeAverageScore(lines);
        float averageCount = BarcodeRegionUtils.computeAverageCount(lines);
        float averageHeight = BarcodeRegionUtils.computeAverageHeight(lines);
        if ((averageScore < 0.85) || (averageCount < 15.0f)) return null;
        if (averageHeight < 1.5f) return null;
        // The index array comes from buildIndexArray with the caller's flag and indexLimit, and
        // the inner-match check here is unconditional, unlike in decodeFromIntegers.
        Integer[] array = BarcodeRegionUtils.buildIndexArray(lines, flag, this.readerOptions.indexLimit);
        if (BarcodeRegionUtils.hasInnerMatch(array, this.readerOptions.getMinRange(), this.readerOptions.getMaxRange()))
            return null;
        DecodeVariant.DecodedBarcode decoded;
        if ((decoded = ScanLineBuilder.decodeFirst(decoders, array, type, params)) == null)
            return null;
        // Positions of 1 or less always become 0 on this path.
        if (decoded.position <= 1) decoded.position = 0;
        ExtendedResult result = new ExtendedResult(decoded);
        BarcodeRegionUtils.populateResult(result, lines);
        return result;
    }

    // Decode single candidate (multiple retry passes)
    public ExtendedResult decodeSingleCandidate(BarcodeCandidate candidate, ByteBitmap bitmap, BaseDecodeType type,
            RecognitionParams params, RegionScanner scanner, List<DecodeVariant> decoders, boolean flag) {
        ExtendedResult result = null;
        // moduleWidth is passed as both width arguments of growLines.
        float moduleWidth = this.readerOptions.moduleWidth;
        // A fresh builder and row step, with extraPass at 0, make the first growth a plain pass.
        this.context = this.readerOptions.createBuilder();
        this.rowStep = this.readerOptions.rowStepSize;
        this.extraPass = 0;
        params.tableProvider.checkpoint(true);
        // addSegment adds the candidate's own segment to the grown lines.
        List<BarcodeCandidate> lines = ScanLineBuilder.addSegment(
                ScanLineBuilder.growLines(candidate, bitmap, this, scanner, flag, moduleWidth, moduleWidth, true, -1,
                        0.0f, -1.0, params, params.tableProvider), candidate, flag);
        new ArrayList<BarcodeCandidate>().addAll(lines);
        params.tableProvider.checkpoint(true);
        // Position reset is requested only for scanners that BitmapOps.isBarcodeType accepts; a
        // successful direct decode returns at once, skipping the partial decode and the extra
        // pass.
        if ((result = this.decodeFromIntegers(lines, type, params, decoders,
                BitmapOps.isBarcodeType(scanner),
                this.readerOptions.allowFallback, params.allowIncorrectBarcodes)) != null)
            return result;
        params.tableProvider.checkpoint(true);
        List<ExtendedResult> found = new ArrayList<ExtendedResult>();
        // The partial decode runs only when incorrect barcodes are allowed, and because
        // allowPartial is forced on here, the reader's own allowPartial setting does not matter on
        // this path.
        if (params.allowIncorrectBarcodes) {
            // Partial decoding is forced on for this call only and restored afterwards, so
            // readerOptions is mutated temporarily while holding its lock.
            synchronized (this.readerOptions) {
                boolean allowPartial = this.readerOptions.allowPartial;
                this.readerOptions.allowPartial = true;
                try {
                    result = this.decodeFromMatchList(lines, flag, type, params, decoders);
                } finally {
                    this.readerOptions.allowPartial = allowPartial;
                }
            }
            if (result != null) found.add(result);
        }
        params.tableProvider.checkpoint(true);
        int limit;
        // With a positive extraPassLimit, the lines are regrown with extraPass set and a new
        // builder, and extraPass is reset afterwards so that later findPatterns calls on this
        // strategy run without it.
        if ((limit = this.readerOptions.extraPassLimit) > 0) {
            this.extraPass = limit;
            this.context = this.readerOptions.createBuilder();
            this.rowStep = this.readerOptions.rowStepSize;
            lines = ScanLineBuilder.addSegment(
                    ScanLineBuilder.growLines(candidate, bitmap, this, scanner, flag, moduleWidth, moduleWidth, true, -1, 0.0f,
                            -1.0, params, params.tableProvider), candidate, flag);
            this.extraPass = 0;
            params.tableProvider.checkpoint(true);
            // On this path position reset is always requested.
            if ((result = this.decodeFromIntegers(lines, type, params, decoders, true,
                    this.readerOptions.allowFallback, params.allowIncorrectBarcodes)) != null)
                found.add(result);
        }
        // found holds at most two results, the partial decode and the extra-pass decode, and
        // selectLargest chooses between them.
        result = RowSelector.selectLargest(found);
        params.tableProvider.checkpoint(true);
        return result;
    }

    // Decode candidate with each region scanner and pick the best result
    public List<ExtendedResult> decodeWithEachCandidate(BarcodeCandidate candidate, ByteBitmap bitmap, BaseDecodeType type,
            RecognitionParams params, RegionScanner[] scanners, List<DecodeVariant> decoders, boolean flag) {
        List<ExtendedResult> unconfirmed = new ArrayList<ExtendedResult>();
        List<ExtendedResult> confirmed = new ArrayList<ExtendedResult>();
        ExtendedResult result = null;
        // Every scanner runs even after one succeeds, so results can be compared across scanners.
        for (int i = 0; i < scanners.length; i++) {
            params.tableProvider.checkpoint(true);
            if ((result = this.decodeSingleCandidate(candidate, bitmap, type, params, scanners[i], decoders, flag)) == null)
                continue;
            // Results with a multiplier of 0 or less count as unconfirmed.
            if (result.multiplier <= 0) unconfirmed.add(result);
            else confirmed.add(result);
        }
        List<ExtendedResult> matched = new ArrayList<ExtendedResult>();
        matched.addAll(confirmed);
        // An unconfirmed result joins the matches once for each confirmed result with equal text,
        // so two confirmed "123" results add an unconfirmed "123" twice.
        for (ExtendedResult weak : unconfirmed)
            for (ExtendedResult strong : confirmed)
                if (strong.text.equals(weak.text)) matched.add(weak);
        if (matched.size() > 0) {
            // Filtering uses this strategy's options rather than params; if filtering removes
            // everything, the unfiltered matches are merged instead.
            List<ExtendedResult> filtered = this.filterResults(matched, this.options, bitmap);
            matched = filtered.size() > 0 ? filtered : matched;
            List<ExtendedResult> merged = new ArrayList<ExtendedResult>();
            // The matches are merged into one result, so the returned list never has more than one
            // element.
            merged.add(RowSelector.mergeGroups(matched));
            return merged;
        } else if (unconfirmed.size() > 0) {
            List<ExtendedResult> largest = new ArrayList<ExtendedResult>();
            // When there are no confirmed results, only the largest unconfirmed one is returned.
            largest.add(RowSelector.selectLargest(unconfirmed));
            return largest;
        }
        return new ArrayList<ExtendedResult>();
    }

    @Override
    public SingleDecodeType getSingleDecodeType() {
        // Comes from readerOptions; decodeFromIntegers compares it with Codabar.
        return this.readerOptions.decodeType;
    }

    /**
     * Prefers results that were present in the list given at construction: apply returns those
     * known results, or every other result when none of them is known.
     */
    public static class UniqueResultFilter implements BarcodeFilters.BarFilter {
        public HashDictionary<ExtendedResult, ExtendedResult> seen;

        public UniqueResultFilter(List<ExtendedResult> results) {
            this.seen = this.buildIndex(results);
        }

        /**
         * Duplicates by ExtendedResult equality keep their first occurrence as both key and value.
         */
        public HashDictionary<ExtendedResult, ExtendedResult> buildIndex(List<ExtendedResult> results) {
            HashDictionary<ExtendedResult, ExtendedResult> index = new HashDictionary<ExtendedResult, ExtendedResult>();
            for (int i = 0; i < results.size(); i++) {
                ExtendedResult result = results.get(i);
                if (!index.containsKey(result)) {
                    index.addItem(result, result);
                }
            }
            return index;
        }

        @Override
        public List<ExtendedResult> apply(List<ExtendedResult> results) {
            List<ExtendedResult> copy = new ArrayList<ExtendedResult>();
            // Zero or one result is returned as a new list without any lookups.
            if (results.size() <= 1) {
                copy.addAll(results);
                return copy;
            }
            List<ExtendedResult> known = new ArrayList<ExtendedResult>();
            List<ExtendedResult> unknown = new ArrayList<ExtendedResult>();
            for (int i = 0; i < results.size(); i++) {
                ExtendedResult result = results.get(i);
                if (this.seen.containsKey(result)) known.add(result);
                else unknown.add(result);
            }
            // Unknown results are returned only when no known result is present, so the two groups
            // are never mixed.
            if (known.size() > 0) return known;
            return unknown;
        }
    }

    /**
     * A parallel job over the top candidates; each worker handles a stride of candidates and adds
     * its results to the shared found list.
     */
    public static class DecodeTask extends ScanLineBuilder.ScanJob {
        public boolean strict;

        public List<DecodeVariant> decoders;

        public RegionScanner[] scanners;

        public DecodeTask(ScanLineBuilder owner, List<BarcodeCandidate> candidates, ByteBitmap bitmap, BaseDecodeType type,
                RecognitionParams params, List<DecodeVariant> decoders, RegionScanner[] scanners, boolean flag) {
            super(owner, candidates, bitmap, type, params);
            // Decoders and scanners are stored through copyAll and cloneArray, and flag becomes
            // the strict value passed to each decode.
            this.decoders = DecodeVariant.copyAll(decoders);
            this.scanners = NumberUtil.convertArray(ArrayWrapper.wrap(scanners).cloneArray(), RegionScanner[].class);
            this.strict = flag;
        }

        @Override
        public void run(LoopState loopState) {
            // A true checkpoint(false) before starting, inside the loop, or before merging ends
            // the worker without adding anything, so its partial results are discarded.
            if (this.settings.tableProvider.checkpoint(false)) return;
            DecoderStrategy strategy;
            List<DecodeVariant> localDecoders;
            // The builder and decoders are copied under the shared lock, and the per-worker
            // strategy keeps its context, rowStep and extraPass away from other threads.
            synchronized (loopState.target) {
                strategy = (DecoderStrategy) this.builder.copy();
                localDecoders = DecodeVariant.copyAll(this.decoders);
            }
            List<ExtendedResult> results = new ArrayList<ExtendedResult>();
            // Workers stride through the candidates: with count 3, worker 1 handles candidates 1,
            // 4, 7 and so on.
            for (int i = loopState.index; i < this.lines.size(); i += loopState.count) {
                if (this.settings.tableProvider.checkpoint(false)) return;
                results.addAll(strategy.decodeWithEachCandidate(this.lines.get(i), this.context, this.decodeType,
                        this.settings, this.scanners, localDecoders, this.strict));
            }
            if (this.settings.tableProvider.checkpoint(false)) return;
            // Each worker adds its results to found once, under the same lock.
            synchronized (loopState.target) {
                this.found.addAll(results);
            }
        }
    }
}
