package com.aspose.barcoderecognition;

class Code11Registrar implements Registrable, ResultHandler2 {
    @Override
    public void handle(Object sender, NotifyArgs args) {
        // The count returned by validateAll is discarded; the accepted records are added to the
        // row inside that call.
        Code11PostProcessor.validateAll(args.getResult());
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
        source.addHandler(new Code11Registrar());
    }
}
