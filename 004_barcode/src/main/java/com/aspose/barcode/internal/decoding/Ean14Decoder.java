/*
 * Decodes EAN-14 from a code sequence: decodeChecksum verifies and splits off the check
 * characters, the remaining data is parsed as GS1 elements with FNC1 as separator, and the result
 * is accepted only if it has the required length and prefix.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.gs1.Gs1Parser;
import com.aspose.barcode.internal.tuples.Pair;

public class Ean14Decoder extends AbstractReader
{
    @Override
    public DecodeVariant copy()
    {
        return new Ean14Decoder();
    }

    @Override
    public DecodedBarcode decode(Integer[] targetCodes, BaseDecodeType decodeType, RecognitionParams options)
    {
        DecodeVariant.DecodedBarcode symbol = new DecodeVariant.DecodedBarcode(DecodeType.EAN_14, targetCodes);
        DecodeVariant.ChecksumSplit args;

        // A null split rejects this candidate before any GS1 parsing.
        if ((args = decodeChecksum(targetCodes, options)) == null)
        {
            return null;
        }

        symbol.checkText = args.checksum;
        symbol.position = args.position;

        Pair ret;
        // The pair's second holds the parse success flag and its first holds the parsed text, with
        // parentheses around the application identifiers.
        if ((Boolean) (ret = Gs1Parser.parseElements(args.data, new char[] { FNC1_CHAR })).second == false)
        {
            return null;
        }

        String text = (String)ret.first;

        text = StringHelper.replace(text, "(", "");
        text = StringHelper.replace(text, ")", "");

        // For example, "(01)12345678901234" strips to "0112345678901234", which is 16 characters
        // starting with "01", so it passes.
        if (text.length() != 16 || StringHelper.startsWith(text, "01") == false)
            return null;

        // The output is built from the parsed form that keeps the parentheses, not from the
        // stripped copy.
        symbol.text = formatFnc(true, (String)ret.first);
        return symbol;
    }
}
