package com.aspose.barcoderecognition;

class ChecksumListener implements DecodeListener, Registrable {
	/**
	 * Every decode event runs CheckDigitFilter on the event's context.
	 */
	public void handleEvent(Object sender, EventArgs args) {
		CheckDigitFilter.apply(args.getContext());
	}

	/**
	 * Registers a new instance rather than this one.
	 */
	public void register(EventRouter router) {
		router.register(new ChecksumListener());
	}
}
