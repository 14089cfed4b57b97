package com.aspose.barcode.internal.qrencode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * One byte per character of the text, in ISO-8859-1 (Latin-1).
 */
class Latin1Encoder implements ByteEncoder {

    @Override
    public List<Byte> encode(String plainText) {
        List<Byte> result = new ArrayList<Byte>();
        for (byte b : plainText.getBytes(StandardCharsets.ISO_8859_1)) {
            result.add(b);
        }
        return result;
    }
}
