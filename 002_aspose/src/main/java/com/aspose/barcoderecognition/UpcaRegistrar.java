package com.aspose.barcoderecognition;

class UpcaRegistrar implements Registrable, ResultHandler2
{

    /**
     * Runs the UPC-A result filter over each notified result range.
     */
    @Override
    public void handle(Object sender, NotifyArgs e)
    {
        UpcAResultFilter.filterResults(e.getResult());
    }


    /**
     * Registers a new instance, not this one.
     */
    @Override
    public void register(DecodeEventSource source)
    {
        source.addHandler(new UpcaRegistrar());
    }
}
