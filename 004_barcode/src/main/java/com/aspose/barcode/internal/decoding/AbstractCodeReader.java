/*
 * Decodes linear barcodes from a bitmap in two phases. decodePatterns narrows raw scan-line
 * candidates through a chain of filters, then hands the survivors to a CandidateScanJob that
 * splits them across parallel workers. Each worker decodes with its own copy of the reader,
 * calling decodeWithEachCandidate once per line. That method runs decodeSingleCandidate once per
 * region scanner, may add a matrix-distance pass, and keeps at most one result. The builder field
 * is switched between horizontal and vertical page builders as stages run, so findPatterns uses
 * whichever builder the most recent stage assigned.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.linear.PatternDecoder;
import com.aspose.barcode.internal.linear.ZebraBuilder;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.raster.RegionScanner;
import com.aspose.barcode.internal.raster.CandidateFactory.BinaryPassVariants;
import com.aspose.barcode.internal.raster.CandidateFactory.ChannelVariants;
import com.aspose.barcode.internal.raster.CandidateFactory.CubeVariants;
import com.aspose.barcode.internal.raster.CandidateFactory.DistanceBlendVariants;
import com.aspose.barcode.internal.raster.CandidateFactory.InvertedDoubledVariants;
import com.aspose.barcode.internal.raster.CandidateFactory.MatrixDistanceVariants;
import com.aspose.barcode.internal.raster.CandidateFactory.PlainScaleVariants;
import com.aspose.barcode.internal.raster.CandidateFactory.ScaleTripleVariants;
import com.aspose.barcode.internal.raster.CandidateFactory.ScaledMixVariants;
import com.aspose.barcode.internal.raster.CandidateFactory.SingleBinaryVariants;
import com.aspose.barcode.internal.threshold.BitMatrixScan;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractCodeReader extends ScanLineBuilder {
    /**
     * Set to a Code93Params built from the settings; the copy constructor shares the source's
     * instance instead of building a new one.
     */
    public BarcodeSearchParams params;
    /**
     * Null until decodePatterns or decodeSingleCandidate assigns it; findPatterns reads its
     * matrixGroups, so one of those must run first.
     */
    public ZebraBuilder builder = null;

    // Lower quality or slower deconvolution settings try more scanner variants.
    private RegionScanner[] createScanners(RecognitionParams settings) {
        // LOW quality or SLOW deconvolution gives seven scanners; otherwise NORMAL in either
        // setting gives six; anything else gives three. Because the middle test uses "or", HIGH
        // quality with NORMAL deconvolution still gets six. Order matters: decodeWithEachCandidate
        // tries scanners in array order and stops at the first multi-row result.
        if (settings.barcodeQuality == BarcodeQualityMode.LOW || settings.deconvolutionMode == DeconvolutionMode.SLOW) {
            return (new RegionScanner[] {
                    new SingleBinaryVariants(),
                    new CubeVariants(),
                    new ScaledMixVariants(),
                    new ChannelVariants(),
                    new DistanceBlendVariants(),
                    new BinaryPassVariants(),
                    new ScaleTripleVariants()
            });

        } else if ((settings.barcodeQuality == BarcodeQualityMode.NORMAL) || (settings.deconvolutionMode == DeconvolutionMode.NORMAL)) {
            return (new RegionScanner[] {
                    new SingleBinaryVariants(),
                    new ChannelVariants(),
                    new DistanceBlendVariants(),
                    new ScaledMixVariants(),
                    new CubeVariants(),
                    new InvertedDoubledVariants()
            });
        } else {
            return new RegionScanner[] {
                    new SingleBinaryVariants(),
                    new ChannelVariants(),
                    new ScaledMixVariants()
            };
        }
    }

    /**
     * decodeSingleCandidate uses this to raise its row-combination limit from 256 to 4096, and
     * also passes it to RowSelector.decodeRows.
     */
    public static boolean isLowQuality(RecognitionParams settings) {
        return BarcodeQualityMode.LOW == settings.barcodeQuality;
    }

    /**
     * Builds all three decoders but keeps only those whose supports(type) is true, in a fixed
     * order; the list is empty when none accepts the type.
     */
    public static List<SymbologyDecoder> createDecoders(BaseDecodeType type, RecognitionParams settings) {
        List<SymbologyDecoder> decoders = new ArrayList();
        ScanPassDecoder half = new ScanPassDecoder(settings);
        if (half.supports(type)) {
            decoders.add(half);
        }
        Code93Reader hint = new Code93Reader(settings);
        if (hint.supports(type)) {
            decoders.add(hint);
        }
        Code16KDecoder physical = new Code16KDecoder(settings);
        if (physical.supports(type)) {
            decoders.add(physical);
        }
        return decoders;
    }

    /**
     * Subclasses supply the decode variants; decodePatterns calls this once per run, and
     * CandidateScanJob copies the returned list.
     */
    public abstract List<DecodeVariant> createDecoders(BaseDecodeType types);

    public AbstractCodeReader(RecognitionParams settings) {
        super(settings);
        this.params = new Code93Params(settings);
    }

    /**
     * Shares builder and params with the source rather than cloning them; later reassignments of
     * builder on the copy do not touch the source's field.
     */
    public AbstractCodeReader(AbstractCodeReader source) {
        super(source);
        this.builder = source.builder;
        this.params = source.params;
    }

    @Override
    public List<ScanCandidate> findPatterns(List<BitMatrixScan.Run> rows) {
        // Unlike findInvertedPatterns, which always reads the horizontal pages, this uses the
        // current builder and passes params.offset where the other passes 0.
        return PatternDecoder.findCandidatesForSpecs(rows, this.builder.matrixGroups, 1, this.params.minScore, this.params.minScale, this.params.offset, 0);
    }

    @Override
    public List<ScanCandidate> findInvertedPatterns(List<BitMatrixScan.Run> rows) {
        return PatternDecoder.findCandidatesForSpecs(rows, this.params.getHorizontalPages().matrixGroups, 1, this.params.minScore, this.params.minScale, 0.0F, this.params.strictMode ? 3 : 2);
    }

    @Override
    public SingleDecodeType getSingleDecodeType() {
        return this.params.decodeType;
    }

    @Override
    public List<ExtendedResult> decodePatterns(List<ScanCandidate> candidates, ByteBitmap pixels, BaseDecodeType types, RecognitionParams settings) {
        new ArrayList();
        // Decoders are created before any filtering, so the cost is paid even when no candidate
        // survives.
        List<DecodeVariant> decoders = createDecoders(types);
        // The horizontal builder must be in place before collectLinesInRange, which receives this
        // reader as an argument.
        this.builder = this.params.getHorizontalPages();
        // Cancellation is polled between every costly stage, so a cancel request is noticed
        // without waiting for the whole pipeline.
        settings.tableProvider.checkCancelled(true);
        List<ScanCandidate> filtered = BarcodeCandidateFilters.filterByRatioRange(candidates, this.params.threshold, 0.79F);
        settings.tableProvider.checkCancelled(true);
        // strictMode selects 3 instead of 2 here, matching the value findInvertedPatterns and
        // scanCandidates receive.
        List<BarcodeCandidate> narrowed = ScanLineBuilder.collectLinesInRange(filtered, pixels, this, settings, this.params.strictMode ? 3 : 2, this.params.xLimit, this.params.yLimit);
        settings.tableProvider.checkCancelled(true);
        narrowed = BarcodeCandidateFilters.filterByExtent(narrowed, this.params.threshold, 0.79F);
        settings.tableProvider.checkCancelled(true);
        narrowed = BarcodeCandidateFilters.removeLargeConfident(narrowed, settings);
        settings.tableProvider.checkCancelled(true);
        narrowed = BarcodeCandidateFilters.filterByScale(pixels, narrowed, this.params.maxScale, settings);
        settings.tableProvider.checkCancelled(true);
        narrowed = BarcodeCandidateFilters.scanCandidates(narrowed, pixels, this.params.xLimit, this.params.yLimit, this.params.strictMode ? 3 : 2, 2, settings.tableProvider);
        settings.tableProvider.checkCancelled(true);
        // This is the last narrowing step; every candidate left here is decoded with every
        // scanner.
        narrowed = BarcodeCandidateFilters.keepTopCandidates(narrowed, settings);
        RegionScanner[] scanners = this.createScanners(settings);
        settings.tableProvider.checkCancelled(true);
        // Both pass flags are true, so every worker also runs the row-combination stage and the
        // wide scan-line check path.
        CandidateScanJob job = new CandidateScanJob(this, narrowed, pixels, types, settings, decoders, scanners, true, true);
        List<ExtendedResult> results = (List)job.collectResults();
        settings.tableProvider.checkCancelled(true);
        // Routed through an overridable hook so subclasses can post-process the merged results.
        results = this.copyResults(results, settings);
        settings.tableProvider.checkCancelled(true);
        return results;
    }

    /**
     * Returns a new list holding the same elements in the same order; settings is unused in this
     * base version.
     */
    public List<ExtendedResult> copyResults(List<ExtendedResult> results, RecognitionParams settings) {
        List<ExtendedResult> values = new ArrayList();
        values.addAll(results);
        return values;
    }

    /**
     * Null by default; passed to RowSelector so subclasses can supply a row filter.
     */
    public RowSelector.Filter createFilter() {
        return null;
    }

    /**
     * Null by default; passed to RowSelector.decodeRows so subclasses can supply a row validator.
     */
    public RowSelector.Validator createValidator() {
        return null;
    }

    /**
     * Keeps barcodes whose confidence is at least minScore, preserving order. With minScore 0.7, a
     * barcode at 0.70 is kept and one at 0.69 is dropped.
     */
    public List<DecodeVariant.DecodedBarcode> filterByConfidence(List<DecodeVariant.DecodedBarcode> barcodes, float minScore) {
        List<DecodeVariant.DecodedBarcode> result = new ArrayList();

        for(int i = 0; i < barcodes.size(); ++i) {
            if (minScore <= (barcodes.get(i)).confidence) {
                result.add(barcodes.get(i));
            }
        }

        return result;
    }

    /**
     * Grows the seed line into neighbouring scan lines with the given scanner and keeps those
     * fitting the width and height maps. At least three lines must survive. A low-confidence
     * first-row decode is kept only as a fallback; paramC enables a wider row search; the better
     * of the two wins. Returns null on every failure path.
     */
    public ExtendedResult decodeSingleCandidate(BarcodeCandidate line, ByteBitmap pixels, BaseDecodeType types, RecognitionParams settings, RegionScanner scanner, List<DecodeVariant> decoders, boolean paramB, boolean paramC) {
        ExtendedResult result = null;
        // strictMode doubles as the orientation flag for growing lines and for choosing which end
        // line the final check inspects.
        boolean vertical = this.params.strictMode;
        float delta = this.params.sizeRatio;
        // Switches to the vertical pages, overwriting the horizontal builder set by
        // decodePatterns, before growLines receives this reader.
        this.builder = this.params.getVerticalPages();
        settings.tableProvider.checkCancelled(true);
        List<BarcodeCandidate> candidates = ScanLineBuilder.growLines(line, pixels, this, scanner, vertical, delta, delta, paramB, -1, this.params.offset, 0.24D, settings, settings.tableProvider);
        // The seed line is merged into the grown lines, so items also counts it when compared with
        // narrowed below.
        List<BarcodeCandidate> items = ScanLineBuilder.addSegment(candidates, line, vertical);
        settings.tableProvider.checkCancelled(true);
        List<BarcodeCandidate> narrowed = BarcodeGeometry.selectRangeItems(items, this.params.getWidthMap(), this.params.getHeightMap(), false);
        // A relaxed second selection runs only when fewer than three lines passed and checksum
        // validation is not OFF.
        if (narrowed.size() < 3 && ChecksumValidation.OFF != settings.checksumValidation) {
            narrowed = BarcodeGeometry.selectRangeItems(items, this.params.getWidthMap(), this.params.getHeightMap(), true);
        }

        if (narrowed.size() < 3) {
            return result;
        } else {
            List<DecodeVariant.DecodedBarcode> results = new ArrayList();
            settings.tableProvider.checkCancelled(true);
            DecodeVariant.DecodedBarcode value = null;
            RowSelector.Result decision = RowSelector.decodeFirstRow(narrowed, this.createFilter(), null, null);
            if (decision != null) {
                value = ScanLineBuilder.decodeFirst(decoders, decision.values, types, settings);
            }

            // The first-row result takes its quality and confidence from the decision. If
            // confidence falls below minConfidence (say 0.65 against 0.70), it is stored as a
            // position-1 fallback and value is cleared so the later stages still run.
            if (value != null) {
                value.quality = decision.quality;
                value.confidence = decision.confidence;
                if (value.confidence < this.params.minConfidence) {
                    value.position = 1;
                    results.add(value);
                    value = null;
                }
            }

            if (value == null && paramC) {
                settings.tableProvider.checkCancelled(true);
                // LOW quality allows up to 4096 row combinations instead of 256.
                int limit = isLowQuality(settings) ? 4096 : 256;
                List<RowSelector.Result> chosen = RowSelector.decodeRows(narrowed, limit, this.createFilter(), this.createValidator(), isLowQuality(settings));
                List<DecodeVariant.DecodedBarcode> decoded = this.decodeAll(chosen, decoders, types, settings);
                // Only decodes at or above minConfidence compete; the best one is added after any
                // fallback.
                decoded = this.filterByConfidence(decoded, this.params.minConfidence);
                if (decoded.size() > 0) {
                    DecodeVariant.DecodedBarcode candidate = RowSelector.selectBestBarcode(decoded);
                    results.add(candidate);
                }
            }

            // Chooses between the fallback and the row-search winner when the first-row decode did
            // not pass.
            if (value == null && results.size() > 0) {
                value = RowSelector.pickBestCandidate(results);
            }

            if (value == null) {
                return result;
            } else {
                ExtendedResult extended = new ExtendedResult(value);
                // Geometry comes from the narrowed lines, not from every grown line.
                BarcodeRegionUtils.populateResult(extended, narrowed);
                // Only results with position below 2 and positive quality and confidence copy
                // those values into quality and confidence. A fallback result still qualifies, since its
                // position is 1.
                if (value.position < 2 && 0.0F < value.quality && 0.0F < value.confidence) {
                    extended.quality = value.quality;
                    extended.confidence = value.confidence;
                }

                // A single-row result, or one built from fewer lines than were grown with confidence
                // below 0.85, must also pass a wide scan line check. For this check, fastScan
                // decides whether the last or the first line is used.
                if (extended.multiplier <= 1 || items.size() != narrowed.size() && extended.confidence < 0.85) {
                    settings.tableProvider.checkCancelled(true);
                    boolean valid;
                    if (vertical) {
                        valid = BarcodeCandidateFilters.isScanLineValidWide(narrowed.get(narrowed.size() - 1), pixels, true, this.params.xLimit, this.params.xLimit, 0);
                    } else {
                        valid = BarcodeCandidateFilters.isScanLineValidWide(narrowed.get(0), pixels, false, this.params.xLimit, this.params.xLimit, 0);
                    }

                    // Failing the wide check discards even a successfully decoded value.
                    if (!valid) {
                        return null;
                    }
                }

                settings.tableProvider.checkCancelled(true);
                return extended;
            }
        }
    }

    /**
     * Tries decodeSingleCandidate with each scanner in turn and returns a list holding at most one
     * result. pool gathers every result, results2 gathers single-row results, and flat remembers
     * the latest plain-scale result for the substitution test below.
     */
    public List<ExtendedResult> decodeWithEachCandidate(BarcodeCandidate line, ByteBitmap pixels, BaseDecodeType types, RecognitionParams settings, RegionScanner[] scanners, List<DecodeVariant> variants, boolean paramB, boolean paramC) {
        List<ExtendedResult> results = (List<ExtendedResult>)(new ArrayList());
        List<ExtendedResult> results2 = new ArrayList();
        List<ExtendedResult> pool = new ArrayList();
        ExtendedResult multi = null;
        ExtendedResult flat = null;

        int i;
        ExtendedResult value;
        for(i = 0; i < scanners.length; ++i) {
            settings.tableProvider.checkCancelled(true);
            value = this.decodeSingleCandidate(line, pixels, types, settings, scanners[i], variants, paramB, paramC);
            if (value != null) {
                pool.add(value);
                if (NumberUtil.isInstanceOf(scanners[i], PlainScaleVariants.class)) {
                    flat = value;
                }

                if (value.multiplier > 1) {
                    multi = value;
                    // The first multi-row result ends the loop, so later scanners never run.
                    break;
                }

                results2.add(value);
            }
        }

        boolean retry = true;
        // A multi-row result with confidence of at least 0.85 is trusted, so the extra matrix-distance
        // pass is skipped.
        if (multi != null && 0.85 <= multi.confidence) {
            retry = false;
        }

        settings.tableProvider.checkCancelled(true);
        // The matrix-distance pass runs only when retry is set, the line height is under 2, and at
        // least one of these holds: quality is not HIGH, deconvolution is not FAST, or the
        // threshold is below 1. For example, HIGH with FAST and threshold 0.79 still runs it.
        if (retry && (settings.barcodeQuality != BarcodeQualityMode.HIGH || settings.deconvolutionMode != DeconvolutionMode.FAST || this.params.threshold < 1.0F) && line.height < 2.0D) {
            settings.tableProvider.checkCancelled(true);
            // This pass always uses true for both flags, regardless of the caller's values.
            value = this.decodeSingleCandidate(line, pixels, types, settings, new MatrixDistanceVariants(), variants, true, true);
            if (value != null) {
                pool.add(value);
                // A multi-row result from this pass goes only into pool, so it can win only
                // through the largest-code check below.
                if (value.multiplier <= 1) {
                    results2.add(value);
                }
            }
        }

        settings.tableProvider.checkCancelled(true);
        if (multi == null && results2.size() > 0) {
            // Without a multi-row result, the longest single-row result is chosen.
            multi = RowSelector.selectBestLongest(results2);
        }

        // A plain-scale result replaces the chosen one when it has the same code count, is no more
        // than 0.03 lower in confidence and 0.02 lower in quality, and has confidence above 0.75 and quality above
        // 0.8.
        if (flat != null && multi != null && flat.codes.length == multi.codes.length && -0.03F < flat.confidence - multi.confidence && -0.02 < flat.quality - multi.quality && 0.75 < flat.confidence && 0.8 < flat.quality) {
            multi = flat;
        }

        if (multi != null) {
            // If any pooled result has more codes than the chosen one, the largest replaces it.
            // For example, a chosen result with 8 codes loses to a pooled one with 10.
            i = RowSelector.maxLength(pool);
            if (multi.codes.length < i) {
                multi = RowSelector.selectLargest(pool);
            }
        }

        if (multi != null) {
            results.add(multi);
        }

        return results;
    }

    /**
     * Holds the inputs of one decode run; the variants and scanners are copied at construction,
     * and each worker copies again before decoding.
     */
    public static class CandidateScanJob extends ScanLineBuilder.ScanJob {
        public List<DecodeVariant> variants;
        public RegionScanner[] scanners;
        public boolean strictPass;
        public boolean extraPass;

        public CandidateScanJob(ScanLineBuilder scanner, List<BarcodeCandidate> lines, ByteBitmap pixels, BaseDecodeType types, RecognitionParams params, List<DecodeVariant> decoders, RegionScanner[] scans, boolean paramB, boolean paramC) {
            super(scanner, lines, pixels, types, params);
            this.variants = DecodeVariant.copyAll(decoders);
            this.scanners = NumberUtil.castTo(ArrayBase.wrap(scans).copyArray(), RegionScanner[].class);
            this.strictPass = paramB;
            this.extraPass = paramC;
        }

        @Override
        public void run(LoopState state) {
            if (!this.settings.tableProvider.checkCancelled(false)) {
                List<DecodeVariant> variants;
                AbstractCodeReader decoder;
                synchronized(state.target) {
                    decoder = (AbstractCodeReader)this.builder.copy();
                    variants = DecodeVariant.copyAll(this.variants);
                }

                List<ExtendedResult> results = new ArrayList<>();
                for(int i = state.index; i < this.lines.size(); i += state.count) {
                    if (this.settings.tableProvider.checkCancelled(false)) {
                        return;
                    }

                    List<ExtendedResult> items = decoder.decodeWithEachCandidate(this.lines.get(i),
                            this.context, this.decodeType, this.settings, this.scanners, variants, this.strictPass, this.extraPass);
                    results.addAll(items);
                }

                if (!this.settings.tableProvider.checkCancelled(false)) {
                    synchronized(state.target) {
                        this.found.addAll(results);
                    }

                }
            }
        }
    }
}
