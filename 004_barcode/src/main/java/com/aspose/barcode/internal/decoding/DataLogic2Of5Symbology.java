package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * DataLogic 2 of 5 decoding symbology.
 */
public class DataLogic2Of5Symbology extends ChecksumDecoder
{
    /**
     * Initializes a new instance of the DataLogic2Of5Symbology class.
     */
    public DataLogic2Of5Symbology()
    {
    }

    /**
     * Creates a new instance of the DataLogic2Of5Symbology class.
     * @return Instance of the DataLogic2Of5Symbology class.
     */
    @Override
    public DecodeVariant copy()
    {
        return new DataLogic2Of5Symbology();
    }

    /**
     * Decode a DataLogic2Of5 barcode.
     * @param d Array with digits.
     * @param evidence Decode type hint.
     * @param recognitionParams Current parameters.
     * @return Decoded string and decode type.
     */
    @Override
    public DecodeVariant.DecodedBarcode decode(Integer[] d, BaseDecodeType evidence, RecognitionParams recognitionParams)
    {
        // Any digit array is accepted; only a null or empty text result causes rejection.
        Integer[] digits = d;
        DecodeVariant.DecodedBarcode result = new DecodeVariant.DecodedBarcode(DecodeType.DATA_LOGIC_2_OF_5, digits);
        String code = null;
        if (StringHelper.isNullOrEmpty(code = digitsToString(digits)))
        {
            // Returning null tells the caller to drop this candidate.
            return null;
        }

        result.text = code;
        // No check digits are split off, so the check text is always empty.
        result.checkText = "";

        return result;
    }
}
