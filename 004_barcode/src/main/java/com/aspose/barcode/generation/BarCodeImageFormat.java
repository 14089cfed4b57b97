/*
 * Lists the image formats with fixed integer codes; 5 is skipped. toCompressFormat turns a format
 * into Android's Bitmap.CompressFormat for saving.
 */
package com.aspose.barcode.generation;

import android.graphics.Bitmap;

/** Defines supported BarCodeImage formats for saving. */
public enum BarCodeImageFormat {
    BMP(0),
    GIF(1),
    JPEG(2),
    PNG(3),
    WEBP(4),
    EMF(6),
    PDF(7);

    public final int value;

    BarCodeImageFormat(int value) {
        this.value = value;
    }

    /**
     * Only JPEG, PNG and WEBP are supported. BMP, GIF, EMF and PDF throw IllegalArgumentException,
     * and a null format throws NullPointerException at the switch.
     */
    public static Bitmap.CompressFormat toCompressFormat(BarCodeImageFormat format) {
        switch (format) {
            case JPEG:
                return Bitmap.CompressFormat.JPEG;
            case PNG:
                return Bitmap.CompressFormat.PNG;
            case WEBP:
                return Bitmap.CompressFormat.WEBP;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Returns all enum values for BarCodeImageFormat.
     */
    public static BarCodeImageFormat[] allValues() {
        return new BarCodeImageFormat[]{BMP, GIF, JPEG, PNG, WEBP, EMF, PDF};
    }

    public int getValue() {
        return value;
    }
}
