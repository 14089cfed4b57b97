/*
 * Decodes an SCC-14 symbol from digit values. decodeChecksum splits off the check text and its
 * position, and Gs1Parser reads the data as GS1 elements with FNC1 as the separator. The result is
 * accepted only if its text, without parentheses, is 16 characters starting with 01, and SCC_14 is
 * among the requested types; any failing step returns null.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.gs1.Gs1Parser;
import com.aspose.barcode.internal.tuples.Pair;

public class Scc14Decoder extends AbstractReader
{
    @Override
    public DecodeVariant copy()
    {
        return new Scc14Decoder();
    }

    @Override
    public DecodeVariant.DecodedBarcode decode(Integer[] digits, BaseDecodeType types, RecognitionParams settings)
    {
        DecodeVariant.DecodedBarcode barcode = new DecodeVariant.DecodedBarcode(DecodeType.SCC_14, digits);
        DecodeVariant.ChecksumSplit subbarcode = decodeChecksum(digits, settings);

        if (null == subbarcode)
            return null;

        barcode.checkText = subbarcode.checksum;
        barcode.position = subbarcode.position;

        Pair result = Gs1Parser.parseElements(subbarcode.data, new char[]{FNC1_CHAR});
        if (!(Boolean) result.second)
            return null;

        String content = (String) result.first;
        String stripped = StringHelper.replace(StringHelper.replace(content, "(", ""), ")", "");
        // Parentheses around the AI are dropped before the length test, so "(01)" followed by 14
        // digits strips to exactly 16 characters.
        if (stripped.length() != 16 || !StringHelper.startsWith(stripped, "01"))
            return null;

        if (!types.containsAny(DecodeType.SCC_14))
            return null;

        barcode.text = formatFnc(true, content);
        return barcode;
    }

}
