/*
 * Checks and decodes an EAN-8 digit strip: the digits are normalized, must number exactly eight,
 * are screened for an invalid pattern and turned into a digit string, then pass through the
 * checksum step. canDecode repeats the same gates but always requires a passing checksum, whatever
 * the options, and returns only yes or no.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.util.StringUtils;

class Ean8Decoder
    extends BaseUpcAReader {

    @Override
    public Decoder copy() {
        return new Ean8Decoder();
    }

    @Override
    public Decoder.DecodeResult decode(Integer[] stripPixels, BaseDecodeType types, DecodeOptions options) {
        Integer[] normalized = normalizeDigits(stripPixels);
        if (normalized.length != 8)
            return null;
        Decoder.DecodeResult result = new Decoder.DecodeResult(DecodeType.EAN_8, normalized);
        if (isInvalidPattern(normalized))
            return null;
        String digits = toDigitString(normalized);
        if (StringUtils.isEmpty(digits))
            return null;
        // Unlike Code 39, validation runs for every setting except OFF, and a failed check rejects
        // the whole strip with null.
        if (ChecksumValidation.OFF != options.checksumValidation) {
            Decoder.DecodeCheck decodeCheck = computeCheck(digits, DecodeType.EAN_8, 1);
            if (null == decodeCheck)
                return null;
            result.checkValue = decodeCheck.checkValue;
            digits = decodeCheck.text;
            result.checkLength = 2;
        }
        result.text = digits;
        return result;
    }

    @Override
    public boolean canDecode(Integer[] stripPixels) {
        Integer[] normalized = normalizeDigits(stripPixels);
        if (normalized.length != 8)
            return false;
        if (isInvalidPattern(normalized))
            return false;
        String digits = toDigitString(normalized);
        if (StringUtils.isEmpty(digits))
            return false;
        return null != computeCheck(digits, DecodeType.EAN_8, 1);
    }
}
