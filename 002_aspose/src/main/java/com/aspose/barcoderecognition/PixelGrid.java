package com.aspose.barcoderecognition;

/**
 * The gray image the scanners read: one byte per pixel, row-major with no padding, so pixel (x, y)
 * sits at y * width + x.
 */
class PixelGrid extends ByteSource
{
    private final byte[] data;
    private final int width;
    private final int height;

    PixelGrid(byte[] data, int width)
    {
        this.data = data;
        this.width = width;
        this.height = width == 0 ? 0 : data.length / width;
    }

    int getWidth()
    {
        return width;
    }

    int getHeight()
    {
        return height;
    }

    byte getPixel(int x, int y)
    {
        return data[y * width + x];
    }

    /**
     * The pixel at the given row and column.
     */
    byte read(int row, int column)
    {
        return data[row * width + column];
    }

    @Override
    public byte getValue(int i)
    {
        return data[i];
    }

    @Override
    public int getLength()
    {
        return data.length;
    }
}
