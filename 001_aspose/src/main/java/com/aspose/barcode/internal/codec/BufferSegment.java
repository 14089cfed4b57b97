package com.aspose.barcode.internal.codec;

/**
 * One segment of compressed data: a length of 0 marks data (data holds the bytes and offset their
 * count); any other length is a status, such as the end of the data, with name as its message.
 */
public class BufferSegment {
    public byte[] data;
    public int offset;
    public int length;
    public String name;
}
