/*
 * Decodes MSI rows by passing the row and options to the inherited decodeWithType with the MSI
 * type and flag true; the expected-type argument is not used.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

class MsiReader extends BaseIata2Of5Reader {
    @Override
    public Decoder copy() {
        return new MsiReader();
    }

    @Override
    public Decoder.DecodeResult decode(Integer[] row, BaseDecodeType expect, DecodeOptions options) {
        return this.decodeWithType(row, options, DecodeType.MSI, true);
    }
}
