/*
 * Decode event listener that runs check-digit verification on each event's context; registering
 * adds a new instance to the EventRouter.
 */
package com.aspose.barcoderecognition;

class CodeTextResultHandler
        implements IDecodeEventListener, IRegisterable
{
    // Check Digits Verification
    public void handle(Object o, EventArgs e)
    {
        CheckDigitVerifier.verifyCheckDigits(e.getContext());
    }

    // Register process to EventRouter
    public void register(EventRouter r)
    {
        r.register(new CodeTextResultHandler());
    }
}
