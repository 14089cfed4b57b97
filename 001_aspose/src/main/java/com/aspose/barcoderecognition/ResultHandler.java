/*
 * Passes each decode event's context to ResultFilter2.applyFilters; register adds a new instance
 * to the router.
 */
package com.aspose.barcoderecognition;

class ResultHandler implements DecodeListener, Registrable
{
	public void processResult(Object sender, EventArgs e)
	{
		ResultFilter2.applyFilters(e.getContext());
	}

	public void register(EventRouter router)
	{
		router.register(new ResultHandler());
	}
}
