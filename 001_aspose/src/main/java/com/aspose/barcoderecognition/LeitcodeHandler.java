package com.aspose.barcoderecognition;

/**
 * Runs LeitcodeProcessor on each decode event's scan context and discards the returned count.
 */
class LeitcodeHandler implements IDecodeEventListener, IRegisterable {

	public void handle(Object obj, EventArgs args) {
		LeitcodeProcessor.process(args.getScanContext());
	}

	LeitcodeHandler() {
	}

	public void register(EventRouter eventrouter) {
		eventrouter.register(new LeitcodeHandler());
	}
}
