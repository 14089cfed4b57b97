package com.aspose.barcoderecognition;

/**
 * Receives an int index value through onIndex.
 */
interface IndexListener
{

    public abstract void onIndex(int val);
}
