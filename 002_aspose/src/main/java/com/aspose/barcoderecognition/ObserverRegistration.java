package com.aspose.barcoderecognition;

/**
 * Add and remove take the same parameter type.
 */
interface ObserverRegistration
{
	void addListener(com.aspose.barcode.internal.c.k<com.aspose.barcode.internal.e.p> controlPoints);

	void removeListener(com.aspose.barcode.internal.c.k<com.aspose.barcode.internal.e.p> controlPoints);
}
