package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.drawing.PointFloat;

/**
 * Grid of PointFloat values, stored row by row at index j * width + i; each entry is its own copy.
 */
public class PixelBitmap {
    public int width;
    public int height;
    public PointFloat[] pixels;

    public PixelBitmap(int width, int height) {
        this.width = width;
        this.height = height;
        this.pixels = new PointFloat[width * height];

        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = new PointFloat();
        }
    }

    public PixelBitmap(int width, int height, PointFloat defaultValue) {
        this.width = width;
        this.height = height;
        this.pixels = new PointFloat[width * height];

        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = defaultValue.copy();
        }
    }

    /**
     * Sizes the array from width * height, so it assumes the source array has exactly that length.
     */
    public PixelBitmap(PixelBitmap baseBitmap) {
        this.width = baseBitmap.width;
        this.height = baseBitmap.height;
        this.pixels = new PointFloat[width * height];

        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = baseBitmap.pixels[i].copy();
        }
    }

    public final PointFloat getPixel(int i, int j) {
        return pixels[j * width + i];
    }

    /**
     * Copies pixel's contents into the stored entry instead of replacing the object.
     */
    public final void copyPixel(int i, int j, PointFloat pixel) {
        pixel.copyTo(this.pixels[j * width + i]);
    }
}
