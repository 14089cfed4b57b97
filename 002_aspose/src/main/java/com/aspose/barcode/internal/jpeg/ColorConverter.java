package com.aspose.barcode.internal.jpeg;

abstract class ColorConverter {
    protected final DecoderState source; 

    public ColorConverter(DecoderState sourceState) {
        source = sourceState;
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
}
