/*
 * Decodes a Code 128 symbol row as GS1-128. The inherited symbol decoding yields text with a
 * checksum and a confidence. GS1 parsing must then succeed with non-empty output before the
 * formatted text is stored as the result data.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.tuples.Pair;
import com.aspose.barcode.internal.gs1.Gs1Parser;
import com.aspose.barcode.internal.util.StringUtils;

class Gs1128Reader extends Code128Reader {
    @Override
    public Decoder copy() {
        // Returns a fresh instance; no state is carried over from this one.
        return new Gs1128Reader();
    }

    @Override
    public Decoder.DecodeResult decode(Integer[] row, BaseDecodeType expect, DecodeOptions options) {
        Decoder.DecodeResult result = new Decoder.DecodeResult(DecodeType.GS_1_CODE_128, row);
        Decoder.DecodeCheck check = this.decodeSymbols(row, options);
        // A null check means the row did not decode as symbols, so no result is produced.
        if (null == check) {
            return null;
        }
        result.checksum = check.checksum;
        result.confidence = check.status;
        Pair replacement = Gs1Parser.tryParse(check.text, new char[0]);
        // The pair holds the parsed text first and the success flag second. A failed parse or
        // empty text rejects the row, even though its symbols decoded.
        if (!(Boolean) replacement.second || StringUtils.isNullOrEmpty((String) replacement.first)) {
            return null;
        }
        result.data = this.formatText(true, (String) replacement.first);
        return result;
    }
}
