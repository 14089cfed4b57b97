/*
 * Interleaved two-of-five encoder variant whose joinParts puts a hyphen between the full text and
 * the checksum text, so the displayed base text shows both.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Strings;

class DashSeparatedTwoOfFiveEncoder extends InterleavedTwoOfFiveBase {
    DashSeparatedTwoOfFiveEncoder(BarCodeBuilder builder) {
        super(builder);
    }

    @Override
    String joinParts(String first, String second) {
        return Strings.concat(new String[] { first, "-", second });
    }
}
