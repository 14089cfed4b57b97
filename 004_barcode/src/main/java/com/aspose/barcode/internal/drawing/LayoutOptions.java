package com.aspose.barcode.internal.drawing;

/**
 * Text layout settings: format flags (0x1000 keeps text on one line), horizontal and vertical
 * alignment (0 near, 1 center, 2 far), trimming, and the character ranges whose boxes are wanted.
 */
public class LayoutOptions
{
    public int formatFlags;
    public int alignment;
    public int lineAlignment;
    public int trimming;
    public IntPair[] ranges;

    public LayoutOptions()
    {
    }

    public LayoutOptions(LayoutOptions source)
    {
        this.formatFlags = source.formatFlags;
        this.alignment = source.alignment;
        this.lineAlignment = source.lineAlignment;
        this.trimming = source.trimming;
        this.ranges = source.ranges;
    }

    /**
     * Fresh default settings: no flags, near alignment, no ranges.
     */
    public static LayoutOptions getDefault()
    {
        return new LayoutOptions();
    }

    public int getFormatFlags()
    {
        return formatFlags;
    }

    public void setFormatFlags(int value)
    {
        formatFlags = value;
    }

    public int getAlignment()
    {
        return alignment;
    }

    public int getHorizontalAlignment()
    {
        return alignment;
    }

    public void setAlignment(int value)
    {
        alignment = value;
    }

    public int getVerticalAlignment()
    {
        return lineAlignment;
    }

    public void setLineAlignment(int value)
    {
        lineAlignment = value;
    }

    public void setTrimming(int value)
    {
        trimming = value;
    }

    public IntPair[] getRanges()
    {
        return ranges;
    }

    public IntPair[] getCharacterRanges()
    {
        return ranges;
    }

    public void setRanges(IntPair[] value)
    {
        ranges = value;
    }

    /**
     * True when the text may wrap (no 0x1000 flag), so the layout box is widened a little to keep
     * rounding from wrapping a line that fits.
     */
    public boolean isSpaced()
    {
        return (formatFlags & 0x1000) == 0;
    }
}
