package com.aspose.barcoderecognition;

/**
 * Registers a handler that runs the EAN-8 post-processor on decoded rows (read type EAN8).
 */
class Rss14StackedRegistrar implements Registrable, ResultHandler2 {

    @Override
    public void handle(Object sender, NotifyArgs args) {
        Ean8Recognizer.decodeEan8(args.getResult());
    }

    @Override
    public void register(DecodeEventSource source) {
        // Each call adds a new instance of this class, not this object.
        source.addHandler(new Rss14StackedRegistrar());
    }
}
