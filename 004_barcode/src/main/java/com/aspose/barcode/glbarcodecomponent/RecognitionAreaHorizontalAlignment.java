/*
 * Lists the three horizontal positions for the recognition area, with indices 0 to 2 that map to
 * the value of the XML alignment attribute.
 */
package com.aspose.barcode.glbarcodecomponent;

/**
 * Represents possible horizontal alignments of the recognition area
 */
public enum RecognitionAreaHorizontalAlignment {
    LEFT(0),
    CENTER(1),
    RIGHT(2);

    public final int index;

    RecognitionAreaHorizontalAlignment(int index) {
        this.index = index;
    }

    /**
     * Searches the constants in order. Example: 2 returns RIGHT, while 3 or -1 throws
     * IllegalArgumentException.
     */
    public static RecognitionAreaHorizontalAlignment fromIndex(int index) {
        for (RecognitionAreaHorizontalAlignment horizontalAlignment : RecognitionAreaHorizontalAlignment.values()) {
            if (index == horizontalAlignment.getIndex()) {
                return horizontalAlignment;
            }
        }

        throw new IllegalArgumentException();
    }

    public static RecognitionAreaHorizontalAlignment[] getAllAlignments() {
        // A new array is built on each call, ordered from left to right.
        return new RecognitionAreaHorizontalAlignment[]{LEFT, CENTER, RIGHT};
    }

    public int getIndex() {
        return index;
    }
}
