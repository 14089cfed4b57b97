package com.aspose.barcoderecognition;

/**
 * Registers a handler that runs Gs1ResultPostProcessor on decoded rows (read type DatabarLimited).
 */
class BarcodeEventHandler implements Registrable, ResultHandler2 {

    @Override
    public void handle(Object sender, NotifyArgs args) {
        Gs1ResultPostProcessor.decodeGs1Results(args.getResult());
    }

    /**
     * Each call adds a new instance of this class, not this object.
     */
    @Override
    public void register(DecodeEventSource src) {
        src.addHandler(new BarcodeEventHandler());
    }
}
