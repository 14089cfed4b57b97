package com.aspose.barcode.internal.ccitt;

/**
 * Byte lookup tables of the TIFF codec.
 */
final class ByteTables
{
    /**
     * Each byte value with its bit order reversed, for FillOrder 2 data: 0x01 gives 0x80.
     */
    static final byte[] invertTable = new byte[256];

    /**
     * masks[n] keeps the low n bits of a value: masks[3] is 0x7.
     */
    static final int[] masks = new int[32];

    static {
        for (int i = 0; i < 256; i++) {
            invertTable[i] = (byte) (Integer.reverse(i) >>> 24);
        }
        for (int n = 0; n < 32; n++) {
            masks[n] = (1 << n) - 1;
        }
    }

    private ByteTables() {
    }
}
