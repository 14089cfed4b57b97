/*
 * Decodes EAN-13 from reduced symbol values. decode and isValid both reduce the codes, require
 * twelve values and rebuild thirteen digits with parityToDigits. In that rebuild, the first six
 * values carry both a digit and a parity mark, and the marks yield the leading digit. decode
 * splits off the check digit unless validation is OFF, while isValid always demands a matching
 * checksum, whatever the parameters.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;

public class IsbnBaseDecoder extends IntegerDigitDecoder
{
    public IsbnBaseDecoder()
    {

    }

    @Override
    public DecodeVariant copy()
    {
        return new IsbnBaseDecoder();
    }

    @Override
    public DecodeVariant.DecodedBarcode decode(Integer[] segs, BaseDecodeType decodeType, RecognitionParams parameters)
    {
        final Integer[] reduced = reduceDigits(segs);
        if(reduced.length != 12)
        {
            return null;
        }

        final SingleDecodeType singleType = DecodeType.EAN_13;
        DecodeVariant.DecodedBarcode result = new DecodeVariant.DecodedBarcode(singleType, reduced);

        final String digits = parityToDigits(reduced);
        if(StringHelper.isNullOrEmpty(digits))
        {
            return null;
        }
        // A value of 20 or more among the first six produces two characters, which this length
        // check rejects.
        if(digits.length() != 13)
        {
            return null;
        }

        String extended = digits;
        if(ChecksumValidation.OFF != parameters.checksumValidation)
        {
            final ChecksumSplit s = decodeWithChecksum(digits, singleType, 1);
            if(s == null)
            {
                return null;
            }

            result.checkText = s.checksum;
            extended = s.data;
            result.position = 2;
        }

        result.text = extended;

        return result;
    }

    @Override
    public boolean isValid(Integer[] segs)
    {
        final Integer[] reduced = reduceDigits(segs);
        if(reduced.length != 12)
        {
            return false;
        }

        final String digits = parityToDigits(reduced);
        if(StringHelper.isNullOrEmpty(digits))
        {
            return false;
        }

        // Unlike decode, this checks the checksum regardless of the validation setting.
        final ChecksumSplit s = decodeWithChecksum(digits, DecodeType.EAN_13, 1);
        if(s == null)
        {
            return false;
        }

        return true;
    }

    /**
     * Each value over 9 in the first six positions sets a bit, the highest for position 0. The
     * position of that pattern in parityVals becomes the leading digit, and a pattern not in the
     * table returns null. If all six values are at most 9, the pattern is 0, which matches the
     * first entry and gives leading digit 0.
     */
    public String parityToDigits(Integer[] segs)
    {
        if(segs.length != 12)
        {
            return null;
        }

        // check the last digits
        for(int i = 6; i < 12; i++)
        {
            if(9 < segs[i])
            {
                return null;
            }
        }

        // decode the parity
        int parityVal = 0;
        for(int i = 0; i < 6; i++)
        {
            if(9 < segs[i])
            {
                parityVal |= 1 << (5-i);
            }
        }

        final int[] parityVals = { 0, 0x0b, 0x0d, 0x0e, 0x13, 0x19, 0x1c, 0x15, 0x16, 0x1a };
        int index = -1;
        for(int i = 0; i < parityVals.length; i++)
        {
            if(parityVal == parityVals[i])
            {
                index = i;
                break;
            }
        }
        if(-1 == index)
        {
            return null;
        }

        final TextBuilder sb = new TextBuilder();

        // add the parity digit
        sb.append(Int32Helper.toText(index));

        for(int i = 0; i < segs.length; i++)
        {
            int value = segs[i];
            if(9 < value)
            {
                // Subtracting 10 turns a marked value back into its digit, so 13 gives 3.
                value -= 10;
            }

            sb.append(Int32Helper.toText(value));
        }

        return sb.toString();
    }
}
