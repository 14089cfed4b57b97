/*
 * Finds and decodes EAN-13, UPC-A, EAN-8 and ISBN, ISMN and ISSN symbols in a ByteBitmap.
 * decodePatterns filters pattern candidates and splits them into two groups, built as lines of
 * pattern kinds 3 and 2. It optionally pairs the groups, passes the second group to a DecodeWorker
 * and filters the results twice. Per candidate, decodeWithStrategies runs decodeSingle once per
 * region scanner: decodeSingle grows neighbouring lines, decodeWithSize adds the center guard and
 * the far side, and the twelve- or eight-digit decoders finish through verifyCandidate. The reader
 * passes itself to ScanLineBuilder, so config, scanStep, moduleWidth, scanStartH and scanStartV
 * are set just before each build, grow or trace call.
 */
package com.aspose.barcode.internal.decoding;
import com.aspose.barcode.internal.tuples.Pair2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.linear.PatternDecoder;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.raster.CandidateFactory;
import com.aspose.barcode.internal.raster.RegionScanner;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.threshold.GeometryUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Linear reader for the EAN/UPC family (EAN-13/EAN-8/UPC-A and the book
 * codes ISBN/ISMN/ISSN, which share the same 13-digit EAN-13 layout).
 */
public class EanUpcReader extends RowWindow {

    /**
     * Scan settings that findPatterns hands to PatternDecoder. decodePatterns, decodeSingle,
     * decodeWithSize and verifyCandidate set them from the Ean13Layout before each line-building
     * step, so their values depend on which stage ran last.
     */
    public float moduleWidth = 0.0F;
    public float scanStartH = 0.0F;
    public float scanStartV = 0.0F;

    /** True when the requested type belongs to the EAN-13 layout family. */
    public static boolean isBookOrEan13(BaseDecodeType type) {
        // UPC-A counts here too, so a request for UPC-A alone still gets five grown lines in
        // decodeSingle, IsbnBaseDecoder in createDecoders and a maximum width factor of 95 in
        // ReaderParams.
        return type.containsAny(DecodeType.ISSN, DecodeType.ISBN, DecodeType.ISMN, DecodeType.EAN_13, DecodeType.UPCA);
    }

    public EanUpcReader(RecognitionParams options) {
        super(options);
        // The rest of the reader casts options3 to Ean13Layout, so this assignment must stay an
        // Ean13Layout or those casts fail with ClassCastException.
        options3 = new Ean13Layout(options);
    }

    /**
     * Used by copy(); it carries over the three scan fields so the new reader scans with the
     * settings the original held at that moment.
     */
    public EanUpcReader(EanUpcReader other) {
        super(other);
        this.moduleWidth = other.moduleWidth;
        this.scanStartH = other.scanStartH;
        this.scanStartV = other.scanStartV;
    }

    @Override
    public List<ScanCandidate> findPatterns(List<BitMatrixScan.Run> end) {
        // Uses whatever config, scanStep and scan fields the current stage last set; the trailing
        // 0 is passed as is.
        return PatternDecoder.findCandidatesForSpecs(end, config.matrixGroups, scanStep, scanStartH, scanStartV, moduleWidth, 0);
    }

    @Override
    public List<ScanCandidate> findInvertedPatterns(List<BitMatrixScan.Run> end) {
        List<ScanCandidate> candidates = new ArrayList<ScanCandidate>();
        // Collects candidates from both tables with step 1, the layout's maxSpaceRatio and
        // minModuleRatio and a zero module width. It passes 3 for the stop table and 2 for the
        // character table, the same values decodePatterns uses as pattern kinds for its two
        // groups.
        candidates.addAll(PatternDecoder.findCandidatesForSpecs(end, options3.getStopTable().matrixGroups, 1,
                ((Ean13Layout) options3).maxSpaceRatio, ((Ean13Layout) options3).minModuleRatio, 0.0F, 3));
        candidates.addAll(PatternDecoder.findCandidatesForSpecs(end, options3.getCharTable().matrixGroups, 1,
                ((Ean13Layout) options3).maxSpaceRatio, ((Ean13Layout) options3).minModuleRatio, 0.0F, 2));
        return candidates;
    }

