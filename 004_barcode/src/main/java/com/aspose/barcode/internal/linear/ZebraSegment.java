/*
 * Holds one pattern of run widths as bytes, together with an index and the unsigned sum of the
 * widths. Byte arrays and copied segments are stored as copies, and int arrays are converted by
 * toBytes.
 */
package com.aspose.barcode.internal.linear;

import java.util.Arrays;

public class ZebraSegment {
    public byte[] data;
    public int index;
    public int sum;

    public static int sumBytes(byte[] nums) {
        int sum = 0;
        for (int i = 0; i < nums.length; i++) {
            // Each byte is read as unsigned, so a width byte of 200 adds 200 rather than -56.
            sum += nums[i] & 0xFF;
        }

        return sum;
    }

    public ZebraSegment(byte[] raw, int index) {
        this.data = Arrays.copyOf(raw, raw.length);
        this.index = index;
        this.sum = sumBytes(this.data);
    }

    public ZebraSegment(int[] raw, int index) {
        this.data = toBytes(raw);
        this.index = index;
        this.sum = sumBytes(this.data);
    }

    /**
     * A char index is stored as its numeric code.
     */
    public ZebraSegment(byte[] raw, char index) {
        this.data = Arrays.copyOf(raw, raw.length);
        this.index = index;
        this.sum = sumBytes(this.data);
    }

    public ZebraSegment(int[] raw, char index) {
        this.data = toBytes(raw);
        this.index = index;
        this.sum = sumBytes(this.data);
    }

    public ZebraSegment(ZebraSegment segment) {
        this.data = Arrays.copyOf(segment.data, segment.data.length);
        this.index = segment.index;
        this.sum = segment.sum;
    }

    public byte[] toBytes(int[] raw) {
        byte[] array = new byte[raw.length];
        for (int i = 0; i < array.length; i++) {
            // The cast keeps the low 8 bits, so 300 becomes 44.
            array[i] = (byte)raw[i];
        }

        return array;
    }
}
