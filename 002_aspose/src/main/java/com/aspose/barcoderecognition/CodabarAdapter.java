package com.aspose.barcoderecognition;

class CodabarAdapter implements Registrable, ResultHandler2 {
    @Override
    public void handle(Object sender, NotifyArgs args) {
        // Every result passed to this handler goes through ChecksumValidator.addValidResults.
        ChecksumValidator.addValidResults(args.getResult());
    }

    /**
     * On decode result processed handler registrar registers new result processed handler to
     * the source parameter.
     *
     * @param source The decode event source.
     */
    @Override
    public void register(final DecodeEventSource source) {
        // Adds a new adapter instance rather than this one, so each register call adds its own
        // handler.
        source.addHandler(new CodabarAdapter());
    }
}
