/*
 * Result listener that passes each notified result to ResultEntryNormalizer; register adds a fresh
 * listener to the source.
 */
package com.aspose.barcoderecognition;

class NormalizingListener implements Registrable, ResultHandler2 {

    @Override
    public void handle(Object sender, NotifyArgs e) {
        ResultEntryNormalizer.normalizeEntries(e.getResult());
    }

    @Override
    public void register(DecodeEventSource source) {
        source.addHandler(new NormalizingListener());
    }
}