    /** Removes low-quality decode results. */
    public List<ExtendedResult> filterRows(List<ExtendedResult> rows, RecognitionParams options) {
        List<ExtendedResult> fields = rows;
        if (options.allowAlternate) {
            fields = new ArrayList<ExtendedResult>(rows);
        }

        // Builds a new list; the input list is not changed.
        List<ExtendedResult> pairs = new ArrayList<ExtendedResult>();
        for (int i = 0; i < rows.size(); i++) {
            ExtendedResult item = rows.get(i);
            // The symbol height is the longer of the left and right edges, so a slightly skewed
            // result is judged by its taller side.
            double height = MathUtil.max(GeometryUtil.distance(item.geometry.topLeft, item.geometry.bottomLeft),
                    GeometryUtil.distance(item.geometry.topRight, item.geometry.bottomRight));
            // Keep the result only when none of the rejection rules applies.
            if (!(item.confidence < 0.75 && height < 15 && item.skew < 1.5)
                    && !(item.confidence < 0.78 && height < 10 && item.skew < 1.5)
                    && !(item.confidence < 0.73 && item.quality < 0.78 && height < 20 && 1.5 < item.skew)
                    && !(item.confidence < 0.85 && item.skew < 0.99)
                    && !(item.endOffset < 10 && item.confidence < 0.85)
                    && !(item.endOffset / item.skew < 4 && item.confidence < 0.78)
                    && !((item.confidence < 0.8 || item.quality < 0.8) && height < item.skew * 1.95)
                    && (1 < item.multiplier || 0.8F < item.confidence || item.skew * 5.0F <= item.endOffset)) {
                // Take confidence 0.8, quality 0.9, height 30, skew 1 and endOffset 4: the
                // endOffset below 10 with confidence below 0.85 rejects it. With endOffset 20
                // every rejection rule fails, and skew × 5 = 5 ≤ 20 meets the last requirement, so
                // the result is kept.
                pairs.add(item);
            }
        }
        return pairs;
    }

    /** Decodes EAN/UPC barcodes from the found pattern candidates. */
    @Override
    public List<ExtendedResult> decodePatterns(List<ScanCandidate> records, ByteBitmap tables, BaseDecodeType type, RecognitionParams options) {
        List<ExtendedResult> doubles = new ArrayList<ExtendedResult>();
        // Polls the options' abort check; the same call recurs between each expensive stage below.
        options.tableProvider.shouldAbort(true);

        float limit = 0.73f;
        records = BarcodeCandidateFilters.filterByRatioLimit(records, 8.0f, 0.8f);
        // The layout threshold is used with an upper value of 1.0 under forceHighQuality and 0.73
        // otherwise, after a first filter with the fixed values 8.0 and 0.8.
        records = BarcodeCandidateFilters.filterByRatioRange(
            records,
            options3.threshold,
            options.forceHighQuality ? 1.0f : limit
        );

        List<ScanCandidate> first = new ArrayList<ScanCandidate>();
        List<ScanCandidate> second = new ArrayList<ScanCandidate>();
        for (int i = 0; i < records.size(); i++) {
            // The split goes by the index modulo 100: index 205 gives 5 and lands in first, while
            // index 150 gives 50 and lands in second.
            if (records.get(i).index % 100 < 10) {
                first.add(records.get(i));
            } else {
                second.add(records.get(i));
            }
        }

        options.tableProvider.shouldAbort(true);
        // decodeSegment passes this reader to ScanLineBuilder.buildLines, so the scan starts are
        // set from the layout first; decodeSingle later changes them again.
        scanStartH = ((Ean13Layout) options3).maxSpaceRatio;
        scanStartV = ((Ean13Layout) options3).minModuleRatio;
        // The first group is built as pattern kind 3 and the second as kind 2.
        List<BarcodeCandidate> resultsFirst = decodeSegment(first, tables, options, 3);
        List<BarcodeCandidate> resultsSecond = decodeSegment(second, tables, options, 2);

        // Unless incorrect barcodes are allowed, both lists are replaced by the matched pair that
        // CandidatePairMatcher returns; the casts are unchecked.
        if (!options.allowIncorrectBarcodes) {
            ReaderParams pairParams = new ReaderParams(type, options);
            Pair2 pair = CandidatePairMatcher.pairCandidates(tables, resultsFirst, resultsSecond, pairParams);
            resultsFirst = (List<BarcodeCandidate>) pair.first;
            resultsSecond = (List<BarcodeCandidate>) pair.second;
        }

        options.tableProvider.shouldAbort(true);

        List<DecodeVariant> creators = createDecoders(type);
        RegionScanner[] scanPlan = selectStrategies(options);

        // Only resultsSecond reaches the worker, together with this reader, the decoders and the
        // scan plan; resultsFirst affects the outcome only through the pairing step.
        DecodeWorker worker = new DecodeWorker(this, resultsSecond, tables, type, options, creators, scanPlan);
        List<ExtendedResult> rows = worker.collectResults();

        options.tableProvider.shouldAbort(true);
        // ResultFilter keeps every strong result plus the single best weak one; filterRows then
        // applies the per-result rejection rules.
        List<ExtendedResult> decoded = BarcodeFilters.filterBars(
            rows,
            new ResultFilter(),
            options.tableProvider
        );

        options.tableProvider.shouldAbort(true);
        List<ExtendedResult> typesUpcAll = filterRows(decoded, options);

        options.tableProvider.shouldAbort(true);
        return typesUpcAll;
    }

