/*
 * Reads barcodes of the Code 128 family from a bitmap: it finds bar-pattern candidates, grows them
 * into lines and rows, and decodes those rows into results. decodePatterns drives the pipeline. It
 * filters candidates, builds and filters lines, then FullScanJob decodes each line in parallel
 * through decodeWithDecoders, which tries several scanning strategies and keeps one best result.
 * For Codablock F, SingleScanTask collects stacked rows through decodeCandidateSet,
 * CodablockFDecoder combines them, and CodablockFilter prefers the combined output. The fields
 * builder, activeTable, currentLow and currentHigh are shared mutable state: they choose the
 * tables and ratio range findPatterns uses and what getXScale reports, so parallel workers each
 * run on a copy().
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections2.MapWrapper;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.decoderesult.PortionResult;
import com.aspose.barcode.internal.gs1.Crc32;
import com.aspose.barcode.internal.linear.PatternDecoder;
import com.aspose.barcode.internal.linear.ZebraBase;
import com.aspose.barcode.internal.linear.ZebraBuilder;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.raster.CandidateFactory;
import com.aspose.barcode.internal.raster.RegionScanner;
import com.aspose.barcode.internal.threshold.BitMatrixScan;
import com.aspose.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Reader for the symbologies listed in supports; every method that casts params relies on the
 * constructor having installed a Code128Symbology.
 */
public class ScanPassDecoder extends AbstractCodeReader {

    /**
     * When non-null, findPatterns searches this single table instead of the builder groups, and
     * getXScale reports 5.0 if it is the symbology's code table.
     */
    public ZebraBase activeTable = null;
    /**
     * Lower bound passed with builder groups to findCandidatesForSpecs; minScore during horizontal
     * scans, minBarRatio while tracking rows or in the threshold pass.
     */
    public float currentLow;
    /**
     * Upper bound paired with currentLow; minScale during horizontal scans and quietZoneRatio
     * while tracking rows.
     */
    public float currentHigh;

    /**
     * params is replaced by a Code128Symbology built from the options, because later code casts
     * params to that type; currentLow and currentHigh stay 0 until a decoding entry point sets
     * them.
     */
    public ScanPassDecoder(RecognitionParams options) {
        super(options);
        activeTable = null;
        params = new Code128Symbology(options);
    }

    /**
     * Used by copy(), so each parallel worker gets its own mode fields; activeTable is the same
     * table reference as the source reader's, not a new table.
     */
    public ScanPassDecoder(ScanPassDecoder other) {
        super(other);
        this.activeTable = other.activeTable;
        this.currentLow = other.currentLow;
        this.currentHigh = other.currentHigh;
    }

    /**
     * Returns null when neither builder nor activeTable is set; when both are set, the activeTable
     * search runs second and its list replaces the builder result.
     */
    @Override
    public List<ScanCandidate> findPatterns(List<BitMatrixScan.Run> runList) {
        List<ScanCandidate> candidates = null;
        if (builder != null) {
            // Builder search uses the current ratio range, so callers must set currentLow and
            // currentHigh before scanning.
            candidates = PatternDecoder.findCandidatesForSpecs(runList, builder.matrixGroups, 1, currentLow, currentHigh, params.offset, 0);
        }
        if (activeTable != null) {
            // Table search ignores currentLow and currentHigh and uses the symbology's fixed min
            // and max bar ratios.
            candidates = PatternDecoder.findCandidates(runList, activeTable, 1, ((Code128Symbology) params).minBarRatio, ((Code128Symbology) params).maxBarRatio, params.offset);
        }
        return candidates;
    }

    /**
     * Uses the horizontal pages only when quality is HIGH with FAST deconvolution, and the guard
     * pattern otherwise; the range is always minScore to minScale with offset 0, and the last
     * argument is 2 where findPatterns passes 0.
     */
    @Override
    public List<ScanCandidate> findInvertedPatterns(List<BitMatrixScan.Run> runList) {
        ZebraBuilder cTable = ((Code128Symbology) params).getHorizontalPages();
        if (isNotFastHigh(this.options)) {
            cTable = ((Code128Symbology) params).getGuardPattern();
        }
        return PatternDecoder.findCandidatesForSpecs(runList, cTable.matrixGroups, 1, params.minScore, params.minScale, 0f, 2);
    }

