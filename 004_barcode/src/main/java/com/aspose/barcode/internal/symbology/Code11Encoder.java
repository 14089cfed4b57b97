/*
 * Turns a Code 11 code text into a string of '1' and '0' modules. render first filters the text
 * through normalize, which keeps digits and '-', and records the result as the encoded text. If
 * the checksum mode allows it, render appends check characters from a ChecksumFactory calculator.
 * It then maps each character through code11Patterns, using toDigitValue for the index, and places
 * the result between two copies of entry 11, which serve as start and stop.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.common.LinearPatterns;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;
import com.aspose.barcode.internal.text.TextBuilder;

public class Code11Encoder extends SymbologyBase {
    // list of '1','0' symbols for each char
    public static final String[] code11Patterns = new String[]
            {
                    "1010110",
                    "11010110",
                    "10010110",
                    "11001010",
                    "10110110",
                    "11011010",
                    "10011010",
                    "10100110",
                    "11010010",
                    "1101010",
                    "1011010",
                    "10110010"
            };

    /**
     * Initializes a new instance.
     *
     * @param settings the settings
     */
    public Code11Encoder(final BarcodeSettings2 settings) {
        super(settings);
    }

    /**
     * Maps '0'..'9' to indices 0..9 and '-' to 10 in code11Patterns, so '7' gives 7 and '-' gives
     * 10; any other character throws BarCodeException.
     */
    private int toDigitValue(final char ch) {
        int value = -1;
        if (CharHelper.isDigit(ch)) {
            value = ch - '0';
        } else if (ch == '-') {
            value = 10;
        }

        if (value != -1) {
            return value;
        }

        throw new BarCodeException("Encoder error: code not correct (not code11)");
    }

    /**
     * Validate and filter input.
     *
     * @param text the text
     * @return System.String.
     */
    @Override
    public String normalize(final String text) {
        // Only digits and '-' are kept; other characters are dropped silently unless
        // throwExceptionWhenCodeTextIncorrect is set.
        String result = LinearPatterns.filterAllowed(text, StringHelper.concat6(LinearPatterns.digits, "-"));

        // A filtered text that differs from the input, such as "12a3" becoming "123", throws only
        // when the setting is on; otherwise the shorter text is used as is.
        if (!StringHelper.isEqual(result, text)) {
            if (getSettings().isThrowExceptionWhenCodeTextIncorrect()) {
                throw new BarCodeException(getInvalidCodeTextMessage());
            }
        }

        return result;

    }

    /**
     * Generates barcode pattern as string of 'white' and 'black' modules.
     */
    @Override
    public String render(final String text) {

        String code = normalize(text);

        // The encoded text is stored before check characters are appended, so the title holds the
        // code text without its checksum.
        this.setEncodedText(code);

        // Switching the checksum off is refused for encode types that ChecksumFactory reports as
        // needing a numeric checksum.
        if (getChecksumMode() == EnableChecksum.NO && ChecksumFactory.hasNumericChecksum(this.getSettings().getEncodeType())) {
            throw new BarCodeException(StringHelper.format("Unable to use {0} symbology without checksum.", this.getSettings().getEncodeType().toString()));
        }

        // DEFAULT and YES both compute check characters; a null calculator or a null result leaves
        // the code and the stored check digits unchanged.
        if (getChecksumMode() == EnableChecksum.DEFAULT || getChecksumMode() == EnableChecksum.YES) {
            ChecksumCalculator calc = new ChecksumFactory().createEncoder(this.getSettings().getEncodeType(), code);
            if (calc != null) {
                String checks = calc.calculate();
                if (checks != null) {
                    this.setCheckDigits(checks);
                    code = StringHelper.concat2(code, checks);
                }
            }
        }

        TextBuilder pattern = new TextBuilder();

        /// add symbols for 'start code'
        pattern.append(code11Patterns[11]);

        /// add symbols for each character from code
        for (char digit : StringHelper.toCharArray(code)) {
            // Appended check characters also pass through toDigitValue here, so any character
            // outside '0'..'9' and '-' throws at this point.
            pattern.append(code11Patterns[this.toDigitValue(digit)]);
        }

        // add symbols for 'stop code'
        pattern.append(code11Patterns[11]);

        return pattern.toString();
    }
}
