/*
 * Contract for turning a text string into a list of bytes.
 */
package com.aspose.barcode.internal.qrencode;

import java.util.List;

interface ByteEncoder {
    List<Byte> encode(String source);
}
