package com.aspose.barcode.internal.codec;

import com.aspose.barcode.internal.raster.ScanSink;

/**
 * Takes encoded bytes (ScanSink under the names 001's codecs use): writeBlock and writeBytes a
 * block of bytes, writeRow and addRows a count (the rows done), as ScanSink's write and writeByte.
 */
public interface RowSink extends ScanSink {
    default void writeBlock(byte[] buffer, int length) {
        write(buffer, length);
    }

    default void writeRow(int value) {
        writeByte(value);
    }

    default void writeBytes(byte[] buffer, int length) {
        write(buffer, length);
    }

    default void addRows(int count) {
        writeByte(count);
    }
}
