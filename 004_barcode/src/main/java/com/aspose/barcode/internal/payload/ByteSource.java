package com.aspose.barcode.internal.payload;

/**
 * Something that hands out a byte array (the chunk collectors).
 */
public interface ByteSource {
  byte[] getBytes();
}
