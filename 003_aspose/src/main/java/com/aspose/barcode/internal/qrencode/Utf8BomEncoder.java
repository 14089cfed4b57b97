/*
 * Encodes text with a byte-order mark: it prepends U+FEFF, converts the whole string with the
 * supplied Encoding, and boxes each byte into a new list.
 */
package com.aspose.barcode.internal.qrencode;

import com.aspose.barcode.internal.text.Encoding;

import java.util.ArrayList;
import java.util.List;

class Utf8BomEncoder implements ByteEncoder {
    private final Encoding encoding;

    public Utf8BomEncoder(Encoding encoding) {
        this.encoding = encoding;
    }

    @Override
    public List<Byte> encode(String data) {
        List<Byte> bytes = new ArrayList<>();
        // The mark is added before conversion so the same Encoding turns it into bytes. Under
        // UTF-8 it becomes EF BB BF.
        byte[] utf8Bytes = encoding.getBytes('\uFEFF' + data);
        for (byte b : utf8Bytes) {
            bytes.add(b);
        }
        return bytes;
    }
}
