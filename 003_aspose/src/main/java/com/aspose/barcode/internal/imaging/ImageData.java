package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.image.ByteImage;

/**
 * A grey image region handed to the scanners and locators (the cropped, scaled or binarized copy
 * of a scan region); the pixels as in GrayImage.
 */
public class ImageData extends ByteImage {
    public ImageData(int width, int height) {
        super(width, height);
    }

    public ImageData(int width, int height, byte fill) {
        super(width, height, fill);
    }

    public ImageData(int width, int height, byte[] data) {
        super(width, height, data);
    }

    public ImageData(GrayImage source) {
        super(source);
    }
}
