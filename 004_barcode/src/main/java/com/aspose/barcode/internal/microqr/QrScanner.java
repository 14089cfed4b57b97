package com.aspose.barcode.internal.microqr;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.InverseImageMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.checksum.Code39Checksum2;
import com.aspose.barcode.internal.codetables.DecodeTypeSupport;
import com.aspose.barcode.internal.codetables.FilterType;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.ms.System.StringExtensions;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.decoderesult.ResultGeometry;
import com.aspose.barcode.internal.quality.QualityRules;
import com.aspose.barcode.internal.gs1.ApplicationIdentifier;
import com.aspose.barcode.internal.gs1.Gs1Parser;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.scanning.BarcodeScanner;
import com.aspose.barcode.internal.scanning.BarcodeScanner.ScanTask;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.tuples.Pair2;

import java.util.ArrayList;
import java.util.List;

public class QrScanner extends BarcodeScanner {
    public static Pair2<String, Boolean> parseGs1(String content) {
        try {
            if (!StringExtensions.isNullOrEmpty(content) && StringExtensions.startsWith(content, "")) {
                String remaining = StringExtensions.remove(content, 0, 6);
                StringBuilder output = new StringBuilder();
                while (remaining.length() > 0) {
                    ApplicationIdentifier spec = Gs1Parser.findAiSpec(remaining);
                    if (spec == null) {
                        return new Pair2<String, Boolean>(output.append(remaining).toString(), false);
                    }

                    String ai = StringExtensions.format("", new Object[]{StringExtensions.substring(remaining, 0, spec.getEncodedLength())});
                    String data = StringExtensions.remove(remaining, 0, spec.getEncodedLength());
                    output.append(ai);
                    if (spec.isFixedLength()) {
                        String value = StringExtensions.substring(data, 0, spec.minLength);
                        remaining = StringExtensions.remove(data, 0, spec.minLength);
                        output.append(value);
                    } else {
                        // a variable-length field ends at the group separator
                        int index = StringExtensions.indexOf(data, '\u001d');
                        if (index == -1) {
                            if (data.length() <= spec.maxLength) {
                                output.append(data);
                                remaining = StringExtensions.remove(data, 0, data.length());
                            } else {
                                return new Pair2<String, Boolean>(output.append(data).toString(), true);
                            }
                        } else {
                            String value = StringExtensions.substring(data, 0, index);
                            remaining = StringExtensions.remove(data, 0, index + 1);
                            output.append(value);
                        }
                    }

                }

                return new Pair2<String, Boolean>(output.toString(), true);
            }

            return new Pair2<String, Boolean>(content, false);
        } catch (RuntimeException e) {
            return new Pair2<String, Boolean>(content, false);
        }
    }

    @Override
    public List<DecodeResult> decodeRow(int rowOffset) {
        getContext().checkpoint(true);

        List<ScanResult> fullResult = new ArrayList<ScanResult>();
        DecodeParams decodeParams = new DecodeParams(getOptions(), getContext());

        getContext().checkpoint(true);
        ByteBitmap bitmap = getReader().decodeRegion(rowOffset, FilterType.Gray, false);
        getContext().checkpoint(true);
        fullResult.addAll(decodeScaled(bitmap, decodeParams));

        if (getOptions().quality.getInverseImage() != InverseImageMode.DISABLED) {
            getContext().checkpoint(true);
            ByteBitmap grayBitmap = getReader().decodeRegion(rowOffset, FilterType.Gray, false);
            getContext().checkpoint(true);
            ByteBitmap invertedBitmap = BitmapUtils.invert(grayBitmap);
            getContext().checkpoint(true);
            fullResult.addAll(decodeScaled(invertedBitmap, decodeParams));
        }

        if (QualityRules.isComplexBackgroundEnabled(getOptions().quality)) {
            getContext().checkpoint(true);
            ByteBitmap colorQuantBitmap = getReader().decodeRegion(rowOffset, FilterType.ColorQuantization, false);
            getContext().checkpoint(true);
            fullResult.addAll(decodeScaled(colorQuantBitmap, decodeParams));
        }

        if (QualityRules.isDeconvolutionSlow(getOptions().quality)) {
            getContext().checkpoint(true);
            ByteBitmap blurBitmap = getReader().decodeRegion(rowOffset, FilterType.Blur, false);
            getContext().checkpoint(true);
            fullResult.addAll(decodeScaled(blurBitmap, decodeParams));
        }

        getContext().checkpoint(true);
        List<ScanResult> filteredResult = BarcodeDecoder.filterDuplicates(fullResult, getContext());

        getContext().checkpoint(true);
        List<DecodeResult> buildedResult = buildResults(filteredResult);

        getContext().checkpoint(true);
        List<DecodeResult> result = mergeResults(buildedResult);
        getContext().checkpoint(true);
        return result;
    }

