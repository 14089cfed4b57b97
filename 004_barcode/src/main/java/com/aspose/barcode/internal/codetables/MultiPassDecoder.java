/*
 * Decodes MicroPDF417 symbols in one region by running the decoder over several filtered versions
 * of that region and merging what the passes find. A grayscale pass always runs, and inverted,
 * color-quantized and blurred passes are added according to the quality settings. A cancellation
 * check sits between every heavy step. getBoundaries reports the filter modes in use, and scan
 * hands the whole job to a ScanTask built on this scanner.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.micropdfreader.MicroPdf417Decoder;
import com.aspose.barcode.internal.quality.QualityRules;
import com.aspose.barcode.internal.scanning.BarcodeScanner;
import com.aspose.barcode.internal.threshold.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiPassDecoder extends BarcodeScanner
{
    @Override
    public List<DecodeResult> decodeRow(int row)
    {
        List<DecodeResult> results = new ArrayList<DecodeResult>();

        // Options are rebuilt on every call from the scanner's current settings, so changed
        // quality or decode types apply from the next row on.
        DecodeOptions2 options = new DecodeOptions2();
        options.context = getContext();
        options.allowIncorrect = getOptions().quality.getAllowIncorrectBarcodes();
        options.deconvolution = DeconvolutionMode.SLOW == getOptions().quality.getDeconvolution();
        options.composite = getOptions().decodeType.containsAny(DecodeType.GS_1_COMPOSITE_BAR);

        getContext().shouldAbort(true);
        ByteBitmap gray = getReader().decodeRegion(row, FilterType.Gray, false);
        getContext().shouldAbort(true);
        results.addAll(MicroPdf417Decoder.decode(gray, options));
        // Slow deconvolution, when requested, applies only to the first grayscale pass; every
        // later pass runs without it.
        options.deconvolution = false;

        if (QualityRules.isInverseImageEnabled(getOptions().quality))
        {
            getContext().shouldAbort(true);
            // The inverse pass starts from the Gray filter, which is why getBoundaries lists no
            // separate mode for it.
            gray = getReader().decodeRegion(row, FilterType.Gray, false);
            getContext().shouldAbort(true);
            ByteBitmap inverted = BitmapUtils.invert(gray);
            getContext().shouldAbort(true);
            results.addAll(MicroPdf417Decoder.decode(inverted, options));
        }

        if (QualityRules.isComplexBackgroundEnabled(getOptions().quality))
        {
            getContext().shouldAbort(true);
            gray = getReader().decodeRegion(row, FilterType.ColorQuantization, false);
            getContext().shouldAbort(true);
            results.addAll(MicroPdf417Decoder.decode(gray, options));
        }

        if (QualityRules.isDeconvolutionNotFast(getOptions().quality))
        {
            getContext().shouldAbort(true);
            gray = getReader().decodeRegion(row, FilterType.Blur, false);
            getContext().shouldAbort(true);
            results.addAll(MicroPdf417Decoder.decode(gray, options));
        }

        getContext().shouldAbort(true);
        // Results from all passes are concatenated first, so a symbol found by several filters can
        // appear more than once before mergeResults processes the list.
        List<DecodeResult> merged = mergeResults(results);
        getContext().shouldAbort(true);
        return merged;
    }

    @Override
    public boolean supports(BaseDecodeType t)
    {
        return DecodeTypeSupport.isMicroPdf417(t);
    }

    @Override
    public List<DecodeResult> scan()
    {
        getContext().shouldAbort(true);
        ScanTask scanTask = new ScanTask(this);
        List<DecodeResult> res = scanTask.scan();
        getContext().shouldAbort(true);
        return res;
    }

    @Override
    public List<FilterType> getBoundaries()
    {
        List<FilterType> result = new ArrayList<FilterType>();

        // Gray is always listed because the first decode pass always uses it.
        result.add(FilterType.Gray);

        if (QualityRules.isComplexBackgroundEnabled(getOptions().quality))
        {
            result.add(FilterType.ColorQuantization);
        }

        if (QualityRules.isDeconvolutionNotFast(getOptions().quality))
        {
            result.add(FilterType.Blur);
        }

        return result;
    }
}
