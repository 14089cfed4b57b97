/*
 * Encodes text with the ECC 200 Data Matrix encoder, draws the module rows as pixels, and decodes
 * them with ZXing's DataMatrixReader. The tests check a 12x12 symbol for "hello" and C40 mode with
 * characters above 127.
 */
package com.aspose.barcode.internal.symbology;

import static org.junit.Assert.assertEquals;

import com.aspose.barcode.generation.DataMatrixEccType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.symbology2.DataMatrixSettings;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.datamatrix.DataMatrixReader;
import org.junit.Test;

public class DataMatrixEncoderTest {
    /** Renders rows of '1' (dark) and '0' modules with a quiet zone, four pixels per module. */
    private static String read(String[] rows) throws Exception {
        // Width and height are computed separately so the same code works for any row and column
        // count. For a 12x12 symbol each side is (12 + 2 * 4) * 4 = 80 pixels.
        int scale = 4, quiet = 4, width = (rows[0].length() + 2 * quiet) * scale, height = (rows.length + 2 * quiet) * scale;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels outside the symbol get module indices below 0 or past the last row or
                // column and stay white.
                int mx = x / scale - quiet, my = y / scale - quiet;
                boolean dark = mx >= 0 && my >= 0 && my < rows.length && mx < rows[my].length() && rows[my].charAt(mx) == '1';
                pixels[y * width + x] = dark ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        // The reader is given a binarized copy of the ARGB pixels, with dark modules black and
        // light modules white.
        return new DataMatrixReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
    }

    /** Five ASCII codewords fill the 12x12 ECC 200 symbol, the smallest that holds them. */
    @Test
    public void ecc200SymbolReadsBack() throws Exception {
        DataMatrixSettings settings = new DataMatrixSettings();
        settings.setEncodeType(EncodeTypes.DATA_MATRIX);
        settings.setEccType(DataMatrixEccType.ECC_200);
        String[] rows = new DataMatrixEncoder(settings).encode("hello").split("\n");
        // 12 rows and 12 columns are the expected size for five ASCII codewords, one per letter of
        // "hello".
        assertEquals(12, rows.length);
        assertEquals(12, rows[0].length());
        assertEquals("hello", read(rows));
    }

    /** Each char above 127 gives four C40 values (Shift 2, Upper Shift, Shift 3, value). */
    @Test
    public void c40CharsAbove127ReadBack() throws Exception {
        DataMatrixSettings settings = new DataMatrixSettings();
        settings.setEncodeType(EncodeTypes.DATA_MATRIX);
        settings.setEccType(DataMatrixEccType.ECC_200);
        // Forces C40 mode instead of the encoder's default.
        settings.setEncodeMode(DataMatrixEncodeMode.C40);
        // Four such characters make 16 C40 values.
        assertEquals("\u00e9\u00e9\u00e9\u00e9", read(new DataMatrixEncoder(settings).encode("\u00e9\u00e9\u00e9\u00e9").split("\n")));
    }
}
