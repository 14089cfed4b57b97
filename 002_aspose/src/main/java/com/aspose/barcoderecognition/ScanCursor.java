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
}
