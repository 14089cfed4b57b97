/*
 * Encodes text as a rectangular Micro QR symbol of fixed version R13x77. From the encoder's rows
 * of '0' and '1', it checks the grid's size and samples of the top-left finder and the
 * bottom-right sub-finder.
 */
package com.aspose.barcode.internal.symbology;

import static org.junit.Assert.assertEquals;

import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.RectMicroQRVersion;
import com.aspose.barcode.internal.symbology2.RectMicroQRSettings;
import org.junit.Test;

public class RectMicroQrEncoderTest {
    /** R13x77 is 13 rows of 77 modules, with the finder at the top left and the sub-finder at the bottom right. */
    @Test
    public void versionGivesSizeAndFinders() {
        RectMicroQRSettings settings = new RectMicroQRSettings();
        settings.setEncodeType(EncodeTypes.RECT_MICRO_QR);
        settings.setErrorLevel(QRErrorLevel.LEVEL_M);
        settings.setEncodeMode(QREncodeMode.AUTO);
        settings.setVersion(RectMicroQRVersion.R13x77);
        String[] rows = new RectMicroQrEncoder(settings).encode("Hello 12345").split("\n");
        assertEquals(13, rows.length);
        for (String row : rows) {
            assertEquals(77, row.length());
        }
        // Row 0 is the finder's 7-module dark top edge plus the light separator column. Row 3
        // crosses its centre, with the 3-module dark core. Row 7 is the all-light separator row
        // below it.
        assertEquals("11111110", rows[0].substring(0, 8));
        assertEquals("10111010", rows[3].substring(0, 8));
        assertEquals("00000000", rows[7].substring(0, 8));
        // Columns 72 to 76 of rows 8 to 12 hold the 5x5 sub-finder. Row 9 shows its ring with a
        // light inside, and row 10 shows its dark centre.
        assertEquals("10001", rows[9].substring(72));
        assertEquals("10101", rows[10].substring(72));
    }
}
