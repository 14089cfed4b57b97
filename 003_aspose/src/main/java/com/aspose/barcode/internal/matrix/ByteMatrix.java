package com.aspose.barcode.internal.matrix;

import com.aspose.barcode.internal.imaging.GrayImage;

/**
 * A byte matrix of modules or pixels, row by row: (x, y) is data[y * width + x].
 */
public class ByteMatrix extends GrayImage {
    public ByteMatrix(int width, int height) {
        super(width, height);
    }

    public ByteMatrix(int width, int height, byte fill) {
        super(width, height, fill);
    }

    public ByteMatrix(int width, int height, byte[] data) {
        super(width, height, data);
    }

    public ByteMatrix(GrayImage source) {
        super(source);
    }
}
