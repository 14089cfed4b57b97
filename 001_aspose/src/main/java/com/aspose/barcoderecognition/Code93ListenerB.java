package com.aspose.barcoderecognition;

/**
 * Sends each decode event's context to the Code 93 extended decoder.
 */
class Code93ListenerB implements DecodeListener, Registrable {
    public void process(Object sender, EventArgs args) {
        Code93ExtendedDecoder.decodeAll(args.getContext());
    }

    public void register(EventRouter router) {
        router.register(new Code93ListenerB());
    }
}
