/*
 * Holds DataBar options as public fields with plain accessors. No setter checks its argument, so
 * zero or negative columns and rows pass through unchanged.
 */
package com.aspose.barcode.internal.symbology2;

/**
 * GS1 DataBar options; allowOnlyGS1Encoding starts false and the sizes start at 0 until
 * set.
 */
public class DataBarSettings extends BarcodeSettings2 {

    /**
     * This one field backs both isAllowOnlyGS1Encoding and isStrict.
     */
    public boolean allowOnlyGS1Encoding;

    public boolean isAllowOnlyGS1Encoding() {
        return allowOnlyGS1Encoding;
    }

    public void setAllowOnlyGS1Encoding(boolean value) {
        allowOnlyGS1Encoding = value;
    }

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

    public boolean compositeComponent;

    public void set2DCompositeComponent(boolean value) {
        compositeComponent = value;
    }

    public boolean is2DCompositeComponent() {
        return compositeComponent;
    }

    /**
     * Reads the same field as isAllowOnlyGS1Encoding, so the two always agree.
     */
    public boolean isStrict() {
        return allowOnlyGS1Encoding;
    }
}
