/*
 * Decodes an Australia Post parcel barcode from a row of pattern values and accepts the result
 * only when its text passes a fixed 29-character layout check. decode obtains checksum, position
 * and data from decodeChecksum, copies them onto a DecodedBarcode, then runs isValidCode on the
 * data text. isDigits and isUpperAlphanumeric are the per-field character tests that isValidCode
 * relies on.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * Australian Post Parcel Barcode Decoder
 */
public class AustralianPostParcelDecoder extends AbstractReader {

    @Override
    public DecodeVariant.DecodedBarcode decode(Integer[] patternRow, BaseDecodeType baseDecodeType, RecognitionParams recognitionParams) {
        ChecksumSplit splitResult;
        DecodedBarcode decBar = new DecodedBarcode(DecodeType.AUSTRALIAN_POSTE_PARCEL, patternRow);
        splitResult = decodeChecksum(patternRow, recognitionParams);
        // A null split means the row gave no usable data, so no barcode is reported for it.
        if (splitResult == null) {
            return null;
        }
        decBar.checkText = splitResult.checksum;
        decBar.position = splitResult.position;
        decBar.text = splitResult.data;
        
        // Validation runs after the fields are copied, and a failed check discards the whole
        // result rather than returning partial text.
        if (!isValidCode(decBar.text))
            return null;

        return decBar;
    }

    @Override
    public DecodeVariant copy() {
        // The class has no fields, so a new instance is a complete copy.
        return new AustralianPostParcelDecoder();
    }

    public boolean isValidCode(String text)
    {
        // The exact length also keeps every substring below in range.
        if (text.length() != 29)
        {
            return false;
        }

        // The second argument acts as a length: each field's start plus length gives the next
        // start (0+3=3, 3+3=6, ... 25+4=29), so the eleven fields cover the whole string with no
        // gaps.
        String part1 = StringHelper.substring(text, 0, 3);
        String part2 = StringHelper.substring(text, 3, 3);
        String part3 = StringHelper.substring(text, 6, 2);
        String part4 = StringHelper.substring(text, 8, 3);
        String part5 = StringHelper.substring(text, 11, 7);
        String part6 = StringHelper.substring(text, 18, 2);
        String part7 = StringHelper.substring(text, 20, 2);
        String part8 = StringHelper.substring(text, 22, 1);
        String part9 = StringHelper.substring(text, 23, 1);
        String part10 = StringHelper.substring(text, 24, 1);
        String part11 = StringHelper.substring(text, 25, 4);

        // Fixed three-character prefix; any other start rejects the code.
        if (!"997".equals(part1))
        {
            return false;
        }

        if (!isDigits(part2) || part2.length() != 3)
        {
            return false;
        }

        if (!isDigits(part3) || part3.length() != 2)
        {
            return false;
        }

        // The only field that admits letters: A1Z passes, while a1Z fails because lowercase is not
        // accepted.
        if (!isUpperAlphanumeric(part4) || part4.length() != 3)
        {
            return false;
        }

        if (!isDigits(part5) || part5.length() != 7)
        {
            return false;
        }

        if (!isDigits(part6) || part6.length() != 2)
        {
            return false;
        }

        if (!isDigits(part7) || part7.length() != 2)
        {
            return false;
        }

        if (!isDigits(part8) || part8.length() != 1)
        {
            return false;
        }

        if (!isDigits(part9) || part9.length() != 1)
        {
            return false;
        }

        // This single position must be exactly the character 0.
        if (!"0".equals(part10))
        {
            return false;
        }

        if (!isDigits(part11) || part11.length() != 4)
        {
            return false;
        }
        return true;
    }

    public boolean isDigits(String value)
    {
        // An empty string passes because the loop never runs.
        for (char ch : StringHelper.toCharArray(value))
        {
            if (!CharHelper.isDigit(ch))
            {
                return false;
            }
        }
        return true;
    }

    public boolean isUpperAlphanumeric(String value)
    {
        for (char ch : StringHelper.toCharArray(value))
        {
            // Only ASCII 0-9 and A-Z pass; lowercase letters, spaces and punctuation fail.
            if (!((ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z')))
            {
                return false;
            }
        }
        return true;
    }
}
