/*
 * Decodes an EAN-13 row as an ISBN. The prepared row must hold 12 entries, and the symbol string
 * must be 13 characters starting with 978 or 979. Unless checksum validation is OFF, the inherited
 * checksum check must also succeed.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.util.StringUtils;

class IsbnReader extends Ean13Reader {
    @Override
    public Decoder newInstance() {
        return new IsbnReader();
    }

    @Override
    public Decoder.DecodeResult decode(Integer[] row, BaseDecodeType expect, DecodeOptions options) {
        row = this.prepareRow(row);
        // A row of any length other than 12 is rejected before any text is built.
        if (row.length != 12) {
            return null;
        }
        Decoder.DecodeResult result = new Decoder.DecodeResult(DecodeType.ISBN, row);
        String symbols = this.buildSymbolString(row);
        if (StringUtils.isNullOrEmpty(symbols)) {
            return null;
        }
        if (symbols.length() != 13) {
            return null;
        }
        // For example, "9781234567897" passes this prefix test, while "9771234567898" returns
        // null.
        if (!StringUtils.startsWith(symbols, "978") && !StringUtils.startsWith(symbols, "979")) {
            return null;
        }
        if (ChecksumValidation.OFF != options.checksumValidation) {
            Decoder.DecodeCheck check = this.validateChecksum(symbols, DecodeType.ISBN, 1);
            if (null == check) {
                return null;
            }
            result.checksum = check.checksumValue;
            // With validation on, the code text comes from the check result instead of the raw
            // symbols. With validation OFF, the raw 13 characters are kept and no checksum fields
            // are set.
            symbols = check.text;
            result.checksumStatus = 2;
        }
        result.codeText = symbols;
        return result;
    }
}
