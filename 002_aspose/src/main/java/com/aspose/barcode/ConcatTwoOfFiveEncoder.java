/*
 * Interleaved two-of-five encoder variant whose displayed text is the full text with the checksum
 * text appended directly, with no separator between them.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Strings;

class ConcatTwoOfFiveEncoder extends InterleavedTwoOfFiveBase {
    ConcatTwoOfFiveEncoder(BarCodeBuilder builder) {
        super(builder);
    }

    @Override
    String joinParts(String first, String second) {
        return Strings.concat(new String[] { first, second });
    }
}
