package com.aspose.barcode.glbarcodecomponent;

/**
 * Vertical alignment of recognition area inside the camera viewer area.
 */
public enum RecognitionAreaVerticalAlignment {
    /** At the top of the view area.*/
    TOP(0),
    /** In the center of the view area.*/
    CENTER(1),
    /** At the bottom of the view area.*/
    BOTTOM(2);

    public final int index;

    RecognitionAreaVerticalAlignment(int index) {
        this.index = index;
    }

    /**
     * Gets recognition area vertical alignment value.
     * @param index Integer value.
     * @return Matching alignment.
     */
    public static RecognitionAreaVerticalAlignment fromValue(final int index) {
        // Matches on the index field rather than the ordinal; the two currently agree for TOP,
        // CENTER and BOTTOM.
        for (final RecognitionAreaVerticalAlignment alignment : RecognitionAreaVerticalAlignment.values()) {
            if (index == alignment.getValue()){
                return alignment;
            }
        }
        // Any value other than 0, 1 or 2 ends here, with no message.
        throw new java.lang.IllegalArgumentException();
    }

    /** @return Array of all values from recognition Area VerticalAlignment enumeration. */
    public static RecognitionAreaVerticalAlignment[] getAll() {
        // Builds a new array on each call, so a caller may change it without affecting other
        // callers.
        return new RecognitionAreaVerticalAlignment[] { TOP, CENTER, BOTTOM };
    }

    /**
     * @return Integer Value of object's current state.
     */
    public int getValue() {
        return this.index;
    }
}
