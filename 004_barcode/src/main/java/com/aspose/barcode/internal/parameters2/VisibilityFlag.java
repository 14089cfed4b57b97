/*
 * Holds one public boolean that isEnabled reports and setSwissQRMode overwrites.
 */
package com.aspose.barcode.internal.parameters2;

public class VisibilityFlag {
    public boolean visible;

    public boolean isEnabled() {
        return visible;
    }

    public void setSwissQRMode(boolean value) {
        visible = value;
    }
}
