/*
 * Links padded-code post-processing to a decode event source. register adds a fresh hook, and each
 * notification runs PaddedCodeRecognizer.
 */
package com.aspose.barcoderecognition;

class PaddedCodeRecognizerHook implements Registrable, ResultHandler2
{
	@Override
	public void handle(Object sender, NotifyArgs e)
	{
		PaddedCodeRecognizer.recognizePadded(e.getResult());
	}


	@Override
	public void register(DecodeEventSource engine)
	{
		engine.addHandler(new PaddedCodeRecognizerHook());
	}
}
