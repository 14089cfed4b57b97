package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.IDisposable;

/**
 * Disposable cursor with a settable index, a size, and start and end ratios.
 */
interface ScanCursor extends IDisposable
{

    public abstract int getIndex();

    public abstract  int getSize();

    public abstract void setIndex(int val);

    public abstract  float getStartRatio();

    public abstract  float getEndRatio();

    /**
     * The bitmap's width (getSize) and height (getIndex) in pixels.
     */
    default int getPixelWidth()
    {
        return getSize();
    }

    default int getPixelHeight()
    {
        return getIndex();
    }

    /**
     * Height (getIndex), width (getSize), setIndex(angle) and the two resolutions (start and end
     * ratios) under the names 001's ScanContext2 uses.
     */
    default int getHeight()
    {
        return getIndex();
    }

    default int getWidth()
    {
        return getSize();
    }

    default void rotate(int angle)
    {
        setIndex(angle);
    }

    default float getHorizontalResolution()
    {
        return getStartRatio();
    }

    default float getVerticalResolution()
    {
        return getEndRatio();
    }
}
