package com.aspose.barcoderecognition;

class EventRouter extends com.aspose.barcoderecognition.EventSource
{
	private ScanContext2 context = null;

	EventRouter(ScanContext2 context)
	{
		this.context = context;
	}

	void register(Registrable listener)
	{
		super.dispatcher.addHandler(listener);
	}

	/**
	 * No-op without a dispatcher. Otherwise every registered handler receives the scan context.
	 */
	void dispatchEvent(ScanContext scanContext)
	{
  	  if (super.dispatcher != null)
  		  super.dispatcher.dispatch(this, new EventArgs(this, scanContext));
	}

}
