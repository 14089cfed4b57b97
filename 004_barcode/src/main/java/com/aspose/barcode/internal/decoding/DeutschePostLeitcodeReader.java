/*
 * Decodes Deutsche Post Leitcode using Interleaved2Of5Decoder's digit conversion and checksum
 * split. Only rows of exactly seven elements are tried, and every failure returns null. When
 * checksum validation is not OFF, the checksum goes into checkText and the remaining data becomes
 * the text.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.core.StringHelper;

public class DeutschePostLeitcodeReader extends Interleaved2Of5Decoder
{
    @Override
    public DecodeVariant copy()
    {
        // Returns a new reader instead of cloning this one.
        return new DeutschePostLeitcodeReader();
    }

    @Override
    public DecodeVariant.DecodedBarcode decode(Integer[] row, BaseDecodeType decodeTypes, RecognitionParams options)
    {
        if (row.length != 7)
        {
            return null;
        }

        SingleDecodeType decodeType = DecodeType.DEUTSCHE_POST_LEITCODE;
        DecodeVariant.DecodedBarcode result = new DecodeVariant.DecodedBarcode(decodeType, row);
        String decoded = toDigitString(row);
        if (StringHelper.isNullOrEmpty(decoded))
        {
            // A null or empty digit string rejects the row.
            return null;
        }

        //if there is no checksum then dont' decode checksum digits
        if (options.checksumValidation != ChecksumValidation.OFF)
        {
            DecodeVariant.ChecksumSplit parsed = decodeWithChecksum(decoded, decodeType, 1);
            if (parsed == null)
            {
                // A failed checksum split rejects the row rather than falling back to the
                // unchecked text.
                return null;
            }

            result.position = 3;
            result.checkText = parsed.checksum;
            decoded = parsed.data;
        }

        // With validation OFF the text is the whole digit string, and position and checkText are
        // not set here.
        result.text = decoded;
        return result;
    }
}
