package com.aspose.barcoderecognition;

/**
 * Column view of a pixel matrix.
 **/
class MatrixColumnView extends ByteSource {
    /**
     * Underlying matrix with data.
     **/
    private final PixelGrid matrix;
    /**
     * Length of the column.
     **/
    private final int length;
    /**
     * Index of the column.
     **/
    private final int column;

    /**
     * Constructor.
     *
     * @param matrix The underlying matrix.
     * @param column Index of the column.
     * @param length The number of rows this column covers.
     **/
    public MatrixColumnView(PixelGrid matrix, int column, int length) {
        // The length is not checked against the matrix size.
        this.matrix = matrix;
        this.length = length;
        this.column = column;
    }

    /**
     * Read a value from a particular index.
     *
     * @param index The index to read.
     * @return The value at the given index.
     **/
    @Override
    public byte getValue(int index) {
        // index walks down the rows of a fixed column.
        return matrix.read(index, column);
    }

    /**
     * The number of entries in this matrix view.
     **/
    @Override
    public int getLength() {
        return length;
    }
}