    /**
     * Each stage narrows the candidate list before the costly per-line decoding; the reader is put
     * in horizontal mode first because collectLinesInRange receives this reader.
     */
    @Override
    public List<ExtendedResult> decodePatterns(List<ScanCandidate> allCandidates, ByteBitmap context, BaseDecodeType decodeType, RecognitionParams options) {
        List<ScanCandidate> filtered = new ArrayList<>();
        List<DecodeVariant> decoders = createDecoders(decodeType);
        this.currentLow = params.minScore;
        this.currentHigh = params.minScale;
        this.builder = params.getHorizontalPages();

        // Abort checks sit between every stage so cancellation is noticed between costly steps;
        // the following ratio filter uses factor 1.0 when forceHighQuality is set and 0.83
        // otherwise.
        options.tableProvider.shouldAbort(true);

        /*/ Reduce number of candidates /*/
        filtered = BarcodeCandidateFilters.filterByRatioRange(allCandidates, params.threshold, options.forceHighQuality ? 1.0f : 0.83f);

        options.tableProvider.shouldAbort(true);

        // Lines are assembled from the filtered candidates using step 2 and the symbology's x and
        // y limits, and are then filtered by extent with the same 1.0 or 0.83 factor.
        List<BarcodeCandidate> lines = ScanLineBuilder.collectLinesInRange(filtered, context, this, options, 2, params.xLimit, params.yLimit);
        options.tableProvider.shouldAbort(true);
        /*/ Reduce number of candidates /*/
        lines = BarcodeCandidateFilters.filterByExtent(lines, params.threshold, options.forceHighQuality ? 1.0f : 0.83f);

        options.tableProvider.shouldAbort(true);
        // Removes large, confident lines as judged from the options before the scale filter.
        lines = BarcodeCandidateFilters.removeLargeConfident(lines, options);

        options.tableProvider.shouldAbort(true);
        // Drops lines whose scale does not fit maxScale for this bitmap.
        lines = BarcodeCandidateFilters.filterByScale(context, lines, params.maxScale, options);

        options.tableProvider.shouldAbort(true);
        // Strict mode passes 3 instead of 2 as the fifth argument; the abort provider is handed
        // down so the scan can stop early.
        lines = BarcodeCandidateFilters.scanCandidates(
                lines,
                context,
                params.xLimit,
                params.yLimit,
                (params.strictMode ? 3 : 2),
                2,
                options.tableProvider
        );
        options.tableProvider.shouldAbort(true);
        // Trims the list to the top candidates before per-line decoding, which is the most
        // expensive step.
        lines = BarcodeCandidateFilters.keepTopCandidates(lines, options);

        // Computed once here; the Codablock branch below reuses the same lines for a second,
        // row-based pass.
        boolean isCodablockType = isCodablockType(decodeType);
        options.tableProvider.shouldAbort(true);

        // Each line yields at most one result from decodeWithDecoders, so the result count never
        // exceeds the line count.
        List<ExtendedResult> results = new FullScanJob(this, lines, context, decodeType, options, decoders).collectResults();
        options.tableProvider.shouldAbort(true);

        // The second pass uses a copied RecognitionParams with checksum validation set to DEFAULT,
        // so the caller's options object keeps its own setting.
        if (isCodablockType) {
            RecognitionParams codablockOptions = new RecognitionParams(options);
            codablockOptions.checksumValidation = ChecksumValidation.DEFAULT;
            List<ExtendedResult> codablockResults = new ArrayList<>();
            options.tableProvider.shouldAbort(true);
            List<ExtendedResult> secondResults = new SingleScanTask(this, lines, context, decodeType, codablockOptions).collectResults();
            codablockResults.addAll(secondResults);
            options.tableProvider.shouldAbort(true);
            // When validation is on, first-pass results with multiplier 3 are added too, minus any
            // whose code sequence already appears in the second-pass results, so the same row is
            // not fed twice.
            if (ChecksumValidation.OFF != options.checksumValidation) {
                options.tableProvider.shouldAbort(true);
                List<ExtendedResult> validResults = filterTypeThree(results);
                options.tableProvider.shouldAbort(true);
                codablockResults.addAll(removeDuplicateCodes(validResults, secondResults));
            }

            options.tableProvider.shouldAbort(true);
            // Combines the collected rows into Codablock F results; both the combined results and
            // the first-pass results go into the merged list.
            List<ExtendedResult> decoded = CodablockFDecoder.decode(codablockResults, codablockOptions);
            options.tableProvider.shouldAbort(true);
            List<ExtendedResult> merged = new ArrayList<>();
            merged.addAll(decoded);
            merged.addAll(results);
            // CodablockFilter keeps only Codablock F results when there are any, and otherwise
            // keeps the whole merged list.
            List<ExtendedResult> selected = BarcodeFilters.filterBars(merged, new CodablockFilter(), options.tableProvider);
            results = new ArrayList<>();
            results.addAll(selected);
        }

        options.tableProvider.shouldAbort(true);
        // Final quality filtering and post-processing apply on both the plain and the Codablock
        // paths.
        results = copyResults(results, options);
        options.tableProvider.shouldAbort(true);
        return results;
    }

    /**
     * Builds a new list in input order: weak low-multiplier results are skipped, special types are
     * wrapped, and all others are passed through as the same objects.
     */
    @Override
    public List<ExtendedResult> copyResults(List<ExtendedResult> codes, RecognitionParams options) {
        List<ExtendedResult> oldCodes;
        if (options.allowAlternate) {
            oldCodes = new ArrayList<>(codes);
        }

        List<ExtendedResult> filteredResults = new ArrayList<>();
        // Results with multiplier 3 or more are never dropped here. Example: multiplier 1, quality
        // 0.75, text "ABCDEFGH12" gives 8/10 = 0.8, which is not below 0.7, and quality is not
        // below 0.74, so the result is kept. The length test comes first, so the division only
        // runs for texts of two or more characters.
        for (int i = 0; i < codes.size(); ++i) {
            ExtendedResult code = codes.get(i);
            // Low-multiplier results are dropped when quality is below 0.76 and the text is short
            // or mostly non-letters (for example 2 letters out of 10 is 0.2), or when quality is
            // below 0.74 and below the confidence.
            if ((code.multiplier < 3 && code.quality < 0.76 &&
                    (code.text.length() < 2 || (countLetters(code.text) / (double) (code.text.length()) < 0.7)))
                    || (code.multiplier < 3 && code.quality < 0.74 && code.quality < code.confidence)) {
                continue;
            }

            ExtendedResult cd;
            // Special types are copied into a PortionResult before post-processing, so the input
            // result object is left untouched.
            if (ResultPostProcessor.isSpecialType(code.type)) {
                cd = new PortionResult(code);
                ResultPostProcessor.applyPostProcessing((PortionResult) cd);
            } else {
                cd = code;
            }

            filteredResults.add(cd);
        }
        return filteredResults;
    }

