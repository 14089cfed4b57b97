/*
 * Builds a row-major byte matrix from a bitmap, with one gray value per pixel. fromBitmap redraws
 * the source into a new bitmap of one fixed pixel format, locks its raster, copies it out one row
 * at a time and averages each pixel's color channels. get and set address the flat array as y *
 * width + x.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.arrays.ArrayCopier;
import com.aspose.barcode.internal.bitmap.Bitmap;
import com.aspose.barcode.internal.bitmap.Graphics;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.imaging.RasterFrame;
import com.aspose.barcode.internal.ms.System.IntPtrValue;
import com.aspose.barcode.internal.ms.System.Math;

// Grayscale pixel matrix: each value is the average of the red, green and blue channels.
class ByteMatrix {
    protected final int width;
    protected final int height;
    /**
     * Length is width * height. Values above 127 are stored as negative bytes, so callers need &
     * 0xFF to read them back as 0 to 255.
     */
    protected byte[] pixels;

    public byte get(int x, int y) {
        return pixels[y * width + x];
    }

    public void set(int x, int y, byte value) {
        pixels[y * width + x] = value;
    }

    public ByteMatrix(final int width, final int height) {
        this.width = width;
        this.height = height;
        pixels = new byte[this.width * this.height];
    }

    public static ByteMatrix fromBitmap(Bitmap aBmp) {
        if (null == aBmp) {
            throw new ArgumentNullException("aBmp is null");
        }
        int length = aBmp.getWidth();
        int height = aBmp.getHeight();
        ByteMatrix result = new ByteMatrix(length, height);

        // Draw the source into a bitmap of a fixed pixel format before reading it
        Bitmap argbBitmap = new Bitmap(length, height, 925707);
        try {
            Graphics graphics = Graphics.fromImage(argbBitmap);
            graphics.drawImage(aBmp, 0, 0, argbBitmap.getWidth(), argbBitmap.getHeight());
            graphics.dispose();
            // Get and lock ARGB bitmap raster
            RasterFrame argbRect = argbBitmap.lock(new Rectangle2(0, 0, argbBitmap.getWidth(), argbBitmap.getHeight()), 1, 925707);
            try {
                IntPtrValue ptr = argbRect.getPixels();
                int[] arr = new int[argbBitmap.getWidth()];
                ArgbColor cl = new ArgbColor(0);
                int len4 = 4; // sizeof(int);
                for (int i = 0; i < argbBitmap.getHeight(); i++) {
                    // Row i is read from 4 * i * width bytes past the raster start, one int per
                    // pixel.
                    ArrayCopier.copyFromUnmanaged(IntPtrValue.add(ptr, len4 * i * argbBitmap.getWidth()), arr, 0, arr.length);
                    for (int j = 0; j < argbBitmap.getWidth(); j++) {
                        cl.setArgb(arr[j]);
                        // Example: pure red (255, 0, 0) gives 255 / 3 = 85. The sum is at most
                        // 765, so the average never exceeds 255.
                        result.set(j, i, (byte) Math.min(((cl.getRed() & 0xFF) + (cl.getGreen() & 0xFF) + (cl.getBlue() & 0xFF)) / 3, 255));
                    }
                }
            } finally {
                // Releases the lock before the outer finally disposes the bitmap, even if copying
                // throws.
                argbBitmap.resetStream(argbRect);
            }
        } finally {
            argbBitmap.dispose();
        }

        return result;
    }
}
