/*
 * Encodes text with a given codec after a leading U+FEFF, so the bytes start with that codec's
 * byte order mark, such as EF BB BF in UTF-8.
 */
package com.aspose.barcode.internal.qr;

import com.aspose.barcode.internal.config2.CharsetCodec;

import java.util.ArrayList;
import java.util.List;

public class Utf8BomEncoder implements ByteEncoder {
    public final CharsetCodec cs;

    public Utf8BomEncoder(CharsetCodec cs) {
        this.cs = cs;
    }

    @Override
    public List<Byte> encode(String codeText) {
        List<Byte> bytes = new ArrayList<>();
        byte[] utf8BomBytes = this.cs.encode('\ufeff' + codeText);
        for (byte b : utf8BomBytes) {
            bytes.add(b);
        }
        return bytes;
    }
}
