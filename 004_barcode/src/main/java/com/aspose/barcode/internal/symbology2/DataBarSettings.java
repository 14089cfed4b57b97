package com.aspose.barcode.internal.symbology2;

/**
 * GS1 DataBar options; compact (the GS1-only flag) starts false and the sizes start at 0 until
 * set.
 */
public class DataBarSettings extends BarcodeSettings2 {

    public boolean compact;

    public boolean isCompact() {
        return compact;
    }

    public void setCompact(boolean value) {
        compact = value;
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

    public void setAllowOnlyGS1Encoding(boolean value) {
        compact = value;
    }

    public boolean compositeComponent;

    public void set2DCompositeComponent(boolean value) {
        compositeComponent = value;
    }

    public boolean isWithChecksum() {
        return compositeComponent;
    }

    public boolean isUseOffset() {
        return compositeComponent;
    }

    /**
     * Like isWithChecksum, the composite-component flag; isStrict is the GS1-only flag.
     */
    public boolean isChecksumEnabled() {
        return compositeComponent;
    }

    public boolean isExpanded() {
        return compositeComponent;
    }

    public boolean isStrict() {
        return compact;
    }
}
