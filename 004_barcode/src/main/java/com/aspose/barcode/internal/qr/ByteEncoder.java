/*
 * Contract for turning a string into a list of bytes.
 */
package com.aspose.barcode.internal.qr;

import java.util.List;

public interface ByteEncoder {
    List<Byte> encode(String value);
}
