/*
 * Decode event listener that passes each event's context to CodeResultFilter.filterResults;
 * registering adds a new instance to the EventRouter.
 */
package com.aspose.barcoderecognition;

class HSegmentResultHandler implements IDecodeEventListener, IRegisterable
{
    public void handle(Object o, EventArgs e)
    {
        CodeResultFilter.filterResults(e.getContext());
    }

    // Register process to EventRouter
    public void register(EventRouter r)
    {
        r.register(new HSegmentResultHandler());
    }
}
