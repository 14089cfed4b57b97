/*
 * Connects Code93 decoding to a decode event source: each notification's pattern range is handed
 * to Code93ResultFilter, which decodes it and adds the validated results back to that range.
 */
package com.aspose.barcoderecognition;

class Code93Listener implements Registrable, ResultHandler2
{

	@Override
	public void handle(Object sender, NotifyArgs args)
	{
		Code93ResultFilter.filterResults(args.getResult());
	}

	@Override
	public void register(DecodeEventSource source)
	{
		source.addHandler(new Code93Listener());
	}

}
