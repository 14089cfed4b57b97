/*
 * Unpacks 4-bit samples, two per byte with the high nibble first, into one byte each, either as
 * the raw 0–15 value or scaled to 0–255.
 */
package com.aspose.barcode.internal.imagedecode;

import com.aspose.barcode.internal.core2.MemoryStream;
import com.aspose.barcode.internal.util.MathUtils;

class Nibble4Converter extends PixelConverter {
    public Nibble4Converter(int width, int height, boolean raw) {
        super(width, height, raw);
    }

    @Override
    public byte[] convert(byte[] data) {
        int pos = 0;
        int tempValue = 0;
        int nibbleCount = 0;
        MemoryStream pixelBuffer = new MemoryStream();
        try {
            for (int j = 0; j < this.height; j++) {
                // Resetting the count makes each row start on a new byte, so an odd width leaves
                // its last byte's low nibble unused.
                nibbleCount = 0;
                int i = 0;
                while (i < this.width) {
                    int mask1;

                    if (nibbleCount <= 0) {
                        tempValue = data[pos++] & 255;
                        // A count of 5 makes the first shift 4 (high nibble) and the next 0 (low
                        // nibble); the count then drops to -3, so the following sample loads a new
                        // byte.
                        nibbleCount = 5;
                    }
                    mask1 = (tempValue >> (nibbleCount - 1)) & 15;
                    nibbleCount -= 4;
                    if (this.raw) {
                        pixelBuffer.writeByte((byte) mask1);
                    } else {
                        // Level 15 maps to 255 and level 8 to 136.
                        mask1 = (int) MathUtils.floor(mask1 * 255 / 15.0 + 0.5);
                        pixelBuffer.writeByte((byte) mask1);
                    }

                    i++;
                }
            }

            return pixelBuffer.toArray();
        } finally {
            if (pixelBuffer != null) {
                pixelBuffer.close();
            }
        }
    }
}
