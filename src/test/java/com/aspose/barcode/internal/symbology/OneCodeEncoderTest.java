/*
 * Renders a 31-digit OneCode tracking and routing code and checks two things: the 65 bars the
 * encoder produces, and the title it groups the digits into.
 */
package com.aspose.barcode.internal.symbology;

import static org.junit.Assert.assertEquals;

import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;
import org.junit.Test;

public class OneCodeEncoderTest {
    @Test
    public void trackingAndRoutingCodeGiveTheSixtyFiveBars() {
        PostalCodetextDecoder encoder = new PostalCodetextDecoder(new BarcodeSettings2(EncodeTypes.ONE_CODE, false, false, EnableChecksum.DEFAULT));
        // Bars are T (tracker), D (descender), A (ascender) and 1 (full), each followed by a '0' gap.
        String bars = encoder.render("0123456709498765432101234567891").replace("0", "").replace('1', 'F');
        // With the '0' gaps removed, one letter is left per bar, 65 in all.
        assertEquals("AADTFFDFTDADTAADAATFDTDDAAADDTDTTDAFADADDDTFFFDDTTTADFAAADFTDAADA", bars);
        // The 31 digits are split into groups of 2, 3, 6, 9, 5, 4 and 2.
        assertEquals("01 234 567094 987654321 01234 5678 91", encoder.getTitle());
    }
}