    /**
     * Returns an empty list or exactly one result: the best one across all strategies plus the
     * optional threshold and plain-scale passes. It changes currentLow and currentHigh, so
     * concurrent callers need separate copies.
     */
    public List<ExtendedResult> decodeWithDecoders(BarcodeCandidate c, ByteBitmap context, BaseDecodeType type, RecognitionParams options, List<DecodeVariant> decoders) {
        List<ExtendedResult> codes = new ArrayList<>();
        Code128Symbology settings = (Code128Symbology) this.params;

        ExtendedResult result;
        List<ExtendedResult> results = new ArrayList<>();
        List<ExtendedResult> allResults = new ArrayList<>();
        List<ExtendedResult> binaryResults = new ArrayList<>();
        ExtendedResult scaledBinaryResult = null;
        // Reset to the horizontal range in case an earlier call left the reader in another mode.
        this.currentLow = settings.minScore;
        this.currentHigh = settings.minScale;

        // The strategy set depends on the quality and deconvolution modes; order matters because
        // the loop below can stop at the first strong result.
        RegionScanner[] strategies = createStrategies(options);

        // Apply list of scaling strategies
        boolean allowThreshold;
        // Each strategy is tried at most once; null results are skipped without ending the loop.
        for (int k = 0; k < strategies.length; ++k) {
            options.tableProvider.shouldAbort(true);

            result = decodeSingleCandidate(
                    c,
                    context,
                    type,
                    options,
                    strategies[k],
                    decoders,
                    true,
                    true
            );
            if (null == result) {
                continue;
            }

            // Keeps a copy of the result from the plain-scale or single-binary strategy for the
            // final comparison below; at most one of the two appears in any strategy set.
            if (strategies[k] instanceof CandidateFactory.SingleBinaryVariants
                    || strategies[k] instanceof CandidateFactory.PlainScaleVariants) {
                scaledBinaryResult = new ExtendedResult(result);
            }

            allResults.add(result);

            // A result with multiplier above 1 and confidence above 0.8 or quality above 0.84
            // counts as strong. It goes only to binaryResults and ends the strategy loop.
            if (result.multiplier > 1 && (result.confidence > 0.8f || result.quality > 0.84f)) {
                binaryResults.add(result);
                break;
            }

            results.add(result);
        }

        // The extra passes below are skipped once some binary result has confidence of at least
        // 0.85, as reported by RowSelector.maxConfidence with 0.0f passed as the starting value.
        allowThreshold = (0.85 <= RowSelector.maxConfidence(binaryResults, 0.0f)) ? false : true;

        options.tableProvider.shouldAbort(true);

        // The threshold pass runs only for candidates lower than 2.0, and not when HIGH quality,
        // FAST deconvolution and a threshold of at least 1.0 all hold together.
        if (allowThreshold
                && (options.barcodeQuality != BarcodeQualityMode.HIGH
                || options.deconvolutionMode != DeconvolutionMode.FAST
                || settings.threshold < 1.0f)
                && c.height < 2.0) {
            // Lowers the range floor to minBarRatio for this pass only; it is restored to minScore
            // right after.
            this.currentLow = settings.minBarRatio;

            options.tableProvider.shouldAbort(true);

            result = decodeSingleCandidate(
                    c,
                    context,
                    type,
                    options,
                    new CandidateFactory.MatrixDistanceVariants(),
                    decoders,
                    true,
                    true
            );

            if (null != result) {
                allResults.add(result);
                // A result with multiplier 1 or less counts as an ordinary result, and a higher
                // multiplier counts as binary, so it can compete in the preference step below.
                if (result.multiplier <= 1) {
                    results.add(result);
                } else {
                    binaryResults.add(result);
                }
            }

            this.currentLow = settings.minScore;
        }

        options.tableProvider.shouldAbort(true);

        // The plain-scale row-tracking pass needs a confident candidate, score of at least 0.8
        // with at least 10 points, and is skipped in fast high-quality mode.
        if (allowThreshold
                && isNotFastHigh(options)
                && 0.8 <= c.score
                && 10 <= c.points.size()) {
            result = decodeSingle(
                    c,
                    context,
                    type,
                    options,
                    new CandidateFactory.PlainScaleVariants(),
                    decoders
            );

            if (result != null) {
                results.add(result);
                allResults.add(result);
            }
        }

        // With no result from any pass, the empty list is returned.
        if (allResults.size() <= 0) {
            return codes;
        }

        // Starts from the largest of all results, then lets a binary or scaled result replace it
        // under the checks below.
        ExtendedResult best = RowSelector.selectLargest(allResults);
        List<ExtendedResult> proper = filterOutliers(binaryResults);

        // A binary result replaces a non-binary best when it has the same code count, quality
        // above 0.8, and quality less than 0.02 below the best. Example: best 0.86, option 0.85
        // gives -0.01, so the option wins.
        if (best.multiplier <= 1 && proper.size() > 0) {
            ExtendedResult option = RowSelector.selectLargest(proper);
            if (option.codes.length == best.codes.length) {
                if (-0.02 < option.quality - best.quality && 0.8 < option.quality) {
                    best = option;
                }
            }
        }

        // The scaled binary result wins last if it is not clearly worse in confidence or quality and is
        // itself strong: confidence above 0.75 and quality above 0.8, and it is either binary or has a
        // skew below 1.5.
        if (scaledBinaryResult != null
                && scaledBinaryResult.codes.length == best.codes.length
                && -0.03f < scaledBinaryResult.confidence - best.confidence
                && -0.02 < scaledBinaryResult.quality - best.quality
        ) {
            // Example: best confidence 0.80 and scaled 0.78 differ by -0.02, which passes the
            // -0.03 margin; the scaled result then still needs confidence above 0.75 and quality
            // above 0.8.
            if (0.75 < scaledBinaryResult.confidence && 0.8 < scaledBinaryResult.quality
                    && (1 < scaledBinaryResult.multiplier || scaledBinaryResult.skew < 1.5f)) {
                best = scaledBinaryResult;
            }
        }

        codes.add(best);
        return codes;
    }

    /**
     * Returns a new list and leaves the input list unchanged. Example: skew 2.0, confidence 0.7,
     * quality 0.9 is kept, because quality is not below 0.85.
     */
    public List<ExtendedResult> filterOutliers(List<ExtendedResult> binaryResults) {
        List<ExtendedResult> result = new ArrayList<>();

        for (int i = 0; i < binaryResults.size(); i++) {
            ExtendedResult c = binaryResults.get(i);
            // Drop a binary result only when all three hold: high skew, low confidence and quality
            // below 0.85.
            if (1.9 < c.skew && c.confidence < 0.79 && c.quality < 0.85) {
                continue;
            }
            result.add(c);
        }

        return result;
    }

