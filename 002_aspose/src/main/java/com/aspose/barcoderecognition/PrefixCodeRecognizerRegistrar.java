package com.aspose.barcoderecognition;

/**
 * Registers a handler that runs the Swiss Post parcel recognizer (read type SwissPostParcel) on decoded rows.
 */
class PrefixCodeRecognizerRegistrar implements Registrable, ResultHandler2 {

    @Override
    public void handle(Object sender, NotifyArgs args) {
        PrefixCodeRecognizer.recognizeAll(args.getResult());
    }

    @Override
    public void register(DecodeEventSource source) {
        // Each call adds a new instance of this class, not this object.
        source.addHandler(new PrefixCodeRecognizerRegistrar());
    }
}
