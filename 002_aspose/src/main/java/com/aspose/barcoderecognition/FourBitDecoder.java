/*
 * Mode-indicator reader that consumes four bits and returns a mode code, or -1 when fewer than
 * four bits remain or the nibble has no mapping.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.text.TextBuffer;

class FourBitDecoder implements ModeHandler2 {
    // Reads a 4-bit mode indicator and maps it to a mode code
    @Override
    public int decode(BitSource bits, int[] posRef, TextBuffer[] result, int offset, int availableBits) {
        if (bits.available() < 4) return -1;
        int nibble = bits.readBits(4);
        // For example 0011 gives 5 and 0100 gives 3, while 0000 and every unlisted nibble give -1.
        switch (nibble) {
            case 0b0000: return -1;
            case 0b0001: return 1;
            case 0b0010: return 2;
            case 0b0011: return 5;
            case 0b0100: return 3;
            case 0b1000: return 4;
            default: return -1;
        }
    }
}
