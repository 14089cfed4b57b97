package com.aspose.barcode.internal.pdf417.decoding;

/**
 *  Start. Skips the count and length.
 */
public class StartModeHandler implements ModeHandler {
    @Override
    public EncodingMode decode(int[] buffer, int[] index , int[] count, DecodeState state, EncodingMode prevMode) {
        // Count is reset from the length descriptor in buffer[0], whatever the caller passed.
        count[0] = buffer[0]; // size
        // Decoding starts after the length descriptor, which is then taken off the count.
        index[0] = 1;
        --count[0];

        // Default mode
        return EncodingMode.TextLatchMode;
    }
}
