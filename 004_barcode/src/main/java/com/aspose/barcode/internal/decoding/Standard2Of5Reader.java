/*
 * Decodes Standard 2 of 5 by handing the row to ChecksumDecoder.decodeDigits with the
 * STANDARD_2_OF_5 type; the requested types are not consulted.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

public class Standard2Of5Reader extends ChecksumDecoder
{
    @Override
    public DecodeVariant copy()
    {
        // Returns a new reader rather than a clone of this one.
        return new Standard2Of5Reader();
    }

    @Override
    public DecodeVariant.DecodedBarcode decode(Integer[] row, BaseDecodeType types, RecognitionParams options)
    {
        // The final false is passed unchanged to decodeDigits.
        return decodeDigits(row, options, DecodeType.STANDARD_2_OF_5, false);
    }
}
