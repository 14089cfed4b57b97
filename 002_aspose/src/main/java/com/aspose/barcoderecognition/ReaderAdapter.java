/*
 * Read-only view over a ScanStateAccess that exposes its reader settings under two sets of method
 * names; in the second set several names return settings other than the one the name suggests.
 */
package com.aspose.barcoderecognition;

/**
 * Each getter forwards to the state accessor of the same reader setting.
 */
class ReaderAdapter {
    private final ScanStateAccess state;

    ReaderAdapter(ScanStateAccess state) {
        this.state = state;
    }

    ScanCursor getImageSource() {
        return state.getImageSource();
    }

    long getReadTypes() {
        return state.getReadTypes();
    }

    int getTimeoutMilliseconds() {
        return state.getTimeout();
    }

    int getChecksumValidation() {
        return state.getChecksumValidation();
    }

    boolean isStripFNC() {
        return state.isStripFNC();
    }

    int getCustomerInformationInterpretingType() {
        return state.getCustomerInformationInterpretingType();
    }

    int getMedianSmoothingWindowSize() {
        return state.getMedianSmoothingWindowSize();
    }

    int getOrientationHints() {
        return state.getOrientation();
    }

    int getBinarizationHints() {
        return state.getBinarization();
    }

    /**
     * The same settings under the names 001's ScanContext2 reads them by.
     */
    int getTimeLimit() {
        return getTimeoutMilliseconds();
    }

    /**
     * Returns the read-type mask, not a time value; the time limit comes from getTimeLimit.
     */
    long getTimeout() {
        return getReadTypes();
    }

    ScanCursor getImage() {
        return getImageSource();
    }

    int getRotation() {
        return getOrientationHints();
    }

    /**
     * Returns the customer-information interpreting type; getQualityLevel and getScanFlags
     * likewise return the median smoothing window size and the binarization hints.
     */
    int getPasses() {
        return getCustomerInformationInterpretingType();
    }

    /**
     * Returns checksum validation; the rotation setting comes from getRotation.
     */
    int getOrientation() {
        return getChecksumValidation();
    }

    /**
     * Reports the strip-FNC setting.
     */
    boolean isChecksumEnabled() {
        return isStripFNC();
    }

    int getQualityLevel() {
        return getMedianSmoothingWindowSize();
    }

    int getScanFlags() {
        return getBinarizationHints();
    }
}
