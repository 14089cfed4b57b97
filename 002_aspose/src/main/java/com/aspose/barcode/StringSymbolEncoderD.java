/*
 * Only forwards its text to the Mod10CheckDigit constructor and adds no behavior.
 */
package com.aspose.barcode;

class StringSymbolEncoderD extends Mod10CheckDigit {
    public StringSymbolEncoderD(String text) {
        super(text);
    }
}
