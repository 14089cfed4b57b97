/*
 * Event handler that runs ResultPostProcessor on each notification's result; register adds a new
 * instance rather than this one.
 */
package com.aspose.barcoderecognition;

class PostProcessCallback implements Registrable, ResultHandler2
{
	@Override
	public void handle(Object sender, NotifyArgs eventArgs)
	{
		ResultPostProcessor.decodeResults(eventArgs.getResult());
	}

	@Override
	public void register(DecodeEventSource event) 
	{
		event.addHandler(new PostProcessCallback());
	}
}
