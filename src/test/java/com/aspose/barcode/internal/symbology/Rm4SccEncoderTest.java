/*
 * Renders RM4SCC and Dutch KIX four-state codes and checks the bar counts, framing bars and check
 * characters. render returns letters for the bars separated by '0' gaps, and getText gives the
 * check character.
 */
package com.aspose.barcode.internal.symbology;

import static org.junit.Assert.assertEquals;

import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;
import org.junit.Test;

public class Rm4SccEncoderTest {
    /**
     * Both symbologies use the same encoder class; only the type passed in differs.
     */
    private static Rm4SccEncoder encoder(com.aspose.barcode.generation.BaseEncodeType type) {
        return new Rm4SccEncoder(new BarcodeSettings2(type, false, false, EnableChecksum.DEFAULT));
    }

    @Test
    public void postcodeGetsItsCheckCharacterAndFramingBars() {
        Rm4SccEncoder encoder = encoder(EncodeTypes.RM_4_SCC);
        // Removing the '0' gaps leaves one letter per bar.
        String bars = encoder.render("SN34RD1A").replace("0", "");
        // For this postcode, the check character the encoder computes is K.
        assertEquals("K", encoder.getText());
        // start bar, 9 characters of four bars, stop bar
        assertEquals(1 + 9 * 4 + 1, bars.length());
        // The start bar is an ascender 'A', and the stop bar is a full bar '1'.
        assertEquals('A', bars.charAt(0));
        assertEquals('1', bars.charAt(bars.length() - 1));
    }

    @Test
    public void kixHasNeitherFramingNorCheck() {
        Rm4SccEncoder encoder = encoder(EncodeTypes.DUTCH_KIX);
        // Two characters of four bars each, with no start or stop bar. 'F' in the expected string
        // is replaced to match the encoder's '1' for a full bar.
        assertEquals("TTFFTDAF".replace('F', '1'), encoder.render("01").replace("0", ""));
        // No check character is added, so getText is empty.
        assertEquals("", encoder.getText());
    }
}
