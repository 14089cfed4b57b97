/*
 * Decodes HIBC Code 128 LIC data on top of AbstractReader. decodeChecksum splits the raw symbol
 * values into data, checksum text and position. The data is accepted only if it begins with '+'
 * and its last character equals the first character of a Code 39 checksum over the rest. On any
 * failure, decode returns null rather than a partial result.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.checksum.Code39Checksum;
import com.aspose.barcode.internal.core.StringHelper;

public class HibcLicReader extends AbstractReader {
    @Override
    public DecodeVariant copy() {
        // Returns a fresh reader with no state carried over from this one.
        return new HibcLicReader();
    }

    @Override
    public DecodeVariant.DecodedBarcode decode(Integer[] resultBits, BaseDecodeType expected, RecognitionParams recognitionParams) {
        DecodeVariant.DecodedBarcode result = new DecodeVariant.DecodedBarcode(DecodeType.HIBC_CODE_128_LIC, resultBits);
        DecodeVariant.ChecksumSplit checksumSplit = this.decodeChecksum(resultBits, recognitionParams);
        // A missing split or empty data gives null before any checksum work. This also keeps the
        // length-minus-one substring below from going negative.
        if (checksumSplit == null) {
            return null;
        }
        result.checkText = checksumSplit.checksum;
        result.position = checksumSplit.position;
        String data = checksumSplit.data;
        if (StringHelper.isNullOrEmpty(data)) {
            return null;
        }
        // the last character is the check character over the rest of the data
        Code39Checksum check = new Code39Checksum((StringHelper.substring(data, 0, data.length() - 1)));
        String checkString = check.calculate();
        char checkChar = data.charAt(data.length() - 1);
        // All three tests must pass. For data "+A1X", the checksum is computed over "+A1" and its
        // first character must be 'X'. The stored text keeps the check character.
        if (checkString != null && checkString.charAt(0) == checkChar && StringHelper.startsWith(data, "+")) {
            result.text = data;
        } else {
            return null;
        }
        return result;
    }
}
