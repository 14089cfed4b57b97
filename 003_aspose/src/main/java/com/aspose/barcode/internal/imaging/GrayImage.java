package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.bitmap.Point;

/**
 * An 8-bit grey image of the recognition engine: width x height bytes, row by row, so pixel
 * (x, y) is data[y * width + x]. 0 is black, 255 (-1 as a byte) white.
 */
public class GrayImage {
    public int width;

    public int height;

    public byte[] data;

    public GrayImage(int width, int height) {
        this.width = width;
        this.height = height;
        this.data = new byte[width * height];
    }

    /**
     * Every pixel set to fill.
     */
    public GrayImage(int width, int height, byte fill) {
        this(width, height);
        if (fill != 0) {
            java.util.Arrays.fill(this.data, fill);
        }
    }

    /**
     * Takes data as it is (not copied); it must hold width * height bytes.
     */
    public GrayImage(int width, int height, byte[] data) {
        if (data.length != width * height) {
            throw new IllegalArgumentException("data");
        }
        this.width = width;
        this.height = height;
        this.data = data;
    }

    /**
     * A copy of source, with its own pixels.
     */
    public GrayImage(GrayImage source) {
        this.width = source.width;
        this.height = source.height;
        this.data = source.data.clone();
    }

    public byte[] getData() {
        return this.data;
    }

    public byte get(int x, int y) {
        return this.data[y * this.width + x];
    }

    public byte get(Point p) {
        return get(p.getX(), p.getY());
    }

    public void set(int x, int y, byte value) {
        this.data[y * this.width + x] = value;
    }

    public void set(Point p, byte value) {
        set(p.getX(), p.getY(), value);
    }

    public byte getPixel(int x, int y) {
        return get(x, y);
    }

    public byte getPixel(Point p) {
        return get(p);
    }

    public byte getPixelAt(int x, int y) {
        return get(x, y);
    }

    public byte pixel(int x, int y) {
        return get(x, y);
    }

    /**
     * The pixel at index y * width + x of data.
     */
    public byte getPixelByIndex(int index) {
        return this.data[index];
    }

    public void setPixel(int x, int y, byte value) {
        set(x, y, value);
    }

    public void setPixel(Point p, byte value) {
        set(p, value);
    }

    public boolean contains(int x, int y) {
        return x >= 0 && x < this.width && y >= 0 && y < this.height;
    }

    public boolean contains(Point p) {
        return contains(p.getX(), p.getY());
    }
}
