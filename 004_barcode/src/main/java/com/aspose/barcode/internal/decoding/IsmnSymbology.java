package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * ISMN symbology.
 */
public class IsmnSymbology extends IsbnBaseDecoder
{
    /**
     * Creates a new instance of the IsmnSymbology class.
     * @return Instance of the IsmnSymbology class.
     */
    @Override
    public DecodeVariant copy()
    {
        return new IsmnSymbology();
    }

    /**
     * Decode a 979 ISMN barcode.
     * @param d Array with digits data.
     * @param evidence Decode type hint.
     * @param recognitionParams Current parameters.
     * @return Decoded string and decode type.
     */
    @Override
    public DecodeVariant.DecodedBarcode decode(Integer[] d, BaseDecodeType evidence, RecognitionParams recognitionParams)
    {
        Integer[] digits = d;
        // Only arrays that normalize to 12 digits go on; the text built from them must then be 13
        // characters.
        if ((digits = reduceDigits(digits)).length != 12)
        {
            return null;
        }

        SingleDecodeType decodeType = DecodeType.ISMN;
        DecodeVariant.DecodedBarcode result = new DecodeVariant.DecodedBarcode(decodeType, digits);
        String code = null;
        if (StringHelper.isNullOrEmpty(code = parityToDigits(digits)))
        {
            return null;
        }

        if (code.length() != 13)
        {
            return null;
        }

        // Only codes with the 979 prefix are taken; other prefixes return null so another decoder
        // can claim them.
        if (!StringHelper.startsWith(code, "979"))
        {
            return null;
        }

        // With checksum validation off, the full 13-character code is returned and checkText is
        // left unset.
        if (ChecksumValidation.OFF != recognitionParams.checksumValidation)
        {
            DecodeVariant.ChecksumSplit split = null;
            // A failed checksum rejects the whole barcode instead of returning it without
            // validation.
            if ((split = decodeWithChecksum(code, decodeType, 1)) == null)
            {
                return null;
            }

            result.checkText = split.checksum;
            code = split.data;
            // Position is set only when the checksum was split off.
            result.position = 2;
        }

        result.text = code;
        return result;
    }
}
