package com.aspose.barcode.internal.codetables;

/**
 * Read-only indexed byte source.
 */
public interface PixelSource {
    byte byteAt(int i);

    int size();
}
