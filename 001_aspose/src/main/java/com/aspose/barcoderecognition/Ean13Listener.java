/*
 * Runs EAN-13 decoding on each event's scan context; register adds a new instance to the router.
 */
package com.aspose.barcoderecognition;

class Ean13Listener implements IDecodeEventListener, IRegisterable
{
	public void handle(Object sender, EventArgs args)
	{
		EanDecoder.decodeInto(args.getScanContext());
	}

	@Override
	public void register(EventRouter router)
	{
		router.register(new Ean13Listener());
	}
}
