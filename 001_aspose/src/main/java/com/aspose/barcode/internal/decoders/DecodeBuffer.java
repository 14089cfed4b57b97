package com.aspose.barcode.internal.decoders;

/**
 * One pass of a DecoderBase over a byte range: bytes and position are the input and the next byte to
 * read, and the chars that decodeChunk appends collect here.
 */
public class DecodeBuffer {
    public byte[] bytes;
    public int position;
    int end;
    char[] chars;
    int length;
    /**
     * Set by requestMoreData: the bytes from position on are the start of a sequence cut short.
     */
    boolean moreDataNeeded;

    DecodeBuffer(byte[] bytes, int index, int count) {
        this.bytes = bytes;
        this.position = index;
        this.end = index + count;
        this.chars = new char[count + 4];
    }

    public boolean hasRemaining() {
        return position < end;
    }

    /**
     * True when at least count bytes are left to read.
     */
    public boolean hasRemaining(int count) {
        return end - position >= count;
    }

    public void append(char c) {
        if (length == chars.length) {
            char[] grown = new char[chars.length * 2 + 4];
            System.arraycopy(chars, 0, grown, 0, length);
            chars = grown;
        }
        chars[length++] = c;
    }
}
