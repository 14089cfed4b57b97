/*
 * Keeps a 16-bit image as a row-major short array, with pixel (x, y) at index width*y + x.
 * Constructors allocate, fill, copy a flat array of matching length, transpose a column-major
 * [x][y] array, or copy another bitmap; getData hands out the live array, and clone goes through
 * the copy constructor. width and height are public and mutable while the array length is fixed at
 * construction, so changing them breaks the indexing.
 */
package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.core.ArgumentException;

import java.util.Arrays;

public class ShortBitmap {
    public int width;
    public int height;
    public short[] data;

    public ShortBitmap(int width, int height) {
        this.width = width;
        this.height = height;
        this.data = new short[width * height];
    }

    public ShortBitmap(int width, int height, short fillValue) {
        this.width = width;
        this.height = height;
        this.data = new short[width * height];

        int i = 0;
        for (short[] sArr2 = this.data; sArr2.length > i; i++) {
            sArr2[i] = fillValue;
        }
    }

    public ShortBitmap(int width, int height, short[] data) {
        // Only the flat length is checked: width 3 and height 2 accept exactly 6 values, which are
        // copied so the caller's array stays separate.
        if (data.length == width * height) {
            this.width = width;
            this.height = height;
            this.data = Arrays.copyOf(data, data.length);
        } else {
            throw new ArgumentException("Incorrect aData size in FloatBitmap initialization.");
        }
    }

    /**
     * The check compares the outer array length to width, and the copy reads data[x][y]
     * for x below width, so a source that passes the check must hold width columns, each
     * at least height long.
     */
    public ShortBitmap(int width, int height, short[][] data) {
        if (data.length == width) {
            this.width = width;
            this.height = height;
            this.data = new short[width * height];

            // Source is indexed [x][y], stored row by row.
            for (int i2 = 0; height > i2; i2++) {
                for (int i4 = 0; width > i4; i4++) {
                    // Example: with width 2 and height 3, data[1][2] lands at index 2*2 + 1 = 5.
                    this.data[(this.width * i2) + i4] = data[i4][i2];
                }
            }
        } else {
            throw new ArgumentException("Incorrect aData size in FloatBitmap initialization.");
        }
    }

    public ShortBitmap(ShortBitmap source) {
        this.width = source.width;
        this.height = source.height;
        this.data = Arrays.copyOf(source.data, source.data.length);
    }

    public short getPixel(int x, int y) {
        // Only the array bounds are checked, so x must stay below width.
        return this.data[(this.width * y) + x];
    }

    public void setPixel(int x, int y, short value) {
        this.data[(this.width * y) + x] = value;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public short[] getData() {
        return this.data;
    }

    public Object clone() {
        return new ShortBitmap(this);
    }
}
