package com.aspose.barcode.internal.symbology2;

/**
 * Codablock F settings: Code 128 settings with the columns and rows, which the encoders read;
 * the two are not checked against each other.
 */
public class CodablockSettings extends Code128Settings {

    public int columns;

    public int getColumns() {
        return columns;
    }

    public void setColumns(int value) {
        columns = value;
    }

    public int rows;

    public int getRows() {
        return rows;
    }

    public void setRows(int value) {
        rows = value;
    }
}
