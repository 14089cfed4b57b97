package com.aspose.barcoderecognition;

abstract class AbstractItemIterator implements ItemIterator2
{

	public abstract com.aspose.barcode.internal.items.Item nextItem();

	/**
	 * Forwards to nextItem(), so subclasses implement only the typed method.
	 */
	public Object next()
	{
		return this.nextItem();
	}

}
