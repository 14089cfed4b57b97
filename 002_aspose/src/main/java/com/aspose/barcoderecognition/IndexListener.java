package com.aspose.barcoderecognition;

/**
 * Receives an int index value through onIndex.
 */
interface IndexListener
{

    public abstract void onIndex(int val);

    /**
     * The name the 001 scan lines use for onIndex (one pixel value).
     */
    default void addPixel(int pixel)
    {
        onIndex(pixel);
    }
}
