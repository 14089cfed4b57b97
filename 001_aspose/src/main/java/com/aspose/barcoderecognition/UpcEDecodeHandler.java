/*
 * On each event, runs UpcEReader.recognizeAll on the event's scan context and discards its count;
 * register adds a new instance.
 */
package com.aspose.barcoderecognition;

class UpcEDecodeHandler implements IDecodeEventListener, IRegisterable
{
    @Override
    public void handle(final Object o, final EventArgs eventArgs) {
        UpcEReader.recognizeAll(eventArgs.getScanContext());
    }
    
    @Override
    public void register(final EventRouter eventRouter) {
        eventRouter.register(new UpcEDecodeHandler());
    }
}
