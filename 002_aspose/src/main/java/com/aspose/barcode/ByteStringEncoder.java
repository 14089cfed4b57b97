/*
 * Turns a string into one whose chars all fit in a byte: each char above 0xFF becomes two chars,
 * high byte then low byte, others pass through, and null gives null. The encoder is a single
 * lazily created shared instance.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.text.TextBuffer;

class ByteStringEncoder {
    private static ByteStringEncoder instance = null;

    static ByteStringEncoder getInstance() {
        if (instance == null) {
            instance = new ByteStringEncoder();
        }
        return instance;
    }

    String toByteString(String s) {
        if (s == null) {
            return null;
        }

        TextBuffer tb = new TextBuffer(100);
        for (int i = 0; i < s.length(); ++i) {
            char c = s.charAt(i);
            // Example: char 0x0141 becomes 0x01 followed by 0x41.
            if (c < 0x00 || c > 0xff) {
                char cx = (char) ((c & 0xff00) >> 8);
                char cx1 = (char) (c & 0xff);
                tb.append(cx);
                tb.append(cx1);
            } else {
                tb.append(c);
            }
        }
        return tb.toString();
    }
}