    /** EAN specific rule: prefer the longest/best decoded barcode. */
    @Override
    public List<ExtendedResult> decodeWithStrategies(BarcodeCandidate scanA, ByteBitmap data, BaseDecodeType type, RecognitionParams options, List<DecodeVariant> decoders, RegionScanner[] strategies) {
        ExtendedResult runs = null;
        ExtendedResult lengths = null;
        List<ExtendedResult> scanB = new ArrayList<ExtendedResult>();
        List<ExtendedResult> scanC = new ArrayList<ExtendedResult>();

        // Tries the strategies in the order selectStrategies returns them. Results with multiplier
        // 2 or more go to scanB and the others to scanC.
        for (int i = 0; i < strategies.length; i++) {
            options.tableProvider.shouldAbort(true);
            runs = decodeSingle(scanA, data, type, options, decoders, strategies[i]);
            if (runs != null) {
                // The SingleBinaryVariants result is kept aside as a new ExtendedResult built from
                // it, to be weighed against the final pick below.
                if (NumberUtil.isInstance(strategies[i], CandidateFactory.SingleBinaryVariants.class)) {
                    lengths = new ExtendedResult(runs);
                }
                if (runs.multiplier >= 2) {
                    scanB.add(runs);
                } else {
                    scanC.add(runs);
                }
                // A result with multiplier at least 2 and confidence above 0.81 ends the search,
                // so later strategies are not run.
                if (runs.multiplier >= 2 && runs.confidence > 0.81) {
                    break;
                }
            }
        }

        // A scanB result wins whenever one exists, and scanC is used only when scanB is empty.
        // When both are empty, every strategy returned null, so runs is still null.
        if (scanB.size() > 0) {
            runs = RowSelector.selectBestLongest(scanB);
        }

        if (scanB.size() == 0 && scanC.size() > 0) {
            runs = RowSelector.selectBestLongest(scanC);
        }

        if (runs == null) {
            return new ArrayList<ExtendedResult>();
        }

        // The single-binary result replaces the chosen one only when it has the same length, is at
        // most 0.03 worse in confidence and 0.02 in quality, and is strong on its own.
        if (lengths != null && lengths.codes.length == runs.codes.length &&
            (-0.03f < lengths.confidence - runs.confidence) &&
            (-0.02 < lengths.quality - runs.quality) &&
            (0.75 < lengths.confidence) &&
            (0.8 < lengths.quality) &&
            (1 < lengths.multiplier || lengths.skew < 1.7f)) {
            // For example, if the pick has confidence 0.82 and quality 0.85, a same-length
            // single-binary result with confidence 0.80, quality 0.84 and skew 1.2 gives
            // differences of -0.02 and -0.01, passes every limit and replaces it.
            runs = lengths;
        }

        // At most one result is returned.
        List<ExtendedResult> m = new ArrayList<ExtendedResult>();
        m.add(runs);
        return m;
    }

