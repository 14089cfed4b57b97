/*
 * Interleaved-pair barcode whose display text joins the digits and the checksum with a hyphen,
 * e.g. "1234" and "5" give "1234-5".
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.StringFormatter;

class DashBarcode extends PostalBarcodeBase {

    DashBarcode(BarCodeBuilder builder) {
        super(builder);
    }

    String joinSegments(String encoded1, String encoded2) {
        return StringFormatter.concatAll(new String[]{encoded1, "-", encoded2});
    }

}
