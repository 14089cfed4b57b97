/*
 * Hooks check-digit validation into decode events: register adds a new handler, and handle passes
 * each event's scan line to ChecksumValidator2.validateResults and ignores the count it returns.
 */
package com.aspose.barcoderecognition;

// Validates check digits.
class ValidatorHandler implements Registrable, ResultHandler2 {
    @Override
    public void handle(Object sender, NotifyArgs e) {
        ChecksumValidator2.validateResults(e.getResult());
    }

    @Override
    public void register(DecodeEventSource handler) {
        handler.addHandler(new ValidatorHandler());
    }
}
