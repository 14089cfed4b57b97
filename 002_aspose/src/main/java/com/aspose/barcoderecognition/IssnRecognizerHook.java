/*
 * Links ISSN post-processing to a decode event source. register adds a fresh hook, and each
 * notification runs IssnRecognizer on the notified row.
 */
package com.aspose.barcoderecognition;

class IssnRecognizerHook implements Registrable, ResultHandler2
{
	@Override
	public void handle(Object sender, NotifyArgs e)
	{
		IssnRecognizer.recognizeIssn(e.getResult());
	}


	@Override
	public void register(DecodeEventSource engine)
	{
		engine.addHandler(new IssnRecognizerHook());
	}
}
