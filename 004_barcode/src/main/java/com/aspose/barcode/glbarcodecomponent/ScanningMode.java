package com.aspose.barcode.glbarcodecomponent;

/**
 * Recognition mode .
 */
public enum ScanningMode {
	/** Results are retrieved every frame.*/
    REAL_TIME_MODE(0),

    /** Scanning waits for a scan button press.*/
    BUTTON_MODE(1);
    
    public final int value;
    
    ScanningMode(int value) {       
        this.value = value;
    }

    /**
     * Gets value of Scanning Mode enum.
     * @param scanningModeValue Integer value.
     * @return Matching scanning mode.
     */
    public static ScanningMode fromValue(final int scanningModeValue) {
        // Matches on the stored value; an unknown value throws with a message.
        for (final ScanningMode mode : ScanningMode.values()) {
            if (scanningModeValue == mode.getValue()){
                return mode;
            }
        }
        throw new IllegalArgumentException("ScanningMode cannot be parsed!");
    }

    /** @return Array of all values from Scanning Mode enumeration. */
    public static ScanningMode[] getAll() {
        // A fresh array on each call, in declaration order.
        return new ScanningMode[] { REAL_TIME_MODE, BUTTON_MODE };
    }

    /**
     * @return Integer Value of object's current state.
     */
    public int getValue() {
        return this.value;
    }
}
