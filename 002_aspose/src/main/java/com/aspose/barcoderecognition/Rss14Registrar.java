package com.aspose.barcoderecognition;

/**
 * Registers a handler that runs Ean13Recognizer on decoded rows (read type EAN13).
 */
class Rss14Registrar implements Registrable, ResultHandler2 {

    @Override
    public void handle(Object sender, NotifyArgs args) {
        Ean13Recognizer.decodeEan13(args.getResult());
    }

    /**
     * Each call adds a new instance of this class, not this object.
     */
    @Override
    public void register(DecodeEventSource src) {
        src.addHandler(new Rss14Registrar());
    }
}
