package com.aspose.barcoderecognition;

/**
 * Registers a handler that runs Code128PostProcessor on decoded rows
 */
class Code128Registrar implements Registrable, ResultHandler2 {

    @Override
    public void handle(Object sender, NotifyArgs args) {
        Code128PostProcessor.processAll(args.getResult());
    }

    /**
     * Each call adds a new instance of this class, not this object.
     */
    @Override
    public void register(DecodeEventSource src) {
        src.addHandler(new Code128Registrar());
    }


}
