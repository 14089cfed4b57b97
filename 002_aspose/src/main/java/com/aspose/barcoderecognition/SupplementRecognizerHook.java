/*
 * Links supplement post-processing to a decode event source. register adds a fresh hook, and each
 * notification runs SupplementRecognizer on the row.
 */
package com.aspose.barcoderecognition;

class SupplementRecognizerHook implements Registrable, ResultHandler2
{
	@Override
	public void handle(Object sender, NotifyArgs e)
	{
		SupplementRecognizer.recognizeSupplement(e.getResult());
	}


	@Override
	public void register(DecodeEventSource engine)
	{
		engine.addHandler(new SupplementRecognizerHook());
	}
}
