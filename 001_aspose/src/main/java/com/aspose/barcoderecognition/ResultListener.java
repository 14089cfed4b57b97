/*
 * On every decode event, runs RowResultFilter on the event's context; register adds a new listener
 * to the router.
 */
package com.aspose.barcoderecognition;

class ResultListener implements IDecodeEventListener, IRegisterable
{
	public void handle(Object sender, EventArgs eventArgs)
	{
		RowResultFilter.filterResults(eventArgs.getContext());
	}
	
	public void register(EventRouter router)
	{
		router.register(new ResultListener());
	}
}
