package com.aspose.barcoderecognition;

/**
 * The gray image the scanners read: BitMatrix2 (one byte per pixel, row-major with no padding, so
 * pixel (x, y) sits at y * width + x) under the name the scanners and decoders use.
 */
class PixelGrid extends BitMatrix2
{
    PixelGrid(byte[] data, int width)
    {
        super(data, width);
    }

    PixelGrid(int width, int height)
    {
        super(width, height);
    }

    byte getPixel(int x, int y)
    {
        return get(x, y);
    }

    byte get2(int x, int y)
    {
        return get(x, y);
    }

    /**
     * The pixel at the given row and column.
     */
    byte read(int row, int column)
    {
        return get(column, row);
    }
}
