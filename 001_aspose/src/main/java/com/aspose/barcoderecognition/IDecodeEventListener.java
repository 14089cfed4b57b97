package com.aspose.barcoderecognition;

/**
 * Runs a decoder or result filter on the scan line of each decode event.
 */
interface IDecodeEventListener
{
    void handle(Object sender, EventArgs e);
}
