/*
 * Chooses the DecodeContext for a stream from its byte order value: 19789 yields a
 * ByteArrayConverter, and any other value yields the base DecodeContext, both over the same input.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.io2.InputSource;

class BinaryStreamFactory
{
    public static DecodeContext create(final InputSource input, final int byteOrder) {
        DecodeContext result;
        // 19789 is 0x4D4D ("MM"), the big-endian byte order mark
        if (byteOrder == 19789) {
            result = new ByteArrayConverter(input);
        }
        else {
            result = new DecodeContext(input);
        }
        return result;
    }
}
