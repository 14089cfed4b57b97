package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.IDisposable;

/**
 * Disposable view of the image to read: its size, rotation and resolutions.
 */
interface ScanCursor extends IDisposable
{

    public abstract int getHeight();

    public abstract  int getWidth();

    public abstract void rotate(int angle);

    public abstract  float getHorizontalResolution();

    public abstract  float getVerticalResolution();

    /**
     * The bitmap's width and height in pixels.
     */
    default int getPixelWidth()
    {
        return getWidth();
    }

    default int getPixelHeight()
    {
        return getHeight();
    }
}
