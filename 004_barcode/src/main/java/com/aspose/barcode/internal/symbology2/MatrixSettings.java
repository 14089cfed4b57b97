/*
 * Adds row and column counts to SimpleSymbolSettings, which carries the shortForm flag.
 */
package com.aspose.barcode.internal.symbology2;

import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EnableChecksum;

public class MatrixSettings extends SimpleSymbolSettings {

    /**
     * Passes the five base values, including shortForm, to the SimpleSymbolSettings constructor
     * and then stores rows and columns unchecked. The no-argument form leaves both at 0.
     */
    public MatrixSettings(BaseEncodeType encodeType, boolean throwExceptionWhenCodeTextIncorrect, boolean checksumAlwaysShow, EnableChecksum checksum, int rows, int columns, boolean shortForm) {
        super(encodeType, throwExceptionWhenCodeTextIncorrect, checksumAlwaysShow, checksum, shortForm);
        setRows(rows);
        setColumns(columns);
    }

    public MatrixSettings() {

    }

    public int rows;

    public int getRows() {
        return rows;
    }

    public void setRows(int value) {
        rows = value;
    }

    public int columns;

    public int getColumns() {
        return columns;
    }

    public void setColumns(int value) {
        columns = value;
    }
}
