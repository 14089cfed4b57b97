package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.text.TextBuilder;

/**
 * The Interleaved 2 of 5 decoder.
 */
public class Interleaved2Of5Decoder extends DecodeVariant
{
    /**
     * Create a copy of this object.
     *
     * @return The copy.
     */
    @Override
    public DecodeVariant copy()
    {
        return new Interleaved2Of5Decoder();
    }

    /**
     * Decode a barcode.
     *
     * @param value The barcode binary data.
     * @param decodeType The decode type.
     * @param options The options.
     * @return The decoded barcode, or null if decoding fails.
     */
    @Override
    public DecodedBarcode decode(Integer[] value, BaseDecodeType decodeType , RecognitionParams options)
    {
        DecodedBarcode barcode = new DecodedBarcode(DecodeType.INTERLEAVED_2_OF_5, value);
        String text = toDigitString(value);
        if (StringHelper.isNullOrEmpty(text))
            return null;
        if (options.checksumValidation == ChecksumValidation.ON)
        {
            ChecksumSplit split = decodeWithChecksum(text, DecodeType.INTERLEAVED_2_OF_5, 1);
            if (split == null)
                return null;
            barcode.position = 3;
            barcode.checkText = split.checksum;
            text = split.data;
        }
        barcode.text = text;
        return barcode;
    }

    public String toDigitString(Integer[] value)
    {
        TextBuilder result = new TextBuilder();
        for (int i = 0; i < value.length; i++)
        {
            result.append(Int32Helper.format(value[i] % 100, "D2"));
        }
        return result.toString();
    }
}
