/*
 * Encodes text one byte per character when every char is at most U+00FF, and hands that case to
 * AsciiEncoder.
 */
package com.aspose.barcode.internal.qr;

import java.util.ArrayList;
import java.util.List;

public class Latin1Encoder implements ByteEncoder {
    public static boolean isLatin1(String text) {
        for (int i = 0; i < text.length(); i++) {
            if ('\u00FF' < text.charAt(i))
                return false;
        }
        return true;
    }

    @Override
    public List<Byte> encode(String codeText) {
        if (!isLatin1(codeText)) {
            // Once any char exceeds U+00FF, each such char is written as two bytes, low byte
            // first, while the other chars stay single bytes.
            List<Byte> bytes = new ArrayList<>();
            for (int i = 0; i < codeText.length(); i++) {
                char c = codeText.charAt(i);
                if (c <= '\u00FF') {
                    bytes.add((byte) c);
                } else {
                    bytes.add((byte) c);
                    bytes.add((byte) (c >> 8));
                }
            }
            return bytes;
        }

        return new AsciiEncoder().encode(codeText);
    }

}
