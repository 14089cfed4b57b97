/*
 * On each notification, passes the notified result to Code39ResultFilter.filterResults; register
 * adds a new handler instance to the event source.
 */
package com.aspose.barcoderecognition;

class DefaultBarcodeHandler
    implements Registrable, ResultHandler2
{
    @Override
    public void handle(Object sender, NotifyArgs args)
    {
        Code39ResultFilter.filterResults(args.getResult());
    }

    @Override
    public void register(DecodeEventSource source)
    {
        source.addHandler(new DefaultBarcodeHandler());
    }
}
