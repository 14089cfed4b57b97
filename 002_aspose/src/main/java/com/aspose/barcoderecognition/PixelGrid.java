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

    /**
     * A pixel outside the image reads as -1 (light, 255 unsigned), as SafeByteMatrix.read gives
     * it: the scanners and samplers step past the edges and take such pixels for background.
     */
    @Override
    public byte get(int x, int y)
    {
        if (x < 0 || y < 0 || x >= getWidth() || y >= getHeight())
            return -1;
        return super.get(x, y);
    }

    @Override
    public byte getAt(com.aspose.barcode.internal.bitmap.Point2 p)
    {
        return get(p.getX(), p.getY());
    }

    byte getPixel(int x, int y)
    {
        return get(x, y);
    }

    byte get2(int x, int y)
    {
        return get(x, y);
    }

    byte getAt2(com.aspose.barcode.internal.bitmap.Point2 point)
    {
        return get(point.getX(), point.getY());
    }

    byte getPixelAt(int x, int y)
    {
        return get(x, y);
    }

    byte getPixelAt(com.aspose.barcode.internal.bitmap.Point point)
    {
        return get(point.getX(), point.getY());
    }

    void setPixel(int x, int y, byte value)
    {
        set(x, y, value);
    }

    /**
     * The Otsu threshold of the pixels on the line from (x1, y1) to (x2, y2).
     */
    byte thresholdBetween(int x1, int y1, int x2, int y2)
    {
        return getRegionThresholdAt(x1, y1, x2, y2);
    }

    byte thresholdAlong(com.aspose.barcode.internal.bitmap.Point2 from, com.aspose.barcode.internal.bitmap.Point2 to)
    {
        return getPairThreshold(from, to);
    }

    /**
     * Run lengths along the line from one point to the other, darker than threshold or not.
     */
    IntList runLengths(com.aspose.barcode.internal.bitmap.Point2 from, com.aspose.barcode.internal.bitmap.Point2 to, int threshold)
    {
        return countRuns(from, to, threshold);
    }

    /**
     * Run lengths along the line from one point to the other, split at the line's own threshold.
     */
    IntList traceRuns(com.aspose.barcode.internal.bitmap.Point2 from, com.aspose.barcode.internal.bitmap.Point2 to)
    {
        return getRunsBetween(from, to);
    }

    byte readPixel(com.aspose.barcode.internal.bitmap.Point point)
    {
        return get(point.getX(), point.getY());
    }

    /**
     * The pixel at (x, y): MatrixRowView passes its fixed x and the index along the column,
     * MatrixColumnView the index along the row and its fixed y.
     */
    byte read(int x, int y)
    {
        return get(x, y);
    }

    /**
     * The pixels on the line from start to end (BitMatrix2.getLine, ends clamped into the image).
     */
    LinePath getLinePath(com.aspose.barcode.internal.bitmap.Point start, com.aspose.barcode.internal.bitmap.Point end)
    {
        return new LinePath(getLine(new com.aspose.barcode.internal.bitmap.Point2(start.getX(), start.getY()),
            new com.aspose.barcode.internal.bitmap.Point2(end.getX(), end.getY())));
    }
}
