package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.matrix.ByteMatrix;

/**
 * A byte matrix of binarized pixels or module values, row by row: (x, y) is data[y * width + x].
 */
public class BitMatrix extends ByteMatrix {
    public BitMatrix(int width, int height) {
        super(width, height);
    }

    public BitMatrix(int width, int height, byte fill) {
        super(width, height, fill);
    }

    public BitMatrix(int width, int height, byte[] data) {
        super(width, height, data);
    }

    public BitMatrix(GrayImage source) {
        super(source);
    }

    public byte getBit(int x, int y) {
        return get(x, y);
    }

    public int width() {
        return this.width;
    }

    public int height() {
        return this.height;
    }
}
