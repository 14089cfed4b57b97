/*
 * Decodes Code 128-family linear barcodes, including Codablock F, from candidate regions of a
 * bitmap. decodeCandidates narrows the candidates through score, overlap, quality, merge and
 * refinement stages, then parallel workers call decodeRegion on their own copy of this object. The
 * copies matter because decodeRegion, traceCandidates and decodeWithHints overwrite the fields
 * collector, pattern, minModule and maxModule, which scanLines and getWeight read back.
 * decodeRegion tries a sequence of scan strategies and keeps one best result. decodeWithStrategy
 * traces sub-segments and enumerates code sequences, splitting composite codes into two parts. For
 * Codablock F a second, hint-driven pass is merged in.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.internal.collections.LongListMap;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.conversion.NumberConverter;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.hashing.Hashing;
import com.aspose.barcode.internal.imaging.Bitmap;
import com.aspose.barcode.internal.parallel.Parallel;
import com.aspose.barcode.internal.parallel.Range;
import com.aspose.barcode.internal.rowdecoder.ScanCollector;
import com.aspose.barcode.internal.rowdecoder.ScanProfile;
import com.aspose.barcode.internal.rowdecoder.ZebraDecoder;
import com.aspose.barcode.internal.scanning.Scanner;
import com.aspose.barcode.internal.scanning.InvertedScaledScan;
import com.aspose.barcode.internal.scanning.OffsetScan;
import com.aspose.barcode.internal.scanning.RawSegmentScan;
import com.aspose.barcode.internal.scanning.ScaledEncodingScan;
import com.aspose.barcode.internal.scanning.ScaledMixScan;
import com.aspose.barcode.internal.scanning.ScaledSingleScan;
import com.aspose.barcode.internal.scanning.ScaledTwoPassScan;
import com.aspose.barcode.internal.scanning.ThreeLevelScan;
import com.aspose.barcode.internal.scanning.WideScaleScan;
import com.aspose.barcode.internal.tuples.Pair;
import com.aspose.barcode.internal.util.CharUtils;
import com.aspose.barcode.internal.util.MathUtils;

import java.util.ArrayList;
import java.util.List;

class MultiPassDecoder extends LinearProcessor {
    /**
     * Scan profile that scanLines decodes against when it is non-null. It is set only during the
     * profile half of each traceCandidates iteration and is cleared again both inside that loop
     * and in its finally block.
     */
    protected ScanProfile pattern = null;
    /**
     * Working module range read by the collector branch of scanLines. decodeCandidates,
     * decodeRegion and traceCandidates overwrite and later restore it, so one instance must not be
     * shared by concurrent decodes.
     */
    protected float minModule;
    protected float maxModule;

    /**
     * Chooses the decode path from the instance fields rather than from arguments. It returns null
     * when neither collector nor pattern is set. If both are set, the pattern branch runs second
     * and its list replaces the collector's, which is why traceCandidates sets one and clears the
     * other before each trace.
     */
    @Override
    public List<BarcodeCandidate> scanLines(List<Point> line) {
        List result = null;
        if ((null != (collector))) {
            // Collector path: uses the mutable minModule/maxModule fields, so the range a caller
            // set just before tracing is the one applied here.
            result = ZebraDecoder.decodeAllLists(line, (collector).groupsByValue, 1, minModule, maxModule, parameters.tolerance);
        }

        if ((null != pattern)) {
            ScanParameters params = (ScanParameters) parameters;
            // Profile path: ignores the minModule/maxModule fields and always uses the alternate
            // range stored in ScanParameters.
            result = ZebraDecoder.decodeAllGroups(line, pattern, 1, params.altMinModule, params.altMaxModule, parameters.tolerance);
        }

        return result;
    }

    /**
     * Fallback pass with zero tolerance and the range taken straight from parameters, not from the
     * fields. HIGH quality with FAST deconvolution, and also null options, select the primary
     * collector; every other combination selects the alternate collector.
     */
    @Override
    public List<BarcodeCandidate> scanLinesFallback(List<Point> line) {
        ScanCollector collector = ((ScanParameters) parameters).getPrimaryCollector();
        if (isNotHighFast(options)) {
            collector = ((ScanParameters) parameters).getAlternateCollector();
        }

        return ZebraDecoder.decodeAllLists(line, collector.groupsByValue, 1, parameters.minModule, parameters.maxModule, 0.0F);
    }

    /**
     * Returns true only when options is non-null and not both HIGH quality and FAST deconvolution.
     * For example HIGH with NORMAL gives true, LOW with FAST gives true, and null options give
     * false.
     */
    public static boolean isNotHighFast(DecodeOptions options) {
        if (null != options) {
            if (BarcodeQualityMode.HIGH != options.barcodeQuality) {
                return true;
            } else {
                if (DeconvolutionMode.FAST != options.deconvolutionMode) {
                    return true;
                }
            }

        }

        return false;
    }

    /**
     * Main entry point. Results come from one decodeRegion call per segment, run in parallel,
     * optionally merged with a Codablock pass, and finally passed through filterByConfidence.
     * Cancellation is checked with true between every stage here. The worker tasks call it with
     * false and act on the boolean it returns.
     */
    @Override
    public List<DecodeResult> decodeCandidates(List<BarcodeCandidate> candidates, Bitmap initialBitmap, BaseDecodeType type, DecodeOptions options) {
        List result = new ArrayList();

        List decoders = buildDecoderList(type);

        minModule = parameters.minModule;
        maxModule = parameters.maxModule;
        // Resets the working fields to the configured range and primary collector before any
        // stage, so values left by an earlier trace on this instance do not carry into this call.
        collector = parameters.getPrimaryCollector();

        // Checking if have been cancelled:
        options.groupingLimit.checkCancelled(true);

        // Candidate list is filtered in place before segments are built from it; the returned
        // lists of the later stages replace segments one after another.
        BarcodeUtils2.filterByScore(candidates, parameters.minRatio, 0.850F);

        // Checking if have been cancelled:
        options.groupingLimit.checkCancelled(true);

        List segments = collectSegments(candidates, initialBitmap, this, options, 2, parameters.lowerBound, parameters.upperBound);

        // Checking if have been cancelled:
        options.groupingLimit.checkCancelled(true);

        segments = BarcodeUtils2.filterByOverlap(segments, parameters.minRatio, 0.850F);

        // Checking if have been cancelled:
        options.groupingLimit.checkCancelled(true);

        segments = BarcodeUtils2.filterByQuality(segments, options);

        // Checking if have been cancelled:
        options.groupingLimit.checkCancelled(true);

        segments = BarcodeUtils2.mergeClose(segments, parameters.threshold, 0.0F);

        // Checking if have been cancelled:
        options.groupingLimit.checkCancelled(true);

        // Refinement gets 3 as its fifth argument when wideScan is on and 2 otherwise, with the
        // same lower and upper bounds used when collecting segments.
        segments = BarcodeUtils2.refineSegments(segments, initialBitmap, parameters.lowerBound, parameters.upperBound, (parameters.wideScan ? 3 : 2), 2, options.groupingLimit);

        // Checking if have been cancelled:
        options.groupingLimit.checkCancelled(true);

        segments = BarcodeUtils2.finalizeCandidates(segments, options);

        // Decided up front from the requested type; the Codablock branch after the main decode
        // runs only when CODABLOCK_F is included.
        boolean needsCodablock = needsCodablock(type);

        // Checking if have been cancelled:
        options.groupingLimit.checkCancelled(true);

        // Main decode: ThreadedMmdScanTask gives each worker its own decoder copy and decoder list
        // and calls decodeRegion for every segment in its stride.
        result = new ThreadedMmdScanTask(this, segments, initialBitmap, type, options, decoders).collect();

        // Checking if have been cancelled:
        options.groupingLimit.checkCancelled(true);

        if (needsCodablock) {
            // A copy of options is used so that forcing checksum validation to DEFAULT affects
            // only the Codablock pass and its deduplication, not the caller's options or the main
            // results.
            DecodeOptions localOptions = new DecodeOptions(options);
            localOptions.checksumValidation = ChecksumValidation.DEFAULT;

            List codablock = new ArrayList();
            // Checking if have been cancelled:
            options.groupingLimit.checkCancelled(true);

            // Hint pass over the same segments: each worker calls decodeWithHints, which decodes
            // sub-segments with a Code 128 reader only.
            List tempResult = new ThreadedScanTask(this, segments, initialBitmap, type, localOptions).collectParallel();
            codablock.addAll(tempResult);

            // Checking if have been cancelled:
            options.groupingLimit.checkCancelled(true);

            // Only when checksum validation is not OFF are three-line results from the main pass
            // added, and only those whose element sequence matches no hint-pass result.
            if (ChecksumValidation.OFF != options.checksumValidation) {
                // Checking if have been cancelled:
                options.groupingLimit.checkCancelled(true);

                List layerThree = filterLayerThree(result);

                // Checking if have been cancelled:
                options.groupingLimit.checkCancelled(true);

                codablock.addAll(removeDuplicates(layerThree, tempResult));
            }

            // Checking if have been cancelled:
            options.groupingLimit.checkCancelled(true);

            List deduplicated = ResultDeduplicator.deduplicate(codablock, localOptions);

            // Checking if have been cancelled:
            options.groupingLimit.checkCancelled(true);

            // Deduplicated Codablock-pass results come first and main results after.
            // CodablockResultFilter then keeps only the Codablock F entries when any exist,
            // otherwise the whole merged list.
            List merged = new ArrayList();
            merged.addAll(deduplicated);
            merged.addAll(result);

            List filtered = CandidateFilter.filterCandidates(merged, new CodablockResultFilter(), options.groupingLimit);

            result = new ArrayList();
            result.addAll(filtered);
        }

        // Checking if have been cancelled:
        options.groupingLimit.checkCancelled(true);

        // Applied on both paths, so Codablock results also go through the width and digit checks.
        result = filterByConfidence(result, options);

        // Checking if have been cancelled:
        options.groupingLimit.checkCancelled(true);

        return result;
    }

    /**
     * Keeps a result if it spans at least 3 lines, or if it passes two width tests. Example with
     * one line, width 0.70, height 0.80 and data "1234": the digit ratio 4/4 = 1.0 satisfies the
     * first test, but width < 0.74 and width < height fail the second, so the result is dropped.
     * The length >= 2 guard keeps the digit ratio from dividing by zero.
     */
    @Override
    protected List<DecodeResult> filterByConfidence(List<DecodeResult> result, DecodeOptions options) {
        List filtered = new ArrayList();

        for (int i = 0; i < result.size(); i++) {
            DecodeResult dta = result.get(i);

            if (((dta.lineCount >= 3) || !(dta.width < 0.76)
                    || ((dta.data.length() >= 2) && !(((double) countDigits(dta.data) / dta.data.length()) < 0.7)))
                    && ((dta.lineCount >= 3) || !(dta.width < 0.74) || !(dta.width < dta.height))) {
                filtered.add(dta);
            }
        }

        return filtered;
    }

    /**
     * Decodes one segment into at most one result. It tries the option-selected scanners in order,
     * stopping at the first multi-line read. It may add a wide-scale pass and a
     * combination-enumeration pass, then picks the best candidate and may replace it with a
     * qualifying multi-line or single-scan result. pass holds single-line reads, outl multi-line
     * reads and cand all reads.
     */
    protected List<DecodeResult> decodeRegion(DecodeCandidate segment, Bitmap initialBitmap, BaseDecodeType type, DecodeOptions options, List<Decoder> decoders) {
        List result = new ArrayList();

        ScanParameters spar = (ScanParameters) parameters;

        List pass = new ArrayList();
        List outl = new ArrayList();
        List cand = new ArrayList();

        DecodeResult othbest = null;

        minModule = spar.minModule;
        maxModule = spar.maxModule;

        // Each scanner is tried in list order; a null read skips to the next one.
        Scanner[] scanners = selectScanStrategies(options);

        for (int i = 0; i < scanners.length; i++) {
            // Checking if have been cancelled:
            options.groupingLimit.checkCancelled(true);

            DecodeResult dta = decodeWithScanner(segment, initialBitmap, type, options, scanners[i], decoders, true, true);

            if (null == (dta)) {
                continue;
            }

            // Keeps a copy of the ScaledSingleScan read so it can override the final pick at the
            // end of this method.
            if ((scanners[i] instanceof ScaledSingleScan)) {
                othbest = new DecodeResult(dta);
            }

            cand.add(dta);

            // A read spanning more than one line ends the strategy loop at once, so later scanners
            // in the list never run for this segment.
            if ((dta.lineCount > 1)) {
                outl.add(dta);
                break;
            } else {
                pass.add(dta);
            }

        }

        boolean tryAlternateScanning = true;

        // When the multi-line reads already average a score of at least 0.85, both extra passes
        // below are skipped.
        if ((0.85 <= Candidate.averageScore(outl, 0.0F))) {
            tryAlternateScanning = false;
        }

        // Checking if have been cancelled:
        options.groupingLimit.checkCancelled(true);

        if (tryAlternateScanning) {
            // Wide-scale pass runs only outside HIGH+FAST or when minRatio is below 1, and only
            // for segments narrower than 2.0.
            if (((options.barcodeQuality != BarcodeQualityMode.HIGH) || (options.deconvolutionMode != DeconvolutionMode.FAST) || (parameters.minRatio < 1.0F))) {
                if (segment.width < 2.0) {
                    // Lowers the minimum module for this one scan; the configured value is put
                    // back right after it.
                    minModule = spar.altMinModule;

                    // Checking if have been cancelled:
                    options.groupingLimit.checkCancelled(true);

                    DecodeResult datx = decodeWithScanner(segment, initialBitmap, type, options, new WideScaleScan(), decoders, true, true);

                    if (null != (datx)) {
                        cand.add(datx);

                        if ((datx.lineCount <= 1)) {
                            pass.add(datx);
                        } else {
                            outl.add(datx);
                        }

                    }

                    minModule = spar.minModule;
                }

            }

        }

        // Checking if have been cancelled:
        options.groupingLimit.checkCancelled(true);

        // Enumeration pass needs a segment with score at least 0.8 and at least 10 points; for
        // example score 0.82 with 12 points qualifies, but score 0.9 with 9 points does not.
        if ((tryAlternateScanning && isNotHighFast(options) && (0.8 <= segment.score) && (10 <= segment.points.size()))) {
            DecodeResult datx = decodeWithStrategy(segment, initialBitmap, type, options, new ScaledSingleScan(), decoders);

            if (null != (datx)) {
                pass.add(datx);
                cand.add(datx);
            }

        }

        // No read from any strategy leaves the result list empty.
        if (0 >= cand.size()) {
            return result;
        }

        DecodeResult smart = Candidate.pickBest(cand);

        List tmps = filterLowConfidence(outl);

        // A single-line best pick may give way to a multi-line read that survived
        // filterLowConfidence. It needs the same element count, a width no more than 0.02 below
        // the pick, and a width above 0.8. For example, widths 0.84 against 0.85 give a difference
        // of -0.01, so the multi-line read wins.
        if ((smart.lineCount <= 1)) {
            if ((0 < tmps.size())) {
                DecodeResult tmpx = Candidate.pickBest(tmps);

                if (((tmpx.elements.length == smart.elements.length) && ((-0.02 < tmpx.width - smart.width) && (0.8 < tmpx.width)))) {
                    smart = tmpx;
                }

            }

        }

        // The ScaledSingleScan read replaces the pick when it has the same element count and is
        // nearly as high and wide, within 0.03 and 0.02. It also needs height above 0.75, width
        // above 0.8, and either more than one line or a threshold below 1.5.
        if ((null != (othbest))) {
            if ((smart.elements.length == othbest.elements.length)) {
                if (((-0.03F < othbest.height - smart.height) && ((-0.02 < othbest.width - smart.width) && ((0.75 < othbest.height) && ((0.8 < othbest.width) && ((othbest.lineCount > 1) || (othbest.threshold < 1.5F))))))) {
                    smart = othbest;
                }

            }

        }

        result.add(smart);

        return result;
    }

    /**
     * Conditions are tested in order, so LOW quality or SLOW deconvolution gets the seven-scanner
     * list even if the other option is NORMAL. Either option set to NORMAL gets six scanners, and
     * any remaining combination gets three. ScaledSingleScan is first in every list.
     */
    private Scanner[] selectScanStrategies(DecodeOptions options) {
        if ((((options.barcodeQuality == BarcodeQualityMode.LOW) || (options.deconvolutionMode == DeconvolutionMode.SLOW)))) {
            return new Scanner[]{new ScaledSingleScan(), new OffsetScan(), new ScaledTwoPassScan(), new InvertedScaledScan(), new ScaledMixScan(), new RawSegmentScan(), new ThreeLevelScan()};
        } else if ((((options.barcodeQuality == BarcodeQualityMode.NORMAL) || (options.deconvolutionMode == DeconvolutionMode.NORMAL)))) {
            return new Scanner[]{new ScaledSingleScan(), new InvertedScaledScan(), new ScaledMixScan(), new ScaledTwoPassScan(), new OffsetScan(), new ScaledEncodingScan()};
        } else {
            return new Scanner[]{new ScaledSingleScan(), new InvertedScaledScan(), new ScaledTwoPassScan()};
        }

    }

    /**
     * Drops a read only when all three hold: threshold above 1.9, height below 0.79 and width
     * below 0.85. Threshold 2.0 with height 0.7 and width 0.8 is dropped; the same read with width
     * 0.9 is kept.
     */
    protected List<DecodeResult> filterLowConfidence(List<DecodeResult> result) {
        List filtered = new ArrayList();

        for (int i = 0; i < result.size(); i++) {
            DecodeResult dta = result.get(i);

            if ((((1.9 < dta.threshold) && ((dta.height < 0.79) && (dta.width < 0.85))))) {
                continue;
            }

            filtered.add(dta);
        }

        return filtered;
    }

    /**
     * Traces the segment into a sequence of candidates, enumerates code sequences and decodes each
     * with every decoder, then keeps the best match. The result is marked single-line, so
     * decodeRegion files it under its single-line reads.
     */
    protected DecodeResult decodeWithStrategy(DecodeCandidate segment, Bitmap initialBitmap, BaseDecodeType type, DecodeOptions options, Scanner scanner, List<Decoder> decoders) {
        DecodeResult result = null;

        // Checking if have been cancelled:
        options.groupingLimit.checkCancelled(true);

        List candidates = traceCandidates(segment, initialBitmap, scanner, options.groupingLimit);

        if (null == (candidates)) {
            return null;
        }

        // At most 2048 sequences are enumerated, with composite alternatives included at first.
        List combinations = enumerateCombinations(candidates, createValidator(), 2048, true);

        if ((0 < combinations.size())) {
            Decoder.DecodeResult dta = Candidate.pickBestMatch(decodeAll(combinations, decoders, type, options));

            if ((null != (dta))) {
                result = new DecodeResult(dta);
                BarcodeUtils.fillResult(result, candidates);

                result.lineCount = 1;
            }

        }

        return result;
    }

    /**
     * Builds the code sequences to decode. Composite entries, those whose code is at or above the
     * composite threshold, can stand for several codes from the scan profile. Every choice among
     * them is iterated, and the limit is shared between the choices. The candidates are copied
     * first because their code and alternatives fields are overwritten below.
     */
    protected List<Candidate.Combination> enumerateCombinations(List<DecodeCandidate> candidates, Candidate.Validator validator, int limit, boolean includeAlternatives) {
        List result = new ArrayList();

        List expanded = DecodeCandidate.copyList(candidates);
        List variants = collectVariants(expanded, includeAlternatives);

        // If alternatives push the product of choices past the limit, the variants are rebuilt
        // from each composite's own code group only.
        if (limit < countCombinations(variants)) {
            variants = collectVariants(expanded, false);
        }

        int count = countCombinations(variants);

        // Still over the limit means nothing is enumerated and an empty list is returned.
        if (limit < count) {
            return result;
        }

        // A count of zero means no composite entries, or a composite with no known codes. The
        // copied list is then enumerated directly with its alternatives intact.
        if (count <= 0) {
            result.addAll(Candidate.enumerate(expanded, limit, null, validator, false));
            return result;
        }

        // Alternatives are cleared on the composite entries of the copied list, at the positions
        // stored in each variant's first field.
        for (int i = 0; i < variants.size(); i++) {
            ((DecodeCandidate) expanded.get((Integer) ((Pair) variants.get(i)).first)).alternatives = new ArrayList();
        }

        // Splits the limit evenly across choices, at least 1 each; with limit 2048 and 3 choices,
        // ceiling(682.67) gives 683 per choice.
        int perCombination = MathUtils.max(NumberConverter.toInt32(Double.valueOf(MathUtils.ceiling((double) limit / count)), 14), 1);
        int[] indices = new int[variants.size()];
        // Used by enumerateMapped to split composite entry values back into their two parts.
        RangeExpander expander = new RangeExpander((ScanParameters) parameters);

        for (int i = 0; i < count; i++) {
            for (int j = 0; j < variants.size(); j++) {
                Pair variant = (Pair) variants.get(j);
                ((DecodeCandidate) expanded.get((Integer) variant.first)).code = (Integer) ((List) variant.second).get(indices[j]);
            }

            result.addAll(Candidate.enumerateMapped(expanded, perCombination, null, validator, expander, false));

            // Advance the variant indices like an odometer; stop after the last combination
            int position = 0;
            boolean hasNext = true;
            // With variant sizes [2, 3] the indices run (0,0), (1,0), (0,1), (1,1), (0,2), (1,2);
            // the carry past the last position ends enumeration after all six.
            while (true) {
                indices[position]++;
                if (indices[position] < ((List) ((Pair) variants.get(position)).second).size()) {
                    break;
                }
                indices[position] = 0;
                position++;
                if (indices.length <= position) {
                    hasNext = false;
                    break;
                }
            }

            if (!hasNext) {
                return result;
            }
        }

        return result;
    }

    /**
     * Product of the variant list sizes: sizes 2, 3 and 4 give 24. An empty variant list gives 0,
     * and so does any variant with an empty code list.
     */
    protected int countCombinations(List<Pair<Integer, List<Integer>>> variants) {
        if (variants.size() <= 0) {
            return 0;
        }

        int count = 1;
        for (int i = 0; i < variants.size(); i++) {
            count *= variants.get(i).second.size();
        }

        return count;
    }

    /**
     * Returns one pair per composite candidate: its index in the given list and the distinct codes
     * its composite code maps to in the scan profile. When includeAlternatives is set, the codes
     * of each alternative are added too.
     */
    protected List<Pair<Integer, List<Integer>>> collectVariants(List<DecodeCandidate> candidates, boolean includeAlternatives) {
        ScanParameters spar = (ScanParameters) parameters;
        List result = new ArrayList();

        for (int i = 0; i < candidates.size(); i++) {
            DecodeCandidate candidate = candidates.get(i);

            if (spar.getCompositeThreshold() <= candidate.code) {
                List codes = new ArrayList();
                // One-element array used as the out parameter of tryGetValue; found[0] holds the
                // looked-up list afterwards.
                List[] found = {null};
                boolean hasCodes = spar.getScanProfile().groupsByCode.tryGetValue(Integer.valueOf(candidate.code), found);
                List group = found[0];

                if (hasCodes) {
                    codes.addAll(group);
                }

                // Codes from alternatives are appended only if not already present, so the order
                // is the candidate's own group first, then new codes in alternative order.
                if (includeAlternatives) {
                    for (int j = 0; j < candidate.alternatives.size(); j++) {
                        found[0] = group;
                        boolean hasAlternative = spar.getScanProfile().groupsByCode.tryGetValue(Integer.valueOf(candidate.alternatives.get(j).code), found);
                        group = found[0];

                        if (hasAlternative) {
                            for (int k = 0; k < group.size(); k++) {
                                if (codes.indexOf(group.get(k)) < 0) {
                                    codes.add(group.get(k));
                                }
                            }
                        }
                    }
                }

                result.add(new Pair(Integer.valueOf(i), codes));
            }
        }

        return result;
    }

    /**
     * Follows the segment outward, tracing each step twice from the current candidate: once with
     * the secondary collector and once with the scan profile. It keeps one of the two results and
     * continues from it, until neither trace finds anything or 10 entries are gathered. The
     * finally block restores the fields even if a step exits early.
     */
    protected List<DecodeCandidate> traceCandidates(DecodeCandidate segment, Bitmap initialBitmap, Scanner scanner, GroupingLimit groupingLimit) {
        List result = new ArrayList();

        try {
            ScanParameters spar = (ScanParameters) parameters;
            // Tracing uses the alternate minimum and the trace maximum module instead of the
            // configured range.
            minModule = spar.altMinModule;
            maxModule = spar.traceMaxModule;
            boolean wideScan = parameters.wideScan;
            float wideRadius = parameters.wideRadius;
            collector = parameters.getSecondaryCollector();

            groupingLimit.checkCancelled(true);

            DecodeCandidate current = segment;

            while (null != current) {
                // Composite status of the current candidate decides which radius each of the two
                // traces uses.
                boolean composite = spar.getCompositeThreshold() <= current.code;

                // Collector set and pattern cleared, so scanLines takes its collector branch
                // during this trace.
                collector = parameters.getSecondaryCollector();
                pattern = null;

                float collectorRadius;
                if (composite) {
                    collectorRadius = spar.compositeRadius;
                } else {
                    collectorRadius = parameters.wideRadius;
                }

                DecodeCandidate byCollector = trace(current, initialBitmap, this, scanner, wideScan, collectorRadius, true, spar.tolerance, groupingLimit);

                // Swaps to the profile branch of scanLines for the second trace of the same
                // candidate.
                collector = null;
                pattern = spar.getScanProfile();

                float profileRadius;
                if (composite) {
                    profileRadius = parameters.wideRadius;
                } else {
                    profileRadius = spar.profileRadius;
                }

                DecodeCandidate byProfile = trace(current, initialBitmap, this, scanner, wideScan, profileRadius, true, spar.tolerance, groupingLimit);

                // The profile trace is discarded if its width moved too far from the original
                // segment. For example, widths 100 and 130 give a change of 0.3, which is rejected
                // when widthChangeLimit is 0.3 or less.
                if (null != byProfile) {
                    double change = MathUtils.abs(byProfile.width - segment.width) / segment.width;

                    if (spar.widthChangeLimit <= change) {
                        byProfile = null;
                    }
                }

                if (null != byCollector && null != byProfile) {
                    double scoreGain = byProfile.score - byCollector.score;
                    double pointRatio = (double) byProfile.points.size() / byCollector.points.size();
                    double widthDrift = Math.abs((current.width - byCollector.width) / current.width);

                    // When the collector's code is one half of the profile's composite code, the
                    // profile is chosen only if it has enough more points and at least the same
                    // score. It is then split into its two codes; otherwise the collector result
                    // is kept.
                    if (isCompositePart(byCollector.code, byProfile.code, wideScan)) {
                        if (spar.pointRatioLimit < pointRatio && byCollector.score <= byProfile.score) {
                            current = byProfile;
                            result = appendAll(result, splitComposite(byCollector.code, byProfile, wideScan), !wideScan);
                        } else {
                            current = byCollector;
                            result = append(result, current, !wideScan);
                        }
                    } else {
                        // Otherwise the collector result is preferred unless the profile gains
                        // more score than scoreGapLimit, or the collector's width drifted over 30%
                        // from current. A profile with enough more points and at least equal score
                        // also wins.
                        if (!(spar.scoreGapLimit < scoreGain) && !(widthDrift > 0.3)
                                && (!(spar.pointRatioLimit < pointRatio) || !(byCollector.score <= byProfile.score))) {
                            current = byCollector;
                        } else {
                            current = byProfile;
                        }

                        result = append(result, current, !wideScan);
                    }
                } else {
                    // With at most one trace found, that one is kept; with none, current becomes
                    // null and the loop ends after this pass.
                    current = null;

                    if (null != byCollector) {
                        current = byCollector;
                    }

                    if (null != byProfile) {
                        current = byProfile;
                    }

                    result = append(result, current, !wideScan);
                }

                // Stops once 10 entries have been gathered, as judged by reachedLimit, so the walk
                // cannot run on indefinitely.
                if (BarcodeUtils2.reachedLimit(10, result)) {
                    break;
                }
            }

            // The original segment is appended with wideScan itself, while entries inside the loop
            // use !wideScan.
            return append(result, segment, wideScan);
        } finally {
            // Resets to the primary collector and configured range, not to whatever was set before
            // the call.
            collector = parameters.getPrimaryCollector();
            pattern = null;
            minModule = parameters.minModule;
            maxModule = parameters.maxModule;
        }
    }

    /**
     * Finds the composite's group in the scan profile and splits each member into two codes. The
     * first member whose chosen half, the first when useFirst and the second otherwise, equals
     * code is used. The result is two copies of the candidate carrying the two codes with
     * alternatives cleared, or null when the group or a match is absent.
     */
    protected List<DecodeCandidate> splitComposite(int code, DecodeCandidate candidate, boolean useFirst) {
        List result = new ArrayList();
        ScanParameters spar = (ScanParameters) parameters;

        List[] found = {null};
        boolean missing = !spar.getScanProfile().groupsByCode.tryGetValue(Integer.valueOf(candidate.code), found);
        List group = found[0];

        if (missing) {
            return null;
        }

        Pair match = null;

        for (int i = 0; i < group.size(); i++) {
            Pair parts = BarcodeDecoderBase.splitPosition(((Integer) group.get(i)).intValue(), spar.getLowerBound(), spar.getUpperBound());
            int part = (Integer) parts.second;

            if (useFirst) {
                part = (Integer) parts.first;
            }

            if (part == code) {
                match = parts;
                break;
            }
        }

        if (null == match) {
            return null;
        }

        DecodeCandidate first = new DecodeCandidate(candidate);
        first.alternatives.clear();
        first.code = (Integer) match.first;
        result.add(first);

        DecodeCandidate second = new DecodeCandidate(candidate);
        second.alternatives.clear();
        second.code = (Integer) match.second;
        result.add(second);

        return result;
    }

    /**
     * Same lookup and split as splitComposite, returning only whether a match exists; false when
     * the composite code has no group.
     */
    protected boolean isCompositePart(int code, int compositeCode, boolean useFirst) {
        ScanParameters spar = (ScanParameters) parameters;

        List[] found = {null};
        boolean missing = !spar.getScanProfile().groupsByCode.tryGetValue(Integer.valueOf(compositeCode), found);
        List group = found[0];

        if (missing) {
            return false;
        }

        for (int i = 0; i < group.size(); i++) {
            Pair parts = BarcodeDecoderBase.splitPosition(((Integer) group.get(i)).intValue(), spar.getLowerBound(), spar.getUpperBound());
            int part = (Integer) parts.second;

            if (useFirst) {
                part = (Integer) parts.first;
            }

            if (part == code) {
                return true;
            }
        }

        return false;
    }

    /**
     * Counts characters that CharUtils.isDigit accepts; an empty string gives 0.
     */
    protected int countDigits(String text) {
        int count = 0;

        for (int i = 0; i < text.length(); i++) {
            if (CharUtils.isDigit(text.charAt(i))) {
                count++;
            }
        }

        return count;
    }

    /**
     * Keeps only results spanning exactly three lines; the Codablock merge adds these from the
     * main pass.
     */
    protected List<DecodeResult> filterLayerThree(List<DecodeResult> results) {
        List filtered = new ArrayList();

        for (int i = 0; i < results.size(); i++) {
            DecodeResult dta = results.get(i);

            if (dta.lineCount == 3) {
                filtered.add(dta);
            }
        }

        return filtered;
    }

    /**
     * Returns the results whose element sequence matches nothing in known, keeping their order.
     * Known items are bucketed by element hash, and each candidate's bucket is compared with
     * sameElements, so a hash collision alone never marks a duplicate.
     */
    protected List<DecodeResult> removeDuplicates(List<DecodeResult> results, List<DecodeResult> known) {
        List unique = new ArrayList();
        LongListMap byHash = new LongListMap<>();

        for (int i = 0; i < known.size(); i++) {
            DecodeResult item = known.get(i);
            long hash = Hashing.computeHash(item.elements);

            List[] found = {null};
            boolean missing = !byHash.tryGetValue(Long.valueOf(hash), found);
            List bucket = found[0];

            if (missing) {
                bucket = new ArrayList();
                byHash.put(Long.valueOf(hash), bucket);
            }

            bucket.add(item);
        }

        for (int i = 0; i < results.size(); i++) {
            DecodeResult item = results.get(i);
            long hash = Hashing.computeHash(item.elements);
            boolean duplicate = false;

            List[] found = {null};
            boolean hasBucket = byHash.tryGetValue(Long.valueOf(hash), found);
            List bucket = found[0];

            if (hasBucket) {
                for (int j = 0; j < bucket.size(); j++) {
                    if (BarcodeUtils.sameElements(item.elements, ((DecodeResult) bucket.get(j)).elements)) {
                        duplicate = true;
                        break;
                    }
                }
            }

            if (!duplicate) {
                unique.add(item);
            }
        }

        return unique;
    }

    /**
     * Codablock hint pass for one segment. It splits the segment recursively into sub-segments
     * with module widths from 2 to 8 and decodes them with a Code 128 reader using the
     * scaled-single and offset scanners. Nothing is returned for segments failing the bounds check
     * or yielding fewer than two sub-segments.
     */
    protected List<DecodeResult> decodeWithHints(DecodeCandidate segment, Bitmap initialBitmap, BaseDecodeType type, DecodeOptions options) {
        List result = new ArrayList();

        float minWidth = 2.0F;
        float maxWidth = 8.0F;

        Scanner[] scanners = {new ScaledSingleScan(), new OffsetScan()};

        List decoders = new ArrayList();
        decoders.add(new Code128Reader());

        if (!BarcodeUtils2.isWithinBounds(segment, maxWidth, maxWidth)) {
            return result;
        }

        // Checking if have been cancelled:
        options.groupingLimit.checkCancelled(true);

        // Switches this instance to the secondary collector for the recursive scan; the worker
        // calling this runs on its own copy, so the change stays within that copy.
        collector = parameters.getSecondaryCollector();

        List segments = BarSegmentScanner.scanRecursive(segment, initialBitmap, this, parameters.wideScan, 2, minWidth, maxWidth, parameters.wideRadius, options.groupingLimit);

        if (segments.size() <= 1) {
            return result;
        }

        // Checking if have been cancelled:
        options.groupingLimit.checkCancelled(true);

        // Both trailing flags are false here, unlike the true flags decodeRegion passes to
        // decodeWithScanner.
        result = (new LinearProcessor.PassRunner(this, segments, initialBitmap, type, options, decoders, scanners, false, false)).run();

        // Checking if have been cancelled:
        options.groupingLimit.checkCancelled(true);

        return result;
    }

    protected boolean needsCodablock(BaseDecodeType type) {
        return type.containsAny(DecodeType.CODABLOCK_F);
    }

    @Override
    protected Candidate.StartValidator createStartValidator() {
        return new Code128StartValidator();
    }

    @Override
    protected Candidate.Validator createValidator() {
        return new ValueSetChecker();
    }

    /**
     * The Code 128 reader is always first; the GS1 decoder joins for any GS1-based type, then one
     * decoder per requested variant. For EAN_14 alone the list is [Code128Reader,
     * Gs1Code128Decoder, Ean14Decoder].
     */
    @Override
    protected List<Decoder> buildDecoderList(BaseDecodeType type) {
        List decoders = new ArrayList();
        decoders.add(new Code128Reader());

        if (type.containsAny(DecodeType.GS_1_CODE_128, DecodeType.SCC_14, DecodeType.SSCC_18, DecodeType.EAN_14)) {
            decoders.add(new Gs1Code128Decoder());
        }

        if (type.containsAny(DecodeType.EAN_14)) {
            decoders.add(new Ean14Decoder());
        }

        if (type.containsAny(DecodeType.SCC_14)) {
            decoders.add(new Scc14Decoder());
        }

        if (type.containsAny(DecodeType.SSCC_18)) {
            decoders.add(new Sscc18Decoder());
        }

        if (type.containsAny(DecodeType.AUSTRALIAN_POSTE_PARCEL)) {
            decoders.add(new AustralianPostParcelDecoder());
        }

        if (type.containsAny(DecodeType.SWISS_POST_PARCEL)) {
            decoders.add(new SwissPostParcelDecoder());
        }

        if (type.containsAny(DecodeType.HIBC_CODE_128_LIC)) {
            decoders.add(new HibcLicDecoder());
        }

        if (type.containsAny(DecodeType.HIBC_CODE_128_PAS)) {
            decoders.add(new HibcPasDecoder());
        }

        return decoders;
    }

    @Override
    public boolean isSupported(BaseDecodeType type) {
        return type.containsAny(DecodeType.CODE_128, DecodeType.GS_1_CODE_128, DecodeType.SCC_14, DecodeType.EAN_14,
                DecodeType.SSCC_18, DecodeType.AUSTRALIAN_POSTE_PARCEL, DecodeType.SWISS_POST_PARCEL,
                DecodeType.CODABLOCK_F, DecodeType.HIBC_CODE_128_LIC, DecodeType.HIBC_CODE_128_PAS);
    }

    /**
     * Mapper that expands composite entry values back into plain codes before validation.
     */
    protected static class RangeExpander implements Candidate.Mapper {
        protected ScanParameters context;

        public RangeExpander(ScanParameters bounds) {
            context = bounds;
        }

        @Override
        public Integer[] map(Candidate.Entry[] values) {
            List result = new ArrayList();

            for (int i = 0; i < values.length; i++) {
                int encoded = values[i].index;

                // Values at or above the upper bound are composites and become two integers; a
                // null split drops the value entirely. Entries [a, composite, b] can thus map to
                // four integers.
                if ((context.getUpperBound() <= encoded)) {
                    Pair decoded = BarcodeDecoderBase.splitPosition(encoded, context.getLowerBound(), context.getUpperBound());

                    if ((null != (decoded))) {
                        result.add(decoded.first);
                        result.add(decoded.second);
                    }

                } else {
                    result.add(Integer.valueOf(encoded));
                }

            }

            return (Integer[]) result.toArray(new Integer[0]);
        }
    }

    /**
     * Validator that defers each sequence check to its own Code128Reader; createValidator builds a
     * new one per call.
     */
    protected static class ValueSetChecker implements Candidate.Validator {
        public Code128Reader checker = new Code128Reader();

        @Override
        public boolean isValid(Integer[] values) {
            return checker.isValid(values);
        }
    }

    // Start codes 103-105 first, stop code 106 last, data values up to 102 in between
    protected static class Code128StartValidator implements Candidate.StartValidator {
        @Override
        public boolean isValidStart(int value, int position, int length) {
            // Sequences shorter than 4 values fail at every position, since they cannot hold
            // start, stop and at least two values between. For length 5, position 0 needs 103 to
            // 105, position 4 needs 106, and positions 1 to 3 need at most 102.
            if (length < 4) {
                return false;
            }

            if ((0 == position)) {
                return ((value == 103) || ((value == 104) || (value == 105)));
            } else if (((length - 1) == position)) {
                return (value == 106);
            } else {
                return (102 >= value);
            }

        }
    }

    /**
     * Parallel runner for the Codablock hint pass. Each worker makes its own decoder copy, runs
     * decodeWithHints on every segment in its stride, and appends its list to the shared results
     * under the range lock.
     */
    protected static class ThreadedScanTask extends SegmentRecognizer.SegmentDecoder {
        public List<DecodeResult> results = new ArrayList();

        public ThreadedScanTask(SegmentRecognizer owner, List<DecodeCandidate> subsegments, Bitmap initialBitmap, BaseDecodeType type, DecodeOptions options) {
            super(owner, subsegments, initialBitmap, type, options);
        }

        /**
         * Starts from a new list on each call; with no segments the parallel run is skipped and
         * the empty list returned.
         */
        public List<DecodeResult> collectParallel() {
            results = new ArrayList();

            if (0 >= segments.size()) {
                return results;
            }

            int limit = segmentCount();

            Parallel.instance.run(limit, this);

            return results;
        }

        @Override
        public void process(Range range) {
            // Checking if have been cancelled:
            if (options.groupingLimit.checkCancelled(false)) {
                return;
            }

            MultiPassDecoder cell;

            // Copying under the lock keeps workers from reading the owner's mutable fields while
            // another worker copies them.
            synchronized (range.lock) {
                cell = (MultiPassDecoder) owner.copy();
            }

            List temp = new ArrayList();

            // Strided split of the segments: a worker with start 1 and step 4 over 10 segments
            // handles segments 1, 5 and 9.
            for (int i = range.start; i < segments.size(); i += range.step) {
                // Checking if have been cancelled:
                if (options.groupingLimit.checkCancelled(false)) {
                    // On cancellation the worker returns without merging, so its partial list is
                    // discarded.
                    return;
                }

                temp.addAll(cell.decodeWithHints(segments.get(i), initialBitmap, type, options));
            }

            // Checking if have been cancelled:
            if (options.groupingLimit.checkCancelled(false)) {
                return;
            }

            synchronized (range.lock) {
                results.addAll(temp);
            }

        }
    }

    /**
     * Returns only the Codablock F results when at least one is present, otherwise the input list
     * unchanged; for example one Codablock and two Code 128 results reduce to the single Codablock
     * result.
     */
    protected static class CodablockResultFilter implements CandidateFilter.Filter {
        @Override
        public List<DecodeResult> filterList(List<DecodeResult> items) {
            List filtered = new ArrayList();

            for (int i = 0; i < items.size(); i++) {
                if ((items.get(i).decodeType.containsAny(DecodeType.CODABLOCK_F))) {
                    filtered.add(items.get(i));
                }

            }

            if ((0 < filtered.size())) {
                return filtered;
            }

            return items;
        }
    }

    /**
     * Parallel runner for the main pass. The decoder list is copied once at construction and again
     * per worker, so no two workers share decoder instances. Each worker also gets its own decoder
     * copy for decodeRegion.
     */
    protected static class ThreadedMmdScanTask extends SegmentRecognizer.SegmentResultCollector {
        protected List<Decoder> mmds;

        public ThreadedMmdScanTask(SegmentRecognizer owner, List<DecodeCandidate> subsegments, Bitmap initialBitmap, BaseDecodeType type, DecodeOptions options, List<Decoder> decoders) {
            super(owner, subsegments, initialBitmap, type, options);
            mmds = Decoder.copyDecoders(decoders);
        }

        @Override
        public void process(Range range) {
            // Checking if have been cancelled:
            if (options.groupingLimit.checkCancelled(false)) {
                return;
            }

            MultiPassDecoder cell;
            List othmmds;

            synchronized (range.lock) {
                cell = (MultiPassDecoder) owner.copy();
                othmmds = Decoder.copyDecoders(mmds);
            }

            List temp = new ArrayList();

            for (int i = range.start; i < segments.size(); i += range.step) {
                // Checking if have been cancelled:
                if (options.groupingLimit.checkCancelled(false)) {
                    return;
                }

                temp.addAll(cell.decodeRegion(segments.get(i), initialBitmap, type, options, othmmds));
            }

            // Checking if have been cancelled:
            if (options.groupingLimit.checkCancelled(false)) {
                return;
            }

            synchronized (range.lock) {
                results.addAll(temp);
            }

        }
    }

    /**
     * Weight depends on which source the fields currently select: the primary collector gives 1,
     * the secondary collector or the active scan profile gives 5, and anything else gives 1.
     * Collector checks come first, so the profile weight applies only while collector is neither
     * of the two.
     */
    @Override
    public double getWeight() {
        if (((collector == parameters.getPrimaryCollector()))) {
            return 1.0;
        } else if (((collector == parameters.getSecondaryCollector()))) {
            return 5.0;
        } else if (((pattern == ((ScanParameters) parameters).getScanProfile()))) {
            return 5.0;
        }

        return 1.0;
    }

    @Override
    public double getBaseWeight() {
        return 1.0;
    }

    /**
     * Used by the worker tasks to give each thread an independent instance.
     */
    @Override
    public BarcodeReader copy() {
        return new MultiPassDecoder(this);
    }

    /**
     * Builds ScanParameters from the options, replacing the parameters the base constructor left.
     */
    public MultiPassDecoder(DecodeOptions options) {
        super(options);
        parameters = new ScanParameters(options);
    }

    /**
     * Copies the profile and module range; the rest, including collector and parameters, is left
     * to the base copy constructor.
     */
    public MultiPassDecoder(MultiPassDecoder other) {
        super(other);

        pattern = other.pattern;
        minModule = other.minModule;
        maxModule = other.maxModule;
    }
}
