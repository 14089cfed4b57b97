package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.raster.ColorConverter;

import java.awt.Color;

/**
 Represents run state information.
 */
class RunState
{
    private final int[] colorValues;
    protected final int[] colors;
    protected int[] runs;
    protected int runIndex;
    protected int colorIndex;

    /**
     Initializes a new instance of the class.

     @param runCount The run count.
     @param whiteFirst If set to true, white comes first.
     */
    public RunState(int runCount, boolean whiteFirst)
    {
        if (whiteFirst)
        {
            colors = new int[] {
                                            ColorConverter.toPacked(Color.WHITE),
                                            ColorConverter.toPacked(Color.BLACK)
                                        };
            colorValues = new int[] { 255 * 100, 0 };
        }
        else
        {
            colors = new int[] {
                                            ColorConverter.toPacked(Color.BLACK),
                                            ColorConverter.toPacked(Color.WHITE)
                                        };
            colorValues = new int[] { 0, 255 * 100 };
        }

        runs = new int[runCount + 1];
    }

    /**
     Gets the color value.

     @return The color value.
     */
    public int getColorValue()
    {
        return colorValues[colorIndex];
    }

    /**
     Gets the next color index.

     @return The next color index.
     */
    public int nextColorIndex()
    {
        int next = colorIndex + 1;

        if (next > 1)
        {
            next = 0;
        }

        return next;
    }

    /**
     Gets the color index.

     @return The color index.
     */
    public int getColorIndex()
    {
        return colorIndex;
    }

    /**
     Gets the runs.

     @return The runs.
     */
    public int[] getRuns()
    {
        return runs;
    }

    /**
     Resets this instance.
     */
    public void reset()
    {
        colorIndex = 0;
    }

    /**
     Advances to the next run.
     */
    public void advance()
    {
        runIndex++;
        colorIndex++;

        if (colorIndex == 2)
        {
            colorIndex = 0;
        }
    }
}
