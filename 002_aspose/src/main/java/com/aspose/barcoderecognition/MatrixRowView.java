package com.aspose.barcoderecognition;

/**
 * Row view of a pixel matrix.
 **/
class MatrixRowView extends ByteSource {
    /**
     * Underlying matrix with data.
     **/
    private final PixelGrid matrix;
    /**
     * Length of the row.
     **/
    private final int length;
    /**
     * Index of the row.
     **/
    private final int row;

    /**
     * Constructor.
     *
     * @param matrix The underlying matrix.
     * @param row    Index of the row.
     * @param length The number of columns this row covers.
     **/
    public MatrixRowView(PixelGrid matrix, int row, int length) {
        // The length is not checked against the matrix size.
        this.matrix = matrix;
        this.length = length;
        this.row = row;
    }

    /**
     * Read a value from a particular index.
     *
     * @param index The index to read.
     * @return The value at the given index.
     **/
    @Override
    public byte getValue(int index) {
        // index walks across the columns of a fixed row.
        return matrix.read(row, index);
    }

    /**
     * The number of entries in this matrix view.
     **/
    @Override
    public int getLength() {
        return length;
    }
}
