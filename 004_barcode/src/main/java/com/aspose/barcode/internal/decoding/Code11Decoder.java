/*
 * Turns the segment values of a Code 11 symbol into text, one character per value. When checksum
 * validation is on, it cuts off and checks the trailing check characters. decode first calls
 * encodeValues, then calls splitChecksum unless validation is OFF. A null result from either step
 * rejects the barcode.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.text.TextBuilder;

/**
 * Code11 decoder class
 */
public class Code11Decoder extends DecodeVariant
{
    @Override
    public DecodeVariant copy()
    {
        return new Code11Decoder();
    }

    @Override
    public DecodedBarcode decode(Integer[] barSegs, BaseDecodeType decodeTypes, RecognitionParams params)
    {
        DecodedBarcode barcode = new DecodedBarcode(DecodeType.CODE_11, barSegs);

        // The range copied starts at index 1, so the first segment never becomes text.
        String sequence = encodeValues(IntegerArrayUtils.copyRange(barSegs, 1, barSegs.length - 2));
        if (StringHelper.isNullOrEmpty(sequence))
        {
            return null;
        }

        if (ChecksumValidation.OFF != params.checksumValidation)
        {
            // With validation on, a missing calculator or a failed comparison returns null, so the
            // read is dropped and not returned unverified.
            ChecksumSplit split = splitChecksum(sequence);
            if (split == null)
            {
                return null;
            }

            barcode.checkText = split.checksum;
            barcode.position = 3;
            // Only the data part stays as text; the matched check characters move to checkText.
            sequence = split.data;
        }

        barcode.text = sequence;
        return barcode;
    }

    /// <summary>
    /// Tries to encode Code11 string
    /// </summary>
    /// <param name="values">encoded values of segments</param>
    public String encodeValues(Integer[] values)
    {
        TextBuilder sb = new TextBuilder();
        for (int i = 0; i < values.length; ++i)
        {
            // Only the last two decimal digits count. Values 0..9 give a digit, and anything else
            // gives '-'. For example, 105 yields "5" and 110 yields "-".
            int index = values[i].intValue() % 100;
            if (index < 10)
            {
                sb.append(Int32Helper.toText(index));
            }
            else
            {
                sb.append('-');
            }
        }

        return sb.toString();
    }

    public ChecksumSplit splitChecksum(String barCode)
    {
        ChecksumSplit split = new ChecksumSplit();

        // Text of 12 or more characters carries two check characters, shorter text carries one.
        // For example, "1234-5" splits into data "1234-" and check "5".
        boolean longChecksum = barCode.length() >= 12;
        String checksum = longChecksum
            ? StringHelper.substring(barCode, barCode.length() - 2, 2)
            : StringHelper.substring(barCode, barCode.length() - 1, 1);

        String expected = null;

        String data = longChecksum
            ? StringHelper.substring(barCode, 0, barCode.length() - 2)
            : StringHelper.substring(barCode, 0, barCode.length() - 1);

        ChecksumCalculator calculator = new ChecksumFactory().createDecoder(DecodeType.CODE_11, data);
        if (calculator != null)
        {
            expected = calculator.calculate();
            if (expected != null)
            {
                // For one-character checks only the first character of the calculated string is
                // compared.
                expected = longChecksum
                    ? expected
                    : StringHelper.substring(expected, 0, 1);
            }
        }

        if (expected == null || !StringHelper.isEqual(expected, checksum))
        {
            return null;
        }

        split.checksum = expected;
        split.data = data;
        return split;
    }
}
