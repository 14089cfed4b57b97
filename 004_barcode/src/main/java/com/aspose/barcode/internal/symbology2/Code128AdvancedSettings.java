package com.aspose.barcode.internal.symbology2;

/**
 * Code 128 settings with length limits; the limits are not checked against each other, so min may
 * exceed max.
 */
public class Code128AdvancedSettings extends Code128Settings {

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
}
