/*
 * Forwards each processed event's context to Issn977Processor; register adds a fresh
 * Issn977Registrar to the router.
 */
package com.aspose.barcoderecognition;

class Issn977Registrar implements DecodeListener, Registrable
{
	public void process(Object source, EventArgs e)
	{
		Issn977Processor.processIssn977(e.getContext());
	}

	public void register(EventRouter router)
	{
		router.register(new Issn977Registrar());
	}
}
