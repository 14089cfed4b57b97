/*
 * Decodes a PZN from bar indices. rangeToText turns the index range starting at 1 into text, which
 * decodeFullAscii then normalizes. The result must be 8 or 9 characters long and consist of a '-'
 * followed only by digits. Its last character becomes the check text and the rest becomes the
 * data, and unless checksum validation is OFF, decodeWithChecksum checks the digits and supplies
 * the check text.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.common.TextUtils;

/**
 * Pharmazentralnummer barcode decoder
 */
public class PznDecoder extends EanBaseDecoder {
    @Override
    public DecodeVariant copy() {
        return new PznDecoder();
    }

    /**
     * Try to decode PZN barcode digits
     */
    @Override
    public DecodeVariant.DecodedBarcode decode(Integer[] indices, BaseDecodeType type, RecognitionParams params) {
        DecodeVariant.DecodedBarcode decoded = new DecodeVariant.DecodedBarcode(DecodeType.PZN, indices);
        String text;
        if (StringHelper.isNullOrEmpty(text = IntegerArrayUtils.rangeToText(indices, 1, indices.length - 2)))
            return null;
        String normalized;
        if (StringHelper.isNullOrEmpty(normalized = EanBaseDecoder.decodeFullAscii(text))) return null;
        // Any length outside 8 to 9 rejects the input.
        if ((normalized.length() < 8) || (9 < normalized.length())) return null;
        if ('-' != normalized.charAt(0)) return null;
        String digits;
        if (!TextUtils.isDigits(digits = StringHelper.substringFrom(normalized, 1)))
            return null;
        // Example: "-12345678" has 9 characters and passes, so the data becomes "-1234567" and the
        // check text "8".
        decoded.text = StringHelper.substring(normalized, 0, normalized.length() - 1);
        decoded.checkText = StringHelper.substringFrom(normalized, normalized.length() - 1);
        if (ChecksumValidation.OFF != params.checksumValidation) {
            DecodeVariant.ChecksumSplit split = this.decodeWithChecksum(digits, DecodeType.PZN, 1);
            if (split == null) return null;
            decoded.checkText = split.checksum;
            // Only the check text and position change here; the data text keeps its leading '-'.
            decoded.position = 3;
        }
        return decoded;
    }
}
