/*
 * Base for point iterators in which next returns nextPoint.
 */
package com.aspose.barcoderecognition;

abstract class PointIteratorBase
    implements PointIterator
{

    @Override
    public abstract com.aspose.barcode.internal.bitmap.Point2 nextPoint();

    @Override
    public Object next()
    {
        return nextPoint();
    }

    PointIteratorBase()
    {

    }

}
