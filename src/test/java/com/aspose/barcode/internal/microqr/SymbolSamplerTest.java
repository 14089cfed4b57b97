/*
 * Draws a QR symbol into a bitmap at a known position and scale, then gives
 * SymbolSampler.adjustDimensions the exact outer corners. It checks that the bottom-right corner
 * stays within two pixels of the symbol's last pixel.
 */
package com.aspose.barcode.internal.microqr;

import static org.junit.Assert.assertEquals;

import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.qr.QrMatrixFactory;
import com.aspose.barcode.internal.threshold.CellCorners;
import org.junit.Test;

public class SymbolSamplerTest {
    @Test
    public void adjustedCornersKeepTheBottomRightOfAnUprightSymbol() {
        // A version 1 QR symbol, four pixels per module, after a quiet zone of four modules.
        ByteBitmap matrix = QrMatrixFactory.encode(QREncodeMode.AUTO, 0, QRVersion.AUTO, QRErrorLevel.LEVEL_L, null, "hello");
        // For a 21-module symbol, size = (21 + 2 * 4) * 4 = 116 pixels square, and every pixel
        // starts white (255).
        int scale = 4, quiet = 4, size = (matrix.width + 2 * quiet) * scale;
        ByteBitmap image = new ByteBitmap(size, size, (byte) 255);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Integer division maps a pixel to its module, then the quiet zone is subtracted.
                // Negative indices, and indices past the matrix, lie in the quiet zone and stay
                // white.
                int mx = x / scale - quiet, my = y / scale - quiet;
                if (mx >= 0 && my >= 0 && mx < matrix.width && my < matrix.height && matrix.getPixel(mx, my) != 0) {
                    image.setPixel(x, y, (byte) 0);
                }
            }
        }
        // first = 4 * 4 = 16 and last = 16 + 21 * 4 - 1 = 99, the first and last pixel rows and
        // columns the symbol covers.
        float first = quiet * scale, last = first + matrix.width * scale - 1;
        CellCorners corners = new CellCorners(new PointFloat(first, first), new PointFloat(last, first),
                new PointFloat(last, last), new PointFloat(first, last));

        PointFloat bottomRight = SymbolSampler.adjustDimensions(corners, image, 1, 7).bottomRight;
        assertEquals(last, bottomRight.getX(), 2f);
        assertEquals(last, bottomRight.getY(), 2f);
    }
}
