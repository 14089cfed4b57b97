/*
 * Turns a digit string into a narrow/wide bar pattern. The input is filtered to digits and may get
 * a check digit appended. Each digit's six-element pattern is then placed between fixed start and
 * stop patterns. The pattern table is rewritten in place once, at class load, through
 * NarrowWideEncoder, so render always appends the converted form.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.encoding2.NarrowWideEncoder;
import com.aspose.barcode.internal.common.LinearPatterns;

public class DigitPatternEncoder extends SymbologyBase
{
    /**
     * Indexed by digit value 0 to 9. Each entry holds six elements, n for narrow and w for wide,
     * and every entry has exactly two w.
     */
    public static final String[] patterns = new String[]{"nnwwnn", "wnnnwn", "nwnnwn", "wwnnnn", "nnwnwn", "wnwnnn", "nwwnnn", "nnnwwn", "wnnwnn", "nwnwnn"};

    static
    {
        for (int i = 0; i < patterns.length; i++)
            patterns[i] = NarrowWideEncoder.encodeNarrowWide(patterns[i]);
    }

    public DigitPatternEncoder(com.aspose.barcode.internal.symbology2.BarcodeSettings2 settings2)
    {
        super(settings2);
    }


    public String startPattern()
    {
        return "201010";
    }

    public String stopPattern()
    {
        return "20101";
    }

    @Override
    public String normalize(String input)
    {
        String filtered = LinearPatterns.filterAllowed(input, LinearPatterns.digits);
        // Dropped characters are silently allowed only when throwExceptionWhenCodeTextIncorrect is
        // not set. With it set, any non-digit fails, so the printed text matches the bars.
        if (!StringHelper.isEqual(filtered, input) && getSettings().isThrowExceptionWhenCodeTextIncorrect())
            throw new BarCodeException(getInvalidCodeTextMessage());
        return filtered;
    }

    @Override
    public String render(String base)
    {
        String codetext = normalize(base);
        setEncodedText(codetext);
        com.aspose.barcode.internal.config2.StringBuilder encoded = new com.aspose.barcode.internal.config2.StringBuilder();
        encoded.append(startPattern());

        // DATA_LOGIC_2_OF_5 never gets a check digit here, even when checksum mode is YES.
        boolean isDataLogic = getSettings().getEncodeType().equals(EncodeTypes.DATA_LOGIC_2_OF_5);
        ChecksumCalculator calculator;
        String checksum;
        // A check digit is added only when the factory returns a calculator for this encode type
        // and that calculator yields a non-null value; otherwise the filtered text is encoded as
        // is.
        if (getChecksumMode() == EnableChecksum.YES && !isDataLogic &&
                (calculator = new ChecksumFactory().createEncoder(getSettings().getEncodeType(), codetext)) != null
                && (checksum = calculator.calculate()) != null)
        {
            setCheckDigits(checksum);
            codetext = StringHelper.concat2(codetext, checksum);
        }

        for (char let : StringHelper.toCharArray(codetext))
        {
            // Each character is parsed on its own, and only values 0 to 9 select a pattern; any
            // other parsed value adds nothing to the output.
            int pos = Int32Helper.parse(CharHelper.toStringChar(let));
            if (pos >= 0 && pos <= 9) encoded.append(patterns[pos]);
        }
        encoded.append(stopPattern());
        return encoded.toString();
    }
}
