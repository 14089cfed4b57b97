/*
 * Exercises MaxiCodeDecoder on module grids produced by the project's MaxiCode encoder. The encode
 * helper parses the encoder's text output into a 33-row by 30-column BitMatrix. Each test decodes
 * that grid directly or, in the last test, after painting it into a rotated and scaled greyscale
 * image. The cases cover mixed code sets, ECI designators of one and two codewords, structured
 * carrier messages of modes 2 and 3, and error correction both within and beyond its capacity,
 * where decode returns null.
 */
package com.aspose.barcode.internal.blocks;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.codetables.BitMatrix;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.symbology.MaxiCodeEncoder;
import com.aspose.barcode.internal.symbology2.MaxiCodeSettings;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class BlockRecognizerTest {

    /** Encodes with the project's MaxiCode encoder and reads its module matrix back as a grid. */
    private static BitMatrix encode(int mode, int eci, String codetext) {
        MaxiCodeSettings settings = new MaxiCodeSettings();
        settings.setMode(mode);
        settings.setEciEncoding(eci);
        settings.setStructuredAppendBarcodesCount(-1);
        // The encoder returns rows separated by ';', with a dark module written as '^'. A row may
        // start with ':', which is dropped so that the columns line up.
        String[] rows = new MaxiCodeEncoder(settings).encode(codetext).split(";");
        // The constructor takes (columns, rows), while setBit, get and flipBit take (row, column).
        BitMatrix grid = new BitMatrix(30, 33);
        for (int r = 0; r < 33; r++) {
            String row = rows[r].startsWith(":") ? rows[r].substring(1) : rows[r];
            for (int c = 0; c < 30; c++) {
                if (row.charAt(c) == '^') {
                    grid.setBit(r, c);
                }
            }
        }
        return grid;
    }

    @Test
    public void decodesEncoderGridInEveryCodeSet() {
        // The text mixes digits, capitals, lower case, accented Latin-1 letters and brace and
        // tilde characters, so the decoder must switch among several code sets.
        String text = "MaxiCode 123456789012 ABC xyz ÀÉ àé {~}";
        assertEquals(text, MaxiCodeDecoder.decode(encode(4, 3, text)));
    }

    @Test
    public void decodesEciDesignatedText() {
        // Cyrillic goes in UTF-8 (ECI 26), the rest in the default ISO 8859-1.
        String text = "Привет, мир";
        assertEquals(text, MaxiCodeDecoder.decode(encode(4, 26, text)));
    }

    @Test
    public void decodesEciDesignatorsOfTwoCodewords() {
        // ECI 33 (UTF-16LE) is past 31, so its designator takes two codewords, 10xxxx xxxxxx.
        String text = "Привет, мир";
        assertEquals(text, MaxiCodeDecoder.decode(encode(4, 33, text)));
    }

    @Test
    public void decodesStructuredCarrierMessagesOfModes2And3() {
        String mode2 = "[)>\u001e01\u001d96" + "123456789\u001d840\u001d001\u001d" + "HELLO";
        // In mode 2, the header, a numeric postal code, country 840 and service class 001 come
        // before the free text; the mode 3 message starts straight with the alphanumeric postal
        // code B1050.
        assertEquals(mode2, MaxiCodeDecoder.decode(encode(2, 3, mode2)));
        String mode3 = "B1050\u001d826\u001d001\u001dLONDON";
        assertEquals(mode3, MaxiCodeDecoder.decode(encode(3, 3, mode3)));
    }

    @Test
    public void correctsDamagedModulesAndRefusesTooMany() {
        // Mode 5 has 28 check codewords in each secondary half instead of 20.
        BitMatrix grid = encode(5, 3, "DAMAGED SYMBOL");
        // Three modules in each secondary half and two in the primary block flipped.
        int[][] cells = {{0, 0}, {2, 5}, {30, 20}, {32, 3}, {5, 12}, {27, 25}, {9, 13}, {22, 13}};
        for (int[] cell : cells) {
            grid.flipBit(cell[0], cell[1]);
        }
        assertEquals("DAMAGED SYMBOL", MaxiCodeDecoder.decode(grid));
        // This flips every module on rows 11, 13, 15, 17, 19 and 21, which is 6 rows of 30, or 180
        // modules. That is more than correction can repair, so decode must return null.
        for (int c = 0; c < 30; c++) {
            for (int r = 11; r < 22; r += 2) {
                grid.flipBit(r, c);
            }
        }
        assertNull(MaxiCodeDecoder.decode(grid));
    }

    @Test
    public void locatesAndReadsARotatedSymbolAroundItsBullsEye() {
        BitMatrix grid = encode(4, 3, "ROTATED 42");
        // The 440 by 440 image starts all 0xFF (white), and dark pixels are set to 0.
        ByteBitmap image = new ByteBitmap(440, 440, (byte) -1);
        double angle = Math.toRadians(25), scale = 1.1;
        for (int y = 0; y < 440; y++) {
            for (int x = 0; x < 440; x++) {
                // Model units of the grid sampler; the bull's-eye is centred on cell (16, 14).
                double mx = ((x - 220) * Math.cos(angle) + (y - 220) * Math.sin(angle)) / scale;
                double my = (-(x - 220) * Math.sin(angle) + (y - 220) * Math.cos(angle)) / scale;
                // Inside radius 40 the image draws rings 6.5 units wide; a ring is dark when its
                // index is odd and it lies under 39 units out.
                double radius = Math.hypot(mx, my);
                boolean dark;
                if (radius < 40) {
                    dark = radius < 39 && (int) (radius / 6.5) % 2 == 1;
                } else {
                    // Rows are 7.2 units apart, and odd rows shift right by 4.2233, half the
                    // 8.4467 column step, which gives the offset grid. For example, mx = my = 0
                    // gives row round(115.2 / 7.2) = 16 and col round(118.2567 / 8.4467) = 14.
                    int row = (int) Math.round((my + 115.2) / 7.2);
                    double left = row % 2 == 0 ? 0 : 4.2233;
                    int col = (int) Math.round((mx + 118.2567 - left) / 8.4467);
                    // A pixel is dark only within 3.8 units of its cell centre, so each module is
                    // drawn as a round dot.
                    dark = row >= 0 && row < 33 && col >= 0 && col < 30 && grid.get(row, col)
                            && Math.hypot(mx + 118.2567 - left - col * 8.4467, my + 115.2 - row * 7.2) < 3.8;
                }
                if (dark) {
                    image.setPixel(x, y, (byte) 0);
                }
            }
        }
        // The decoder is given the bull's-eye centre, the middle of the image, as its starting
        // point.
        assertEquals("ROTATED 42", MaxiCodeDecoder.decode(image, new PointInt(220, 220)).text);
    }
}
