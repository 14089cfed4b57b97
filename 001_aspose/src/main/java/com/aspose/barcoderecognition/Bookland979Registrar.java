/*
 * Forwards each handled event's context to Bookland979Processor; register adds a fresh
 * Bookland979Registrar to the router, not this instance.
 */
package com.aspose.barcoderecognition;

class Bookland979Registrar implements IDecodeEventListener, IRegisterable
{
	public void handle(Object source, EventArgs e)
	{
		Bookland979Processor.processBookland979(e.getContext());
	}

	public void register(EventRouter router)
	{
		router.register(new Bookland979Registrar());
	}
}
