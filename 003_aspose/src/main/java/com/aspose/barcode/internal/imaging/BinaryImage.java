package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.matrix.ByteMatrix;

/**
 * A binarized image (0 black, 255 white) or a square grid of sampled modules; the pixels as in
 * GrayImage.
 */
public class BinaryImage extends ByteMatrix {
    /**
     * The side of a square image (its width).
     */
    public int size;

    public BinaryImage(int width, int height) {
        super(width, height);
        this.size = width;
    }

    public BinaryImage(int width, int height, byte fill) {
        super(width, height, fill);
        this.size = width;
    }

    public BinaryImage(int width, int height, byte[] data) {
        super(width, height, data);
        this.size = width;
    }

    public BinaryImage(GrayImage source) {
        super(source);
        this.size = this.width;
    }

    public int width() {
        return this.width;
    }

    public int height() {
        return this.height;
    }

    public int size() {
        return this.size;
    }
}
