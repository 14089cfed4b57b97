package com.aspose.barcode.internal.parameters2;

/**
 * A mutable visibility flag that starts out false.
 */
public class VisibilityFlag {
    public boolean visible;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        visible = value;
    }
}
