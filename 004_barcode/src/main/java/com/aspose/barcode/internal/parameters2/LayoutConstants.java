/*
 * Static layout values: a demo string, groups of float sizes and three integer steps, each written
 * as a literal rather than computed from another.
 */
package com.aspose.barcode.internal.parameters2;

public final class LayoutConstants
{
    public final static String demoText = "Acme Demo";

    /**
     * Left and alt quiet zones share 0.125; the other quiet zone values all differ.
     */
    public final static float quietZoneTop = 0.135f;
    public final static float quietZoneBottom = 0.115f;
    public final static float quietZoneLeft = 0.125f;
    public final static float marginLarge = 0.06f;
    public final static float marginSmall = 0.04f;
    public final static float marginMedium = 0.05f;
    public final static float spacingLarge = 0.025f;
    public final static float spacingSmall = 0.015f;
    public final static float spacingMedium = 0.02f;
    public final static float quietZoneRight = 0.165f;
    public final static float quietZoneAlt = 0.125f;
    public final static float quietZoneBase = 0.145f;

    /**
     * The size words do not follow the values: in the text group Large holds the lowest value
     * (0.3), and in the label and padding groups Medium holds the lowest (0.4).
     */
    public final static float textHeightLarge = 0.3f;
    public final static float textHeightMedium = 0.4f;
    public final static float textHeightSmall = 0.35f;
    public final static float labelHeightLarge = 0.6f;
    public final static float labelHeightMedium = 0.4f;
    public final static float labelHeightSmall = 0.5f;
    public final static float glyphWidthWide = 5.8f;
    public final static float glyphWidthNarrow = 4.2f;
    public final static float glyphWidthMedium = 5.0f;
    public final static float glyphWidthSlim = 3.7f;
    public final static float glyphHeightLow = 2.6f;
    public final static float glyphHeightMid = 3.15f;
    public final static float glyphHeightShort = 1.6f;
    public final static float glyphUnit = 1.0f;
    public final static float glyphHeightTall = 1.3f;
    public final static float cellPaddingLarge = 0.6f;
    public final static float cellPaddingMedium = 0.4f;
    public final static float cellPaddingSmall = 0.5f;

    /**
     * Each alt value is the same number as its glyph counterpart, for example altGlyphHeightMid
     * and glyphHeightMid are both 3.15.
     */
    public final static float altGlyphWidthWide = 5.8f;
    public final static float altGlyphWidthNarrow = 4.2f;
    public final static float altGlyphWidthMedium = 5.0f;
    public final static float altGlyphWidthSlim = 3.7f;
    public final static float altGlyphHeightLow = 2.6f;
    public final static float altGlyphHeightMid = 3.15f;
    public final static float altGlyphHeightShort = 1.6f;
    public final static float altGlyphUnit = 1.0f;
    public final static float altGlyphHeightTall = 1.3f;

    public final static float cellSizeLarge = 0.63f;
    public final static float cellSizeSmall = 0.38f;
    public final static float cellSizeMedium = 0.55f;
    /**
     * Scaled values sit within 0.1 of the matching glyph values, such as 5.84 against 5.8;
     * scaledHeightMid equals glyphHeightMid at 3.15.
     */
    public final static float scaledWidthWide = 5.84f;
    public final static float scaledWidthNarrow = 4.22f;
    public final static float scaledWidthMedium = 5.03f;
    public final static float scaledWidthSlim = 3.68f;
    public final static float scaledHeightLow = 2.62f;
    public final static float scaledHeightMid = 3.15f;
    public final static float scaledHeightShort = 1.52f;
    public final static float scaledUnit = 1.02f;
    public final static float scaledHeightTall = 1.27f;
    /**
     * largeOffset is ten times offsetUnit, and offsetUnit has the same value as
     * TextLayoutEngine.OFFSET_STEP, whose widening adds ten such steps to a width.
     */
    public final static int largeOffset = 10000;
    public final static int offsetUnit = 1000;
    public final static int defaultStep = 2;
}
