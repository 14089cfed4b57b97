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

    /**
     * How the CCITT row decoders treat a corrupt strip: 0, the only mode these options give, throws
     * (1 fills up to the next strip and 2 fills the rest of the row with getOffset()).
     */
    public int getMode()
    {
        return 0;
    }

    /**
     * The color of the rows a recovering decoder fills in place of a corrupt strip.
     */
    public int getOffset()
    {
        return backgroundColor;
    }
}
