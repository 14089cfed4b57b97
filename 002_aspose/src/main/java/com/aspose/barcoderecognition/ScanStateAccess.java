/*
 * Declares the settings a scan reads: image source, orientation and binarization (both settable),
 * read types as a long, timeout, checksum and interpretation modes, FNC stripping and smoothing
 * window size.
 */
package com.aspose.barcoderecognition;

/**
 * Accessors only; subclasses decide where the reader's settings are stored.
 */
abstract class ScanStateAccess {
    abstract ScanCursor getImageSource();

    abstract int getOrientation();

    abstract void setOrientation(int value);

    abstract int getBinarization();

    abstract void setBinarization(int value);

    abstract long getReadTypes();

    abstract int getTimeout();

    abstract int getChecksumValidation();

    abstract int getCustomerInformationInterpretingType();

    abstract boolean isStripFNC();

    abstract int getMedianSmoothingWindowSize();
}
