package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Bitmap;

/**
 * Loads a bitmap's pixels into a ColorPixelGrid for ImageQuantizer. Images over 2,000,000 pixels
 * give null, which the quantizer treats as "leave the image as it is".
 */
class PixelGridLoader {
    static ColorPixelGrid load(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        if (width * height > 2000000) {
            return null;
        }
        ColorPixelGrid grid = new ColorPixelGrid(width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                grid.copyPixel(x, y, image.getPixel(x, y));
            }
        }
        return grid;
    }
}
