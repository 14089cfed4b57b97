/*
 * Runs ContentNormalizer on each event's context; attach registers a new NormalizingListener, not
 * the instance it is called on.
 */
package com.aspose.barcoderecognition;

class NormalizingListener implements DecodeListener, Registrable
{
    public void handle(Object sender, EventArgs args)
    {
        ContentNormalizer.normalize(args.getContext());
    }

    public void attach(EventRouter publisher)
    {
        publisher.register(new NormalizingListener());
    }
}
