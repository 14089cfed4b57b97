/*
 * Reads SSCC-18 symbols. After the inherited checksum step, it parses the data as GS1 element
 * strings separated by FNC1. It accepts only a result that, once parentheses are stripped, is 20
 * characters long, starts with "00" and passes an EAN-13 check-digit test on the digits in
 * between. decodeEan13 performs that last test and returns a split that holds only the check
 * digit.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.tuples.Pair;
import com.aspose.barcode.internal.gs1.Gs1Parser;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;

/**
 * The SSCC 18 decoder.
 */
public class Sscc18Decoder extends AbstractReader
{
    /**
     * Decode the EAN 13 checksum.
     *
     * @param text The text.
     * @return The checksum split.
     */
    public static ChecksumSplit decodeEan13(String text)
    {
        ChecksumSplit split = new ChecksumSplit();
        // Points at the last character, the check digit, which is both removed from the input and
        // compared afterwards.
        int index = text.length() - 1;
        // Drops the check digit, then the first two characters. For a 20-character input of "00",
        // 17 digits and a check digit, this leaves the 17 digits the calculator works on.
        String value = StringHelper.remove(StringHelper.remove(text, index, 1), 0, 2);
        ChecksumCalculator calculator = new ChecksumFactory().createDecoder(DecodeType.EAN_13, value);
        String checksum = null;
        if (calculator != null)
        {
            String r = calculator.calculate();
            if (r != null)
                checksum = r;

        }
        // If no calculator exists or it returns null, checksum is still null when this comparison
        // runs.
        if (StringHelper.isEqual(checksum, CharHelper.toStringChar(text.charAt(index))))
        {
            split.checksum = checksum;
            return split;
        }
        return null;
    }

    /**
     * Create a copy of this object.
     *
     * @return The copy.
     */
    @Override
    public DecodeVariant copy()
    {
        return new Sscc18Decoder();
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
        DecodedBarcode barcode = new DecodedBarcode(DecodeType.SSCC_18, value);
        ChecksumSplit split = decodeChecksum(value, options);
        if (split == null)
            return null;
        barcode.checkText = split.checksum;
        barcode.position = split.position;
        // output.second reports whether parsing succeeded; a failed parse rejects the barcode.
        Pair<String, Boolean> output = Gs1Parser.parseElements(split.data, new char[] { FNC1_CHAR });
        if (!output.second)
            return null;
        String text = output.first;
        // Parentheses are removed only for the length and prefix test; the returned text keeps
        // them.
        String v = StringHelper.replace(StringHelper.replace(text, "(", ""), ")", "");
        if (v.length() == 20 && StringHelper.startsWith(v, "00"))
        {
            split = decodeEan13(v);
            if (split == null)
                return null;
            // Overwrites the checksum from the first step with the check digit just verified. The
            // position still comes from the first split.
            barcode.checkText = split.checksum;
            barcode.text = AbstractReader.formatFnc(true, text);
            return barcode;
        }
        // Any other length or prefix is rejected.
        return null;
    }
}
