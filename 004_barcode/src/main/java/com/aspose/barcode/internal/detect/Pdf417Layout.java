/*
 * Holds a PDF417 layout, replacing an error level outside 0..8, rows outside 3..90 or columns
 * outside 1..30 with -1.
 */
package com.aspose.barcode.internal.detect;

/**
 * Internal class.
 *
 */
public class Pdf417Layout {
    public int errorLevel = -1;
    public int rows = -1;
    public int columns = -1;

    public Pdf417Layout(int errorLevel, int rows, int columns) {
        this.errorLevel = errorLevel;
        this.rows = rows;
        this.columns = columns;
        if (errorLevel < 0 || 8 < errorLevel) {
            this.errorLevel = -1;
        }

        if (rows < 3 || 90 < rows) {
            this.rows = -1;
        }

        if (columns < 1 || 30 < columns) {
            this.columns = -1;
        }
    }

    /**
     * Copies fields as they are, without range checks.
     */
    public Pdf417Layout(Pdf417Layout copyTarget) {
        errorLevel = copyTarget.errorLevel;
        rows = copyTarget.rows;
        columns = copyTarget.columns;
    }
}
