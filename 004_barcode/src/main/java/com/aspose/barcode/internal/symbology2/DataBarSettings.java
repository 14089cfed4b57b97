package com.aspose.barcode.internal.symbology2;

/**
 * GS1 DataBar options; compact (the GS1-only flag) starts false and the sizes start at 0 until
 * set. The columns are kept as quietZone and the rows as barWidth, which the encoders read.
 */
public class DataBarSettings extends BarcodeSettings2 {

    public boolean compact;

    public boolean isCompact() {
        return compact;
    }

    public void setCompact(boolean value) {
        compact = value;
    }

    public int quietZone;

    public int getQuietZone() {
        return quietZone;
    }

    public void setQuietZone(int value) {
        quietZone = value;
    }

    public int barWidth;

    public int getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(int value) {
        barWidth = value;
    }

    public void setAllowOnlyGS1Encoding(boolean value) {
        compact = value;
    }

    public void setColumns(int value) {
        quietZone = value;
    }

    public void setRows(int value) {
        barWidth = value;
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
