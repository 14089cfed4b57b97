package com.aspose.barcoderecognition;

/**
 * handle runs ITF-14 post-processing on the event's result. register adds a new handler instance,
 * not this one.
 */
class DeutschePostLeitcodeRegistrar implements Registrable, ResultHandler2 {

	@Override
	public void handle(Object sender, NotifyArgs args) {
		Itf14PostProcessor.decodeItf14(args.getResult());
	}

	@Override
	public void register(DecodeEventSource source) {
		source.addHandler(new DeutschePostLeitcodeRegistrar());

	}

}
