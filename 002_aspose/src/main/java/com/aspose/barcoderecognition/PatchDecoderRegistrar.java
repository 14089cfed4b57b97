package com.aspose.barcoderecognition;

class PatchDecoderRegistrar implements Registrable, ResultHandler2 {

    @Override
    public void handle(Object sender, NotifyArgs notifyArgs) {
        // Found patches are added to the result by decodePatches, so its count is not needed.
        PatchDecoder.decodePatches(notifyArgs.getResult());
    }

    @Override
    public void register(DecodeEventSource decodeEventSource) {
        // Registers a new instance, so every call adds another handler.
        decodeEventSource.addHandler(new PatchDecoderRegistrar());
    }
}
