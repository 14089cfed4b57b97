package com.aspose.barcode;

/**
 * The symbology 16777216 renderer: an ITF-14 bordered barcode whose text is filtered to six digits
 * (see Interleaved2Of5Base.normalizeText); it only forwards the builder.
 */
class Itf6Barcode extends Itf14BorderedBarcode {

    Itf6Barcode(BarCodeBuilder builder) {
        super(builder);
    }

}
