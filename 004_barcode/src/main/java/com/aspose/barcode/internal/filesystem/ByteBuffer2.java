package com.aspose.barcode.internal.filesystem;

import com.aspose.barcode.internal.core2.MemoryStream;

/**
 * A stream held in memory: a MemoryStream under the name the stream code uses, with the copy-out
 * methods it calls.
 */
public class ByteBuffer2 extends MemoryStream {
    public ByteBuffer2() {
        super();
    }

    public ByteBuffer2(int capacity) {
        super(capacity);
    }

    public ByteBuffer2(byte[] buffer) {
        super(buffer);
    }

    public ByteBuffer2(byte[] buffer, int index, int count, boolean writable, boolean publiclyVisible) {
        super(buffer, index, count, writable, publiclyVisible);
    }

    /**
     * A copy of the stream's bytes, from its start to its length, whatever the position.
     */
    public byte[] toArray() {
        byte[] result = new byte[length - origin];
        System.arraycopy(buffer, origin, result, 0, result.length);
        return result;
    }

    public byte[] toByteArray() {
        return toArray();
    }
}