    /** Decodes a single EAN/UPC symbol grown from one candidate line. */
    @Override
    public ExtendedResult decodeSingle(BarcodeCandidate preloadedRowA, ByteBitmap data, BaseDecodeType types, RecognitionParams options, List<DecodeVariant> creators, RegionScanner source) {
        ExtendedResult src = null;
        BarcodeCandidate rowC0 = preloadedRowA;
        options.tableProvider.shouldAbort(true);

        // Before growing, switches the reader to the left patterns with step 1 and the layout's
        // skewOffset, minSpaceRatio and maxModuleRatio; decodeWithSize overwrites these again.
        Ean13Layout p0 = (Ean13Layout) options3;
        config = (p0).getLeftPatterns();
        scanStep = 1;
        moduleWidth = p0.skewOffset;
        scanStartH = p0.minSpaceRatio;
        scanStartV = ((Ean13Layout) options3).maxModuleRatio;

        // Five lines are grown for the EAN-13 family and three otherwise, so an EAN-8-only request
        // asks for 3.
        int j0 = isBookOrEan13(types) ? 5 : 3;
        List<BarcodeCandidate> rowsB = ScanLineBuilder.growLines(rowC0, data, this, source, false, 0.0F, p0.maxWidthRatio, true, j0, 0.0F, 0.29, options, options.tableProvider);
        // The seed line is appended last, so five grown lines plus the seed make six; with fewer
        // than four lines no symbol is tried.
        rowsB.add(rowC0);
        if (rowsB.size() < 4) {
            return src;
        }

        List<ExtendedResult> items = new ArrayList<ExtendedResult>();
        // The twelve-digit path needs exactly six lines. EAN-13 and the book types grow the far
        // side with all patterns, while UPC-A uses the left patterns only.
        if (rowsB.size() == 6) {
            if (types.containsAny(DecodeType.ISSN, DecodeType.ISBN, DecodeType.ISMN, DecodeType.EAN_13)) {
                src = decodeWithSize(rowsB, data, source, 6, options, false, creators);
                if (src != null) {
                    items.add(src);
                }
            }

            if (types.containsAny(DecodeType.UPCA)) {
                src = decodeWithSize(rowsB, data, source, 6, options, true, creators);
                if (src != null) {
                    items.add(src);
                }
            }
        }

        // Test for EAN-8.
        if (types.containsAny(DecodeType.EAN_8)) {
            // Keeps only the last four lines, seed included, and drops the rest in place: from six
            // lines the first two go, and from four nothing does. Because this changes rowsB, it
            // must stay after the six-line attempts.
            rowsB.subList(0, rowsB.size() - 4).clear();
            src = decodeWithSize(rowsB, data, source, 4, options, true, creators);
            if (src != null) {
                items.add(src);
            }
        }

        options.tableProvider.shouldAbort(true);
        // Returns the best and longest of up to three results.
        return RowSelector.selectBestLongest(items);
    }

    /** Decodes and verifies already collected EAN candidate lines against the image. */
    public ExtendedResult verifyCandidate(List<BarcodeCandidate> scanA, DecodeVariant.DecodedBarcode value, RegionScanner source, ByteBitmap data, AbortCheck callback) {
        callback.shouldAbort(true);

        // Resets the scan starts and loads the group pattern for the first line's count before
        // that line is retraced.
        scanStartH = ((Ean13Layout) options3).maxSpaceRatio;
        scanStartV = ((Ean13Layout) options3).minModuleRatio;
        setVariant(scanA.get(0).count);

        // Retraces the first line with the fixed values 6.0 and 100; a failed trace rejects the
        // whole candidate.
        BarcodeCandidate currentCandA = ScanLineBuilder.traceLine(scanA.get(0), data, this, source, false, 6.0F, 100, false, callback);
        if (null == currentCandA) {
            return null;
        }

        // Replaces the first entry of the caller's list in place with the retraced line, so
        // populateResult below sees it.
        scanA.remove(0);
        scanA.add(0, currentCandA);
        callback.shouldAbort(true);

        BarcodeCandidate candA = scanA.get(0);
        // The retraced line must pass the strict check against the layout's minimum bar count and
        // module count.
        if (!BarcodeCandidateFilters.isScanLineValidStrict(candA, data, false, options3.minBarCount, options3.minModules, 0)) {
            return null;
        }

        ExtendedResult result = new ExtendedResult(value);
        // The result starts from the decoded value, and populateResult then fills it from all the
        // lines.
        BarcodeRegionUtils.populateResult(result, scanA);
        // For positions below 2 with positive quality and confidence, the decoded quality and
        // confidence are taken over.
        if (value.position < 2 && 0 < value.quality && 0 < value.confidence) {
            result.quality = value.quality;
            result.confidence = value.confidence;
        }

        return result;
    }

