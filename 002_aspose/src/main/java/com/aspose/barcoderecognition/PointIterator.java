package com.aspose.barcoderecognition;

/**
 * Adds nextPoint, which returns a com.aspose.barcode.internal.e.p value.
 */
interface PointIterator extends com.aspose.barcode.internal.b.j
{

    public abstract com.aspose.barcode.internal.e.p nextPoint();
}
