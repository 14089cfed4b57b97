/*
 * Runs EAN-8 decoding on each event's scan context; register adds a new instance to the router.
 */
package com.aspose.barcoderecognition;

class Ean8Listener implements IDecodeEventListener, IRegisterable
{
	public void handle(Object sender, EventArgs args)
	{
		Ean8Decoder.decodeInto(args.getScanContext());
	}

	@Override
	public void register(EventRouter router)
	{
		router.register(new Ean8Listener());
	}

}
