/*
 * Pairs a found PatternRange with the DecodeEventSource that raised it; both are set once in the
 * constructor through private setters, and only the range is readable here.
 */
package com.aspose.barcoderecognition;

class NotifyArgs extends com.aspose.barcode.internal.core.Token {
    private DecodeEventSource source;

    private void setSource(DecodeEventSource value) {
        source = value;
    }

    private PatternRange result;

    PatternRange getResult() {
        return result;
    }

    private void setResult(PatternRange value) {
        result = value;
    }

    NotifyArgs(DecodeEventSource sender, PatternRange range) {
        setSource(sender);
        setResult(range);
    }
}
