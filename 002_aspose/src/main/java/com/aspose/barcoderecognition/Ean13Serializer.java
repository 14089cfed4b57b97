package com.aspose.barcoderecognition;

class Ean13Serializer implements Registrable, ResultHandler2
{

    /**
     * Each notification runs UPC-E decoding, over the EAN-13 tables, on the event's result range.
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
        source.addHandler(new Ean13Serializer());
    }
}
