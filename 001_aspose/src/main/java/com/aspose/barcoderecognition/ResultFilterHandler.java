/*
 * Runs the check-digit filter on each decode event's context; register adds a new instance to the
 * router.
 */
package com.aspose.barcoderecognition;

class ResultFilterHandler implements IDecodeEventListener, IRegisterable
{
	public void handle(Object sender, EventArgs e)
	{
		CheckDigitResultFilter.applyFilters(e.getContext());
	}

	public void register(EventRouter router)
	{
		router.register(new ResultFilterHandler());
	}
}
