/*
 * Registers a new instance on a decode event source; each handled notification passes its result
 * to BarcodeChecksumFilter.filterCodes.
 */
package com.aspose.barcoderecognition;

class SelfRegisteringListener implements Registrable, ResultHandler2
{

	@Override
	public void handle(Object sender, NotifyArgs args)
	{
		BarcodeChecksumFilter.filterCodes(args.getResult());
	}

	@Override
	public void register(DecodeEventSource source)
	{
		source.addHandler(new SelfRegisteringListener());
	}
}
