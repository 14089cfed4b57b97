package com.aspose.barcode.internal.aztec;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.codetables.DecodeTypeSupport;
import com.aspose.barcode.internal.codetables.FilterType;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.quality.QualityRules;
import com.aspose.barcode.internal.scanning.BarcodeScanner;
import com.aspose.barcode.internal.threshold.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The Aztec stage of the recognition pipeline: runs the Aztec decoder over the gray image of each
 * region, and over the quantized, blurred and inverted images when the quality settings ask for
 * them.
 */
public class AztecRecognizer extends BarcodeScanner {
    @Override
    public List<DecodeResult> decodeRow(int lineIndex) {
        getContext().shouldAbort(true);
        List<DecodeResult> results = new ArrayList<DecodeResult>();
        DecodeOptions options = new DecodeOptions(getOptions().quality, getContext());

        ByteBitmap gray = getReader().decodeRegion(lineIndex, FilterType.Gray, false);
        getContext().shouldAbort(true);
        results.addAll(AztecDecoder.decodeAll(gray, options));

        if (QualityRules.isComplexBackgroundEnabled(getOptions().quality)) {
            getContext().shouldAbort(true);
            results.addAll(AztecDecoder.decodeAll(getReader().decodeRegion(lineIndex, FilterType.ColorQuantization, false), options));
        }

        if (QualityRules.isDeconvolutionSlow(getOptions().quality)) {
            getContext().shouldAbort(true);
            results.addAll(AztecDecoder.decodeAll(getReader().decodeRegion(lineIndex, FilterType.Blur, false), options));
        }

        if (QualityRules.isInverseImageEnabled(getOptions().quality)) {
            getContext().shouldAbort(true);
            // A fresh gray bitmap is inverted, so the one decoded above is left as it was.
            ByteBitmap inverted = BitmapUtils.invert(getReader().decodeRegion(lineIndex, FilterType.Gray, false));
            results.addAll(AztecDecoder.decodeAll(inverted, options));
        }

        getContext().shouldAbort(true);
        return mergeResults(results);
    }

    @Override
    public boolean supports(BaseDecodeType decodeType) {
        return DecodeTypeSupport.isAztec(decodeType);
    }

    @Override
    public List<DecodeResult> scan() {
        getContext().shouldAbort(true);
        List<DecodeResult> results = new ScanTask(this).scan();
        getContext().shouldAbort(true);
        return results;
    }

    @Override
    public List<FilterType> getBoundaries() {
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