    /**
     * Tracks the candidate's rows, decodes up to 2048 row-index combinations, runs every decoder
     * on them and keeps the best barcode. Multiplier is forced to 1, so decodeWithDecoders treats
     * the result as non-binary. Returns null when tracking gives null, no rows decode, or no
     * barcode is selected.
     */
    public ExtendedResult decodeSingle(BarcodeCandidate c, ByteBitmap context, BaseDecodeType type, RecognitionParams options, RegionScanner candidateFactory, List<DecodeVariant> decoders) {

        options.tableProvider.shouldAbort(true);

        /*
         *    Try to track rows for barcode
         */
        List<BarcodeCandidate> lines = this.trackCandidates(c, context, candidateFactory, options.tableProvider);
        if (null == lines) {
            return null;
        }

        ExtendedResult result = null;

        /*
         *    Decode the rows for every combination of candidate indexes
         */
        List<RowSelector.Result> rows = this.decodeCombinations(lines, createValidator(), 2048, true);

        if (rows.size() > 0) {
            DecodeVariant.DecodedBarcode best = RowSelector.selectBestBarcode(decodeAll(rows, decoders, type, options));
            if (best != null) {
                result = new ExtendedResult(best);
                BarcodeRegionUtils.populateResult(result, lines);
                result.multiplier = 1;
            }
        }

        return result;
    }

    /**
     * Enumerates alternative counts for lines whose count is a large, ambiguous value, decoding
     * the rows once per combination while the total work stays within limit. Returns an empty list
     * when even the reduced enumeration is too large.
     */
    public List<RowSelector.Result> decodeCombinations(List<BarcodeCandidate> candidates, RowSelector.Validator validator, int limit, boolean secondPass) {
        List<RowSelector.Result> res = new ArrayList<>();
        List<BarcodeCandidate> ret = BarcodeCandidate.copyAll(candidates);

        // Example: lines with 4, 8 and 16 alternatives give 512 combinations, which fits 2048; 4,
        // 8 and 128 would give 4096, so the sets are rebuilt without segment-derived alternatives,
        // and if still over the limit nothing is decoded.
        List<Pair<Integer, List<Integer>>> validIdxComb = buildIndexSets(ret, secondPass);
        if (limit < countCombinations(validIdxComb)) {
            validIdxComb = buildIndexSets(ret, false);
        }
        int size = countCombinations(validIdxComb);
        if (limit < size) {
            return res;
        }

        // Size 0 means no line reached the large limit, or some line's alternative list is empty,
        // which makes the product zero; the rows are then decoded once with the full limit and no
        // index mapper.
        if (size <= 0) {
            res.addAll(RowSelector.decodeRows(ret, limit, null, validator, false));
            return res;
        }
        // Segments are cleared on the lines named in the pairs.
        for (int i = 0; i < validIdxComb.size(); i++) {
            // Segments are cleared before enumeration, so only the forced count drives these
            // lines.
            ret.get(validIdxComb.get(i).first).segments = new ArrayList<>();
        }

        int nIter = 0;
        // The limit is split evenly across combinations, with at least 1 each. Example: limit 2048
        // and size 512 give 4 per combination; size 2048 gives 1.
        int maxIter = MathUtil.max(NumberUtil.round(MathUtil.floorValue(limit / (double) size), 14), 1);
        int[] curIdx = new int[validIdxComb.size()];
        RowSelector.Extractor idxConv = new IndexMapper((Code128Symbology) params);
        // Step through all index combinations, advancing the positions like a counter
        while (nIter < size) {
            int j;
            for (j = 0; j < validIdxComb.size(); ++j) {
                // Forces each listed line's count to the alternative at its current position.
                ret.get(validIdxComb.get(j).first).count = validIdxComb.get(j).second.get(curIdx[j]);
            }

            res.addAll(RowSelector.decodeRowsWith(ret, maxIter, null, validator, idxConv, false));
            // Increments position 0 and carries into the next on wrap. Example: sizes 2 and 3
            // visit (0,0),(1,0),(0,1),(1,1),(0,2),(1,2); the final carry overflows the last
            // position and returns after six decodes.
            for (j = 0; ; ++j) {
                curIdx[j] = curIdx[j] + 1;
                if (curIdx[j] < validIdxComb.get(j).second.size()) {
                    break;
                }
                curIdx[j] = 0;
                if (curIdx.length <= j + 1) {
                    return res;
                }
            }
            ++nIter;
        }
        return res;
    }

    /**
     * Turns row cells into code values: an index at or above getMaxScore expands into the two
     * halves given by ParamsBase.splitValue, and smaller indexes pass through, so the output can
     * be longer than the input.
     */
    public static class IndexMapper implements RowSelector.Extractor {

        public Code128Symbology symbology;

        public IndexMapper(Code128Symbology symbology) {
            this.symbology = symbology;
        }

        @Override
        public Integer[] extract(RowSelector.Cell[] points) {
            List<Integer> tmpRes = new ArrayList<>();
            for (int i = 0; i < points.length; ++i) {
                int index = points[i].index;
                if (symbology.getMaxScore() <= index) {
                    Pair<Integer, Integer> pair = ParamsBase.splitValue(index, symbology.getBaseUnit(), symbology.getMaxScore());
                    // A null split contributes nothing, so that cell is dropped from the output
                    // instead of failing.
                    if (null != pair) {
                        tmpRes.add(pair.first);
                        tmpRes.add(pair.second);
                    }
                } else {
                    tmpRes.add(index);
                }
            }

            return tmpRes.toArray(new Integer[0]);
        }
    }

    /**
     * Product of the alternative-list sizes; 0 for an empty list, and also 0 whenever any single
     * list is empty.
     */
    public int countCombinations(List<Pair<Integer, List<Integer>>> validIdxComb) {
        if (validIdxComb.size() <= 0) {
            return 0;
        }

        int res = 1;
        for (int i = 0; i < validIdxComb.size(); ++i) {
            res *= validIdxComb.get(i).second.size();
        }

        return res;
    }

