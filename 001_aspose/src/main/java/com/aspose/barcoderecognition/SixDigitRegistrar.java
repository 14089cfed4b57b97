/*
 * Forwards each handled event's context to SixDigitProcessor; register adds a fresh
 * SixDigitRegistrar to the router.
 */
package com.aspose.barcoderecognition;

class SixDigitRegistrar implements IDecodeEventListener, IRegisterable
{
	public void handle(Object source, EventArgs e)
	{
		SixDigitProcessor.processSixDigits(e.getContext());
	}

	public void register(EventRouter router)
	{
		router.register(new SixDigitRegistrar());
	}
}
