package com.aspose.barcode.internal.imaging;

/**
 * The name the locators and detectors give the grey image (see GrayImage).
 */
public class RasterImage extends GrayImage {
    public RasterImage(int width, int height) {
        super(width, height);
    }

    public RasterImage(int width, int height, byte fill) {
        super(width, height, fill);
    }

    public RasterImage(int width, int height, byte[] data) {
        super(width, height, data);
    }

    public RasterImage(GrayImage source) {
        super(source);
    }
}
