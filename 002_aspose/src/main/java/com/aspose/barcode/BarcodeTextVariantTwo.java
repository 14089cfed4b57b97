/*
 * Passes its base text to TextOnlyRenderer and adds no behavior of its own.
 */
package com.aspose.barcode;

class BarcodeTextVariantTwo extends TextOnlyRenderer {
    public BarcodeTextVariantTwo(String baseText)
    {
        super(baseText);
    }

}
