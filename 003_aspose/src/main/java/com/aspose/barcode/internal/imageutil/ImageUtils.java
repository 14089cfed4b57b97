/*
 * Builds bitmaps for the drawing layer. scaleImage and scaleRegion produce a new region-sized
 * bitmap through paired lockBits calls. toRasterImage wraps an AWT image as a raster, first
 * redrawing it into a fresh buffer when it is not already a BufferedImage.
 */
package com.aspose.barcode.internal.imageutil;

import com.aspose.barcode.internal.awt.BufferedImageFactory;
import com.aspose.barcode.internal.drawing.Bitmap;
import com.aspose.barcode.internal.drawing.RasterImage;
import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;
import com.aspose.barcode.internal.imaging.BitmapData;
import com.aspose.barcode.ImageFormat;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Image utilities.
 */
public class ImageUtils {
    public static Bitmap scaleImage(Bitmap input, int pixelFormat) {
        // Covers the whole image, so the result has the input's width and height.
        Rectangle bounds = new Rectangle(0, 0, input.getWidth(), input.getHeight());
        return scaleRegion(input, pixelFormat, bounds);
    }

    public static Bitmap scaleRegion(Bitmap input, int pixelFormat, Rectangle region) {
        // The data locked here from the input is later handed to the new bitmap's unlockBits; the
        // result keeps the input's raw format.
        BitmapData subimagePalette = input.lockBits(region, 1, pixelFormat);
        BufferedImage data = BufferedImageFactory.createImage(region.getWidth(), region.getHeight(), pixelFormat);
        Bitmap result = new Bitmap(data, input.getRawFormat());
        result.lockBits(region, 1, pixelFormat);
        result.unlockBits(subimagePalette);
        return result;
    }

    public static RasterImage toRasterImage(Image inputImage, ImageFormat partialPalette, int targetFormat) {
        if (inputImage instanceof BufferedImage) {
            // The image is wrapped as is, so targetFormat has no effect on this path.
            return new Bitmap(inputImage, partialPalette);
        }

        // Other images are painted at the origin onto a buffer of targetFormat, and the graphics
        // context is disposed afterwards.
        BufferedImage data = BufferedImageFactory.createImage(inputImage.getWidth(null), inputImage.getHeight(null), targetFormat);
        Graphics2D g2d = data.createGraphics();
        g2d.drawImage(inputImage, 0, 0, null);
        g2d.dispose();

        return new Bitmap(data, partialPalette);
    }
}
