package com.aspose.barcoderecognition;

/**
 * Registers a handler that runs SupplementDecoder on decoded rows
 */
class Code39Registrar implements Registrable, ResultHandler2 {

    @Override
    public void handle(Object sender, NotifyArgs args) {
        SupplementDecoder.decodeAndStore(args.getResult());
    }

    @Override
    public void register(DecodeEventSource src) {
        // Each call adds a new instance of this class, not this object.
        src.addHandler(new Code39Registrar());
    }
}
