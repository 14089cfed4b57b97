package com.aspose.barcoderecognition;

/**
 * Registers a handler that runs the DataBar GS1 post-processor on decoded rows (read types
 * DatabarOmniDirectional and DatabarTruncated).
 */
class DrResultHandler implements Registrable, ResultHandler2 {

    @Override
    public void handle(Object sender, NotifyArgs args) {
        Gs1ResultPostProcessor.decodeGs1Results(args.getResult());
    }

    @Override
    public void register(DecodeEventSource source) {
        // Each call adds a new instance of this class, not this object.
        source.addHandler(new DrResultHandler());
    }
}
