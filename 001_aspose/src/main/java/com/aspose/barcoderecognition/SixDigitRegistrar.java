package com.aspose.barcoderecognition;

class SixDigitRegistrar implements DecodeListener, Registrable
{
	public void process(Object source, EventArgs e)
	{
		SixDigitProcessor.processSixDigits(e.getContext());
	}

	public void register(EventRouter router)
	{
		// Registers a new instance, not this one.
		router.register(new SixDigitRegistrar());
	}
}
