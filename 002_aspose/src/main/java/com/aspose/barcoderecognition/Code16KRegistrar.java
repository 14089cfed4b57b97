package com.aspose.barcoderecognition;

/**
 * Registers a handler that runs Code16KRowDecoder on decoded rows
 */
class Code16KRegistrar implements Registrable, ResultHandler2 {

    @Override
    public void handle(Object sender, NotifyArgs args) {
        Code16KRowDecoder.decodeAndStore(args.getResult());
    }

    @Override
    public void register(DecodeEventSource src) {
        // Each call adds a new instance of this class, not this object.
        src.addHandler(new Code16KRegistrar());
    }
}
