package com.aspose.barcoderecognition;

/**
 * Accessors only; subclasses decide where position, size, count and inversion are stored.
 */
abstract class ScanStateAccess {
    abstract ScanCursor getPattern();

    abstract int getIndex();

    abstract void setCount(int value);

    abstract int getCount();

    abstract void setIndex(int value);

    abstract long getTimestamp();

    abstract int getWidth();

    abstract int getHeight();

    abstract int getLeft();

    abstract boolean isInverted();

    abstract int getTop();
}
