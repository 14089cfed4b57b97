package com.aspose.barcoderecognition;

/**
 * Sends each decode event's context to the Code 39 decoder.
 */
class Code39ListenerA implements DecodeListener, Registrable {
    public void process(Object sender, EventArgs args) {
        Code39Decoder.decode(args.getContext());
    }

    public void register(EventRouter router) {
        router.register(new Code39ListenerA());
    }
}
