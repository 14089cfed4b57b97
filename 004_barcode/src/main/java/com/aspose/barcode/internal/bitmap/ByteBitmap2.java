/*
 * Stores an 8-bit image as one row-major byte array of width × height entries, with pixel (x, y)
 * at index width*y + x. The constructors allocate a zeroed grid, fill it with a value, copy a
 * caller array of matching length, or copy another bitmap, and the accessors then read and write
 * that array directly.
 */
package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.core.ArgumentException;

import java.util.Arrays;

public class ByteBitmap2 {
    public final byte[] data;
    public final int width;
    public final int height;

    public ByteBitmap2(int width, int height) {
        this.width = width;
        this.height = height;
        this.data = new byte[width * height];
    }

    public ByteBitmap2(int width, int height, byte fillValue) {
        this.width = width;
        this.height = height;
        this.data = new byte[width * height];

        // New arrays already hold zeros, so the fill loop runs only for a nonzero value.
        if (fillValue != 0) {
            int i = 0;
            for (byte[] bArr = this.data; bArr.length > i; i++) {
                bArr[i] = fillValue;
            }
        }
    }

    public ByteBitmap2(int width, int height, byte[] data) {
        // A length other than width*height is rejected before any field is set.
        if (data.length == width * height) {
            this.width = width;
            this.height = height;
            this.data = Arrays.copyOf(data, data.length);
        } else {
            throw new ArgumentException("Incorrect data size in ByteBitmap initialization.");
        }
    }

    public ByteBitmap2(ByteBitmap2 bitmap) {
        this.width = bitmap.width;
        this.height = bitmap.height;
        this.data = Arrays.copyOf(bitmap.data, bitmap.data.length);
    }

    public byte getPixel(int x, int y) {
        // Example: width 4 and (x 1, y 2) give index 9; only the array bounds are checked, so
        // callers must keep x below width.
        return this.data[(this.width * y) + x];
    }

    public void setPixel(int x, int y, byte value) {
        this.data[(this.width * y) + x] = value;
    }

    public byte[] getData() {
        return this.data;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
}
