package com.aspose.barcode.internal.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aspose.barcode.internal.render.RectangleF;
import com.aspose.barcode.internal.render.TextFont;

import org.junit.Test;

public class BarCodeImageDrawingTest {
    private static final int RED = 0xFFFF0000;

    private static Bitmap whiteBitmap(int width, int height) {
        Bitmap bitmap = new Bitmap(width, height);
        Graphics g = Graphics.fromImage(bitmap);
        g.clear(ColorValue.getWhite());
        g.dispose();
        return bitmap;
    }

    // Code text and captions are drawn with the format's alignment inside their rectangle: a
    // centered red text leaves equal white margins left and right.
    @Test
    public void centeredTextInItsRectangle() {
        Bitmap bitmap = whiteBitmap(200, 30);
        Graphics g = Graphics.fromImage(bitmap);
        StringFormat format = StringFormat.getGenericTypographic();
        format.setAlignment(1);
        g.setTextRenderingHint(1);
        g.drawString("12345", new TextFont("Arial", 8.0f), new SolidBrush(ColorValue.fromArgb(255, 255, 0, 0)),
                new RectangleF(0, 0, 200, 30), format);
        g.dispose();

        int left = 200, right = -1;
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 30; y++) {
                if (bitmap.getBufferedImage().getRGB(x, y) == RED) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                }
            }
        }
        assertTrue("no red text drawn", right > left);
        assertTrue(Math.abs(left - (199 - right)) <= 2);
    }

    // Captions wrap at the layout width unless the format says NoWrap (0x1000).
    @Test
    public void textWrapsAtTheLayoutWidthUnlessNoWrap() {
        Graphics g = Graphics.fromImage(whiteBitmap(1, 1));
        TextFont font = new TextFont("Arial", 8.0f);
        StringFormat format = StringFormat.getGenericTypographic();
        float oneLine = g.measureString("caption", font, 1000, format).getHeight();
        SizeF wrapped = g.measureString("a caption of several words", font, 60, format);
        assertTrue(wrapped.getWidth() <= 60);
        assertTrue(wrapped.getHeight() >= 2 * oneLine - 0.01f);
        format.setFormatFlags(format.getFormatFlags() | 0x1000);
        assertEquals(oneLine, g.measureString("a caption of several words", font, 60, format).getHeight(), 0.01f);
        g.dispose();
    }

    // Rotation draws the image into the parallelogram of its upper-left, upper-right and
    // lower-left corners: a quarter turn clockwise moves the upper-left pixel to the upper right.
    @Test
    public void imageDrawnIntoAParallelogramIsRotated() {
        Bitmap source = whiteBitmap(20, 10);
        source.getBufferedImage().setRGB(0, 0, RED);
        Bitmap rotated = whiteBitmap(10, 20);
        Graphics g = Graphics.fromImage(rotated);
        g.drawImage(source, new Point[]{new Point(10, 0), new Point(10, 20), new Point(0, 0)});
        g.dispose();
        assertEquals(RED, rotated.getBufferedImage().getRGB(9, 0));
        assertEquals(0xFFFFFFFF, rotated.getBufferedImage().getRGB(0, 0));
    }

    // A new palette keeps each pixel's index: pixels of index 0 take the new entry 0's colour.
    @Test
    public void appliedPaletteKeepsPixelIndices() {
        Bitmap bitmap = new Bitmap(2, 1, 198659);
        com.aspose.barcode.internal.imaging.ColorPalette palette = bitmap.getPalette();
        palette.getEntries()[0] = ColorValue.fromArgb(RED);
        bitmap.applyPalette(palette);
        assertEquals(RED, bitmap.getBufferedImage().getRGB(0, 0));
    }
}
