/*
 * Fixed-size int grid stored row-major in one array, indexed by column and then row.
 */
package com.aspose.barcoderecognition;

class ResultMatrix {
    private final int[] data;

    public void set(int idx1, int idx2, int value) {
        // idx1 is the column and idx2 the row.
        this.data[idx2 * this.width + idx1] = value;
    }

    public int getWidth(){
        return width;
    }

    public int getHeight(){
        return height;
    }

    private final int width;
    private final int height;

    public ResultMatrix(int width, int height) {
        this.width = width;
        this.height = height;
        data = new int[this.width * this.height];
    }

    /**
     * Returns the backing array itself, so writes through it change the matrix.
     */
    public int[] getData() {
        return data;
    }

    public int getRows() {
        return getHeight();
    }

    public int getColumns() {
        return getWidth();
    }

    public int[] getValues() {
        return getData();
    }
}
