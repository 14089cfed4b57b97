/*
 * Answers each decode notification by running BarcodeResultFilter.filterResults on the
 * notification's range; register attaches a fresh instance to the given event source.
 */
package com.aspose.barcoderecognition;

class BarcodeResultHandler implements Registrable, ResultHandler2 {
    @Override
    public void handle(Object sender, NotifyArgs args) {
        BarcodeResultFilter.filterResults(args.getResult());
    }

    @Override
    public void register(DecodeEventSource eventSource) {
        eventSource.addHandler(new BarcodeResultHandler());
    }
}