    /**
     * For each line whose count is at least getLargeLimit, pairs the line's position with its
     * alternative indexes from the code table. With includeParsed, alternatives of every segment
     * index are added without duplicates. Lines below the limit are left out.
     */
    public List<Pair<Integer, List<Integer>>> buildIndexSets(List<BarcodeCandidate> lines, boolean includeParsed) {
        Code128Symbology settings = (Code128Symbology) this.params;

        List<Pair<Integer, List<Integer>>> res = new ArrayList<>();
        int i, j;
        for (i = 0; i < lines.size(); ++i) {
            BarcodeCandidate c = lines.get(i);

            if (settings.getLargeLimit() <= c.count) {
                List<Integer> indexes;
                List<Integer> subset = new ArrayList<>();
                List[] outIndexes = new List[1];
                outIndexes[0] = null;
                boolean found = settings.getCodeTable().indexLists.tryGet(c.count, outIndexes);
                indexes = outIndexes[0];
                // A count missing from the table leaves the subset empty unless segments add
                // values; an empty subset makes countCombinations return 0.
                if (found) {
                    subset.addAll(indexes);
                }

                if (includeParsed) {
                    for (j = 0; j < c.segments.size(); ++j) {
                        outIndexes[0] = indexes;
                        boolean segmentFound = settings.getCodeTable().indexLists.tryGet(c.segments.get(j).index, outIndexes);
                        indexes = outIndexes[0];
                        if (segmentFound) {
                            for (int k = 0; k < indexes.size(); ++k) {
                                if (subset.indexOf(indexes.get(k)) < 0) {
                                    subset.add(indexes.get(k));
                                }
                            }
                        }
                    }
                }
                res.add(new Pair<>(i, subset));
            }
        }

        return res;
    }

    /**
     * Follows the barcode row by row from the starting candidate. Each step grows the current row
     * twice, once with the vertical pages and once with the code table, picks one of the two, and
     * appends it. The loop ends when no row is grown or the module sizes are consistent.
     */
    public List<BarcodeCandidate> trackCandidates(BarcodeCandidate candidate, ByteBitmap context, RegionScanner candidateFactory, AbortCheck tableProvider) {
        List<BarcodeCandidate> result = new ArrayList<>();

        // Growing changes builder, activeTable and the current range. The finally block restores
        // the horizontal-scan defaults even if an abort is thrown, so a shared reader is not left
        // in tracking mode.
        try {
            Code128Symbology settings = (Code128Symbology) this.params;
            this.currentLow = settings.minBarRatio;
            this.currentHigh = settings.quietZoneRatio;
            boolean forward = settings.strictMode;
            // stepSize is read but not used later in this method.
            float stepSize = settings.sizeRatio;
            builder = settings.getVerticalPages();

            tableProvider.shouldAbort(true);

            /*
             * Follow the rows of the barcode while a next row is found
             */
            BarcodeCandidate newC;
            for (BarcodeCandidate current = candidate; null != current; current = newC) {
                // Large counts use offset2 and sizeRatio as growth steps for the two searches;
                // other counts use sizeRatio and maxError.
                boolean isTag = (settings.getLargeLimit() <= current.count) ? true : false;

                builder = settings.getVerticalPages();
                // builder and activeTable are set as a mutually exclusive pair. findPatterns lets
                // activeTable win when both are set, and getXScale reports 5.0 in both tracking
                // modes.
                activeTable = null;
                newC = ScanLineBuilder.growLine(current, context, this, candidateFactory,
                        forward,
                        isTag ? settings.offset2 : settings.sizeRatio,
                        true,
                        settings.offset,
                        tableProvider);
                builder = null;
                activeTable = settings.getCodeTable();

                BarcodeCandidate best = ScanLineBuilder.growLine(current, context, this, candidateFactory,
                        forward,
                        isTag ? settings.sizeRatio : settings.maxError,
                        true,
                        settings.offset,
                        tableProvider);
                BarcodeCandidate oldC = best;
                if (null != best) {
                    // Discards the table-grown row when its height differs too much from the
                    // starting candidate. Example: heights 10 and 13 give 0.3, which is dropped if
                    // narrowRatio is 0.3 or less.
                    double heightFrac = MathUtil.abs(oldC.height - candidate.height) / candidate.height;
                    if (settings.narrowRatio <= heightFrac) {
                        oldC = null;
                    }
                }

                // Choose between the two grown candidates
                if (null != newC && null != oldC) {
                    // accuracyAdd is the table row's score gain, unitAdd its point-count ratio,
                    // and diff the relative height change of the pages-grown row from the current
                    // row.
                    double accuracyAdd = oldC.score - newC.score;
                    double unitAdd = (double) oldC.points.size() / newC.points.size();
                    double diff = Math.abs((current.height - newC.height) / current.height);
                    // When the pages-grown count is one half of a split value of the table-grown
                    // count, a clearly denser table row that scores no worse is split into two
                    // rows, and tracking continues from it.
                    if (containsValue(newC.count, oldC.count, forward)) {
                        if (settings.scaleFactor < unitAdd && newC.score <= oldC.score) {
                            List<BarcodeCandidate> resList = splitCandidate(newC.count, oldC, forward);
                            result = ScanLineBuilder.joinLists(result, resList, !forward);
                            newC = oldC;
                        } else {
                            result = ScanLineBuilder.addSegment(result, newC, !forward);
                        }
                    } else {
                        // Otherwise the table row wins if its score gain exceeds tolerance, if the
                        // pages row's height changed by more than 30%, or if it has more points
                        // and no lower score.
                        if (settings.tolerance < accuracyAdd || diff > 0.3) {
                            newC = oldC;
                        } else if (settings.scaleFactor < unitAdd && newC.score <= oldC.score) {
                            newC = oldC;
                        }

                        result = ScanLineBuilder.addSegment(result, newC, !forward);
                    }
                } else {
                    // With at most one grown row, the table row is preferred when present; if both
                    // are null, newC stays null and the loop ends after this step.
                    if (null != oldC) {
                        newC = oldC;
                    }

                    result = ScanLineBuilder.addSegment(result, newC, !forward);
                }

                // Ten is passed as the first argument to the module-size consistency check that
                // ends tracking early.
                if (BarcodeCandidateFilters.isModuleSizeConsistent(10, result)) {
                    break;
                }
            }
            // The starting candidate is added in the forward direction, while grown rows were
            // added with the opposite flag.
            return ScanLineBuilder.addSegment(result, candidate, forward);
        } finally {
            builder = this.params.getHorizontalPages();
            activeTable = null;
            this.currentLow = this.params.minScore;
            this.currentHigh = this.params.minScale;
        }
    }

