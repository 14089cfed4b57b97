/*
 * Turns exactly three decoded interleaved elements into ITF-6 data and rejects any other count or
 * an empty digit string. Unless checksum validation is off, verifyChecksum must also accept the
 * text.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.util.StringUtils;

class Itf6Decoder extends Interleaved2Of5Decoder {

    @Override
    public Decoder copy() {
        return new Itf6Decoder();
    }

    @Override
    public Decoder.Result decode(Integer[] elements, BaseDecodeType decodeType, DecodeOptions options) {

        if (elements.length != 3)
            return null;

        Decoder.Result result = new Decoder.Result(DecodeType.ITF_6, elements);
        String data = toTwoDigitString(elements);
        if (StringUtils.isNullOrEmpty(data))
            return null;

        // When validation runs, the verified text replaces the raw digits and confidence is set to
        // 3. With validation off, the raw digits are returned and confidence keeps its default.
        if (options.checksumValidation != ChecksumValidation.OFF) {
            Decoder.DecodeCheck encodedCheck = verifyChecksum(data, DecodeType.ITF_6, 1);
            if (null == encodedCheck) {
                return null;
            }
            result.confidence = 3;
            result.checksum = encodedCheck.checksum;
            data = encodedCheck.text;
        }
        result.data = data;
        return result;

    }


}
