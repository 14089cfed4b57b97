package com.aspose.barcode;

/**
 * The EAN-14 check character; it only passes its text to ValidationException.
 */
class TextOnlyRenderer extends ValidationException {
    public TextOnlyRenderer(String text) {
        super(text);
    }
}
