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

/**
 * MicroPDF417 scanner that decodes each row several times over differently filtered bitmaps and
 * merges all hits into one list.
 */
public class MultiPassDecoder extends BarcodeScanner
{
    @Override
    public List<DecodeResult> decodeRow(int row)
    {
        List<DecodeResult> results = new ArrayList<DecodeResult>();

        DecodeOptions2 options = new DecodeOptions2();
        options.context = getAbortCheck();
        options.allowIncorrect = getScanSettings().quality.getAllowIncorrectBarcodes();
        // Deconvolution is requested only in SLOW mode.
        options.deconvolution = DeconvolutionMode.SLOW == getScanSettings().quality.getDeconvolution();
        options.composite = getScanSettings().decodeType.containsAny(DecodeType.GS_1_COMPOSITE_BAR);

        // Abort checks sit between the expensive steps, so cancellation is noticed between passes
        // rather than only at the end.
        getAbortCheck().shouldAbort(true);
        ByteBitmap gray = getDecoder().getBitmap(row, FilterType.Gray, false);
        getAbortCheck().shouldAbort(true);
        results.addAll(MicroPdf417Decoder.decode(gray, options));
        // Deconvolution applies only to the first gray pass. The inverse, quantized and blurred
        // passes run without it.
        options.deconvolution = false;

        if (QualityRules.isInverseImageEnabled(getScanSettings().quality))
        {
            getAbortCheck().shouldAbort(true);
            // The inverse pass starts from the Gray filter, which is why getScanModes lists no
            // separate mode for it.
            gray = getDecoder().getBitmap(row, FilterType.Gray, false);
            getAbortCheck().shouldAbort(true);
            ByteBitmap inverted = BitmapUtils.invert(gray);
            getAbortCheck().shouldAbort(true);
            results.addAll(MicroPdf417Decoder.decode(inverted, options));
        }

        if (QualityRules.isComplexBackgroundEnabled(getScanSettings().quality))
        {
            getAbortCheck().shouldAbort(true);
            gray = getDecoder().getBitmap(row, FilterType.ColorQuantization, false);
            getAbortCheck().shouldAbort(true);
            results.addAll(MicroPdf417Decoder.decode(gray, options));
        }

        if (QualityRules.isDeconvolutionNotFast(getScanSettings().quality))
        {
            getAbortCheck().shouldAbort(true);
            gray = getDecoder().getBitmap(row, FilterType.Blur, false);
            getAbortCheck().shouldAbort(true);
            results.addAll(MicroPdf417Decoder.decode(gray, options));
        }

        getAbortCheck().shouldAbort(true);
        // Every pass adds to the same list, so they are combined here before returning.
        List<DecodeResult> merged = mergeResults(results);
        getAbortCheck().shouldAbort(true);
        return merged;
    }

    @Override
    public boolean supportsType(BaseDecodeType t)
    {
        return DecodeTypeSupport.isMicroPdf417(t);
    }

    @Override
    public List<DecodeResult> collectResults()
    {
        getAbortCheck().shouldAbort(true);
        ScanTask scanTask = new ScanTask(this);
        List<DecodeResult> res = scanTask.scan();
        getAbortCheck().shouldAbort(true);
        return res;
    }

    @Override
    public List<FilterType> getScanModes()
    {
        List<FilterType> result = new ArrayList<FilterType>();

        result.add(FilterType.Gray);

        if (QualityRules.isComplexBackgroundEnabled(getScanSettings().quality))
        {
            result.add(FilterType.ColorQuantization);
        }

        if (QualityRules.isDeconvolutionNotFast(getScanSettings().quality))
        {
            result.add(FilterType.Blur);
        }

        return result;
    }
}
