package com.aspose.barcoderecognition;

class Bookland978Registrar implements IDecodeEventListener, IRegisterable
{
	public void handle(Object source, EventArgs e)
	{
		// The count returned by the processor is discarded.
		Bookland978Processor.processBookland978(e.getContext());
	}

	/**
	* Register barcode event within event router.
	* 
	* @param router Event router
	*/
	public void register(EventRouter router)
	{
		// Registers a new instance, not this one.
		router.register(new Bookland978Registrar());
	}
}
