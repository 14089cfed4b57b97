package com.aspose.barcoderecognition;

class Matrix2of5Registrar implements Registrable, ResultHandler2
{

	@Override
	public void handle(Object sender, NotifyArgs args)
	{
		Matrix2of5ChecksumFilter.filterCodes(args.getResult());
	}

	@Override
	public void register(DecodeEventSource source)
	{
		// Adds a new instance on each call, not this object.
		source.addHandler(new Matrix2of5Registrar());
	}
}
