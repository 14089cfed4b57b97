/*
 * Passes each decode event's scan context to Code39Decoder.decode, and registers a new instance of
 * itself with a router.
 */
package com.aspose.barcoderecognition;

class Code39ListenerA implements IDecodeEventListener, IRegisterable {
    public void handle(Object sender, EventArgs args) {
        Code39Decoder.decode(args.getContext());
    }

    public void register(EventRouter router) {
        router.register(new Code39ListenerA());
    }
}
