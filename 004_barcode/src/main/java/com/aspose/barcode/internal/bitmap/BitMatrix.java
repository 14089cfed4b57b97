/*
 * Stores a width-by-height image as one packed ARGB int per pixel in a row-major array, with pixel
 * (x, y) at index y * width + x. Accessors come in two kinds that read and write the same array:
 * one kind takes the bitmap Color2 wrapper, the other takes the drawing Color2 and PointInt types
 * and converts with getArgb and fromInt. Plain getters and setters rely only on the array's own
 * bounds check. The OrInvalid, OrDefault, OrWhite and IfInBounds variants first test x and y
 * against width and height. toGrayscale turns the matrix into a ByteBitmap with one gray byte per
 * pixel.
 */
package com.aspose.barcode.internal.bitmap;

public class BitMatrix {
    /**
     * Row-major ARGB pixels whose length is width * height; every index computation here relies on
     * that.
     */
    public int[] bits;
    public int width;
    public int height;

    public BitMatrix(int width, int height) {
        this.width = width;
        this.height = height;
        // Java zero-fills the array, so every pixel starts as int 0, which the ARGB layout reads
        // as alpha 0 with black channels.
        this.bits = new int[width * height];
    }

    public BitMatrix(int width, int height, Color2 defaultColor) {
        this.width = width;
        this.height = height;
        this.bits = new int[width * height];
        int i = 0;

        // Writes the one packed value of defaultColor into every slot.
        while (i < this.bits.length) {
            this.bits[i] = defaultColor.value;
            ++i;
        }

    }

    public BitMatrix(BitMatrix source) {
        this.width = source.width;
        this.height = source.height;
        // clone gives an independent int array, so later writes to either matrix do not show in
        // the other.
        this.bits = source.bits.clone();
    }

    /**
     * x is not checked on its own, so an x past width that is still inside the array reads from
     * the next row. Only an index outside 0..width*height-1 throws ArrayIndexOutOfBoundsException.
     */
    public final Color2 getColor(int x, int y) {
        return new Color2(this.bits[y * this.width + x]);
    }

    public final void setColor(int x, int y, Color2 color) {
        this.bits[y * this.width + x] = color.value;
    }

    public final void setValue(int x, int y, int val) {
        this.bits[y * this.width + x] = val;
    }

    /**
     * Builds a new ByteBitmap of the same size and only reads the source.
     */
    public static ByteBitmap toGrayscale(BitMatrix source) {
        ByteBitmap target = new ByteBitmap(source.width, source.height);
        byte[] pixelData = target.pixels;
        int[] bitData = source.bits;

        for(int i = 0; i < target.height; ++i) {
            for(int j = 0; j < target.width; ++j) {
                int pi = i * target.width + j;
                // Uses target.width, which equals source.width because target was built from it,
                // so bi and pi always match.
                int bi = i * target.width + j;
                int alpha = bitData[bi] >> 24 & 255;
                int red = bitData[bi] >> 16 & 255;
                int green = bitData[bi] >> 8 & 255;
                int blue = bitData[bi] & 255;
                // Integer average of the three channels, truncated; for example, channels (10, 20,
                // 31) give 61 / 3 = 20.
                int gray = (red + green + blue) / 3;
                // Blends toward white by alpha: opaque pixels keep their average and fully
                // transparent pixels become 255. For example, black at alpha 128 gives 255 - 255 *
                // 128 / 255 = 127.
                gray = 255 - (255 - gray) * alpha / 255;
                // The narrowing cast keeps the low 8 bits, so grays above 127 are stored as
                // negative bytes and readers must mask with & 255.
                pixelData[pi] = (byte)gray;
            }
        }

        return target;
    }

    public com.aspose.barcode.internal.drawing.Color2 getCell(int x, int y) {
        return com.aspose.barcode.internal.drawing.Color2.fromInt(bits[y * width + x]);
    }

    public void setCell(int x, int y, com.aspose.barcode.internal.drawing.Color2 value) {
        bits[y * width + x] = value.getArgb();
    }

    public com.aspose.barcode.internal.drawing.Color2 getCell(com.aspose.barcode.internal.drawing.PointInt position) {
        int gy = position.getY();
        int gx = position.getX();
        return com.aspose.barcode.internal.drawing.Color2.fromInt(bits[gy * width + gx]);
    }

    public void setCell(com.aspose.barcode.internal.drawing.PointInt position, com.aspose.barcode.internal.drawing.Color2 value) {
        int gy = position.getY();
        int gx = position.getX();
        bits[gy * width + gx] = value.getArgb();
    }

