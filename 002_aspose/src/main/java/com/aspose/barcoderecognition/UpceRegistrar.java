package com.aspose.barcoderecognition;

class UpceRegistrar implements Registrable, ResultHandler2
{

    /**
     * Each notification runs EAN-13 validation over the event's result range.
     */
    @Override
    public void handle(Object sender, NotifyArgs e)
    {
        Ean13Decoder.addValidCodes(e.getResult());
    }


    /**
     * Registers a new instance, not this one.
     */
    @Override
    public void register(DecodeEventSource source)
    {
        source.addHandler(new UpceRegistrar());
    }
}
