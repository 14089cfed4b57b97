package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.checksum.Code39Checksum2;
import com.aspose.barcode.internal.core.StringHelper;

public class HibcCode39PasDecoder
    extends Code39Decoder {

    public HibcCode39PasDecoder() {
    }

    @Override
    public DecodeVariant copy() {
        return new HibcCode39PasDecoder();
    }

    /**
     * Custom implementation to decode HIBC_CODE_39 Codes type.
     *
     * @param codes        - Code Array.
     * @param expectedType - Symbology type expected.
     * @param settings     - Recognition Settings.
     * @return DecodedBarcode data.
     */
    @Override
    public DecodeVariant.DecodedBarcode decode(
        Integer[] codes, BaseDecodeType expectedType, RecognitionParams settings) {
        DecodeVariant.DecodedBarcode result = new DecodeVariant.DecodedBarcode(DecodeType.HIBC_CODE_39_PAS, codes);
        String inputText = (IntegerArrayUtils.rangeToText(codes, 1, codes.length - 2));
        if (StringHelper.isNullOrEmpty(inputText)) return null;
        String innerText = inputText;
        int shiftInner = 0;
        int len = inputText.length();
        if (StringHelper.startsWith(inputText, "[)>\u001e06\u001d") && StringHelper.endsWith(inputText, "\u001e\u0004")) {
            shiftInner = 7;
            len -= 9;
        }
        if (len < 4) return null;
        String checkText = new Code39Checksum2(StringHelper.substring(innerText, shiftInner, len - 1)).calculate();
        if (checkText == null || checkText.charAt(0) != innerText.charAt(len - 1 + shiftInner))
            return null;
        if (!"+/".equals(StringHelper.substring(innerText, shiftInner, 2)))
            return null;
        result.text = innerText;
        return result;
    }

}
