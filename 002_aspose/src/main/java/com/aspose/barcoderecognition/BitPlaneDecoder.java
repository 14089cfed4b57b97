/*
 * Splits one colour into per-bit values. Each channel is written as an 8-digit binary string, and
 * bit i of blue, green and red is weighted 1, 2 and 4 to form output value i.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.bitmap.ColorValue;

class BitPlaneDecoder
{

    // Combines the bits of the three colour components into 3-bit values, one per bit position
    public static byte[] unpackBitPlanes(ColorValue color, byte count)
    {
        String[] binaryStrs = {
                Integer.toString(color.getRed() & 0xff, 2),
                Integer.toString(color.getGreen() & 0xff, 2),
                Integer.toString(color.getBlue() & 0xff, 2)};
        // left-pad each binary string to 8 digits
        for (int i = 0; i < binaryStrs.length; i++) {
            // Left-pads with zeros, so 5 becomes "00000101" and charAt(0) is the top bit.
            for (; binaryStrs[i].length() < 8; binaryStrs[i] = Strings.concat(
                    new String[]
                            {
                                    "0",
                                    binaryStrs[i]
                            })) ;
        }

        // count is read unsigned and must be at most 8, or charAt goes past the padded strings.
        byte arrayByte[] = new byte[count & 0xff];
        for (int i = 0; i < (count & 0xff); i++) {
            // Example: red 0x80, green 0, blue 0xFF and count 2 give [5, 1].
            arrayByte[i] = (byte) ((binaryStrs[2].charAt(i) == '0' ? 0 : 1) + (binaryStrs[1].charAt(i) == '0' ? 0
                    : 1) * 2 + (binaryStrs[0].charAt(i) == '0' ? 0 : 1) * 4);
        }

        return arrayByte;
    }
}
