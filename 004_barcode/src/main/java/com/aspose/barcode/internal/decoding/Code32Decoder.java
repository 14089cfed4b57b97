/*
 * Converts a Code 32 reading into its nine-digit numeric text. decode takes the recognized symbol
 * values and turns the six inner characters into a base-32 number with convertCode32.
 * decodeWithChecksum then splits that nine-digit text into data and check digit, and the two are
 * joined again as the barcode text.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;

public class Code32Decoder
    extends DecodeVariant
{
    /**
     * Each of the first six characters is looked up in a 32-symbol alphabet, and the results are
     * read as base-32 digits, most significant first; a character outside the alphabet returns
     * null. For example, "000010" gives 1 × 32 = 32, padded to "000000032". The largest total, 32⁶
     * − 1 = 1073741823, has ten digits, which decode rejects.
     */
    public static String convertCode32(String text)
    {
        String pattern = "0123456789BCDFGHJKLMNPQRSTUVWXYZ";
        int[] digits = new int[6];
        for (int index = 0; index < 6; index++)
        {
            int digit = StringHelper.indexOf(pattern, text.charAt(index));
            if (digit == -1)
                return null;
            digits[index] = digit;
        }
        
        int factor = 1;
        int total = 0;
        
        for (int index = 5; index >= 0; index--)
        {
            total += (digits[index] * factor);
            factor = factor * 32;
        }
        
        return StringHelper.padLeft(Int32Helper.toText(total), 9, '0');
    }
    
    @Override
    public DecodeVariant copy()
    {
        return new Code32Decoder();
    }
    
    @Override
    public DecodedBarcode decode(Integer[] digits, BaseDecodeType types, RecognitionParams parameters)
    {
        DecodedBarcode decoded = new DecodedBarcode(DecodeType.CODE_32, digits);
        if (digits.length < 3)
            return null;
        
        String text = IntegerArrayUtils.rangeToText(digits, 1, digits.length - 2);
        if (StringHelper.isNullOrEmpty(text))
            return null;
        if (text.length() != 6)
            return null;
        
        text = convertCode32(text);
        if (StringHelper.isNullOrEmpty(text))
            return null;
        if (text.length() != 9)
            return null;
        
        ChecksumSplit checksumSplit = decodeWithChecksum(text, DecodeType.CODE_32, 1);
        if (checksumSplit == null)
            return null;
        decoded.checkText = "";
        decoded.position = 3;
        decoded.text = StringHelper.concat(new String[]{checksumSplit.data, checksumSplit.checksum});
        return decoded;
    }
}
