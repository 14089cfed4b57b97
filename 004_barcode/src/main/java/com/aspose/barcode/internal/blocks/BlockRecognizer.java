/*
 * Finds and decodes MaxiCode symbols in one region of the image. Each pass takes a filtered image
 * of the region and asks PatternLocator for candidate bull's-eyes. MaxiCodeDecoder then tries each
 * candidate, and the results it returns are kept. The gray pass runs every time; colour
 * quantization, blur and an inverted gray image run only when the quality rules enable them. The
 * context is consulted before each pass and each candidate.
 */
package com.aspose.barcode.internal.blocks;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.candidates.BarcodeCandidate;
import com.aspose.barcode.internal.codetables.DecodeTypeSupport;
import com.aspose.barcode.internal.codetables.FilterType;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.grid.PatternLocator;
import com.aspose.barcode.internal.quality.QualityRules;
import com.aspose.barcode.internal.scanning.BarcodeScanner;
import com.aspose.barcode.internal.threshold.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The MaxiCode stage of the recognition pipeline: locates bull's-eyes in the gray image of each
 * region (and in the quantized, blurred and inverted images when the quality settings ask for
 * them) and decodes the symbol around each one.
 */
public class BlockRecognizer extends BarcodeScanner {
    @Override
    public List<DecodeResult> decodeRow(int lineIndex) {
        // The context is consulted again before each filtered image is built and before merging.
        getContext().shouldAbort(true);
        List<DecodeResult> results = new ArrayList<DecodeResult>();
        results.addAll(decodeAll(getReader().decodeRegion(lineIndex, FilterType.Gray, false)));

        if (QualityRules.isComplexBackgroundEnabled(getOptions().quality)) {
            getContext().shouldAbort(true);
            results.addAll(decodeAll(getReader().decodeRegion(lineIndex, FilterType.ColorQuantization, false)));
        }

        if (QualityRules.isDeconvolutionSlow(getOptions().quality)) {
            getContext().shouldAbort(true);
            results.addAll(decodeAll(getReader().decodeRegion(lineIndex, FilterType.Blur, false)));
        }

        if (QualityRules.isInverseImageEnabled(getOptions().quality)) {
            getContext().shouldAbort(true);
            // The inverted pass reuses the gray filter image inverted, so light-on-dark symbols go
            // through the same locator; it adds no entry to getBoundaries.
            results.addAll(decodeAll(BitmapUtils.invert(getReader().decodeRegion(lineIndex, FilterType.Gray, false))));
        }

        getContext().shouldAbort(true);
        // The lists from every pass are handed to the inherited mergeResults together.
        return mergeResults(results);
    }

    private List<DecodeResult> decodeAll(ByteBitmap image) {
        List<DecodeResult> results = new ArrayList<DecodeResult>();
        // The locator's full extra pass is used when the quality settings ask for a thorough scan.
        boolean extendedScan = QualityRules.needsHighQualityScan(getOptions().quality);
        for (BarcodeCandidate candidate : PatternLocator.findCandidates(image, extendedScan, getContext())) {
            getContext().shouldAbort(true);
            // The decoder tries each fit it finds around the candidate's centre; a null result
            // means none decoded, and the candidate is dropped.
            DecodeResult result = MaxiCodeDecoder.decode(image, candidate.center);
            if (result != null) {
                results.add(result);
            }
        }
        return results;
    }

    @Override
    public boolean supports(BaseDecodeType decodeType) {
        return DecodeTypeSupport.isMaxiCode(decodeType);
    }

    @Override
    public List<DecodeResult> scan() {
        getContext().shouldAbort(true);
        // Region iteration is left to ScanTask, which is given this scanner.
        List<DecodeResult> results = new ScanTask(this).scan();
        getContext().shouldAbort(true);
        return results;
    }

    @Override
    public List<FilterType> getBoundaries() {
        // Gray is listed first; the optional filters follow in the same order as the passes in
        // decodeRow.
        List<FilterType> boundaries = new ArrayList<FilterType>();
        boundaries.add(FilterType.Gray);
        if (QualityRules.isComplexBackgroundEnabled(getOptions().quality)) {
            boundaries.add(FilterType.ColorQuantization);
        }
        if (QualityRules.isDeconvolutionSlow(getOptions().quality)) {
            boundaries.add(FilterType.Blur);
        }
        return boundaries;
    }
}
