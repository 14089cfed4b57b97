package com.aspose.barcode;

/**
 * The SCC-14 check character; it carries only the text and adds nothing to ValidationException.
 */
class BarcodeTextVariant extends ValidationException {
    public BarcodeTextVariant(String text)
    {
        super(text);
    }
}
