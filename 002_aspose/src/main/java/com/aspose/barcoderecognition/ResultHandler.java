/*
 * Receives one barcode result.
 */
package com.aspose.barcoderecognition;

interface ResultHandler
{

    public abstract void handle(BarcodeResult result);
}
