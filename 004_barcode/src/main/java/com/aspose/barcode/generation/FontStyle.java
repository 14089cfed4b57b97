package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.Barcode;

/**
 * Defines the style information that applies to a text.<br>
 */
public final class FontStyle extends Barcode
{
    /**
     * Normal text.<br>
     */
    public static final int REGULAR = 0;

    /**
     * Bold text.<br>
     */
    public static final int BOLD = 1;

    /**
     * Italic text.<br>
     */
    public static final int ITALIC = 2;

    /**
     * Underlined text.<br>
     */
    public static final int UNDERLINE = 4;

    /**
     * Text with a line through the middle.<br>
     */
    public static final int STRIKEOUT = 8;

    static
    {
        register(new SequentialEnumInfo(FontStyle.class, Integer.class)
        {
            {
                // Values are bit flags, so styles combine with OR; BOLD | ITALIC is 3.
                addValue ("REGULAR", REGULAR);
                addValue ("BOLD", BOLD);
                addValue ("ITALIC", ITALIC);
                addValue ("UNDERLINE", UNDERLINE);
                addValue ("STRIKEOUT", STRIKEOUT);
            }
        });
    }
}
