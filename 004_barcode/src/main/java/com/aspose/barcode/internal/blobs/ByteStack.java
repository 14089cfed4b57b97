package com.aspose.barcode.internal.blobs;

/**
 * A stack of bytes that grows by growthRate entries when full. pop on an empty stack gives 0.
 */
public class ByteStack {
    private byte[] items;
    private final int growthRate;
    private int count;

    public ByteStack(int growthRate) {
        this.growthRate = growthRate;
        this.items = new byte[growthRate];
    }

    public void push(byte value) {
        if (count == items.length) {
            byte[] larger = new byte[items.length + growthRate];
            System.arraycopy(items, 0, larger, 0, count);
            items = larger;
        }
        items[count++] = value;
    }

    public byte pop() {
        return count > 0 ? items[--count] : 0;
    }
}
