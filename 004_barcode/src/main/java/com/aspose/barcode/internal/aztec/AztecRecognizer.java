package com.aspose.barcode.internal.aztec;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.checksum.Code39Checksum2;
import com.aspose.barcode.internal.codetables.DecodeTypeSupport;
import com.aspose.barcode.internal.codetables.FilterType;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.detector.SymbolDetector;
import com.aspose.barcode.internal.quality.QualityRules;
import com.aspose.barcode.internal.scanning.BarcodeScanner;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.tuples.Pair;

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
        for (int i = 0; i < results.size(); i++) {
            setType(results.get(i));
        }
        return mergeResults(results);
    }

    /**
     * The decoder reports every symbol as Aztec; as the Data Matrix stage does, a text that holds
     * GS1 elements becomes GS1 Aztec when that type is asked for, and an HIBC text whose Code 39
     * check character fits becomes HIBC Aztec LIC or PAS.
     */
    public void setType(DecodeResult result) {
        String text = result.text;
        if (StringHelper.isNullOrEmpty(text)) {
            return;
        }
        Pair<String, Boolean> gs1;
        if (getOptions().decodeType.containsAny(DecodeType.GS_1_AZTEC)
                && (gs1 = SymbolDetector.extractGs1Elements(text)).second) {
            result.type = DecodeType.GS_1_AZTEC;
            result.text = gs1.first;
            return;
        }
        char check = text.charAt(text.length() - 1);
        String data = StringHelper.substring(text, 0, text.length() - 1);
        String expected = new Code39Checksum2(data).calculate();
        if (expected == null || expected.charAt(0) != check) {
            return;
        }
        if (getOptions().decodeType.containsAny(DecodeType.HIBC_AZTEC_PAS) && StringHelper.startsWith(text, "+/")
                && text.length() >= 4) {
            result.type = DecodeType.HIBC_AZTEC_PAS;
        } else if (getOptions().decodeType.containsAny(DecodeType.HIBC_AZTEC_LIC) && StringHelper.startsWith(text, "+")) {
            result.type = DecodeType.HIBC_AZTEC_LIC;
        }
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
