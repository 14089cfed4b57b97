/*
 * Copies the whole content of a StreamBase into this in-memory buffer during construction, reading
 * 4096-byte chunks until read returns zero or less, and keeps the given UriReference alongside.
 */
package com.aspose.barcode.internal.blobs;

import com.aspose.barcode.internal.filesystem.ByteBuffer2;
import com.aspose.barcode.internal.filesystem.StreamBase;
import com.aspose.barcode.internal.core.UriReference;

public class BufferedStreamWriter extends ByteBuffer2
{
    public static final int BUFFER_SIZE = 4096;
    public UriReference target;

    public BufferedStreamWriter(UriReference target, StreamBase source) {
        this.target = target;
        try {
            byte[] buf = new byte[BUFFER_SIZE];
            int cnt;
            while ((cnt = source.read(buf, 0, BUFFER_SIZE)) > 0) {
                this.write(buf, 0, cnt);
            }
            // Rewinds to the start so the next read sees the copied bytes rather than the end of
            // the buffer; the finally below closes the source even if copying throws.
            super.setPosition(0L);
        } finally {
            source.close();
        }
    }
}
