package com.aspose.barcoderecognition;

/**
 * Adds nextPoint, which returns a com.aspose.barcode.internal.bitmap.Point2 value.
 */
interface PointIterator extends com.aspose.barcode.internal.collections.IEnumerator
{

    public abstract com.aspose.barcode.internal.bitmap.Point2 nextPoint();
}
