/*
 * Turns code text into a byte list. Text whose chars all fit in one byte is passed to
 * Latin1Encoder. Otherwise each char up to 255 becomes one byte, and each wider char becomes two
 * bytes.
 */
package com.aspose.barcode.internal.qrencode;

import java.util.ArrayList;
import java.util.List;

class ByteSegmentEncoder implements ByteEncoder {
    private static boolean isLatin1(String codeText) {
        for (int i = 0; i < codeText.length(); i++) {
            if (255 < (int) codeText.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public List<Byte> encode(String codeText) {
        if (!isLatin1(codeText)) {
            List<Byte> bytes = new ArrayList<>();

            for (int i = 0; i < codeText.length(); i++) {
                int code = (int) codeText.charAt(i);
                if (code <= 255) {
                    bytes.add((byte) code);
                } else {
                    // low byte first, then high byte
                    bytes.add((byte) code);
                    // Example: char 0x0401 adds byte 0x01 and then byte 0x04. The first (byte)
                    // cast keeps only the low eight bits.
                    bytes.add((byte) (code >> 8));
                }
            }

            return bytes;
        }

        return new Latin1Encoder().encode(codeText);
    }
}
