package com.aspose.barcoderecognition;

/**
 * Registers a handler that runs the EAN/UPC supplement scanner (read type Supplement) on decoded rows.
 */
class StartPatternScannerRegistrar implements Registrable, ResultHandler2 {

    @Override
    public void handle(Object sender, NotifyArgs args) {
        StartPatternScanner.readAll(args.getResult());
    }

    @Override
    public void register(DecodeEventSource source) {
        // Each call adds a new instance of this class, not this object.
        source.addHandler(new StartPatternScannerRegistrar());
    }
}
