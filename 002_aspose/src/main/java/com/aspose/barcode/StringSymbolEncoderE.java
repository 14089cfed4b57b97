/*
 * Only forwards its text to the Mod10CheckDigit constructor and adds no behavior.
 */
package com.aspose.barcode;

class StringSymbolEncoderE extends Mod10CheckDigit {
    public StringSymbolEncoderE(String text) {
        super(text);
    }
}
