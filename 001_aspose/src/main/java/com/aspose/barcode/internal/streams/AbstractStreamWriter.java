/*
 * Base for writers whose subclass writeTo renders content into an in-memory ByteArraySource, which
 * save then copies to the OutputStream given at construction.
 */
package com.aspose.barcode.internal.streams;

import com.aspose.barcode.internal.io2.ByteArraySource;
import com.aspose.barcode.internal.filesystem.StreamBase;

import java.io.OutputStream;

public abstract class AbstractStreamWriter {

    public void save() throws CloneNotSupportedException {
        ByteArraySource buf = new ByteArraySource();
        try {
            writeTo(buf);
            StreamUtils.copyTo(buf, output);
        } finally {
            buf.dispose();
            // Cleared even when writing fails, so a second save has no output stream.
            output = null;
        }
    }

    public abstract void writeTo(StreamBase out)
            throws CloneNotSupportedException;

    public AbstractStreamWriter(OutputStream out) {
        output = out;
    }

    private OutputStream output;
}