    /**
     * Splits the peer row into two copies whose counts are the halves of the table value that
     * contains start; the forward flag decides whether start must match the first or the second
     * half. Returns null when the peer's count has no index list or no half matches.
     */
    public List<BarcodeCandidate> splitCandidate(int start, BarcodeCandidate peerCandidate, boolean forward) {
        List<BarcodeCandidate> res = new ArrayList<>();
        Code128Symbology settings = (Code128Symbology) this.params;

        List[] outIndexes = new List[1];
        outIndexes[0] = null;
        boolean fnd = !settings.getCodeTable().indexLists.tryGet(peerCandidate.count, outIndexes);
        List<Integer> indexes = outIndexes[0];
        if (fnd) {
            return null;
        }

        // Find matching value
        Pair<Integer, Integer> good = null;
        for (int i = 0; i < indexes.size(); ++i) {
            Pair<Integer, Integer> pair = ParamsBase.splitValue(indexes.get(i), settings.getBaseUnit(), settings.getMaxScore());
            int oth = pair.second;
            if (forward) {
                oth = pair.first;
            }

            if (oth == start) {
                good = pair;
                break;
            }
        }

        if (null == good) {
            return null;
        }

        BarcodeCandidate splited;

        // Both copies get cleared segments and keep the peer's other fields; the list order is
        // always first half, then second half.
        splited = new BarcodeCandidate(peerCandidate);
        splited.segments.clear();
        splited.count = good.first;
        res.add(splited);

        splited = new BarcodeCandidate(peerCandidate);
        splited.segments.clear();
        splited.count = good.second;
        res.add(splited);

        return res;
    }

    /**
     * Same lookup as splitCandidate, but only reports whether first is the matching half of some
     * split value listed for second; false when second has no index list.
     */
    public boolean containsValue(int first, int second, boolean forward) {
        Code128Symbology settings = (Code128Symbology) this.params;

        List[] outIndexes = new List[1];
        outIndexes[0] = null;
        boolean fnd = !settings.getCodeTable().indexLists.tryGet(second, outIndexes);
        List<Integer> indexes = outIndexes[0];
        if (fnd) {
            return false;
        }

        // Find matching value
        for (int i = 0; i < indexes.size(); ++i) {
            Pair<Integer, Integer> pair = ParamsBase.splitValue(indexes.get(i), settings.getBaseUnit(), settings.getMaxScore());
            int oth = pair.second;
            if (forward) {
                oth = pair.first;
            }
            if (oth == first) {
                return true;
            }
        }

        return false;
    }

    /**
     * Counts characters accepted by CharHelper.isLetter; an empty string gives 0.
     */
    public int countLetters(String text) {
        int res = 0;
        for (int i = 0; i < text.length(); ++i) {
            if (CharHelper.isLetter(text.charAt(i))) {
                res += 1;
            }
        }

        return res;
    }

    /**
     * Keeps results whose multiplier is exactly 3 and drops both lower and higher values.
     */
    public List<ExtendedResult> filterTypeThree(List<ExtendedResult> codes) {
        List<ExtendedResult> result = new ArrayList<>();

        for (int i = 0; i < codes.size(); ++i) {
            ExtendedResult code = codes.get(i);
            if (code.multiplier == 3) {
                result.add(code);
            }
        }

        return result;
    }

    /**
     * Returns the entries of codes whose code sequence is not in secondResults. The CRC-32 only
     * groups candidates, and arraysEqual confirms each match, so a checksum collision never drops
     * a distinct sequence. Duplicates inside codes itself are all kept.
     */
    public List<ExtendedResult> removeDuplicateCodes(List<ExtendedResult> codes, List<ExtendedResult> secondResults) {
        List<ExtendedResult> res = new ArrayList<>();
        List[] out1 = new List[1];
        List<ExtendedResult> subset;
        boolean toSkip;

        MapWrapper<Long, List<ExtendedResult>> cache = new MapWrapper<>();
        for (int i = 0; i < secondResults.size(); ++i) {
            ExtendedResult code = secondResults.get(i);
            long codeCrc = Crc32.crc32OfInts(code.codes);
            out1[0] = null;
            // The first result for a checksum creates that checksum's bucket; later results with
            // the same checksum join it.
            boolean fnd = !cache.tryGet(codeCrc, out1);
            subset = out1[0];
            if (fnd) {
                subset = new ArrayList<>();
                cache.put(codeCrc, subset);
            }

            subset.add(code);
        }

        for (int i = 0; i < codes.size(); ++i) {
            ExtendedResult code = codes.get(i);
            long codeCrc = Crc32.crc32OfInts(code.codes);
            out1[0] = null;
            boolean fnd = cache.tryGet(codeCrc, out1);
            subset = out1[0];
            if (!fnd) {
                res.add(code);
                continue;
            }

            toSkip = false;
            for (int j = 0; j < subset.size(); ++j) {
                if (BarcodeRegionUtils.arraysEqual(code.codes, subset.get(j).codes)) {
                    toSkip = true;
                    break;
                }
            }

            if (toSkip) {
                continue;
            }

            res.add(code);
        }

        return res;
    }