    /**
     * Out of range, it returns the drawing Color2 built from -1, the same int that the bitmap
     * Color2.white() stores, instead of throwing.
     */
    public com.aspose.barcode.internal.drawing.Color2 getCellOrInvalid(int x, int y) {
        if (x >= 0 && x < width && y >= 0 && y < height) {
            return com.aspose.barcode.internal.drawing.Color2.fromInt(bits[y * width + x]);
        } else {
            return com.aspose.barcode.internal.drawing.Color2.fromInt(-1);
        }
    }

    public com.aspose.barcode.internal.drawing.Color2 getCellOrDefault(int x, int y, com.aspose.barcode.internal.drawing.Color2 defaultValue) {
        if (x >= 0 && x < width && y >= 0 && y < height) {
            return com.aspose.barcode.internal.drawing.Color2.fromInt(bits[y * width + x]);
        } else {
            return defaultValue;
        }
    }

    /**
     * Writes outside the matrix are silently ignored; the same holds for every IfInBounds setter.
     */
    public void setCellIfInBounds(int x, int y, com.aspose.barcode.internal.drawing.Color2 value) {
        if (x >= 0 && x < width && y >= 0 && y < height) {
            bits[y * width + x] = value.getArgb();
        }

    }

    public com.aspose.barcode.internal.drawing.Color2 getCellOrInvalid(com.aspose.barcode.internal.drawing.PointInt position) {
        int gy = position.getY();
        int gx = position.getX();
        if (gx >= 0 && gx < width && gy >= 0 && gy < height) {
            return com.aspose.barcode.internal.drawing.Color2.fromInt(bits[gy * width + gx]);
        } else {
            return com.aspose.barcode.internal.drawing.Color2.fromInt(-1);
        }
    }

    public com.aspose.barcode.internal.drawing.Color2 getCellOrDefault(com.aspose.barcode.internal.drawing.PointInt position, com.aspose.barcode.internal.drawing.Color2 defaultValue) {
        int gy = position.getY();
        int gx = position.getX();
        if (gx >= 0 && gx < width && gy >= 0 && gy < height) {
            return com.aspose.barcode.internal.drawing.Color2.fromInt(bits[gy * width + gx]);
        } else {
            return defaultValue;
        }
    }

    public void setCellIfInBounds(com.aspose.barcode.internal.drawing.PointInt position, com.aspose.barcode.internal.drawing.Color2 value) {
        int gy = position.getY();
        int gx = position.getX();
        if (gx >= 0 && gx < width && gy >= 0 && gy < height) {
            bits[gy * width + gx] = value.getArgb();
        }

    }

    /**
     * An out-of-range read yields a new white Color2, so sampling past the edge sees white instead
     * of an exception.
     */
    public Color2 getColorOrWhite(int x, int y) {
        return x >= 0 && x < this.width && y >= 0 && y < this.height ? new Color2(this.bits[y * this.width + x]) : Color2.white();
    }

    public Color2 getColorOrDefault(int x, int y, Color2 defaultValue) {
        return x >= 0 && x < this.width && y >= 0 && y < this.height ? new Color2(this.bits[y * this.width + x]) : defaultValue;
    }

    public void setColorIfInBounds(int x, int y, Color2 value) {
        if (x >= 0 && x < this.width && y >= 0 && y < this.height) {
            this.bits[y * this.width + x] = value.value;
        }

    }

    public Color2 getColorOrWhite(com.aspose.barcode.internal.drawing.PointInt position) {
        int gy = position.getY();
        int gx = position.getX();
        return gx >= 0 && gx < this.width && gy >= 0 && gy < this.height ? new Color2(this.bits[gy * this.width + gx]) : Color2.white();
    }

    public Color2 getColorOrDefault(com.aspose.barcode.internal.drawing.PointInt position, Color2 defaultValue) {
        int gy = position.getY();
        int gx = position.getX();
        return gx >= 0 && gx < this.width && gy >= 0 && gy < this.height ? new Color2(this.bits[gy * this.width + gx]) : defaultValue;
    }

    public void setColorIfInBounds(com.aspose.barcode.internal.drawing.PointInt position, Color2 value) {
        int gy = position.getY();
        int gx = position.getX();
        if (gx >= 0 && gx < this.width && gy >= 0 && gy < this.height) {
            this.bits[gy * this.width + gx] = value.value;
        }

    }
}
