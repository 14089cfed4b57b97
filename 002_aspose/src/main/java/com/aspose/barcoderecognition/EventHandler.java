/*
 * Registers a new handler instance on a decode event source, and each notification it handles
 * passes its result to Prefix997Recognizer.recognizePrefix997.
 */
package com.aspose.barcoderecognition;

class EventHandler implements Registrable, ResultHandler2 {
    @Override
    public void handle(Object sender, NotifyArgs args) {
        Prefix997Recognizer.recognizePrefix997(args.getResult());
    }

    @Override
    public void register(DecodeEventSource source) {
        source.addHandler(new EventHandler());
    }
}
