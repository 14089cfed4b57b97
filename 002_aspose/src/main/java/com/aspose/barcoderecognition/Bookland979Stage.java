/*
 * On each notification, runs Bookland979Processor on the notified scan line. register attaches a
 * new instance, not this one.
 */
package com.aspose.barcoderecognition;

class Bookland979Stage implements Registrable, ResultHandler2
{
    @Override
    public void handle(Object obj, NotifyArgs e)
    {
        Bookland979Processor.processBookland979Results(e.getResult());
    }

    @Override
    public void register(DecodeEventSource d)
    {
        d.addHandler(new Bookland979Stage());
    }
}
