/*
 * Reduces 16-bit grayscale samples, high byte first, to 8-bit ones, writing one output byte for
 * each two input bytes.
 */
package com.aspose.barcode.internal.imagedecode;

import com.aspose.barcode.internal.core2.MemoryStream;
import com.aspose.barcode.internal.util.MathUtils;

class Gray16To8Converter extends PixelConverter {
    public Gray16To8Converter(int width, int height) {
        super(width, height, false);
    }

    @Override
    public byte[] convert(byte[] data) {
        MemoryStream pixelBuffer = new MemoryStream();
        try {
            // Steps two bytes at a time, so data needs an even length or data[i + 1] runs past its
            // end.
            for (int i = 0; i < data.length; i += 2) {
                int pixel = ((data[i] & 255) << 8) + ((data[i + 1]) & 255);
                // Maps 0–65535 onto 0–255 to the nearest level: 32768 gives 127.50 + 0.5, floored
                // to 128.
                pixel = (int) MathUtils.floor(pixel * 255 / 65535.0 + 0.5);
                pixelBuffer.writeByte((byte) pixel);
            }
            return pixelBuffer.toArray();
        } finally {
            if (pixelBuffer != null) {
                pixelBuffer.close();
            }
        }
    }
}
