/*
 * Forwards each found pattern range to the listeners added through addHandler, wrapping it
 * together with this source in a NotifyArgs.
 */
package com.aspose.barcoderecognition;

class DecodeEventSource extends EventSource {
    private DecodeOptions context;

    DecodeEventSource(DecodeOptions context) {
        this.context = context;
    }

    @Override
    void addHandler(ResultHandler2 listener) {
        handlers.addListener(listener);
    }

    @Override
    void raise(PatternRange range) {
        if (handlers != null) {
            handlers.handle(this, new NotifyArgs(this, range));
        }
    }
}
