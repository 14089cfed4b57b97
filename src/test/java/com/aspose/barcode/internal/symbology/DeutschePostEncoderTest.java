/*
 * Encodes Deutsche Post Identcode and Leitcode numbers and decodes the element string with ZXing's
 * ITFReader. Each element is widened to pixels first. The decoded digits must include the check
 * digit the encoder appends.
 */
package com.aspose.barcode.internal.symbology;

import static org.junit.Assert.assertEquals;

import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.ITFReader;
import org.junit.Test;

public class DeutschePostEncoderTest {
    /** Reads bars '1' narrow and '2' wide, spaces '0' narrow and '*' wide, at 3 and 8 pixels. */
    private static String read(String elements) throws Exception {
        StringBuilder pixels = new StringBuilder();
        for (char c : elements.toCharArray()) {
            // Narrow elements are 3 pixels and wide ones 8 pixels, a wide-to-narrow ratio of about
            // 2.67.
            pixels.append(c == '1' ? "111" : c == '2' ? "11111111" : c == '0' ? "000" : "00000000");
        }
        // The 30 blank pixels on each side are ten narrow widths, giving the reader a quiet zone.
        BitArray row = new BitArray(pixels.length() + 60);
        for (int i = 0; i < pixels.length(); i++) {
            if (pixels.charAt(i) == '1') {
                row.set(i + 30);
            }
        }
        return new ITFReader().decodeRow(0, row, null).getText();
    }

    @Test
    public void identcodeAlwaysCarriesItsCheckDigit() throws Exception {
        DeutschePostIdentcodeEncoder encoder = new DeutschePostIdentcodeEncoder(
                new BarcodeSettings2(EncodeTypes.DEUTSCHE_POST_IDENTCODE, false, false, EnableChecksum.DEFAULT));
        // 11 digits go in and 12 come back. The check digit uses weights 4 and 9 from the left:
        // 20+54+12+9+0+18+16+27+0+27+4 = 187, and 10 - 7 = 3.
        assertEquals("563102430313", read(encoder.encode("56310243031")));
        // After encode, getText returns only the appended check digit.
        assertEquals("3", encoder.getText());
    }

    @Test
    public void leitcodeIsFourteenDigits() throws Exception {
        DeutschePostLeitcodeEncoder encoder = new DeutschePostLeitcodeEncoder(
                new BarcodeSettings2(EncodeTypes.DEUTSCHE_POST_LEITCODE, false, false, EnableChecksum.DEFAULT));
        // 13 digits plus one check digit make 14.
        assertEquals(14, read(encoder.encode("2132112308611")).length());
    }
}
