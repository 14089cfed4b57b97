/*
 * Lets a stage attach itself to a decode event source.
 */
package com.aspose.barcoderecognition;

interface Registrable
{

    public abstract void register(DecodeEventSource source);
}
