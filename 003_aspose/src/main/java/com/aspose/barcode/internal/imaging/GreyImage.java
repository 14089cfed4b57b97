package com.aspose.barcode.internal.imaging;

/**
 * The name some scanners give the grey image (see GrayImage).
 */
public class GreyImage extends GrayImage {
    public GreyImage(int width, int height) {
        super(width, height);
    }

    public GreyImage(int width, int height, byte fill) {
        super(width, height, fill);
    }

    public GreyImage(int width, int height, byte[] data) {
        super(width, height, data);
    }

    public GreyImage(GrayImage source) {
        super(source);
    }
}
