/*
 * A TextCodeBase subclass that adds nothing and only forwards its text upward.
 */
package com.aspose.barcode;

class TextCodeVariant extends TextCodeBase {
    public TextCodeVariant(String text) {
        super(text);
    }
}
