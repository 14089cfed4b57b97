package com.aspose.barcode.internal.symbology;

import static org.junit.Assert.assertEquals;

import com.aspose.barcode.generation.Code128EncodeMode;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.symbology2.Code128Settings;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.Code128Reader;
import org.junit.Test;

public class Code128EncoderTest {
    /** Reads a row of '1' (bar) and '0' (space) modules with a ten-module quiet zone each side. */
    private static String read(String modules) throws Exception {
        BitArray row = new BitArray(modules.length() + 20);
        for (int i = 0; i < modules.length(); i++) {
            if (modules.charAt(i) == '1') {
                row.set(i + 10);
            }
        }
        return new Code128Reader().decodeRow(0, row, null).getText();
    }

    @Test
    public void digitsUseCodeSetCAndReadBack() throws Exception {
        Code128Encoder encoder = new Code128Encoder(new Code128Settings(EncodeTypes.CODE_128, false, false, EnableChecksum.DEFAULT, false, Code128EncodeMode.AUTO));
        String modules = encoder.render("12345");
        // Start C, then "12" and "34" as one symbol each.
        assertEquals("11010011100" + "10110011100" + "10001011000", modules.substring(0, 33));
        assertEquals("12345", read(modules));
    }

    @Test
    public void mixedTextReadsBack() throws Exception {
        Code128Encoder encoder = new Code128Encoder(new Code128Settings(EncodeTypes.CODE_128, false, false, EnableChecksum.DEFAULT, false, Code128EncodeMode.AUTO));
        assertEquals("Aspose-123456 x", read(encoder.render("Aspose-123456 x")));
    }

    /** In A+B mode a control char between lowercase letters takes one SHIFT into code A. */
    @Test
    public void shiftToCodeAReadsBack() throws Exception {
        Code128Encoder encoder = new Code128Encoder(new Code128Settings(EncodeTypes.CODE_128, false, false, EnableChecksum.DEFAULT, false, Code128EncodeMode.CODE_AB));
        assertEquals("a\u0001b\u0002", read(encoder.render("a\u0001b\u0002")));
    }
}
