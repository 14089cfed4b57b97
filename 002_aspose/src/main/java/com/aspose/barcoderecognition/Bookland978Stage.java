/*
 * On each notification, runs Bookland978Processor on the notified scan line. register attaches a
 * new instance, not this one.
 */
package com.aspose.barcoderecognition;

class Bookland978Stage implements Registrable, ResultHandler2
{
    @Override
    public void handle(Object obj, NotifyArgs e)
    {
        Bookland978Processor.processBookland978Results(e.getResult());
    }

    @Override
    public void register(DecodeEventSource d)
    {
        d.addHandler(new Bookland978Stage());
    }

}
