package com.aspose.barcoderecognition;

class EventRouter
{
	private final EventSink dispatcher = new EventDispatcher();

	private ScanContext2 context = null;

	EventRouter(ScanContext2 context)
	{
		this.context = context;
	}

	void register(IDecodeEventListener listener)
	{
		dispatcher.addHandler(listener);
	}

	/**
	 * The name the patch detection listener registers by; see register.
	 */
	void addListener(IDecodeEventListener listener)
	{
		register(listener);
	}

	/**
	 * No-op while no handler is registered. Otherwise every registered handler receives the scan
	 * context.
	 */
	void dispatchEvent(ScanContext scanContext)
	{
  	  if (dispatcher != null)
  		  dispatcher.dispatch(this, new EventArgs(this, scanContext));
	}

}
