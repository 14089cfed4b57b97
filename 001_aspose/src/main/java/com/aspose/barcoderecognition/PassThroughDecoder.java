/*
 * Skips exactly one codeword, advancing position and shrinking remaining, and always switches to
 * mode 1.
 */
package com.aspose.barcoderecognition;

class PassThroughDecoder implements ModeHandler {
    public int decode(int[] codewords, int[] position, int[] remaining, IntList[] patterns, int mode) {
        position[0] = position[0] + 1;
        remaining[0] = remaining[0] - 1;
        return 1;
    }
}
