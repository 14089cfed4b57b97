/*
 * Turns bar indices into an ISBN result. reduceDigits must give 12 values, and parityToDigits must
 * turn them into 13 digits starting with 978 or 979. Unless checksum validation is OFF,
 * decodeWithChecksum splits the text into data and check digit, and any failure along the way
 * returns null.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.core.StringHelper;

public class IsbnDecoder extends IsbnBaseDecoder {

    @Override
    public DecodeVariant copy() {
        return new IsbnDecoder();
    }

    /**
     * Try to decode ISBN barcode digits
     */
    @Override
    public DecodeVariant.DecodedBarcode decode(Integer[] indices, BaseDecodeType type, RecognitionParams params) {
        Integer[] array;
        // Any other count of reduced values rejects the indices.
        if ((array = reduceDigits(indices)).length != 12) return null;
        DecodeVariant.DecodedBarcode decoded = new DecodeVariant.DecodedBarcode(DecodeType.ISBN, array);
        String text;
        if (StringHelper.isNullOrEmpty(text = parityToDigits(array))) return null;
        if (text.length() != 13) return null;
        if (!StringHelper.startsWith(text, "978") &&
                !StringHelper.startsWith(text, "979"))
            return null;
        if (ChecksumValidation.OFF != params.checksumValidation) {
            DecodeVariant.ChecksumSplit split = this.decodeWithChecksum(text, DecodeType.ISBN, 1);
            if (split == null) return null;
            decoded.checkText = split.checksum;
            text = split.data;
            // Position is set to 2 only on the checksum path; with validation off, the text keeps
            // all 13 digits and the position keeps its default.
            decoded.position = 2;
        }
        decoded.text = text;
        return decoded;
    }
}
