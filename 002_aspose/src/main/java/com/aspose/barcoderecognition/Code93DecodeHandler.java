/*
 * On each notification, runs Code 93 extended decoding on the notified scan row; register adds a
 * new handler instance to the event source.
 */
package com.aspose.barcoderecognition;

/**
 * Handler Code93 barcode
 */
class Code93DecodeHandler implements Registrable, ResultHandler2
{
    @Override
    public void handle(Object sender, NotifyArgs args)
    {
        Code93Extended.decodeExtended(args.getResult());
    }

    @Override
    public void register(DecodeEventSource source)
    {
        source.addHandler(new Code93DecodeHandler());
    }
}
