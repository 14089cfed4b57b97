package com.aspose.barcoderecognition;

/**
 * handle runs Deutsche Post Identcode post-processing on the event's result. register adds a new handler instance,
 * not this one.
 */
class UpcAResultHandler implements Registrable, ResultHandler2 {

	@Override
	public void handle(Object sender, NotifyArgs args) {
		UpcAPostProcessor.decodeIdentcode(args.getResult());
	}

	@Override
	public void register(DecodeEventSource source) {
		source.addHandler(new UpcAResultHandler());

	}

}
