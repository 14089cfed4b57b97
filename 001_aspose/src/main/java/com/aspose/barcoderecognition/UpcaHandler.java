/*
 * Event listener that runs UpcaProcessor on each event's scan context and ignores the count;
 * register adds a new instance to the router.
 */
package com.aspose.barcoderecognition;

class UpcaHandler implements IDecodeEventListener, IRegisterable {

	public void handle(Object obj, EventArgs args) {
		UpcaProcessor.process(args.getScanContext());
	}

	UpcaHandler() {
	}

	public void register(EventRouter eventrouter) {
		eventrouter.register(new UpcaHandler());
	}
}
