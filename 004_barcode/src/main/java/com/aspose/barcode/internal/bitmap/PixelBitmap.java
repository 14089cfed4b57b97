package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.drawing.PointFloat;

/**
 * Grid of PointFloat values, stored row by row at index j * Width + i; each entry is its own copy.
 */
public class PixelBitmap {
    public int Width;
    public int Height;
    public PointFloat[] Pixels;

    public PixelBitmap(int width, int height) {
        Width = width;
        Height = height;
        Pixels = new PointFloat[width * height];

        for (int i = 0; i < Pixels.length; i++) {
            Pixels[i] = new PointFloat();
        }
    }

    public PixelBitmap(int width, int height, PointFloat defaultValue) {
        Width = width;
        Height = height;
        Pixels = new PointFloat[width * height];

        for (int i = 0; i < Pixels.length; i++) {
            Pixels[i] = defaultValue.Copy();
        }
    }

    /**
     * Sizes the array from Width * Height, so it assumes the source array has exactly that length.
     */
    public PixelBitmap(PixelBitmap baseBitmap) {
        Width = baseBitmap.Width;
        Height = baseBitmap.Height;
        Pixels = new PointFloat[Width * Height];

        for (int i = 0; i < Pixels.length; i++) {
            Pixels[i] = baseBitmap.Pixels[i].Copy();
        }
    }

    public final PointFloat getPixel(int i, int j) {
        return Pixels[j * Width + i];
    }

    /**
     * Copies pixel's contents into the stored entry instead of replacing the object.
     */
    public final void copyPixel(int i, int j, PointFloat pixel) {
        pixel.copyTo(this.Pixels[j * Width + i]);
    }
}
