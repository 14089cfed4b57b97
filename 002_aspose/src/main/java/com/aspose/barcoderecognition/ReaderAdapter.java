package com.aspose.barcoderecognition;

/**
 * Each getter forwards to a differently named state accessor, e.g. getThreshold reads getLeft and
 * getWidth reads getIndex; keep these pairings.
 */
class ReaderAdapter {
    private final ScanStateAccess state;

    ReaderAdapter(ScanStateAccess state) {
        this.state = state;
    }

    ScanCursor getSettings() {
        return state.getPattern();
    }

    long getFlagBits() {
        return state.getTimestamp();
    }

    int getStartIndex() {
        return state.getWidth();
    }

    int getEndIndex() {
        return state.getHeight();
    }

    boolean isInverted() {
        return state.isInverted();
    }

    int getThreshold() {
        return state.getLeft();
    }

    int getMaxRun() {
        return state.getTop();
    }

    int getWidth() {
        return state.getIndex();
    }

    int getHeight() {
        return state.getCount();
    }
}
