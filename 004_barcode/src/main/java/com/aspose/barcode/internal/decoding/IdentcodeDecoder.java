/*
 * Decodes a six-element sequence as a Deutsche Post Identcode: it turns the sequence into digits
 * with the inherited Interleaved 2 of 5 helpers and, unless checksum validation is off, splits the
 * check digit from the data text. Any failed step returns null instead of a partial result.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * Implements Deutsche Post Identcode.
 * Extends the Interleaved 2 of 5 decoder.
 */
public class IdentcodeDecoder extends Interleaved2Of5Decoder {
    @Override
    public DecodeVariant copy() {
        return new IdentcodeDecoder();
    }

    @Override
    public DecodeVariant.DecodedBarcode decode(Integer[] sequence, BaseDecodeType types, RecognitionParams options) {
        // Any length other than six is rejected before any digit conversion happens.
        if (sequence.length != 6) {
            return null;
        }
        DecodeVariant.DecodedBarcode result = new DecodeVariant.DecodedBarcode(DecodeType.DEUTSCHE_POST_IDENTCODE, sequence);
        String text = toDigitString(sequence);
        if (StringHelper.isNullOrEmpty(text)) {
            return null;
        }

        if (options.checksumValidation != ChecksumValidation.OFF) {
            ChecksumSplit split = decodeWithChecksum(text, DecodeType.DEUTSCHE_POST_IDENTCODE, 1);
            // A null split means the checksum did not validate, so the whole read is dropped.
            if (split == null) {
                return null;
            }
            result.position = 3;
            result.checkText = split.checksum;

            text = split.data;
        }

        result.text = text;
        return result;
    }
}
