/*
 * Only forwards its text to the BarcodeTextRenderer constructor and adds no behavior.
 */
package com.aspose.barcode;

class StringSymbolEncoderA extends BarcodeTextRenderer {
    public StringSymbolEncoderA(String text) {
        super(text);
    }
}
