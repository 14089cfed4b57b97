package com.aspose.barcode.internal.imaging;

/**
 * A grey image worked on in place (a fill mask); the pixels as in GrayImage.
 */
public class MutableImage extends GrayImage {
    public MutableImage(int width, int height) {
        super(width, height);
    }

    public MutableImage(int width, int height, byte fill) {
        super(width, height, fill);
    }

    public MutableImage(int width, int height, byte[] data) {
        super(width, height, data);
    }

    public MutableImage(GrayImage source) {
        super(source);
    }
}
