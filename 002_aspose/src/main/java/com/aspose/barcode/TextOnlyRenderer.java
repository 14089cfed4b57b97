package com.aspose.barcode;

/**
 * An exception type that only passes its message to ValidationException.
 */
class TextOnlyRenderer extends ValidationException {
    public TextOnlyRenderer(String message) {
        super(message);
    }
}
