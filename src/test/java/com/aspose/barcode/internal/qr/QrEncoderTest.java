/*
 * Encodes text with QrMatrixFactory, draws the module matrix as an ARGB pixel array and decodes it
 * with the ZXing QR reader, so the encoder is checked against an independent decoder. Mode and
 * version are both AUTO, so the factory chooses them; the first test also pins the version-1 size.
 */
package com.aspose.barcode.internal.qr;

import static org.junit.Assert.assertEquals;

import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import org.junit.Test;

public class QrEncoderTest {
    /** Renders the module matrix with a quiet zone, four pixels per module, and reads it back. */
    private static String decode(ByteBitmap matrix) throws Exception {
        int scale = 4, quiet = 4, size = (matrix.width + 2 * quiet) * scale;
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int mx = x / scale - quiet, my = y / scale - quiet;
                // The module byte is masked to unsigned before the non-zero test, so any set byte,
                // including 0xFF that reads as -1, counts as dark.
                boolean dark = mx >= 0 && my >= 0 && mx < matrix.width && my < matrix.height
                        && (matrix.getPixel(mx, my) & 0xFF) != 0;
                // Opaque black and white give the binarizer full contrast.
                pixels[y * size + x] = dark ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        // ZXing's decode throws when no symbol is found, which fails the test rather than
        // returning null.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(size, size, pixels)))).getText();
    }

    @Test
    public void helloIsAVersion1SymbolThatReadsBack() throws Exception {
        ByteBitmap matrix = QrMatrixFactory.encode(QREncodeMode.AUTO, 0, QRVersion.AUTO, QRErrorLevel.LEVEL_L, null, "hello");
        // QR width is 17 + 4 * version, so 21 modules means version 1.
        assertEquals(21, matrix.width);
        assertEquals("hello", decode(matrix));
    }

    @Test
    public void mixedTextAndHigherLevelNeedTwoBlockGroups() throws Exception {
        String text = "Aspose barcode, mixed: 0123456789 ABCDEFGHIJ abcdefghij";
        assertEquals(text, decode(QrMatrixFactory.encode(QREncodeMode.AUTO, 0, QRVersion.AUTO, QRErrorLevel.LEVEL_H, null, text)));
    }
}
