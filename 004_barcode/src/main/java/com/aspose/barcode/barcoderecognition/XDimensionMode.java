package com.aspose.barcode.barcoderecognition;

/**
 * Each constant carries an int code through value. fromValue depends on these codes being unique.
 */
public enum XDimensionMode {
	/**
	 * Choose X-dimension automatically.
	 */
	AUTO(0),
	/**
	 * Search small bars in the image, thus short barcodes may be found.
	 */
	SMALL(1),
	/**
	 * Normal X-Dimension. Small bars will not be searched.
	 */
	NORMAL(2),
	/**
	 * Search wide bars in the image.
	 */
	LARGE(3),	
	/**
	 * Set bar X-dimension to the minimal X-dimension setting. Use this setting when the minimal X-dimension of bars in the image is known.
	 */
	USE_MINIMAL_X_DIMENSION(4);

    public final int value;

	/**
	 * @param intValue the value for the Enum
	 */
	XDimensionMode(int intValue) {
        value = intValue;
    }

	/**
	 * Gets the mode for the given value
	 * @return mode
	 */
	public static XDimensionMode fromValue(int value)  {
        // Linear search over the constants. Any int without a matching code, for example 5, throws
        // IllegalArgumentException.
        for (XDimensionMode mode : XDimensionMode.values()) {
            if (mode.getValue() == value) {
                return mode;
            }
        }
        throw new IllegalArgumentException( " " + value);
    }
	
	/**
	 * get all modes
	 */
	public static XDimensionMode[] getAllModes() {
        return new XDimensionMode[] {
                AUTO,
                SMALL,
                NORMAL,
                LARGE,
				USE_MINIMAL_X_DIMENSION         
        };
    }

	/**
	 * get value for this enum
	 * @return a value from enum
	 */
	public int getValue() {
		return value;
	}
}
