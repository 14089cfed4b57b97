/*
 * Encodes text with AztecEncoder in AUTO symbol and encode modes and draws the module rows as
 * pixels. ZXing's AztecReader then decodes the image, and the result must equal the original text.
 * A short text must also produce a 15-row compact symbol.
 */
package com.aspose.barcode.internal.symbology;

import static org.junit.Assert.assertEquals;

import com.aspose.barcode.generation.AztecEncodeMode;
import com.aspose.barcode.generation.AztecSymbolMode;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.symbology2.AztecSettings;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.aztec.AztecReader;
import com.google.zxing.common.HybridBinarizer;
import org.junit.Test;

public class AztecEncoderTest {
    /**
     * render returns one line of '1' and '0' module characters per row, separated by newlines.
     */
    private static String[] encode(String text) {
        AztecSettings settings = new AztecSettings();
        settings.setEncodeType(EncodeTypes.AZTEC);
        settings.setChecksumEnabled(EnableChecksum.DEFAULT);
        settings.setErrorLevel(23);
        settings.setSymbolMode(AztecSymbolMode.AUTO);
        settings.setEncodeMode(AztecEncodeMode.AUTO);
        return new AztecEncoder(settings).render(text).split("\n");
    }

    /** Renders rows of '1' (dark) and '0' modules with a quiet zone, four pixels per module. */
    private static String read(String[] rows) throws Exception {
        // For the 15-row "hello" symbol, the image is (15 + 2 * 4) * 4 = 92 pixels square.
        int scale = 4, quiet = 4, size = (rows.length + 2 * quiet) * scale;
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Shifts pixel coordinates into module coordinates. Pixels in the quiet zone get
                // negative or out-of-range indices and stay white.
                int mx = x / scale - quiet, my = y / scale - quiet;
                boolean dark = mx >= 0 && my >= 0 && my < rows.length && mx < rows[my].length() && rows[my].charAt(mx) == '1';
                pixels[y * size + x] = dark ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        // The binarizer turns the black and white pixels back into a bit matrix for the Aztec
        // reader.
        return new AztecReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(size, size, pixels)))).getText();
    }

    @Test
    public void shortTextIsACompactSymbolThatReadsBack() throws Exception {
        String[] rows = encode("hello");
        // 15 by 15 modules is the size of the smallest compact Aztec symbol.
        assertEquals(15, rows.length);
        assertEquals("hello", read(rows));
    }

    @Test
    public void punctuationPairsAndModeChangesReadBack() throws Exception {
        // Mixes case, digits, punctuation and a CR LF pair, so the encoder has to change modes and
        // encode punctuation pairs.
        String text = "Hello World! 2024, ok: yes.\r\nLine2 ABCdef123@#$%^&*()_+";
        assertEquals(text, read(encode(text)));
    }
}
