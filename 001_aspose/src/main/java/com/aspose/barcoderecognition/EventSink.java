package com.aspose.barcoderecognition;

/**
 * Holds the listeners of an event router and passes each event to them.
 */
interface EventSink
{
    void addHandler(IDecodeEventListener handler);

    void dispatch(Object sender, EventArgs e);
}
