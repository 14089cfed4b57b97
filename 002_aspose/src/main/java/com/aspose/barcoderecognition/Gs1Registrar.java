/*
 * handle passes the event's result to Gs1Processor.processBarcodes; register adds a new
 * Gs1Registrar, not this instance.
 */
package com.aspose.barcoderecognition;

class Gs1Registrar implements Registrable, ResultHandler2 {

	@Override
	public void handle(Object sender, NotifyArgs args) {
		Gs1Processor.processBarcodes(args.getResult());
	}

	@Override
	public void register(DecodeEventSource source) {
		source.addHandler(new Gs1Registrar());

	}

}
