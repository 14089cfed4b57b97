package com.aspose.barcode.internal.image;

import com.aspose.barcode.internal.imaging.GrayImage;

/**
 * A grey image or line sample (see GrayImage) that also tells its pixel count.
 */
public class ByteImage extends GrayImage {
    /**
     * width * height.
     */
    public final int pixelCount;

    public ByteImage(int width, int height) {
        super(width, height);
        this.pixelCount = this.data.length;
    }

    public ByteImage(int width, int height, byte fill) {
        super(width, height, fill);
        this.pixelCount = this.data.length;
    }

    public ByteImage(int width, int height, byte[] data) {
        super(width, height, data);
        this.pixelCount = this.data.length;
    }

    public ByteImage(GrayImage source) {
        super(source);
        this.pixelCount = this.data.length;
    }
}
