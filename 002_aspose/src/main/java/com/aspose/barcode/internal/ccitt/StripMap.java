package com.aspose.barcode.internal.ccitt;

/**
 * Where the strips of an image begin: strip i starts at row i * rowsPerStrip, and the strip after
 * the last one starts at the image height.
 */
public class StripMap
{
    private final int height;
    private final int count;
    private final int rowsPerStrip;

    public StripMap(int height, int count, int rowsPerStrip)
    {
        this.height = height;
        this.count = count;
        this.rowsPerStrip = Math.max(1, rowsPerStrip);
    }

    public int getCount()
    {
        return count;
    }

    /**
     * The strip holding the row; rows past the last strip belong to it.
     */
    public int getStripIndex(int row)
    {
        return Math.min(Math.max(row, 0) / rowsPerStrip, Math.max(count - 1, 0));
    }

    /**
     * The first row of the strip; the index count (one past the last strip) gives the height.
     */
    public int getStartRow(int index)
    {
        return (int) Math.min((long) index * rowsPerStrip, height);
    }
}
