package com.aspose.barcoderecognition;

class EanUpcAdapter implements Registrable, ResultHandler2 {
    @Override
    public void handle(Object sender, NotifyArgs args) {
        // The count returned by validateAll is discarded; the accepted records are added to the
        // row inside that call.
        EanUpcPostProcessor.validateAll(args.getResult());
    }

    /**
     * On decode result processed handler registrar registers new result processed handler to
     * the source parameter.
     *
     * @param source The decode event source.
     */
    @Override
    public void register(final DecodeEventSource source) {
        // Adds a new adapter instance, so each register call adds its own handler.
        source.addHandler(new EanUpcAdapter());
    }
}
