/*
 * Event listener that runs CheckCharValidator on each event's scan context; register adds a fresh
 * instance to the router.
 */
package com.aspose.barcoderecognition;

class ValidationListener implements IDecodeEventListener, IRegisterable {
	public void handle(Object sender, EventArgs args) {
		CheckCharValidator.removeInvalidChecksums(args.getContext());
	}

	public void register(EventRouter router) {
		router.register(new ValidationListener());
	}
}
