package com.aspose.barcode;

/**
 * Carries only a message and adds nothing to ValidationException.
 */
class BarcodeTextVariant extends ValidationException {
    public BarcodeTextVariant(String message)
    {
        super(message);
    }
}
