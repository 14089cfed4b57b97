/*
 * A multi-result decoder that finds nothing: decode writes no results and always returns -1.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.text.TextBuffer;

class NotFoundDecoder implements MultiResultDecoder{

    @Override
    public int decode(BitSource bits, int[] position, TextBuffer[] result, int maxResults) {
        return -1;
    }
}
