/*
 * Checks that the CC-C two-dimensional component of a GS1-128 composite decodes, with the ZXing
 * PDF417 reader, to exactly the bytes of the component's bit string. The encoder's render output
 * is split on '|', and its second part is taken as the component's rows of '0' and '1' modules,
 * one row per line. read paints those rows into an ARGB pixel array that ZXing binarizes and
 * decodes. The expected bytes come from RssExpandedEncoder run on the same AIs.
 */
package com.aspose.barcode.internal.symbology;

import static org.junit.Assert.assertArrayEquals;

import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.TwoDComponentType;
import com.aspose.barcode.internal.rssexpanded.RssExpandedEncoder;
import com.aspose.barcode.internal.symbology2.DataBarSettings;
import com.aspose.barcode.internal.symbology2.Pdf417Settings;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;
import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class Gs1CompositeEncoderTest {
    /** The CC-C component of a GS1-128 composite is a PDF417 symbol whose bytes are the component's bit string. */
    @Test
    public void ccCComponentReadsBackAsTheEncodedBits() throws Exception {
        ComponentOptions options = new ComponentOptions();
        options.setEncodeType(EncodeTypes.GS_1_CODE_128);
        options.setComponentType(TwoDComponentType.CC_C);
        DataBarSettings linear = new DataBarSettings();
        linear.setEncodeType(EncodeTypes.GS_1_CODE_128);
        linear.setChecksumEnabled(EnableChecksum.DEFAULT);
        options.setSettings(linear);
        options.setTwoDComponentSettings(new Pdf417Settings());
        Gs1CompositeEncoder encoder = new Gs1CompositeEncoder(options);
        // The codetext's part after '|' holds the AIs that go into the component. The rendered
        // output's second '|'-separated part is split into module rows.
        String[] rows = encoder.render("(01)03612345678904|(11)991231(10)ABC123(21)SERIAL").split("\\|")[1].split("\n");

        // The third field of the result is the component's bit string, built from the same AIs
        // with this encoder. The integer division below drops any bits past the last whole byte.
        String bits = RssExpandedEncoder.encode("(11)991231(10)ABC123(21)SERIAL", encoder, false).third;
        byte[] expected = new byte[bits.length() / 8];
        for (int i = 0; i < expected.length; i++) {
            // Each 8-bit slice becomes one byte, most significant bit first; for example,
            // "10000001" parses to 129 and is stored as the byte -127.
            expected[i] = (byte) Integer.parseInt(bits.substring(8 * i, 8 * i + 8), 2);
        }
        // ISO-8859-1 maps each decoded char 0..255 back to a single byte, so the comparison is
        // byte for byte.
        assertArrayEquals(expected, read(rows).getBytes(StandardCharsets.ISO_8859_1));
    }

    /** Rows of '1' (dark) and '0' modules, 2 pixels a module, rows 3 modules high, in a quiet zone. */
    private static String read(String[] rows) throws Exception {
        int scale = 2, quiet = 4, rowHeight = 3, width = rows[0].length();
        // The symbol plus a 4-module quiet zone on each side, at 2 pixels a module; for example, 3
        // rows of 100 modules give (100 + 8) * 2 = 216 pixels wide and (3 * 3 + 8) * 2 = 34 high.
        int w = (width + 2 * quiet) * scale, h = (rows.length * rowHeight + 2 * quiet) * scale;
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Maps a pixel back to its module column and row. Integer division truncates
                // toward zero, so pixels 1 or 2 modules above the symbol still give my = 0; the
                // separate y / scale >= quiet test on the next line keeps those pixels light.
                int mx = x / scale - quiet, my = (y / scale - quiet) / rowHeight;
                boolean dark = mx >= 0 && y / scale >= quiet && my < rows.length && mx < rows[my].length() && rows[my].charAt(mx) == '1';
                pixels[y * w + x] = dark ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        // decode throws if no PDF417 symbol is found, which fails the test.
        return new PDF417Reader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}
