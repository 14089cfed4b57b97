package com.aspose.barcoderecognition;

/**
 * Registers a handler that runs the Standard 2 of 5 post-processor (read type Standard2of5) on decoded rows.
 */
class ResultCheckFilterRegistrar implements Registrable, ResultHandler2 {

    @Override
    public void handle(Object sender, NotifyArgs args) {
        ResultCheckFilter.filterResults(args.getResult());
    }

    @Override
    public void register(DecodeEventSource source) {
        // Each call adds a new instance of this class, not this object.
        source.addHandler(new ResultCheckFilterRegistrar());
    }
}
