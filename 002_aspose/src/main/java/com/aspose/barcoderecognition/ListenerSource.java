/*
 * A result handler that can also take further handlers through addListener.
 */
package com.aspose.barcoderecognition;

interface ListenerSource extends ResultHandler2
{

    public abstract void addListener(
                              ResultHandler2 handler);
}
