/*
 * Passes each decode event's scan context to Code93ExtendedDecoder.decodeAll, and registers a new
 * instance of itself with a router.
 */
package com.aspose.barcoderecognition;

class Code93ListenerB implements IDecodeEventListener, IRegisterable {
    public void handle(Object sender, EventArgs args) {
        Code93ExtendedDecoder.decodeAll(args.getContext());
    }

    public void register(EventRouter router) {
        router.register(new Code93ListenerB());
    }
}
