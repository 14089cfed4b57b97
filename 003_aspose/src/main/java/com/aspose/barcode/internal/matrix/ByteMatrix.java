package com.aspose.barcode.internal.matrix;

import com.aspose.barcode.internal.imaging.GrayImage;

/**
 * A byte matrix of modules or pixels, row by row: (x, y) is data[y * width + x].
 */
public class ByteMatrix extends GrayImage {
    /**
     * The first index's extent (width), for callers that index (row, column) as (x, y).
     */
    public final int rows;

    /**
     * The second index's extent (height).
     */
    public final int cols;

    public ByteMatrix(int width, int height) {
        super(width, height);
        this.rows = this.width;
        this.cols = this.height;
    }

    public ByteMatrix(int width, int height, byte fill) {
        super(width, height, fill);
        this.rows = this.width;
        this.cols = this.height;
    }

    public ByteMatrix(int width, int height, byte[] data) {
        super(width, height, data);
        this.rows = this.width;
        this.cols = this.height;
    }

    public ByteMatrix(GrayImage source) {
        super(source);
        this.rows = this.width;
        this.cols = this.height;
    }
}
