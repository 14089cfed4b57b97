package com.aspose.barcode.internal.jpeg;

abstract class ColorConverter {
    protected final DecoderState source; 
    /**
     * The same state as source, under the name the YCbCr converters read it by.
     */
    protected final DecoderState decoder;

    public ColorConverter(DecoderState sourceState) {
        source = sourceState;
        decoder = sourceState;
    }
    
    public abstract int[][] convert(short[][][] input);

    /**
     * Only b is masked, so r and g must already be 0..255. For example, g = 256 adds 1 to the red
     * byte.
     */
    protected int packRgb(short r, short g, short b) {
        return (r << 16) + (g << 8) + (b & 0xff);
    }
    
    /**
     * Every byte is masked, so negative bytes map to 128..255 instead of spreading sign bits.
     */
    protected int packRgb(byte r, byte g, byte b) {
        return ((r & 0xff) << 16) + ((g & 0xff) << 8) + (b & 0xff);
    }

    protected int toArgb(byte r, byte g, byte b) {
        return packRgb(r, g, b);
    }

    /**
     * Converts one Y, Cb, Cr sample (chroma offset by 128) to packed RGB, each channel clamped to
     * 0..255.
     */
    protected int toArgb(short y, short cb, short cr) {
        int r = clamp(y + 1.402 * (cr - 128));
        int g = clamp(y - 0.34414 * (cb - 128) - 0.71414 * (cr - 128));
        int b = clamp(y + 1.77180 * (cb - 128));
        return (r << 16) + (g << 8) + b;
    }

    private static int clamp(double value) {
        int v = (int) Math.round(value);
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
