package com.aspose.barcoderecognition;

/**
 * Each getter forwards to a differently named state accessor, e.g. getThreshold reads
 * getCustomerInformationInterpretingType and getWidth reads getOrientation; keep these pairings.
 */
class ReaderAdapter {
    private final ScanStateAccess state;

    ReaderAdapter(ScanStateAccess state) {
        this.state = state;
    }

    ScanCursor getSettings() {
        return state.getImageSource();
    }

    long getFlagBits() {
        return state.getReadTypes();
    }

    int getStartIndex() {
        return state.getTimeout();
    }

    int getEndIndex() {
        return state.getChecksumValidation();
    }

    boolean isInverted() {
        return state.isStripFNC();
    }

    int getThreshold() {
        return state.getCustomerInformationInterpretingType();
    }

    int getMaxRun() {
        return state.getMedianSmoothingWindowSize();
    }

    int getWidth() {
        return state.getOrientation();
    }

    int getHeight() {
        return state.getBinarization();
    }

    /**
     * The same settings under the names 001's ScanContext2 reads them by.
     */
    int getTimeLimit() {
        return getStartIndex();
    }

    long getTimeout() {
        return getFlagBits();
    }

    ScanCursor getImage() {
        return getSettings();
    }

    int getRotation() {
        return getWidth();
    }

    int getPasses() {
        return getThreshold();
    }

    int getOrientation() {
        return getEndIndex();
    }

    boolean isChecksumEnabled() {
        return isInverted();
    }

    int getQualityLevel() {
        return getMaxRun();
    }

    int getScanFlags() {
        return getHeight();
    }
}
