package com.aspose.barcoderecognition;

/**
 * Registers a handler that runs Code93PostProcessor on decoded rows
 */
class Code93Registrar implements Registrable, ResultHandler2 {

    @Override
    public void handle(Object sender, NotifyArgs args) {
        Code93PostProcessor.processAll(args.getResult());
    }

    @Override
    public void register(DecodeEventSource src) {
        // Each call adds a new instance of this class, not this object.
        src.addHandler(new Code93Registrar());
    }
}
