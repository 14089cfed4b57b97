/*
 * Keeps listeners in the order added, duplicates included; handle calls each in that order with
 * the same sender and args, and an exception stops the rest.
 */
package com.aspose.barcoderecognition;

class HandlerList implements ListenerSource {
    final com.aspose.barcode.internal.collections.ArrayList2<ResultHandler2> handlers = new com.aspose.barcode.internal.collections.ArrayList2<ResultHandler2>();

    @Override
    public void addListener(ResultHandler2 handler) {
        handlers.add(handler);
    }

    @Override
    public void handle(Object sender, NotifyArgs args) {
        for (ResultHandler2 handler : handlers) {
            handler.handle(sender, args);
        }
    }
}
