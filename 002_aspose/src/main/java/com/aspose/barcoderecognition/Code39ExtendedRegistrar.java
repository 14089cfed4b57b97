package com.aspose.barcoderecognition;

/**
 * Registers a handler that runs Code39ExtendedPostProcessor on decoded rows
 */
class Code39ExtendedRegistrar implements Registrable, ResultHandler2 {

    @Override
    public void handle(Object sender, NotifyArgs args) {
        Code39ExtendedPostProcessor.processAll(args.getResult());
    }

    @Override
    public void register(DecodeEventSource src) {
        // Each call adds a new instance of this class, not this object.
        src.addHandler(new Code39ExtendedRegistrar());
    }
}
