package com.aspose.barcoderecognition;

/**
 * Base for sources that handlers register with; the handler list starts as an empty HandlerList.
 */
abstract class EventSource {
    ListenerSource handlers = new HandlerList();

    abstract void addHandler(ResultHandler2 listener);

    abstract void raise(PatternRange range);

    /**
     * Passes a found range to the handlers; see raise.
     */
    void handle(PatternRange range) {
        raise(range);
    }
}
