/*
 * Decodes a six-element segment as Italian Post 2 of 5 by reusing the interleaved 2 of 5 digit
 * conversion. When checksum validation is ON, the text is split into data and checksum parts. The
 * checksum goes into checkText with position 3, and only the data part is kept as the text.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.core.StringHelper;

public class ItalianPost25Processor extends Interleaved2Of5Decoder
{
    @Override
    public DecodeVariant copy()
    {
        return new ItalianPost25Processor();
    }

    @Override
    public DecodeVariant.DecodedBarcode decode(Integer[] segment, BaseDecodeType decodeType, RecognitionParams options)
    {
        // Any length other than 6 returns null before any decoding is done.
        if (segment.length != 6)
            return null;

        SingleDecodeType decodedType = DecodeType.ITALIAN_POST_25;
        DecodedBarcode dr = new DecodedBarcode(decodedType, segment);

        String text = toDigitString(segment);
        if (StringHelper.isNullOrEmpty(text))
            return null;

        if (options.checksumValidation == ChecksumValidation.ON)
        {
            DecodeVariant.ChecksumSplit si = decodeWithChecksum(text, decodedType, 1);
            // If the data and checksum cannot be split, the whole symbol is rejected rather than
            // returned without a check.
            if (si == null)
                return null;

            dr.position = 3;
            dr.checkText = si.checksum;
            text = si.data;
        }

        dr.text = text;

        return dr;
    }
}
