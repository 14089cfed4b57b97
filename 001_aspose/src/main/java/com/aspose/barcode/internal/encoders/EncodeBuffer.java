package com.aspose.barcode.internal.encoders;

/**
 * One pass of an EncoderBase over a char range: position is the next char to read (so position - 1
 * is the char being encoded), and the bytes appended collect here.
 */
public class EncodeBuffer {
    public int position;
    int end;
    byte[] bytes;
    int length;

    EncodeBuffer(int index, int count) {
        this.position = index;
        this.end = index + count;
        this.bytes = new byte[count * 4 + 4];
    }

    public void append(byte b) {
        if (length == bytes.length) {
            byte[] grown = new byte[bytes.length * 2 + 4];
            System.arraycopy(bytes, 0, grown, 0, length);
            bytes = grown;
        }
        bytes[length++] = b;
    }
}
