/*
 * Decodes Matrix 2 of 5 by copying the range that starts at index 0 and is bounded by length − 2,
 * then handing it to the inherited decodeDigits with its final flag false.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

public class Matrix2Of5Decoder
    extends ChecksumDecoder
{
    @Override
    public DecodeVariant copy()
    {
        return new Matrix2Of5Decoder();
    }
    
    @Override
    public DecodedBarcode decode(Integer[] digits, BaseDecodeType types, RecognitionParams parameters)
    {
        Integer[] analyzed = IntegerArrayUtils.copyRange(digits, 0, digits.length - 2);
        return decodeDigits(analyzed, parameters, DecodeType.MATRIX_2_OF_5, false);
    }
}
