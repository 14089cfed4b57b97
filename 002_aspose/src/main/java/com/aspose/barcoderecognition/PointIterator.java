package com.aspose.barcoderecognition;

/**
 * Adds nextPoint, which returns a com.aspose.barcode.internal.bitmap.Point2 value.
 */
interface PointIterator extends com.aspose.barcode.internal.collections.IEnumerator
{

    public abstract com.aspose.barcode.internal.bitmap.Point2 nextPoint();

    /**
     * nextPoint as a bitmap.Point, and reset, under the names the 001 scan lines use.
     */
    default com.aspose.barcode.internal.bitmap.Point nextItem()
    {
        return nextPoint().toPoint();
    }

    default void rewind()
    {
        reset();
    }

    /**
     * The point loaded by the last true hasNext, under the name the linear scanner uses.
     */
    default com.aspose.barcode.internal.bitmap.Point2 current()
    {
        return nextPoint();
    }
}
