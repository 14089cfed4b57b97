package com.aspose.barcoderecognition;

/**
 * Runs IdentcodeProcessor on each decode event's scan context and discards the returned count.
 */
class IdentcodeHandler implements IDecodeEventListener, IRegisterable {

	public void handle(Object obj, EventArgs args) {
		IdentcodeProcessor.process(args.getScanContext());
	}

	IdentcodeHandler() {
	}

	public void register(EventRouter eventrouter) {
		eventrouter.register(new IdentcodeHandler());
	}
}
