package com.aspose.barcode.internal.candidates;

import java.util.Arrays;

/**
 * A bar pattern: its run widths as bytes, its mode (the tag a match reports) and its width, the
 * unsigned sum of the runs.
 */
public class ChecksumBytes {
    public static int computeWidth(byte[] data) {
        int sum = 0;

        for(int i = 0; i < data.length; ++i) {
            // Masking with 255 adds each byte as 0..255, so the byte -1 counts as 255, not -1.
            sum += data[i] & 255;
        }

        return sum;
    }

    public byte[] bytes;
    public int mode;
    public int width;

    public ChecksumBytes(byte[] data, int mode) {
        this.bytes = Arrays.copyOf(data, data.length);
        this.mode = mode;
        this.width = computeWidth(this.bytes);
    }

    public ChecksumBytes(int[] values, int mode) {
        this.bytes = this.toBytes(values);
        this.mode = mode;
        this.width = computeWidth(this.bytes);
    }

    public ChecksumBytes(byte[] data, char mode) {
        this.bytes = Arrays.copyOf(data, data.length);
        this.mode = mode;
        this.width = computeWidth(this.bytes);
    }

    public ChecksumBytes(int[] values, char mode) {
        this.bytes = this.toBytes(values);
        this.mode = mode;
        this.width = computeWidth(this.bytes);
    }

    public ChecksumBytes(ChecksumBytes other) {
        this.bytes = Arrays.copyOf(other.bytes, other.bytes.length);
        this.mode = other.mode;
        // The width is copied rather than recomputed, since the bytes are an identical copy.
        this.width = other.width;
    }

    public byte[] toBytes(int[] values) {
        int length = values.length;
        byte[] result = new byte[length];

        for(int i = 0; i < length; ++i) {
            // Keeps only the low 8 bits of each value, so 256 becomes 0 and 300 becomes 44.
            result[i] = (byte)values[i];
        }

        return result;
    }
}