    /**
     * Decodes a 12-character EAN-13 or UPC-A candidate.
     */
    public ExtendedResult decodeTwelveDigits(List<BarcodeCandidate> scanA, BaseDecodeType decodeType, RecognitionParams options, List<DecodeVariant> decoders, RegionScanner source, ByteBitmap data) {
        // Only exactly twelve lines are decoded; decodeWithSize builds them as six side lines
        // followed by the six lines from decodeSingle.
        if (scanA.size() != 12) {
            return null;
        }

        // A direct decode of the lines' indices comes first. Only when it fails are rule-based
        // selections tried, EAN-13 with 0x100 and then UPC-A with 0x80.
        DecodeVariant.DecodedBarcode decodedValue = ScanLineBuilder.decodeFirst(decoders, BarcodeRegionUtils.collectIndices(scanA), decodeType, options);
        if (null == decodedValue) {
            // selectByRules picks candidate index sets using the EAN-13 position filter and the
            // IsbnBaseDecoder check, and the best decoded one is kept.
            List<DecodeVariant.DecodedBarcode> decodedBarcodesEAN2 = decodeAll(
                RowSelector.selectByRules(
                    scanA, 0x100, new Ean13Validator(), new Ean13IntegerValidator(), false
                ),
                decoders,
                decodeType,
                options
            );
            if (decodedBarcodesEAN2.size() > 0) {
                decodedValue = RowSelector.selectBestBarcode(decodedBarcodesEAN2);
            }
        }
        // Scan UPC-A.
        if (null == decodedValue) {
            List<DecodeVariant.DecodedBarcode> decodedBarcodesUPCA = decodeAll(
                RowSelector.selectByRules(
                    scanA, 0x80, new UpcaValidator(), new UpcaIntegerValidator(), false
                ),
                decoders,
                decodeType,
                options
            );
            if (decodedBarcodesUPCA.size() > 0) {
                decodedValue = RowSelector.selectBestBarcode(decodedBarcodesUPCA);
            }
        }

        if (decodedValue == null) {
            return null;
        }

        // Decoding alone is not enough: verifyCandidate must also retrace and accept the first
        // line.
        options.tableProvider.shouldAbort(true);
        return verifyCandidate(scanA, decodedValue, source, data, options.tableProvider);

    }

    /**
     * Decodes an 8-character EAN-8 candidate.
     */
    public ExtendedResult decodeEightDigits(List<BarcodeCandidate> scanA, BaseDecodeType decodeType, RecognitionParams options, List<DecodeVariant> decoders, RegionScanner source, ByteBitmap data) {
        // Only exactly eight lines are decoded: four side lines plus the four kept in
        // decodeSingle.
        if (scanA.size() != 8) {
            return null;
        }
        DecodeVariant.DecodedBarcode decodedValue = ScanLineBuilder.decodeFirst(decoders, BarcodeRegionUtils.collectIndices(scanA), decodeType, options);
        if (null == decodedValue) {
            // The fallback uses the EAN-8 position filter and the Ean8Decoder check with 0x80.
            List<DecodeVariant.DecodedBarcode> decodedBarcodesEAN8 = decodeAll(
                RowSelector.selectByRules(
                    scanA, 0x80, new Ean8Validator(), new Ean8IntegerValidator(), false
                ),
                decoders,
                decodeType,
                options
            );
            if (decodedBarcodesEAN8.size() > 0) {
                decodedValue = RowSelector.selectBestBarcode(decodedBarcodesEAN8);
            }
        }

        if (decodedValue == null) {
            return null;
        }

        options.tableProvider.shouldAbort(true);
        return verifyCandidate(scanA, decodedValue, source, data, options.tableProvider);
    }

    @Override
    public boolean supports(BaseDecodeType type) {
        return type.containsAny(DecodeType.EAN_13, DecodeType.EAN_8, DecodeType.UPCA, DecodeType.ISBN, DecodeType.ISMN,
                DecodeType.ISSN);
    }

