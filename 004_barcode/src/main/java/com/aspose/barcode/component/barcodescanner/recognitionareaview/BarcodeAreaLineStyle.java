package com.aspose.barcode.component.barcodescanner.recognitionareaview;

/**
 * Contains types of recognition area line drawing.
 */
public enum BarcodeAreaLineStyle {
    /**
     * No line will be drawn.
     */
    INVISIBLE(0),
    /**
     * Just line.
     */
    LINE(1),
    /**
     * Dashed line.
     */
    DASH(2),
    /**
     * Dotted line.
     */
    DOT(3),
    /**
     * Dashed-dotted line.
     */
    DASH_DOT(4);

    /**
     * Fixed numeric code for each style, from 0 to 4, independent of the declaration order.
     */
    public final int value;

    /** @nodoc  */
    BarcodeAreaLineStyle(int value) {
        this.value = value;
    }

    /**
     * Returns all the enum values for BarcodeAreaLineStyle.
     **/
    public static BarcodeAreaLineStyle[] allValues() {
        // Returns a new array on each call, listing every constant.
        return new BarcodeAreaLineStyle[]{INVISIBLE, LINE, DASH, DOT, DASH_DOT};
    }

    /** @nodoc  */
    public int getValue() {
        return value;
    }
}
