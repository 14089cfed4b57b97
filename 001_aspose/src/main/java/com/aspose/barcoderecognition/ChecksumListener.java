/*
 * Event listener that hands each event's context to CheckDigitFilter; register adds a fresh
 * instance to the router.
 */
package com.aspose.barcoderecognition;

class ChecksumListener implements IDecodeEventListener, IRegisterable {
	public void handle(Object sender, EventArgs args) {
		CheckDigitFilter.apply(args.getContext());
	}

	public void register(EventRouter router) {
		router.register(new ChecksumListener());
	}
}