    public List<DecodeResult> buildResults(List<ScanResult> scanResult) {
        List<DecodeResult> decodeResults = new ArrayList<DecodeResult>();
        boolean allowGs1 = getOptions().decodeType.containsAny(DecodeType.GS_1_QR);
        for (int i = 0; i < scanResult.size(); i++) {
            ScanResult current = scanResult.get(i);
            com.aspose.barcode.internal.decoderesult.QrResult qrResult = null;
            if (allowGs1 && NumberUtil.isInstanceOf(current, QrResult.class)) {
                Pair2<String, Boolean> parseResult = parseGs1(current.content);
                if (parseResult.second) {
                    qrResult = new com.aspose.barcode.internal.decoderesult.QrResult(DecodeType.GS_1_QR, parseResult.first);
                }
            }

            if (getOptions().decodeType.containsAny(DecodeType.HIBCQRLIC) && !StringExtensions.isNullOrEmpty(current.content)) {
                String checksumS = new Code39Checksum2(StringExtensions.substring(current.content, 0, current.content.length() - 1)).calculate();
                char checksumShouldBe = current.content.charAt(current.content.length() - 1);
                if (checksumS != null && checksumS.charAt(0) == checksumShouldBe) {
                    if (StringExtensions.startsWith(current.content, "+")) {
                        qrResult = new com.aspose.barcode.internal.decoderesult.QrResult(DecodeType.HIBCQRLIC, current.content);
                    }
                }
            }

            if (getOptions().decodeType.containsAny(DecodeType.HIBCQRPAS) && !StringExtensions.isNullOrEmpty(current.content)) {
                int offset = 0;
                int len = current.content.length();
                if (StringExtensions.startsWith(current.content, "[)>\u001e06\u001d") && StringExtensions.endsWith(current.content, "\u001e\u0004")) {
                    offset = 7;
                    len -= 9;
                }

                String checksumS = new Code39Checksum2(StringExtensions.substring(current.content, offset, len - 1)).calculate();
                char checksumShouldBe = current.content.charAt(offset + len - 1);
                if (len >= 4 && checksumS != null && checksumS.charAt(0) == checksumShouldBe) {
                    if ("+/".equals(StringExtensions.substring(current.content, offset, 2))) {
                        qrResult = new com.aspose.barcode.internal.decoderesult.QrResult(DecodeType.HIBCQRPAS, current.content);
                    }
                }
            }

            if (qrResult == null) {
                if (current instanceof QrResult) {
                    qrResult = new com.aspose.barcode.internal.decoderesult.QrResult(DecodeType.QR, current.content);
                } else if (current instanceof MicroQRDecodeResult) {
                    qrResult = new com.aspose.barcode.internal.decoderesult.QrResult(DecodeType.MICRO_QR, current.content);
                } else if (current instanceof RectMicroQrInfo) {
                    qrResult = new com.aspose.barcode.internal.decoderesult.QrResult(DecodeType.RECT_MICRO_QR, current.content);
                }
            }

            qrResult.geometry = new Corners(current.topLeft, current.topRight, current.bottomRight, current
                    .bottomLeft);
            qrResult.angle = ResultGeometry.computeAngle(qrResult.geometry);

            if (NumberUtil.isInstanceOf(current, QrResult.class)) {
                QrResult currentQr = (QrResult) current;
                qrResult.mask = currentQr.eccCount;
                qrResult.dataBlocks = currentQr.dataCount;
                qrResult.eccBlocks = currentQr.blockCount;
            }

            if (current instanceof QrResult) {
                qrResult.qrVersion = ((QrResult) current).version;
            } else if (current instanceof MicroQRDecodeResult) {
                qrResult.microVersion = ((MicroQRDecodeResult) current).microVersion;
            } else if (current instanceof RectMicroQrInfo) {
                qrResult.rectMicroVersion = ((RectMicroQrInfo) current).version;
            }

            qrResult.errorLevel = current.errorLevel;

            qrResult.valid = current.mirrored;
            if (!qrResult.valid) {
                qrResult.quality = 100.0F;
            }

            decodeResults.add(qrResult);
        }

        return decodeResults;
    }

    @Override
    public boolean supports(BaseDecodeType decodeType) {
        return DecodeTypeSupport.isQr(decodeType);
    }

    @Override
    public List<DecodeResult> scan() {
        getContext().checkpoint(true);
        List<DecodeResult> result = new ScanTask(this).scan();
        getContext().checkpoint(true);
        return result;
    }

    @Override
    public List<FilterType> getBoundaries() {
        List<FilterType> filterTypes = new ArrayList<FilterType>();
        filterTypes.add(FilterType.Gray);
        if (QualityRules.isComplexBackgroundEnabled(getOptions().quality)) {
            filterTypes.add(FilterType.ColorQuantization);
        }

        if (QualityRules.isDeconvolutionSlow(getOptions().quality)) {
            filterTypes.add(FilterType.Blur);
        }

        return filterTypes;
    }

    public final ObjectList<ScanResult> decodeScaled(ByteBitmap img, DecodeParams decParams) {
        int[] scale = new int[]{0};
        ObjectList<ScanResult> result = new ObjectList<ScanResult>();
        result.addRange(BarcodeDecoder.decodeAllSymbologies(img, decParams, scale));

        int desiredDecodeScale = scale[0];

        int start = 4;
        int current = 1;
        DecodeParams newParams = new DecodeParams(decParams);
        newParams.smallXDimension = false;
        getContext().checkpoint(true);
        // keep downscaling and decoding until the image gets too small
        while (img.width >= 120 && img.height >= 120) {
            int multiplier = MathUtil.scaleFactor(desiredDecodeScale == 0 ? start : desiredDecodeScale, start);
            current *= multiplier;
            if (getOptions().quality.getXDimension() == XDimensionMode.USE_MINIMAL_X_DIMENSION) {
                newParams.xDimension /= multiplier;
            }

            newParams.largeXDimension = newParams.xDimension >= 5;
            img = BitmapUtils.subsample(img, multiplier);
            getContext().checkpoint(true);
            scale[0] = desiredDecodeScale;
            List<ScanResult> rawResult = BarcodeDecoder.decodeAllSymbologies(img, newParams, scale);
            desiredDecodeScale = scale[0];
            getContext().checkpoint(true);

            BarcodeDecoder.applyTransform(rawResult, 0, 0, current);
            result.addRange(rawResult);
        }

        return result;
    }
}
