package com.aspose.barcode.internal.detector;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.QualitySettings;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.checksum.Code39Checksum2;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.codetables.DecodeTypeSupport;
import com.aspose.barcode.internal.codetables.FilterType;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.decoderesult.ResultGeometry;
import com.aspose.barcode.internal.decoderesult.SizedResult;
import com.aspose.barcode.internal.quality.QualityRules;
import com.aspose.barcode.internal.scanning.BarcodeScanner;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

public class DataMatrixReader extends BarcodeScanner {
    public boolean gs1Enabled = false;

    @Override
    public List<DecodeResult> decodeRow(int y) {
        getContext().shouldAbort(true);
        List tmp = new ObjectList();
        ObjectList threshold = new ObjectList();
        DecodeSettings settings = new DecodeSettings(getOptions().quality);
        getContext().shouldAbort(true);
        ByteBitmap rotateP = getReader().decodeRegion(y, FilterType.Gray, false);
        getContext().shouldAbort(true);
        threshold.addRange(decodeWithFilters(rotateP, settings, getContext()));
        if (QualityRules.isInverseImageEnabled(getOptions().quality)) {
            getContext().shouldAbort(true);
            ByteBitmap invThresh = getReader().decodeRegion(y, FilterType.Gray, false);
            getContext().shouldAbort(true);
            rotateP = BitmapUtils.invert(invThresh);
            getContext().shouldAbort(true);
            threshold.addRange(decodeWithFilters(rotateP, settings, getContext()));
        }

        if (QualityRules.isComplexBackgroundEnabled(getOptions().quality)) {
            getContext().shouldAbort(true);
            rotateP = getReader().decodeRegion(y, FilterType.ColorQuantization, false);
            getContext().shouldAbort(true);
            threshold.addRange(decodeWithFilters(rotateP, settings, getContext()));
            getContext().shouldAbort(true);
        }

        if (QualityRules.isDeconvolutionSlow(getOptions().quality)) {
            getContext().shouldAbort(true);
            rotateP = getReader().decodeRegion(y, FilterType.Blur, false);
            getContext().shouldAbort(true);
            threshold.addRange(decodeWithFilters(rotateP, settings, getContext()));
        }

        tmp.addAll(convertAll((List) threshold));
        getContext().shouldAbort(true);
        List<DecodeResult> merged = mergeResults(tmp);
        getContext().shouldAbort(true);
        return merged;
    }


    public List<DecodeResult> convertAll(List<SizedResult> results) {
        List<DecodeResult> tmp = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            tmp.add(setOptions(results.get(i)));
        }
        return tmp;
    }

    public DecodeResult setOptions(SizedResult dst) {
        boolean stripFnc1 = getOptions().barcode.getStripFNC();
        SingleDecodeType type = DecodeType.DATA_MATRIX;


        String barcodeText = dst.text;

        Pair<String, Boolean> result;
        if (this.gs1Enabled && (result = SymbolDetector.extractGs1Elements(barcodeText)).second) {
            type = DecodeType.GS_1_DATA_MATRIX;
            barcodeText = result.first;
        }
        if (getOptions().decodeType.containsAny(new BaseDecodeType[]{DecodeType.HIBC_DATA_MATRIX_LIC}) &&
                !StringHelper.isNullOrEmpty(barcodeText)) {

            Code39Checksum2 checksum = new Code39Checksum2(StringHelper.substring(barcodeText, 0, barcodeText.length() - 1));

            String chk = checksum.calculate();

            char checksumDigit = barcodeText.charAt(barcodeText.length() - 1);
            if (chk != null && chk.charAt(0) == checksumDigit && StringHelper.startsWith(barcodeText, "+")) {
                type = DecodeType.HIBC_DATA_MATRIX_LIC;
            }
        }

        if (getOptions().decodeType.containsAny(new BaseDecodeType[]{DecodeType.HIBC_DATA_MATRIX_PAS}) &&
                !StringHelper.isNullOrEmpty(barcodeText)) {

            int startLen = 0;
            int endLen = barcodeText.length();
            if (StringHelper.startsWith(barcodeText, "[)>\u001e06\u001d") && StringHelper.endsWith(barcodeText, "\u001e\u0004")) {
                startLen = 7;
                endLen -= startLen + 2;
            }

            Code39Checksum2 checksum = new Code39Checksum2(StringHelper.substring(barcodeText, startLen, endLen - 1));

            String chk = checksum.calculate();

            char checksumDigit = barcodeText.charAt(startLen + endLen - 1);

            if (endLen >= 4 && chk != null && chk.charAt(0) == checksumDigit && "+/".equals(StringHelper.substring(barcodeText, startLen, 2))) {
                type = DecodeType.HIBC_DATA_MATRIX_PAS;
            }

        }

        if (stripFnc1 && !StringHelper.isNullOrEmpty(barcodeText)) {
            barcodeText = StringHelper.replace(barcodeText, "\u00e8", "");
        }

        dst.type = type;
        dst.text = barcodeText;
        dst.valid = dst.valid;
        dst.geometry = new Corners(dst.geometry);
        dst.angle = ResultGeometry.computeAngle(dst.geometry);

        if (!dst.valid) {
            dst.quality = 100.0F;
        }

        return dst;
    }

    @Override
    public boolean supports(BaseDecodeType type) {
        boolean supportsType = DecodeTypeSupport.isDataMatrix(type);
        this.gs1Enabled = DecodeTypeSupport.isGs1DataMatrix(type);
        return supportsType | this.gs1Enabled;
    }

    @Override
    public List<DecodeResult> scan() {
        getContext().shouldAbort(true);
        List res = (new ScanTask(this)).scan();
        getContext().shouldAbort(true);
        return (List<DecodeResult>) res;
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


    public final List<SizedResult> decodeWithFilters(ByteBitmap rotateP, DecodeSettings settings, AbortCheck progress) {
        List<SizedResult> results = new ArrayList<>();
        results.addAll(SymbolDetector.decodeImage(rotateP, settings, getContext()));
        results.addAll(decodeScaled(rotateP, getOptions().quality, getContext()));
        return results;
    }


    // Downsamples by four while both sides stay at least 50 pixels and maps results back to full scale
    public final List<SizedResult> decodeScaled(ByteBitmap processedImage, QualitySettings quality, AbortCheck progress) {
        List<SizedResult> result = new ArrayList<>();
        DecodeSettings settings = new DecodeSettings(quality);
        if (quality.getXDimension() != XDimensionMode.USE_MINIMAL_X_DIMENSION) {
            settings.xDimension = 2.0D;
        } else {
            settings.xDimension = quality.getMinimalXDimension();
        }
        int factor = 4;
        int scale = 1;

        getContext().shouldAbort(true);
        while (processedImage.width / factor >= 50 && processedImage.height / factor >= 50) {
            scale *= factor;
            if (quality.getXDimension() == XDimensionMode.USE_MINIMAL_X_DIMENSION) {
                settings.xDimension /= factor;
            }
            processedImage = BitmapUtils.subsample(processedImage, factor);
            getContext().shouldAbort(true);
            List<SizedResult> res = SymbolDetector.decodeImage(processedImage, settings, progress);
            getContext().shouldAbort(true);
            result.addAll(SymbolDetector.scaleModules(res, 0, 0, scale));
        }

        return result;
    }
}
