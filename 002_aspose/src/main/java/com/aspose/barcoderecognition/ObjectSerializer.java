package com.aspose.barcoderecognition;

class ObjectSerializer implements Registrable, ResultHandler2
{

    /**
     * Runs the UPC-A result filter over each notified result range.
     */
    @Override
    public void handle(Object sender, NotifyArgs e)
    {
        AlternateResultFilter.filterResults(e.getResult());
    }


    /**
     * Registers a new instance, not this one.
     */
    @Override
    public void register(DecodeEventSource source)
    {
        source.addHandler(new ObjectSerializer());
    }
}
