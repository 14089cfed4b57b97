package com.aspose.barcode.internal.encoders;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.gs1.Element2;
import com.aspose.barcode.internal.gs1.Gs1Encoder;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.numeric.IntList;
import com.aspose.barcode.internal.segmentcodec.Pdf417SpecialEncoder;
import com.aspose.barcode.internal.segmentcodec.SegmentParser;
import com.aspose.barcode.internal.symbology.Pdf417Encoder;
import com.aspose.barcode.internal.symbology2.Pdf417Settings;

public class Gs1MicroPdf417Encoder extends Pdf417Encoder
{
    public Gs1MicroPdf417Encoder(Pdf417Settings settings)
    {
        super(settings);
    }

    public static ObjectList<Element2> parseApplicationIdentifiers(String codeText)
    {
        ObjectList<Element2> appIds = new ObjectList<>();
        String ai = null;
        // One-element arrays carry the parsed list and the error text back from tryParseElements.
        ObjectList<Element2>[] tempPar = new ObjectList[] { appIds };
        String[] tempPar2 = new String[] { "" };
        boolean res = Gs1Encoder.tryParseElements(codeText, '\u00cf', new String[] { ai },
                tempPar, tempPar2);
        appIds = tempPar[0];
        String errorString = tempPar2[0];

        if (res)
            return appIds;
        // The parser's error text is appended so the message says which part failed.
        throw new BarCodeException(
                StringHelper.concat(new String[] { "Wrong GS1 Application Identifiers format:", errorString }));
    }

    @Override
    public String encode(String codeText)
    {
        validateChars(codeText);

        return Pdf417Encoder.encode(encodeData(codeText), getMacroCodewords(), getColumns(), rows);
    }

    @Override
    public IntList encodeData(String codeText)
    {
        IntList data = new IntList();
        ObjectList<Element2> appIdList = parseApplicationIdentifiers(codeText);
        if (appIdList.size() > 0)
        {
            // The inherited encodeAsGs1Data flag picks the codeword layout for the same parsed
            // identifiers.
            if (encodeAsGs1Data)
                Pdf417SpecialEncoder.encodeLinked(data, appIdList);
            else
                Pdf417SpecialEncoder.encodeUccEan128(data, appIdList);
        }
        else
        {
            throw new BarCodeException("GS1 message cannot be empty.");
        }

        return data;
    }

    public void validateChars(String codeText)
    {
        // The index advances only past printable characters, so a tab at index 3 throws naming
        // index 3.
        for (int i = 0; i < codeText.length(); )
        {
            if (SegmentParser.isPrintable(codeText.charAt(i)))
                i += 1;
            else
                throw new BarCodeException(StringHelper.concat(new Object[] {
                        "Unsupported char in GS1MicroPdf417 symbology: ",
                        NumberUtil.box(codeText.charAt(i)), " at index ", Int32Helper.toText(i) }));
        }
    }
}
