/*
 * Describes a grid of rows and columns, part of whose cells go to error correction, and derives
 * how many cells remain for data.
 */
package com.aspose.barcode.internal.symbology3;

public class Dimensions {
    public int rows;
    public int columns;
    public int eccCount;
    public int dataCount;

    /**
     * Takes columns before rows. Example: 10 columns, 2 rows and 8 error-correction cells give
     * dataCount 10 * 2 - 8 = 12.
     */
    public Dimensions(int columns, int rows, int eccCount) {
        setColumns(columns);
        setRows(rows);
        setEccCount(eccCount);
        setDataCount(rows * columns - eccCount);
    }

    public int getDataCount() {
        return dataCount;
    }

    public int getRows() {
        return rows;
    }

    public int getEccCount() {
        return eccCount;
    }

    public int getColumns() {
        return columns;
    }

    /**
     * Setting rows, columns or eccCount later does not recompute dataCount.
     */
    public final void setRows(int rows) {
        this.rows = rows;
    }

    public final void setColumns(int columns) {
        this.columns = columns;
    }

    public final void setEccCount(int eccCount) {
        this.eccCount = eccCount;
    }

    public final void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    /**
     * Sorts or matches on columns first, then dataCount through secondaryKey.
     */
    public int primaryKey() {
        return columns;
    }

    public int secondaryKey() {
        return dataCount;
    }
}
