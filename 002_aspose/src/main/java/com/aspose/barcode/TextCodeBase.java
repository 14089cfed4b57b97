/*
 * A Mod10CheckDigit subclass that only forwards its text to the parent constructor.
 */
package com.aspose.barcode;

class TextCodeBase extends Mod10CheckDigit {
    public TextCodeBase(String text) {
        super(text);
    }
}
