/*
 * Declares adding and removing a listener identified by a list of control points.
 */
package com.aspose.barcoderecognition;

interface ObserverRegistration
{
	void addListener(com.aspose.barcode.internal.collections.ArrayList2<com.aspose.barcode.internal.bitmap.Point2> controlPoints);

	void removeListener(com.aspose.barcode.internal.collections.ArrayList2<com.aspose.barcode.internal.bitmap.Point2> controlPoints);
}
