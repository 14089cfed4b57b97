/*
 * Stream helpers: readAll copies an InputStream into a ByteArraySource in 64 KiB chunks, copyTo
 * writes a StreamBase to an OutputStream from a given position, and save runs a writer. Java
 * IOExceptions are rethrown as the internal IOException type.
 */
package com.aspose.barcode.internal.streams;

import com.aspose.barcode.internal.io2.ByteArraySource;
import com.aspose.barcode.internal.filesystem.StreamBase;

import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

    public static ByteArraySource readAll(InputStream in) {
        if (in == null) throw new NullPointerException("srcStream");

        ByteArraySource ms = new ByteArraySource();
        byte[] buf = new byte[64 * 1024];

        while (true) {
            int count = 0;
            try {
                count = in.read(buf, 0, buf.length);
            } catch (java.io.IOException e) {
                throw new com.aspose.barcode.internal.Exceptions.IOException("exception", e);
            }
            // InputStream.read returns -1 at end of stream and, with a non-empty buffer, does not
            // return 0, so this test stops only at end of data.
            if (count <= 0) break;
            ms.write(buf, 0, count);
        }

        // Rewinds so the caller reads from the first byte.
        ms.setPosition(0);
        return ms;
    }

    public static void copyTo(StreamBase src, OutputStream dst) {
        copyTo(src, dst, 0);
    }

    public static void copyTo(StreamBase src, OutputStream dst, long position) {
        if (src == null) throw new NullPointerException("srcStream");
        if (dst == null) throw new NullPointerException("dstStream");

        // The starting position is saved and restored after a normal return, so the copy does not
        // move the caller's position.
        long srcPos = src.getPosition();

        src.setPosition(position);
        byte[] buf = new byte[64 * 1024];

        while (true) {
            int count = src.read(buf, 0, buf.length);
            if (count == 0) break;
            try {
                dst.write(buf, 0, count);
            } catch (java.io.IOException e) {
                throw new com.aspose.barcode.internal.Exceptions.IOException("exception", e);
            }
        }

        src.setPosition(srcPos);
    }

    public static void save(AbstractStreamWriter writer) throws CloneNotSupportedException {
        writer.save();
    }
}
