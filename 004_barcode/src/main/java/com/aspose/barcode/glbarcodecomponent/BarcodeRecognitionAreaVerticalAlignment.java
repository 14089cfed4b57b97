package com.aspose.barcode.glbarcodecomponent;

/**
 * Supported types of Vertical Alignment
 */
public enum BarcodeRecognitionAreaVerticalAlignment {
    /**
     * Alignment on top
     */
    TOP(0),
    /**
     * Alignment on center
     */
    CENTER(1),
    /**
     * Alignment on bottom
     */
    BOTTOM(2);

    /**
     * Public and final; the same value getIndex returns.
     */
    public final int index;

    /**
     * Create the alignment with its int value
     *
     * @param index The value of alignment
     */
    BarcodeRecognitionAreaVerticalAlignment(int index) {
        this.index = index;
    }

    /**
     * Return the alignment object by its value as an int
     *
     * @param index The value of alignment
     * @return The alignment object
     */
    public static BarcodeRecognitionAreaVerticalAlignment fromIndex(int index) {
        // Matches on the stored index, not on ordinal(), so reordering the constants keeps lookups
        // stable as long as each index stays unique.
        for (BarcodeRecognitionAreaVerticalAlignment alignmentType : BarcodeRecognitionAreaVerticalAlignment.values()) {
            if (index == alignmentType.getIndex()) return alignmentType;
        }
        // Reached when no constant carries the given value, for example fromIndex(3) or
        // fromIndex(-1); only 0, 1 and 2 map to constants.
        throw new IllegalArgumentException();
    }

    /**
     * Return the array of alignments
     *
     * @return The array of alignments
     */
    public static BarcodeRecognitionAreaVerticalAlignment[] getAll() {
        // Builds a new array on each call, so callers may modify it without affecting other
        // callers.
        return new BarcodeRecognitionAreaVerticalAlignment[]{TOP, CENTER, BOTTOM};
    }

    /**
     * Return the alignment as an int
     *
     * @return The alignment as an int
     */
    public int getIndex() {
        return index;
    }
}
