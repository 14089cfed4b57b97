package com.aspose.barcoderecognition;

/**
 * handle runs Deutsche Post Leitcode post-processing on the event's result. register adds a new handler instance,
 * not this one.
 */
class Itf14ResultHandler implements Registrable, ResultHandler2 {

	@Override
	public void handle(Object sender, NotifyArgs args) {
		Itf14PostProcessor.decodeLeitcode(args.getResult());
	}

	@Override
	public void register(DecodeEventSource source) {
		source.addHandler(new Itf14ResultHandler());

	}

}
