/*
 * Lists the two corner styles for the recognition area border. Each style carries a fixed rounding
 * value and an integer index, and createSettingsFromAttributes uses that index to read the style
 * from the XML attribute.
 */
package com.aspose.barcode.glbarcodecomponent;

public enum RecognitionAreaBorderCornerStyle {
    /**
     * The corners are created by two perpendicular straight lines
     */
    STRAIGHT(0f, 0),

    /**
     * The corners are slightly rounded
     */
    ROUNDED(40f, 1);

    /**
     * The value is 0 for STRAIGHT and 40 for ROUNDED; the drawing code decides how it is applied.
     */
    public final float roundedAngle;
    public final int index;

    RecognitionAreaBorderCornerStyle(float roundedAngle, int index) {
        this.roundedAngle = roundedAngle;
        this.index = index;
    }

    /**
     * Searches the constants in declaration order. Example: 1 returns ROUNDED, while 5 throws
     * IllegalArgumentException with no message.
     */
    public static RecognitionAreaBorderCornerStyle fromIndex(int index) {
        for (RecognitionAreaBorderCornerStyle cornerStyle : RecognitionAreaBorderCornerStyle.values()) {
            if (index == cornerStyle.getIndex()) {
                return cornerStyle;
            }
        }

        throw new IllegalArgumentException();
    }

    public static RecognitionAreaBorderCornerStyle[] getAllStyles() {
        // A new array is built on each call, so callers may modify it without affecting the enum.
        return new RecognitionAreaBorderCornerStyle[]{STRAIGHT, ROUNDED};
    }

    public float getRoundedAngle() {
        return roundedAngle;
    }

    public int getIndex() {
        return index;
    }
}