    /**
     * Searches for stacked rows around a candidate and decodes them with the plain reader only,
     * using two strategies. Empty when the side-ratio check fails or fewer than two rows are
     * found. It leaves builder on the vertical pages.
     */
    public List<ExtendedResult> decodeCandidateSet(BarcodeCandidate c, ByteBitmap context, BaseDecodeType type, RecognitionParams options) {
        ArrayList<ExtendedResult> result = new ArrayList<ExtendedResult>();

        final float widthMin = 2.0f;
        final float widthMax = 8.0f;

        RegionScanner[] strategies = new RegionScanner[2];
        strategies[0] = new CandidateFactory.PlainScaleVariants();
        strategies[1] = new CandidateFactory.SquareVariants();
        ArrayList<DecodeVariant> readers = new ArrayList<DecodeVariant>();
        readers.add(new AbstractReader());

        // 8.0 is passed both as the ratio and as widthMax.
        if (!BarcodeCandidateFilters.hasSideRatio(c, 8.0f, widthMax)) {
            return result;
        }

        options.tableProvider.shouldAbort(true);
        builder = params.getVerticalPages();

        List<BarcodeCandidate> allCandidates = SymbolSearch.search(
                c,
                context,
                this,
                params.strictMode,
                2,
                widthMin,
                widthMax,
                params.sizeRatio,
                options.tableProvider
        );
        // At least two rows are required, so a lone row is never decoded here.
        if (allCandidates.size() <= 1) {
            return result;
        }

        options.tableProvider.shouldAbort(true);

        List<ExtendedResult> found = new CandidateScanJob(
                this,
                allCandidates,
                context,
                type,
                options,
                readers,
                strategies,
                false,
                false
        ).collectResults();
        options.tableProvider.shouldAbort(true);
        return found;
    }

    /**
     * Parallel job that runs decodeWithDecoders over lines; the decoder list is copied at
     * construction and copied again per worker.
     */
    public static class FullScanJob extends ScanLineBuilder.ScanJob {

        public List<DecodeVariant> variants;

        public FullScanJob(ScanLineBuilder builder, List<BarcodeCandidate> lines, ByteBitmap context, BaseDecodeType type, RecognitionParams settings, List<DecodeVariant> variants) {
            super(builder, lines, context, type, settings);
            this.variants = DecodeVariant.copyAll(variants);
        }

        /**
         * Workers take lines by stride (index, index + count, ...). Reader and decoder copies are
         * made under the lock on state.target, and results are merged under that lock. On abort, a
         * worker returns and its collected results are never merged.
         */
        @Override
        public void run(LoopState state) {
            if (settings.tableProvider.shouldAbort(false)) {
                return;
            }

            ScanPassDecoder reader;
            List<DecodeVariant> decoders;
            synchronized (state.target) {
                reader = (ScanPassDecoder) this.builder.copy();
                decoders = DecodeVariant.copyAll(variants);
            }

            List<ExtendedResult> res = new ArrayList<>();
            for (int i = state.index; i < lines.size(); i += state.count) {
                if (settings.tableProvider.shouldAbort(false)) {
                    return;
                }

                res.addAll(reader.decodeWithDecoders(lines.get(i), context, decodeType, settings, decoders));
            }

            if (settings.tableProvider.shouldAbort(false)) {
                return;
            }
            synchronized (state.target) {
                found.addAll(res);
            }
        }
    }

    /**
     * Parallel job that runs decodeCandidateSet over lines, gathering Codablock row results.
     */
    public static class SingleScanTask extends ScanLineBuilder.ScanTask {

        public List<ExtendedResult> results = new ArrayList<>();

        public SingleScanTask(ScanLineBuilder reader, List<BarcodeCandidate> lines, ByteBitmap context, BaseDecodeType type, RecognitionParams options) {
            super(reader, lines, context, type, options);
        }

        /**
         * Starts a fresh list on each call; with no lines it returns that empty list without
         * starting the executor.
         */
        public List<ExtendedResult> collectResults() {
            results = new ArrayList<>();
            if (lines.size() <= 0) {
                return results;
            }

            int count = lineCount();
            ParallelExecutor.DEFAULT.execute(count, this);

            return results;
        }

        @Override
        public void run(LoopState state) {
            if (settings.tableProvider.shouldAbort(false)) {
                return;
            }

            ScanPassDecoder reader;

            synchronized (state.target) {
                reader = (ScanPassDecoder) this.builder.copy();
            }
            List<ExtendedResult> res = new ArrayList<>();

            for (int i = state.index; i < lines.size(); i += state.count) {
                if (settings.tableProvider.shouldAbort(false)) {
                    return;
                }
                res.addAll(reader.decodeCandidateSet(lines.get(i), context, decodeType, settings));
            }

            if (settings.tableProvider.shouldAbort(false)) {
                return;
            }
            synchronized (state.target) {
                results.addAll(res);
            }
        }
    }

    /**
     * Row filter on code positions: fewer than 4 codes are rejected, position 0 must be 103, 104
     * or 105, the last position must be 106, and every middle position must be at most 102.
     * Example with 5 codes: position 0 checked as a start, 4 as the stop, and 1 to 3 as data.
     */
    public static class Code128SequenceValidator implements RowSelector.Filter {

        public Code128SequenceValidator() {
        }

        @Override
        public boolean accept(int idx, int cur, int codeCount) {
            if (codeCount < 4) {
                return false;
            }

            if (0 == cur) {
                return (idx == 103) || (idx == 104) || (idx == 105);
            }

            if (codeCount - 1 == cur) {
                return idx == 106;
            }

            return idx <= 102;
        }
    }

    /**
     * Accepts a complete code sequence when AbstractReader.isValid does; each adapter owns its own
     * reader.
     */
    public static class ValidatorAdapter implements RowSelector.Validator {

        public AbstractReader reader;

        public ValidatorAdapter() {
            reader = new AbstractReader();
        }

        @Override
        public boolean accept(Integer[] codes) {
            return reader.isValid(codes);
        }
    }

    /**
     * True when the requested types include Codablock F, which turns on the second, row-based pass
     * in decodePatterns.
     */
    public boolean isCodablockType(BaseDecodeType type) {
        return type.containsAny(DecodeType.CODABLOCK_F);
    }

    @Override
    public RowSelector.Filter createFilter() {
        return new Code128SequenceValidator();
    }

