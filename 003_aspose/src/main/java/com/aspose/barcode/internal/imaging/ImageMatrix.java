package com.aspose.barcode.internal.imaging;

/**
 * A grey or thresholded image the candidate filters sample; the pixels as in GrayImage.
 */
public class ImageMatrix extends GrayImage {
    public ImageMatrix(int width, int height) {
        super(width, height);
    }

    public ImageMatrix(int width, int height, byte fill) {
        super(width, height, fill);
    }

    public ImageMatrix(int width, int height, byte[] data) {
        super(width, height, data);
    }

    public ImageMatrix(GrayImage source) {
        super(source);
    }
}
