package com.aspose.barcode.internal.blobs;

/**
 * The writer side of HexEntityWriter: tells whether the character at an index of the text being
 * encoded may be written as a character reference (it may not, e.g., inside a name).
 */
public interface FallbackHandler {
    boolean canEncode(int index);
}
