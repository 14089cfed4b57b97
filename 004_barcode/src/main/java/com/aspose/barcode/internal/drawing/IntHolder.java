/*
 * Mutable holder for one int; TextRenderer.drawText reads it as the paint color.
 */
package com.aspose.barcode.internal.drawing;

public class IntHolder {

    public int value;

    public int getValue() {
        return value;
    }

    public void setValue(int v) {
        value = v;
    }
}
