/*
 * Runs GS1 formatting on each decode event's scan context, discarding the count; registering adds
 * a fresh instance to the router.
 */
package com.aspose.barcoderecognition;

class ResultProcessor implements IDecodeEventListener, IRegisterable
{
    public void handle(Object sender, EventArgs e)
    {
        Gs1Formatter.formatGs1Records(e.getScanContext());
    }

    @Override
    public void register(EventRouter router)
    {
        router.register(new ResultProcessor());
    }
}
