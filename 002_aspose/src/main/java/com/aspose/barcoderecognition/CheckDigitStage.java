/*
 * Runs CheckDigitAppender on each notified scan line. register adds a new instance of this stage
 * to the source.
 */
package com.aspose.barcoderecognition;

class CheckDigitStage implements Registrable, ResultHandler2
{
    @Override
    public void handle(Object obj, NotifyArgs e)
    {
        CheckDigitAppender.appendCheckDigits(e.getResult());
    }

    @Override
    public void register(DecodeEventSource d)
    {
        d.addHandler(new CheckDigitStage());

    }
}
