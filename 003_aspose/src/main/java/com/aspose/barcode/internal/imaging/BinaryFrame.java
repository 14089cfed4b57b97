package com.aspose.barcode.internal.imaging;

/**
 * A two-level frame (a fill mask); the pixels as in GrayImage.
 */
public class BinaryFrame extends GrayImage {
    public BinaryFrame(int width, int height) {
        super(width, height);
    }

    public BinaryFrame(int width, int height, byte fill) {
        super(width, height, fill);
    }

    public BinaryFrame(int width, int height, byte[] data) {
        super(width, height, data);
    }

    public BinaryFrame(GrayImage source) {
        super(source);
    }
}
