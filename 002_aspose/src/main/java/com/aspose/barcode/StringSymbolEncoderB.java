/*
 * Only forwards its line to the BarcodeTextRenderer constructor and adds no behavior.
 */
package com.aspose.barcode;

class StringSymbolEncoderB extends BarcodeTextRenderer {
    public StringSymbolEncoderB(String _line) {
        super(_line);
    }
}
