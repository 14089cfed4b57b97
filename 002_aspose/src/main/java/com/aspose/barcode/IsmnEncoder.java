/*
 * Passes the text through EanPatterns.padDigits with length 12 and prefixes "979" unless already
 * present, then encodes it as EAN-13.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Strings;

class IsmnEncoder extends Ean13Encoder {
    IsmnEncoder(BarCodeBuilder barCodeBuilder) {
        super(barCodeBuilder);
    }

    @Override
    String encode(String str) {
        return super.encode(computeCodeTextSize(str));
    }

    static String computeCodeTextSize(String text) {
        text = EanPatterns.padDigits(text, EanPatterns.digits, 12);
        // Text that already starts with 979 is kept as it is, so the prefix is never doubled.
        return Strings.startsWith(text, "979") ? text : Strings.concat(new String[]{"979", text});
    }
}
