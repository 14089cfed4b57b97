package com.aspose.barcoderecognition;

/**
 * Registers a handler that runs the DataBar Limited post-processor on decoded rows (read type
 * DatabarLimited).
 */
class BarcodeEventHandler implements Registrable, ResultHandler2 {

    @Override
    public void handle(Object sender, NotifyArgs args) {
        DataBarLimitedPostProcessor.decodeResults(args.getResult());
    }

    @Override
    public void register(DecodeEventSource source) {
        // Each call adds a new instance of this class, not this object.
        source.addHandler(new BarcodeEventHandler());
    }
}
