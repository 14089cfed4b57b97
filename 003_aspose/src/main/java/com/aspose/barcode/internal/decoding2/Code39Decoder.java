/*
 * Turns a decoded Code 39 character sequence into a result by dropping its first and last entries,
 * and optionally checks the text with a checksum step.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.util.StringUtils;

class Code39Decoder
    extends Decoder {

    @Override
    public Decoder copy() {
        return new Code39Decoder();
    }

    @Override
    public Decoder.DecodeResult decode(Integer[] pixels, BaseDecodeType hint, DecodeOptions options) {
        Decoder.DecodeResult result = new Decoder.DecodeResult(DecodeType.CODE_39, pixels);
        // Skips the start and stop characters.
        String text = IntegerArrayUtils.subString(pixels, 1, pixels.length - 2);
        // An empty inner text, such as a sequence holding only its two outer entries, is rejected
        // with null.
        if (StringUtils.isEmpty(text))
            return null;
        // Validation runs only when the setting is ON; any other setting keeps the raw text and
        // sets no checksum or confidence.
        if (ChecksumValidation.ON == options.checksumValidation) {
            Decoder.DecodeCheck check = computeCheck(text, DecodeType.CODE_39, 1);
            if (null == check)
                return null;
            result.checksum = check.checksum;
            result.confidence = 3;
            text = check.text;
        }
        result.data = text;
        return result;
    }
}
