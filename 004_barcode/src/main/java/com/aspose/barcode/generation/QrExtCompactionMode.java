package com.aspose.barcode.generation;

/**
 * Specifies QR-code extended segmentation mode.
 */
public enum QrExtCompactionMode {

	/**
	 * Auto text mode.
	 */
    AUTO(0),
    /**
     * Numeric text mode.
     */
    NUMERIC(1),
    /**
     * Alpha-numeric text mode.
     */
    ALPHA_NUMERIC(2),
    /**
     * Bytes text mode.
     */
    BYTES(3),
    /**
     * Kanji text mode.
     */
    KANJI(4);

    /**
     * Returns a new array on each call, so callers may modify it; the order matches the
     * declaration order and the ascending value codes 0 to 4.
     */
    public static QrExtCompactionMode[] getAllModes() {
        return new QrExtCompactionMode[]{AUTO, NUMERIC, ALPHA_NUMERIC, BYTES, KANJI};
    }

    /**
     * Codes are fixed per constant, independent of ordinal, so reordering the constants keeps each
     * value.
     */
    public final int value;

    QrExtCompactionMode(int value) {
        this.value = value;
    }
    
    public int getValue() {
    	return value;
    }
}