    @Override
    public List<DecodeVariant> createDecoders(BaseDecodeType type) {
        // Decoders are added in a fixed order, with IsbnBaseDecoder first for the EAN-13 family.
        // An EAN-8-only request gets just Ean8Decoder, and a type outside the family gets an empty
        // list.
        List<DecodeVariant> decoders = new ArrayList<DecodeVariant>();
        if (isBookOrEan13(type)) {
            decoders.add(new IsbnBaseDecoder());
        }
        if (type.containsAny(DecodeType.ISBN)) {
            decoders.add(new IsbnDecoder());
        }
        if (type.containsAny(DecodeType.ISMN)) {
            decoders.add(new IsmnSymbology());
        }
        if (type.containsAny(DecodeType.ISSN)) {
            decoders.add(new IssnDecoder());
        }
        if (type.containsAny(DecodeType.UPCA)) {
            decoders.add(new UpcaDecoder());
        }
        if (type.containsAny(DecodeType.EAN_8)) {
            decoders.add(new Ean8Decoder());
        }
        return decoders;
    }

    @Override
    public SymbologyDecoder copy() {
        return new EanUpcReader(this);
    }

    @Override
    public void setVariant(int variant) {
        // verifyCandidate calls this with the first line's count; the step is reset to 1.
        config = Ean13Layout.getGroupPattern(variant);
        scanStep = 1;
    }

    /** Builds and filters candidate lines from the pattern candidates of one kind. */
    public final List<BarcodeCandidate> decodeSegment(List<ScanCandidate> candidates, ByteBitmap data, RecognitionParams options, int patternKind) {
        // Builds lines of the given kind with the fixed values 2 and 12. Five filters then run in
        // order, each on the previous one's output, with an abort check after each.
        List<BarcodeCandidate> lines = ScanLineBuilder.buildLines(candidates, data, this, options, patternKind, 2, 12);
        options.tableProvider.shouldAbort(true);
        float tolerance = options3.threshold;
        float limit;
        // The looser upper limit 1.1 applies only when both forceHighQuality and fastHighQuality
        // are set; otherwise the limit is 0.73.
        if (options.forceHighQuality && options.fastHighQuality) {
            limit = 1.1F;
        } else {
            limit = 0.73F;
        }
        lines = BarcodeCandidateFilters.filterLinesByRatioRange(lines, tolerance, limit);
        options.tableProvider.shouldAbort(true);
        lines = BarcodeCandidateFilters.filterByOptions(lines, options);
        options.tableProvider.shouldAbort(true);
        lines = BarcodeCandidateFilters.filterByModuleRatio(lines, ((Ean13Layout) options3).minModuleRatio);
        options.tableProvider.shouldAbort(true);
        lines = BarcodeCandidateFilters.filterByImage(data, lines, options3.maxRatio, options);
        options.tableProvider.shouldAbort(true);
        return BarcodeCandidateFilters.filterValidLines(lines, data, options3.minBarCount, options3.minModules, patternKind, 2, options.tableProvider);
    }

    /** Fewer scan strategies are tried in the faster quality and deconvolution modes. */
    public final RegionScanner[] selectStrategies(RecognitionParams options) {
        BarcodeQualityMode quality = options.barcodeQuality;
        DeconvolutionMode deconvolution = options.deconvolutionMode;
        // LOW quality or SLOW deconvolution gets seven strategies, NORMAL quality or NORMAL
        // deconvolution otherwise gets six, and every other combination gets three.
        // SingleBinaryVariants stays first in each list, and decodeWithStrategies may stop after a
        // strong result, so the order decides which strategies actually run.
        if (quality != BarcodeQualityMode.LOW && deconvolution != DeconvolutionMode.SLOW) {
            if (quality != BarcodeQualityMode.NORMAL && deconvolution != DeconvolutionMode.NORMAL) {
                return new RegionScanner[]{new CandidateFactory.SingleBinaryVariants(),
                        new CandidateFactory.ChannelVariants(), new CandidateFactory.ScaledMixVariants()};
            }
            return new RegionScanner[]{new CandidateFactory.SingleBinaryVariants(),
                    new CandidateFactory.ChannelVariants(), new CandidateFactory.DistanceBlendVariants(),
                    new CandidateFactory.ScaledMixVariants(), new CandidateFactory.CubeVariants(),
                    new CandidateFactory.InvertedDoubledVariants()};
        }
        return new RegionScanner[]{new CandidateFactory.SingleBinaryVariants(),
                new CandidateFactory.CubeVariants(), new CandidateFactory.ScaledMixVariants(),
                new CandidateFactory.ChannelVariants(), new CandidateFactory.DistanceBlendVariants(),
                new CandidateFactory.BinaryPassVariants(), new CandidateFactory.ScaleTripleVariants()};
    }

