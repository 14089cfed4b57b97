/*
 * Passes each notification's result to ResultDecoder.decodeAll; register attaches a new
 * DecodeListener to the given source.
 */
package com.aspose.barcoderecognition;

class DecodeListener implements Registrable, ResultHandler2 {
    @Override
    public void handle(Object sender, NotifyArgs args) {
        ResultDecoder.decodeAll(args.getResult());
    }

    @Override
    public void register(DecodeEventSource argSource) {
        argSource.addHandler(new DecodeListener());
    }
}