    @Override
    public RowSelector.Validator createValidator() {
        return new ValidatorAdapter();
    }

    /**
     * AbstractReader is always first. The GS1 decoder is added for GS1 Code 128, SCC-14, SSCC-18
     * or EAN-14, followed by type-specific decoders. Example: EAN-14 alone gives AbstractReader,
     * Gs1Code128Decoder and Ean14Decoder.
     */
    @Override
    public List<DecodeVariant> createDecoders(BaseDecodeType type) {
        List<DecodeVariant> result = new ArrayList<>();
        result.add(new AbstractReader());

        if (type.containsAny(
                DecodeType.GS_1_CODE_128,
                DecodeType.SCC_14,
                DecodeType.SSCC_18,
                DecodeType.EAN_14
        )) {
            result.add(new Gs1Code128Decoder());
        }

        if (type.containsAny(DecodeType.EAN_14)) {
            result.add(new Ean14Decoder());
        }

        if (type.containsAny(DecodeType.SCC_14)) {
            result.add(new Scc14Decoder());
        }
        if (type.containsAny(DecodeType.SSCC_18)) {
            result.add(new Sscc18Decoder());
        }
        if (type.containsAny(DecodeType.AUSTRALIAN_POSTE_PARCEL)) {
            result.add(new AustralianPostParcelDecoder());
        }

        if (type.containsAny(DecodeType.SWISS_POST_PARCEL)) {
            result.add(new SwissPostDecoder());
        }

        if (type.containsAny(DecodeType.HIBC_CODE_128_LIC)) {
            result.add(new HibcLicReader());
        }

        if (type.containsAny(DecodeType.HIBC_CODE_128_PAS)) {
            result.add(new HibcPasReader());
        }

        return result;
    }

    @Override
    public boolean supports(BaseDecodeType type) {
        return type.containsAny(
                DecodeType.CODE_128,
                DecodeType.GS_1_CODE_128,
                DecodeType.SCC_14,
                DecodeType.EAN_14,
                DecodeType.SSCC_18,
                DecodeType.AUSTRALIAN_POSTE_PARCEL,
                DecodeType.SWISS_POST_PARCEL,
                DecodeType.CODABLOCK_F,
                DecodeType.HIBC_CODE_128_LIC,
                DecodeType.HIBC_CODE_128_PAS
        );
    }

    /**
     * Tables are compared by reference: 1.0 for the horizontal pages, 5.0 for the vertical pages
     * or the code table, and 1.0 otherwise. The builder is checked before activeTable.
     */
    @Override
    public double getXScale() {
        if (this.builder == this.params.getHorizontalPages()) {
            return 1.0;
        }

        if (this.builder == this.params.getVerticalPages()) {
            return 5.0;
        }

        if (this.activeTable == ((Code128Symbology) params).getCodeTable()) {
            return 5.0;
        }

        return 1.0;
    }

    @Override
    public double getYScale() {
        return 1.0;
    }

    /**
     * Replaces builder with the pattern for the given variant; activeTable and the ratio range are
     * left as they are.
     */
    @Override
    public void setVariant(int variant) {
        this.builder = Code128Symbology.getPattern(variant);
    }

    /**
     * Parallel jobs call this so each worker changes its own mode fields.
     */
    @Override
    public AbstractCodeReader copy() {
        return new ScanPassDecoder(this);
    }

    /**
     * LOW quality or SLOW deconvolution gives seven strategies, NORMAL quality or NORMAL
     * deconvolution gives six, and anything else gives three, starting with single-binary. The
     * first-listed matching branch decides.
     */
    public final RegionScanner[] createStrategies(RecognitionParams options) {
        RegionScanner[] strategies;

        if (options.barcodeQuality == BarcodeQualityMode.LOW
                || options.deconvolutionMode == DeconvolutionMode.SLOW) {
            strategies = new RegionScanner[]{
                    new CandidateFactory.PlainScaleVariants(),
                    new CandidateFactory.SquareVariants(),
                    new CandidateFactory.ScaleMixVariants(),
                    new CandidateFactory.ShiftedVariants(),
                    new CandidateFactory.ScaleBlendVariants(),
                    new CandidateFactory.ZeroPassVariants(),
                    new CandidateFactory.ScaleSweepVariants()
            };
        } else if (options.barcodeQuality == BarcodeQualityMode.NORMAL
                || options.deconvolutionMode == DeconvolutionMode.NORMAL) {
            strategies = new RegionScanner[]{
                    new CandidateFactory.PlainScaleVariants(),
                    new CandidateFactory.ShiftedVariants(),
                    new CandidateFactory.ScaleBlendVariants(),
                    new CandidateFactory.ScaleMixVariants(),
                    new CandidateFactory.SquareVariants(),
                    new CandidateFactory.ScaledEncodedVariants()
            };
        } else {
            strategies = new RegionScanner[]{
                    new CandidateFactory.SingleBinaryVariants(),
                    new CandidateFactory.ChannelVariants(),
                    new CandidateFactory.ScaledMixVariants()
            };
        }
        return strategies;
    }

    /**
     * Prefers Codablock F results: it returns only those when any exist, and otherwise the input
     * list itself.
     */
    public static class CodablockFilter implements BarcodeFilters.BarFilter {
        @Override
        public List<ExtendedResult> apply(List<ExtendedResult> codes) {
            List<ExtendedResult> res = new ArrayList<>();
            for (int i = 0; i < codes.size(); i++) {
                if (codes.get(i).type.containsAny(DecodeType.CODABLOCK_F))
                    res.add(codes.get(i));
            }
            if (res.size() > 0)
                return res;
            return codes;
        }
    }

    /**
     * False for null options; otherwise true unless quality is HIGH and deconvolution is FAST
     * together.
     */
    public static boolean isNotFastHigh(RecognitionParams options) {

        return (options != null && (BarcodeQualityMode.HIGH != options.barcodeQuality ||
                DeconvolutionMode.FAST != options.deconvolutionMode));
    }
}
