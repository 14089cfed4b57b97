/*
 * Renders a barcode with a plain caption and adds no behaviour of its own: both constructors
 * forward every argument to CodetextBarcodeRenderer, which does all layout and drawing.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.encoding2.TextMeasurer;

public class PlainLayout extends CodetextBarcodeRenderer {
    public PlainLayout(BarcodeParameters barcodeParameters, String codetext, String encodedText, CodetextParameters codetextParameters, TextMeasurer encoding) {
        super(barcodeParameters, codetext, encodedText, codetextParameters, encoding);
    }

    public PlainLayout(BarcodeParameters barcodeParameters, String codetext, String encodedText, CodetextParameters codetextParameters, TextMeasurer encoding, BaseEncodeType encodeType) {
        super(barcodeParameters, codetext, encodedText, codetextParameters, encoding, encodeType);
    }
}
