/*
 * Event listener that runs Gs1ResultFilter on each event's scan context and ignores the count;
 * register adds a new instance to the router.
 */
package com.aspose.barcoderecognition;

class Gs1Handler implements IDecodeEventListener, IRegisterable {

	public void handle(Object obj, EventArgs args) {
		Gs1ResultFilter.process(args.getScanContext());
	}

	Gs1Handler() {
	}

	public void register(EventRouter eventrouter) {
		eventrouter.register(new Gs1Handler());
	}
}
