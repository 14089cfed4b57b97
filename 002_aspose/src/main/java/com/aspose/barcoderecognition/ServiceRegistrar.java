package com.aspose.barcoderecognition;

class ServiceRegistrar implements Registrable, ResultHandler2 {
    @Override
    public void handle(Object sender, NotifyArgs notifyArgs) {
        ElementDecoder.decode(notifyArgs.getResult());
    }

    @Override
    public void register(DecodeEventSource decodeEventSource) {
        // Registers a new instance rather than this one, so every call adds another handler.
        decodeEventSource.addHandler(new ServiceRegistrar());
    }
}
