package com.aspose.barcoderecognition;

class DigitPaddingRegistrar implements IDecodeEventListener, IRegisterable
{
	public void handle(Object source, EventArgs e)
	{
		DigitPaddingProcessor.processDigitPadding(e.getContext());
	}

	/**
	* Register barcode event within event router.
	* 
	* @param router Event router
	*/
	public void register(EventRouter router)
	{
		// Registers a new instance, not this one.
		router.register(new DigitPaddingRegistrar());
	}
}
