package com.aspose.barcoderecognition;

class PznRegistrar implements Registrable, ResultHandler2 {
    @Override
    public void handle(Object sender, NotifyArgs notifyArgs) {
        PznPostProcessor.decode(notifyArgs.getResult());
    }

    @Override
    public void register(DecodeEventSource decodeEventSource) {
        // Registers a new instance rather than this one, so every call adds another handler.
        decodeEventSource.addHandler(new PznRegistrar());
    }
}