    /** Grows the remaining lines of a symbol with the given number of side lines and decodes it. */
    public final ExtendedResult decodeWithSize(List<BarcodeCandidate> lines, ByteBitmap data, RegionScanner source, int count, RecognitionParams options, boolean useLeftPatterns, List<DecodeVariant> decoders) {
        Ean13Layout layout = (Ean13Layout) options3;
        options.tableProvider.shouldAbort(true);
        // First grows one center-guard line from the first given line, with step 2 and the
        // bar-ratio settings; if none is found, this size is abandoned.
        config = ((Ean13Layout) options3).getCenterGuard();
        scanStep = 2;
        moduleWidth = layout.skewOffset;
        scanStartH = layout.minBarRatio;
        scanStartV = layout.minModuleRatio;
        List<BarcodeCandidate> guardLines = ScanLineBuilder.growLines(lines.get(0), data, this, source, false, 0.0F, layout.maxWidthRatio, true, 1, 0.0F, -1.0, options, options.tableProvider);
        if (guardLines.size() == 0) {
            return null;
        }
        options.tableProvider.shouldAbort(true);
        // Then switches to the left or full pattern set and grows exactly count side lines from
        // the guard line; any other number rejects the attempt.
        if (useLeftPatterns) {
            config = layout.getLeftPatterns();
        } else {
            config = layout.getAllPatterns();
        }
        scanStep = 2;
        moduleWidth = layout.skewOffset;
        scanStartH = layout.minSpaceRatio;
        scanStartV = ((Ean13Layout) options3).maxModuleRatio;
        List<BarcodeCandidate> sideLines = ScanLineBuilder.growLines(guardLines.get(0), data, this, source, false, 5.0F, layout.maxWidthRatio, true, count, 0.0F, 0.29, options, options.tableProvider);
        if (sideLines.size() != count) {
            return null;
        }
        // The guard line itself is not kept. Side lines come first, then the given lines: 6 + 6 =
        // 12 for EAN-13 or UPC-A, and 4 + 4 = 8 for EAN-8.
        List<BarcodeCandidate> all = new ArrayList<BarcodeCandidate>();
        all.addAll(sideLines);
        all.addAll(lines);
        if (all.size() == 12) {
            // Decoding uses getDecodeType() rather than the types passed to decodeSingle.
            return decodeTwelveDigits(all, getDecodeType(), options, decoders, source, data);
        }
        if (all.size() == 8) {
            return decodeEightDigits(all, getDecodeType(), options, decoders, source, data);
        }
        return null;
    }

    /**
     * Pairing limits for the two line groups: HIGH quality tightens the height ratio to 1.25 and
     * lowers the angle deviation, and other modes use 1.45. The width factors span the requested
     * lengths: EAN-8 alone gives 67 to 67, EAN-13 or UPC-A alone 95 to 95, and both together 67 to
     * 95.
     */
    public static class ReaderParams extends CandidatePairMatcher.MatchSettings {

        public ReaderParams(BaseDecodeType decodeTypes, RecognitionParams options) {
            maxHeightRatio = options.barcodeQuality == BarcodeQualityMode.HIGH ? 1.25 : 1.45;
            maxAngleDeviation = options.barcodeQuality == BarcodeQualityMode.HIGH ? 0.3141592653589793 : 0.5817764173314431;
            maxAngleDifference = 0.24933275028490423;
            minWidthFactor = decodeTypes.containsAny(DecodeType.EAN_8) ? 67 : 95;
            maxWidthFactor = EanUpcReader.isBookOrEan13(decodeTypes) ? 95 : 67;
            minWidthScale = 0.9;
            maxWidthScale = 1.15;
            useRelativeDensity = false;
            expectedSampleCount = decodeTypes.containsAny(DecodeType.EAN_8) ? 11 : 15;
            densityThreshold = 3.9;
            densityFactor = 0.84;
        }
    }

