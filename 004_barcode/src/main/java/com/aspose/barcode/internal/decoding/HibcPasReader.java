package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.checksum.Code39Checksum;
import com.aspose.barcode.internal.core.StringHelper;

public class HibcPasReader extends AbstractReader {
    @Override
    public DecodeVariant copy() {
        return new HibcPasReader();
    }

    @Override
    public DecodeVariant.DecodedBarcode decode(Integer[] resultBits, BaseDecodeType expected, RecognitionParams recognitionParams) {
        DecodeVariant.DecodedBarcode result = new DecodeVariant.DecodedBarcode(DecodeType.HIBC_CODE_128_PAS, resultBits);
        DecodeVariant.ChecksumSplit checksumSplit = this.decodeChecksum(resultBits, recognitionParams);
        if (checksumSplit == null) {
            return null;
        }
        result.checkText = checksumSplit.checksum;
        result.position = checksumSplit.position;
        String data = checksumSplit.data;
        if (StringHelper.isNullOrEmpty(data)) {
            return null;
        }
        int offset = 0;
        int length = data.length();
        // skip a 7-character prefix and 2-character suffix when wrapped
        if (StringHelper.startsWith(data, "[)>\u001e06\u001d") && StringHelper.endsWith(data, "\u001e\u0004")) {
            offset = 7;
            length -= 9;
        }

        if (length < 4) {
            return null;
        }
        Code39Checksum check = new Code39Checksum((StringHelper.substring(data, offset, length - 1)));
        String checkString = check.calculate();
        char checkChar = data.charAt(offset + length - 1);
        String expectedStart = "+/";
        if (checkString != null && checkString.charAt(0) == checkChar && expectedStart.equals(StringHelper.substring(data, offset, 2))) {
            result.text = data;
        } else {
            return null;
        }
        return result;
    }
}
