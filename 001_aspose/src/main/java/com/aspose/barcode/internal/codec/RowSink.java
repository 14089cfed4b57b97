package com.aspose.barcode.internal.codec;

import com.aspose.barcode.internal.raster.ScanSink;

/**
 * Takes the bytes of the LZW code writers: writeBlock a block of encoded bytes, writeRow the value
 * given when a stream ends.
 */
public interface RowSink extends ScanSink {
    default void writeBlock(byte[] buffer, int length) {
        write(buffer, length);
    }

    default void writeRow(int value) {
        writeByte(value);
    }
}
