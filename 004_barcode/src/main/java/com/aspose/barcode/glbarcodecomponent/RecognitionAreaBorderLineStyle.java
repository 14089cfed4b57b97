/*
 * Lists the two border line styles for the recognition area. Each style carries a fixed line
 * length value and an integer index, and createSettingsFromAttributes uses that index to read the
 * style from the XML attribute.
 */
package com.aspose.barcode.glbarcodecomponent;

public enum RecognitionAreaBorderLineStyle {
    /**
     * The borders are solid lines together making one solid rectangle
     */
    SOLID(0f, 0),

    /**
     * The borders are only in the corners of the rectangle.
     */
    CORNER(0.5f, 1);

    /**
     * The value is 0 for SOLID and 0.5 for CORNER; its unit depends on the drawing code.
     */
    public final float lineLength;
    public final int index;

    RecognitionAreaBorderLineStyle(float lineLength, int index) {
        this.lineLength = lineLength;
        this.index = index;
    }

    /**
     * Searches the constants in declaration order. Example: 0 returns SOLID, while 2 throws
     * IllegalArgumentException with no message.
     */
    public static RecognitionAreaBorderLineStyle fromIndex(int index) {
        for (RecognitionAreaBorderLineStyle borderLineStyle : RecognitionAreaBorderLineStyle.values()) {
            if (index == borderLineStyle.getIndex()) {
                return borderLineStyle;
            }
        }

        throw new IllegalArgumentException();
    }

    public static RecognitionAreaBorderLineStyle[] getAllStyles() {
        // A new array is built on each call, in declaration order.
        return new RecognitionAreaBorderLineStyle[]{SOLID, CORNER};
    }

    public float getLineLength() {
        return lineLength;
    }

    public int getIndex() {
        return index;
    }
}
