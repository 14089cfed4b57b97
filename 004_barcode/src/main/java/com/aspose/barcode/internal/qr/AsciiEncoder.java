package com.aspose.barcode.internal.qr;

import java.util.ArrayList;
import java.util.List;

/**
 * One byte per character: the low eight bits of each char, as for ASCII and Latin-1 text.
 */
public class AsciiEncoder implements ByteEncoder {
    @Override
    public List<Byte> encode(String value) {
        List<Byte> bytes = new ArrayList<>(value.length());
        for (int i = 0; i < value.length(); i++) {
            bytes.add((byte) value.charAt(i));
        }
        return bytes;
    }
}
