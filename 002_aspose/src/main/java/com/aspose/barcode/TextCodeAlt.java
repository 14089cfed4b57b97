/*
 * A Mod10CheckDigit subclass that only forwards its text to the parent constructor.
 */
package com.aspose.barcode;

class TextCodeAlt extends Mod10CheckDigit {
    public TextCodeAlt(String text) {
        super(text);
    }
}
