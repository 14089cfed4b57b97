package com.aspose.barcode.internal.raster;

import java.awt.Color;

public class ColorOptions {

    /**
     * Never assigned, so it stays 0; only the background starts as white.
     */
    private int foregroundColor;

    private int backgroundColor;

    public ColorOptions()
    {
        backgroundColor = ColorConverter.toPacked(Color.WHITE);
    }

    public int getForegroundColor()
    {
        return foregroundColor;
    }

    public int getBackgroundColor()
    {
        return backgroundColor;
    }
}
