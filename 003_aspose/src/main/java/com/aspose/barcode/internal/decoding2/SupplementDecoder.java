/*
 * Scan decoder that turns start-pattern matches in a row of runs into candidates. It keeps those
 * followed by a decodable data pattern. To decode, it traces the data segments after a candidate
 * and tries a five-candidate group before a two-candidate one. Settings come from the
 * UpcSupplementReader held in pipeline, which copies share by reference.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.geometry.scan.Run;
import com.aspose.barcode.internal.imaging.BitmapSource;
import com.aspose.barcode.internal.rowdecoder.ZebraDecoder;
import com.aspose.barcode.internal.scanning.Scanner;

import java.util.ArrayList;
import java.util.List;

class SupplementDecoder extends ScanDecoder
{
    @Override
    public List<BarcodeCandidate> extractReversedSegments(List<Run> runs)
    {
        // Start patterns and ratios come from the pipeline; filterValid then drops candidates that
        // fail its checks.
        List candidates = ZebraDecoder.decodeAllLists(runs, this.pipeline.getStartPatterns().Values, this.pipeline.minRuns, this.pipeline.widthRatio, this.pipeline.heightRatio, 0.0F);
        return filterValid(candidates, runs);
    }

    /**
     * Keeps a candidate only when BarcodeUtils2.isValid accepts it and a data-pattern decode at
     * startPosition + endPosition finds a match. An empty input list is returned as the same
     * instance.
     */
    protected List<BarcodeCandidate> filterValid(List<BarcodeCandidate> candidates, List<Run> runs)
    {
        if (candidates.size() <= 0) return candidates;
        List valid = new ArrayList();
        for (int i = 0; i < candidates.size(); i++) {
            BarcodeCandidate candidate = candidates.get(i);
            if (!BarcodeUtils2.isValid(candidate, runs, false, this.pipeline.minWidth, this.pipeline.threshold2))
                continue;
            List runs2 = ZebraDecoder.decodeFromList(runs, candidate.startPosition + candidate.endPosition, this.pipeline.getDataPatterns().Values, this.pipeline.endSkip, this.pipeline.widthRatio, this.pipeline.heightRatio, 0.0F);

            if (runs2.size() > 0) {
                valid.add(candidate);
            }
        }
        return valid;
    }

    @Override
    protected DecodeResult decodeSingle(DecodeCandidate candidate, BitmapSource image, BaseDecodeType types, DecodeOptions hints, List<Decoder> decoders, Scanner scanner)
    {
        boolean direction = this.pipeline.enabled;
        // These inherited fields are overwritten on every call, before tracing starts.
        this.bounds = this.pipeline.getDataPatterns();
        this.mode = this.pipeline.endSkip;

        // The grouping limit is checked before tracing, before each group attempt, and before
        // returning.
        hints.groupingLimit.check(true);

        List dataCandidates = traceSegments(candidate, image, this, scanner, direction, this.pipeline.startSkip, this.pipeline.minLength, true, 6, 0.0F, -1.0D, hints.groupingLimit);

        if (dataCandidates.size() <= 0)
            return null;

        // The start candidate joins the traced ones, so both group sizes below include it.
        List allCandidates = prependCandidate(dataCandidates, candidate, direction);

        DecodeResult result = null;
        hints.groupingLimit.check(true);
        // A decode is attempted only when trimCandidates returns exactly five.
        List fiveWide = trimCandidates(allCandidates, 5, direction);

        if (fiveWide.size() == 5) {
            result = decodeCandidates(fiveWide, decoders, types, hints);
        }
        if (null == result) {
            hints.groupingLimit.check(true);
            List twoWide = trimCandidates(allCandidates, 2, direction);

            if (twoWide.size() == 2) {
                float avgCenter = BarcodeUtils.averageCenter(twoWide);

                // The two-candidate fallback needs the last candidate to pass the image check or
                // an average center above 0.9, and fewer than 4 candidates in all. Three
                // candidates averaging 0.95 are decoded, but four never are.
                if ((BarcodeUtils2.isValid((DecodeCandidate) twoWide.get(twoWide.size() - 1), image, this.pipeline.enabled, this.pipeline.maxWidth2, 0)) || (0.9D < avgCenter))
                {
                    if (allCandidates.size() < 4)
                    result = decodeCandidates(twoWide, decoders, types, hints);
                }
            }
        }
        // Results shorter than 0.82 in height are reported with a lineCount of 1.
        if ((null != result) && (result.height < 0.82D)) {
            result.lineCount = 1;
        }
        hints.groupingLimit.check(true);
        return result;
    }

    @Override
    public boolean supportsSupplement(BaseDecodeType types)
    {
        return types.containsAny(DecodeType.SUPPLEMENT);
    }

    @Override
    protected List<Decoder> createReaders(BaseDecodeType types)
    {
        List readers = new ArrayList();
        if (types.containsAny(DecodeType.SUPPLEMENT))
            readers.add(new SupplementPatternDecoder());
        return readers;
    }

    @Override
    public BarcodeReader copy()
    {
        return new SupplementDecoder(this);
    }

    public SupplementDecoder(DecodeOptions options)
    {
        super(options);

        this.pipeline = new UpcSupplementReader(options);
    }

    /**
     * The copy shares the same pipeline object as other instead of building a new reader.
     */
    public SupplementDecoder(SupplementDecoder other) {
        super(other);
        this.pipeline = other.pipeline;
    }
}
