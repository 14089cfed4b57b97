package com.aspose.barcode.internal.bitmap;

/**
 * The display resolution the imaging layer assumes when an image carries none.
 */
final class TextDecoder {
    private static final float DEFAULT_DPI = 96.0f;

    private TextDecoder() {
    }

    static float getDefaultDpi() {
        return DEFAULT_DPI;
    }
}
