package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.ccitt.StripMap;

/**
 * ccitt's StripMap under the names 001's TIFF strip readers use: where the strips of an image
 * begin.
 */
class StripLayout extends StripMap
{
    StripLayout(int height, int count, int rowsPerStrip)
    {
        super(height, count, rowsPerStrip);
    }

    public int getStripCount()
    {
        return getCount();
    }

    public int findStrip(int row)
    {
        return getStripIndex(row);
    }

    public int getStripStartRow(int index)
    {
        return getStartRow(index);
    }
}
