/*
 * Each constant pairs a scan mode with a target frame size, and toString prints that size as width
 * "x" height, so SCALE_800x600 prints "800x600". WITHOUT_SCALE uses Integer.MAX_VALUE on both
 * sides.
 */
package com.aspose.barcode.barcoderecognition;

import android.util.Size;

/**
 * Specifies the image scaling modes while scanning.
 */
public enum ImageScalingMode {
    WITHOUT_SCALE(new Size(Integer.MAX_VALUE, Integer.MAX_VALUE)),
    SCALE_800x600(new Size(800, 600)),
    SCALE_1280x720(new Size(1280, 720)),
    SCALE_1920x1080(new Size(1920, 1080));

    public final Size size;

    private ImageScalingMode(Size size) {
        this.size = size;
    }

    /**
     * Builds a new array on each call, so a caller may change the returned array without affecting
     * other callers.
     */
    public static ImageScalingMode[] getAllModes() {
        return new ImageScalingMode[]{WITHOUT_SCALE, SCALE_800x600, SCALE_1280x720, SCALE_1920x1080};
    }

    public Size getValue() {
        return size;
    }

    public String toString() {
        return this.getValue().getWidth() + "x" + this.getValue().getHeight();
    }
}
