package com.aspose.barcode;

import com.aspose.barcode.internal.bitmap.Bitmap;

import java.awt.image.BufferedImage;

/**
 * Reads the pixels of a bitmap for cropToContent: the brightness of a pixel is the mean of its red,
 * green and blue, the measure the background color is compared by.
 */
class BitmapPixels {
    private final BufferedImage image;

    private BitmapPixels(BufferedImage image) {
        this.image = image;
    }

    static BitmapPixels fromBitmap(Bitmap bitmap) {
        return new BitmapPixels(bitmap.getBufferedImage());
    }

    byte getBrightness(int x, int y) {
        int rgb = image.getRGB(x, y);
        return (byte) ((((rgb >> 16) & 0xff) + ((rgb >> 8) & 0xff) + (rgb & 0xff)) / 3);
    }
}
