/*
 * Decodes EAN-14 on top of the inherited Code 128 symbol decoding. decodeSymbols gives the text
 * and the checksum, CodeTextParser turns the text into its parsed form, and the length and prefix
 * test on that form decides whether a result is returned or null.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.util.StringUtils;

class Ean14Reader extends com.aspose.barcode.internal.decoding2.Code128Reader {
    @Override
    public Decoder copy() {
        // There are no fields to carry over, so a plain new reader is the copy.
        return new com.aspose.barcode.internal
                .decoding2.Ean14Reader();
    }

    @Override
    public DecodeResult decode(Integer[] data, com.aspose.barcode.barcoderecognition.BaseDecodeType type,
                               DecodeOptions options) {
        com.aspose.barcode.internal.decoding2.Decoder.DecodeResult decodeResult = new
                com.aspose.barcode.internal.decoding2.Decoder.DecodeResult(com.aspose.barcode
                .barcoderecognition.DecodeType.EAN_14, data);
        // Any failure in the inherited symbol decoding stops the process here with null.
        DecodeCheck decodeCheck = decodeSymbols(data, options);
        if (null == decodeCheck) {
            return null;
        }
        decodeResult.checksum = decodeCheck.checksum;
        // The decode status is stored as confidence.
        decodeResult.confidence = decodeCheck.status;
        // The returned Pair holds the parsed string first and a Boolean success flag second.
        com.aspose.barcode.internal.tuples.Pair parseResult = com.aspose.barcode
                .internal.codetext.CodeTextParser.tryParse(decodeCheck.text, new char[]{});
        if (!(Boolean) parseResult.second) {
            return null;
        }
        String data2 = (String) parseResult.first;
        // Parentheses are removed only for the test: "(01)12345678901231" becomes
        // "0112345678901231", which has length 16.
        String digits = StringUtils.replace(StringUtils.replace(data2, "(", ""), ")", "");
        // Expect 16 characters starting with the application identifier "01".
        if (digits.length() == 16 && StringUtils.startsWith(digits, "01")) {
            // The parenthesized parsed text is formatted, not the stripped digits. Unlike the
            // SCC-14 reader, this one does not check the requested type.
            decodeResult.data = formatCodeText(true, data2);
            return decodeResult;
        }
        return null;
    }
}
