/*
 * Passes the text through EanPatterns.padDigits with length 12 and prefixes "977" unless already
 * present, then encodes it as EAN-13.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Strings;

class IssnEncoder extends Ean13Encoder {
    IssnEncoder(BarCodeBuilder barCodeBuilder) {
        super(barCodeBuilder);
    }

    @Override
    String encode(String str) {
        return super.encode(computeCodeTextSize(str));
    }

    static String computeCodeTextSize(String text) {
        text = EanPatterns.padDigits(text, EanPatterns.digits, 12);
        // Text that already starts with 977 is kept as it is, so the prefix is never doubled.
        return Strings.startsWith(text, "977") ? text : Strings.concat(new String[]{"977", text});
    }
}
