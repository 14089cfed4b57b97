/*
 * Groups fixed numeric settings for barcode generation in a final, package-private class of static
 * constants. They are an evaluation text string, three int values and float margins, widths,
 * ratios and sizes, grouped by name prefix. The class has no methods or mutable state, so every
 * field is a compile-time constant that the compiler inlines where it is used.
 */
package com.aspose.barcode.generation;

final class BarcodeConstants {
    public static final String evaluationText = "Aspose Demo";

    /**
     * This is one of three int constants, along with scaleFactor and lineCount. Apart from
     * evaluationText, every other field is a float.
     */
    public static final int maxCoordinate = 10000;

    public static final int scaleFactor = 1000;
    public static final int lineCount = 2;

    public static final float quietZoneWidth = 0.135f;

    public static final float captionMarginSmall = 0.115f;
    /**
     * This has the same value, 0.125, as patchMarginMedium, but it is a separate constant, so
     * either one can change without affecting the other.
     */
    public static final float captionMarginMedium = 0.125f;

    public static final float captionHeightRatio = 0.06f;
    public static final float captionSpacingSmall = 0.04f;
    public static final float captionSpacingMedium = 0.05f;

    public static final float borderWidthSmall = 0.025f;
    public static final float borderWidthTiny = 0.015f;
    public static final float borderWidthMinimal = 0.02f;

    public static final float patchMarginWide = 0.165f;
    public static final float patchMarginMedium = 0.125f;
    public static final float patchMarginNarrow = 0.145f;

    public static final float patchRatioLarge = 0.3f;
    public static final float patchRatioMedium = 0.4f;
    public static final float patchRatioSmall = 0.35f;
    public static final float patchRatioWide = 0.6f;
    /**
     * patchRatioStandard holds the same 0.4 as patchRatioMedium but is its own field, so changing
     * one leaves the other as it is.
     */
    public static final float patchRatioStandard = 0.4f;
    public static final float patchRatioHalf = 0.5f;

    public static final float sizeValueA = 5.8f;
    public static final float sizeValueB = 4.2f;

    public static final float sizeValueC = 5.0f;
    public static final float sizeValueD = 3.7f;

    public static final float sizeValueE = 2.6f;
    public static final float sizeValueF = 3.15f;

    public static final float sizeValueG = 1.6f;
    public static final float sizeValueH = 1.0f;

    public static final float sizeValueI = 1.3f;

    public static final float textMarginLarge = 0.6f;
    public static final float textMarginSmall = 0.4f;
    public static final float textMarginHalf = 0.5f;

    public static final float sizeValueJ = 5.8f;
    public static final float sizeValueK = 4.2f;

    public static final float sizeValueL = 5.0f;
    public static final float sizeValueM = 3.7f;

    public static final float sizeValueN = 2.6f;
    public static final float sizeValueO = 3.15f;

    public static final float sizeValueP = 1.6f;
    public static final float sizeValueQ = 1.0f;

    public static final float sizeValueR = 1.3f;

    public static final float sizeRatioA = 0.63f;
    public static final float sizeRatioB = 0.38f;
    public static final float sizeRatioC = 0.55f;
    /**
     * From D on, the ratios follow the sizeValue sequence closely but not exactly, for example
     * 5.84 against 5.8 and 3.68 against 3.7. Treat them as distinct values when comparing or
     * reusing them.
     */
    public static final float sizeRatioD = 5.84f;
    public static final float sizeRatioE = 4.22f;
    public static final float sizeRatioF = 5.03f;
    public static final float sizeRatioG = 3.68f;
    public static final float sizeRatioH = 2.62f;
    public static final float sizeRatioI = 3.15f;
    public static final float sizeRatioJ = 1.52f;
    public static final float sizeRatioK = 1.02f;
    public static final float sizeRatioL = 1.27f;
}