    /**
     * Accepts a code value only when the reader flag is 12. The value modulo 10000 must be below
     * 10 at positions 0 and 6–10 and below 100 at positions 1–5 and 11, and any other position
     * passes; for example, 10042 gives 42, which passes at position 3 and fails at position 7.
     */
    public static class Ean13Validator implements RowSelector.Filter {

        @Override
        public boolean accept(int codeValue, int position, int readerFlag) {

            if (readerFlag != 12) {
                return false;
            }

            final int mod = 10000;
            switch (position) {
                case 0:
                    return codeValue % mod < 10;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    return codeValue % mod < 100;
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    return codeValue % mod < 10;
                case 11:
                    return codeValue % mod < 100;
                default:
                    return true;
            }

        }
    }



    /**
     * Delegates the whole-sequence check to its own IsbnBaseDecoder instance.
     */
    public static class Ean13IntegerValidator  implements RowSelector.Validator {
        public IsbnBaseDecoder validator;

        public Ean13IntegerValidator() {
            validator = new IsbnBaseDecoder();
        }

        @Override
        public boolean accept(Integer[] values) {
            return validator.isValid(values);
        }
    }

    /**
     * Needs flag 8. Positions 0–6 need the value modulo 10000 below 10 and position 7 below 100,
     * and any other position passes.
     */
    public static class Ean8Validator implements RowSelector.Filter {

        @Override
        public boolean accept(int codeValue, int position, int readerFlag) {

            if (readerFlag != 8) {
                return false;
            }

            final int mod = 10000;
            switch (position) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    return codeValue % mod < 10;
                case 7:
                    return codeValue % mod < 100;
                default:
                    return true;
            }

        }
    }

    /**
     * Delegates the whole-sequence check to its own Ean8Decoder instance.
     */
    public static class Ean8IntegerValidator  implements RowSelector.Validator {
        public Ean8Decoder validator;

        public Ean8IntegerValidator() {
            validator = new Ean8Decoder();
        }

        @Override
        public boolean accept(Integer[] values) {
            return validator.isValid(values);
        }
    }

    /**
     * Needs flag 12. Positions 0–10 must be below 10 modulo 10000 and position 11 below 100, and
     * other positions pass; a value of 7 passes at every position.
     */
    public static class UpcaValidator implements RowSelector.Filter {

        @Override
        public boolean accept(int codeValue, int position, int readerFlag) {

            if (readerFlag != 12) {
                return false;
            }

            final int mod = 10000;
            switch (position) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    return codeValue % mod < 10;
                case 11:
                    return codeValue % mod < 100;
                default:
                    return true;
            }

        }
    }

    /**
     * Delegates the whole-sequence check to its own UpcaDecoder instance.
     */
    public static class UpcaIntegerValidator  implements RowSelector.Validator {
        public UpcaDecoder validator;

        public UpcaIntegerValidator() {
            validator = new UpcaDecoder();
        }

        @Override
        public boolean accept(Integer[] values) {
            return validator.isValid(values);
        }
    }

    public static class ResultFilter implements BarcodeFilters.BarFilter {

        /**
         * Keeps every good result and the best of the remaining ones.
         *
         * @param items Barcode list.
         * @return Kept barcodes.
         */
        @Override
        public List<ExtendedResult> apply(List<ExtendedResult> items) {
            List<ExtendedResult> elements = new ArrayList<ExtendedResult>();

            // Empty input gives an empty list.
            if (items.size() <= 0) {
                return elements;
            }

            // best is seeded with the first item even when that item is strong. A weak item
            // replaces it with a higher multiplier or, at an equal multiplier, with a larger
            // quality × startOffset, while strong items never replace it. If a strong seed
            // survives, indexOf finds it and it is not added twice.
            ExtendedResult best = items.get(0);
            for (int i = 0; i < items.size(); i++) {
                ExtendedResult value = items.get(i);
                if (0.85 <= value.quality && 0.8 <= value.confidence) {
                    elements.add(value);
                } else if (best.multiplier == value.multiplier ?
                    best.quality * best.startOffset < value.quality * value.startOffset :
                    best.multiplier < value.multiplier) {
                    best = value;
                }
            }

            if (elements.indexOf(best) < 0) {
                elements.add(best);
            }
            return elements;
        }
    }

}
