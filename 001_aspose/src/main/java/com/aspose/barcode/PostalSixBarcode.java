package com.aspose.barcode;

/**
 * The symbology 16777216 renderer: an ITF-14 bordered barcode whose text is filtered to six digits
 * (see PostalBarcodeBase.normalizeText); it only forwards the builder.
 */
class PostalSixBarcode extends Itf14BorderedBarcode {

    PostalSixBarcode(BarCodeBuilder builder) {
        super(builder);
    }

}
