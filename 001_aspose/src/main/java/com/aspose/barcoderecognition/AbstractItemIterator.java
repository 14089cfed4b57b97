/*
 * Adapts a point source to PointIterator: subclasses supply nextItem, and both next and nextPoint
 * consume from it.
 */
package com.aspose.barcoderecognition;

abstract class AbstractItemIterator implements PointIterator
{

	public abstract com.aspose.barcode.internal.bitmap.Point nextItem();

	/**
	 * The same point as nextItem(), as a Point2.
	 */
	public com.aspose.barcode.internal.bitmap.Point2 nextPoint()
	{
		// Each call advances the underlying iteration once.
		com.aspose.barcode.internal.bitmap.Point point = this.nextItem();
		return new com.aspose.barcode.internal.bitmap.Point2(point.getX(), point.getY());
	}

	public Object next()
	{
		return this.nextItem();
	}

}
