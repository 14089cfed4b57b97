package com.aspose.barcode.generation;

/**
 * TextRenderingHint enumeration
 */
public enum TextRenderingHint {
    /**
     * TextRenderingHint SystemDefault
     */
    SYSTEM_DAFAULT(0),
    /**
     * Specifies that each character is drawn using its glyph bitmap and the image is fit to the bitmap.
     */
    SINGLE_BIIT_PER_PIXEL_GRID_FIT(1),
    /**
     * Specifies that each character is drawn using its glyph bitmap.
     * Better quality occurs when the background color is known.
     */
    SINGLE_BIT_PER_PIXEL(2),
    /**
     * Specifies that each character is drawn using its glyph anti-aliased bitmap with hinting.
     * The image is fit to the display pixel grid to enhance readability.
     */
    ANTI_ALIAS_GRID_FIT(3),
    /**
     * Specifies that each character is drawn using its glyph anti-aliased bitmap without hinting.
     * Better quality due to anti-aliasing but poorer readability.
     */
    ANTI_ALIAS(4),
    /**
     * Specifies that each character is drawn using its glyph ClearType bitmap with hinting.
     * The highest quality text rendering using the anti-aliasing on a Liquid Crystal Display (LCD) or Thin Film Transistor (TFT) display.
     */
    CLEAR_TYPE_GRID_FIT(5);

    /**
     * This field is not final. Constants are shared, so an assignment changes the value for every
     * user.
     */
    public int value;

    private TextRenderingHint(int value) { this.value = value; }

    public int getValue(){
        return value;
    }

    /**
     * Returns a new array on each call, in value order 0 to 5. The trailing comma is legal in
     * Java.
     */
    public static TextRenderingHint[] allHints(){
        return new TextRenderingHint[]{
                SYSTEM_DAFAULT,
                SINGLE_BIIT_PER_PIXEL_GRID_FIT,
                SINGLE_BIT_PER_PIXEL,
                ANTI_ALIAS_GRID_FIT,
                ANTI_ALIAS,
                CLEAR_TYPE_GRID_FIT,
        };
    }
}
