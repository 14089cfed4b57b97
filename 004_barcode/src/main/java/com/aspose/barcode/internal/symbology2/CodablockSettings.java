package com.aspose.barcode.internal.symbology2;

/**
 * Codablock F settings: Code 128 settings with the columns kept as minLength and the rows as
 * maxLength, which the encoders read; the two are not checked against each other.
 */
public class CodablockSettings extends Code128Settings {

    public int minLength;

    public int getMinLength() {
        return minLength;
    }

    public void setMinLength(int value) {
        minLength = value;
    }

    public int maxLength;

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int value) {
        maxLength = value;
    }

    public void setColumns(int value) {
        minLength = value;
    }

    public void setRows(int value) {
        maxLength = value;
    }
}
