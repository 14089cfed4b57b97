package com.aspose.barcode.internal.imagedecode;

/**
 * Base of the row converters that turn packed samples of a width x height image into one byte per
 * pixel; raw keeps the sample values instead of scaling them to 0..255.
 */
abstract class PixelConverter {
    protected final int width;
    protected final int height;
    protected final boolean raw;

    protected PixelConverter(int width, int height, boolean raw) {
        this.width = width;
        this.height = height;
        this.raw = raw;
    }

    public abstract byte[] convert(byte[] data);
}
