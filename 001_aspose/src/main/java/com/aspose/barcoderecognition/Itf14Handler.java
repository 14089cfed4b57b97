/*
 * Event listener that runs Itf14Processor on each event's scan context and ignores the count;
 * register adds a new instance to the router.
 */
package com.aspose.barcoderecognition;

class Itf14Handler implements IDecodeEventListener, IRegisterable {

	public void handle(Object obj, EventArgs args) {
		Itf14Processor.process(args.getScanContext());
	}

	Itf14Handler() {
	}

	public void register(EventRouter eventrouter) {
		eventrouter.register(new Itf14Handler());
	}
}
