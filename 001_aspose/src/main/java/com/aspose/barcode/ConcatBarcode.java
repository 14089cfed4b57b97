/*
 * Interleaved-pair barcode whose input is padded to nine digits and whose display text joins the
 * checksum directly after it.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.StringFormatter;

class ConcatBarcode extends PostalBarcodeBase {

    ConcatBarcode(BarCodeBuilder builder) {
        super(builder);
    }

    String joinSegments(String encoded1, String encoded2) {
        return StringFormatter.concatAll(new String[]{encoded1, encoded2});
    }

}
