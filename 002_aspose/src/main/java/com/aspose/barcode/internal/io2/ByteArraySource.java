package com.aspose.barcode.internal.io2;

import com.aspose.barcode.internal.core2.MemoryStream;

/**
 * The runtime's in-memory stream (MemoryStream) under the name the old API's callers use.
 */
public class ByteArraySource extends MemoryStream {
    public ByteArraySource() {
    }

    public ByteArraySource(byte[] buffer) {
        super(buffer);
    }

    public ByteArraySource(Byte[] buffer) {
        super(unbox(buffer));
    }

    private static byte[] unbox(Byte[] buffer) {
        byte[] bytes = new byte[buffer.length];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = buffer[i];
        }
        return bytes;
    }

    /**
     * The bytes written so far (from the start to the length).
     */
    public byte[] getBuffer() {
        return toArray();
    }
}
