/*
 * Only forwards its line to the BarcodeTextRenderer constructor and adds no behavior.
 */
package com.aspose.barcode;

class StringSymbolEncoderC extends BarcodeTextRenderer {
    public StringSymbolEncoderC(String _line) {
        super(_line);
    }
}
