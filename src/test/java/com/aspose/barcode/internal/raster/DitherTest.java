/*
 * Checks how DitherBase.create reduces a one-row image of two mid-gray pixels to a black-and-white
 * palette. Method 1, the error-diffusion case, gives one white and one black pixel, while method
 * 0, the nearest-color case, makes both pixels white.
 */
package com.aspose.barcode.internal.raster;

import static org.junit.Assert.assertArrayEquals;

import com.aspose.barcode.internal.bitmap.Point2;
import org.junit.Test;

public class DitherTest {

    /**
     * Builds a one-row dither over a black-and-white palette and passes the whole row in as one
     * rectangle with a stride of the row's length. It returns the pixel array that the sink
     * received.
     */
    private static int[] run(int method, int[] pixels) {
        // A one-element array lets the anonymous sink hand its result back out, since a local
        // captured by the anonymous class must be final.
        final int[][] out = new int[1][];
        RowProcessor sink = new RowProcessor() {
            public void process(PixelRectangle rectangle, int[] p, Point2 start, Point2 stride) {
                out[0] = p;
            }
        };
        DitherBase.create(method, 1, PaletteFactory.createBlackAndWhite(), pixels.length, 1, sink)
                .process(new PixelRectangle(0, 0, pixels.length, 1), pixels, new Point2(0, 0), new Point2(pixels.length, 1));
        return out[0];
    }

    @Test
    public void errorDiffusionSpreadsGrayToBlackAndWhite() {
        int gray = 0xFF808080;
        assertArrayEquals(new int[] {0xFFFFFFFF, 0xFF000000}, run(1, new int[] {gray, gray}));
        // nearest-color conversion maps both to white
        assertArrayEquals(new int[] {0xFFFFFFFF, 0xFFFFFFFF}, run(0, new int[] {gray, gray}));
    }
}
