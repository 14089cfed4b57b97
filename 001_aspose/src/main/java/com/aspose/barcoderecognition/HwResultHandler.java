/*
 * Decode event listener that runs Decoder2.decode on each event's context; registering adds a new
 * instance to the EventRouter.
 */
package com.aspose.barcoderecognition;

class HwResultHandler implements IDecodeEventListener, IRegisterable
{
    public void handle(Object o, EventArgs e)
    {
        Decoder2.decode(e.getContext());
    }

    // Register process to EventRouter
    public void register(EventRouter e)
    {
        e.register(new HwResultHandler());
    }
}
