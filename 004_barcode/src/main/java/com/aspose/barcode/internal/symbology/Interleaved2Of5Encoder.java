/*
 * Encodes digits as an interleaved 2 of 5 bar pattern string; ITF 6, ITF 14 and OPC request a
 * check digit when the checksum mode is DEFAULT. encode normalizes the text and evens its length
 * with a leading zero. It adds a check digit from ChecksumFactory when one is wanted. Each digit
 * pair then becomes ten narrow/wide elements, with the first digit's pattern as bars and the
 * second's as spaces, wrapped in fixed start and stop strings.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.ms.System.StringExtensions;
import com.aspose.barcode.internal.common.LinearPatterns;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;
import com.aspose.barcode.internal.math.NumberUtil;

/**
 * The class represents the interleaved 2 of 5 symbology family (including ITF 6, ITF 14 and OPC).
 */

public class Interleaved2Of5Encoder extends SymbologyBase {

    public final static String startPattern = "1010";
    public final static String stopPattern = "201";

    // bar patterns for every digits pair
    public final String[] barPatterns;

    /**
     * Initializes a new instance of the <see cref="Interleaved2Of5Encoder"/> class.
     *
     * @param settings Translator settings.
     */
    public Interleaved2Of5Encoder(BarcodeSettings2 settings) {
        super(settings);
        // Five elements per digit, n for narrow and w for wide, with exactly two wide in each; the
        // array index is the digit.
        barPatterns = new String[]{
                "nnwwn",
                "wnnnw",
                "nwnnw",
                "wwnnn",
                "nnwnw",
                "wnwnn",
                "nwwnn",
                "nnnww",
                "wnnwn",
                "nwnwn",
        };
    }

    /**
     * The tens digit supplies the bar elements and the units digit the space elements, alternating
     * bar then space. For example, 38 gives bars "wwnnn" and spaces "wnnwn", producing
     * "wwwnnnnwnn".
     */
    private String encodeDigitPair(int digitPair) {
        String result = "";
        String barPattern = this.barPatterns[digitPair / 10];
        String spacePattern = this.barPatterns[digitPair % 10];

        for (int i = 0; i < barPattern.length(); i++) {
            result = StringExtensions.concat(new String[]{result, CharHelper.toStringChar(barPattern.charAt(i)), CharHelper.toStringChar(spacePattern.charAt(i))});
        }

        return result;
    }

    /**
     * Normalizes the input text.
     *
     * @param text Text to normalize.
     * @return Normalized text.
     */
    @Override
    public String normalize(String text) {
        String normalizeText = StringExtensions.empty;

        // Subclasses of these three types are padded with padNumeric to lengths 9, 13 and 5; when
        // none applies, or the result is empty, the check below keeps only the digits.
        if (NumberUtil.isInstance(this, LuhnChecksumEncoder.class)) {
            normalizeText = LinearPatterns.padNumeric(text, LinearPatterns.digits, 9);
        }

        if (NumberUtil.isInstance(this, SequenceEncoder.class)) {
            normalizeText = LinearPatterns.padNumeric(text, LinearPatterns.digits, 13);
        }

        if (NumberUtil.isInstance(this, ConcatEncoder.class)) {
            normalizeText = LinearPatterns.padNumeric(text, LinearPatterns.digits, 5);
        }

        if (StringExtensions.isEqual(normalizeText, StringExtensions.empty)) {
            normalizeText = LinearPatterns.filterAllowed(text, LinearPatterns.digits);
        }

        // Any change to the input, such as a dropped non-digit, is an error only when the settings
        // ask for exceptions; otherwise the changed text is encoded.
        if (StringExtensions.isEqual(normalizeText, text) == false) {
            // the input had to be changed; with throwExceptionWhenCodeTextIncorrect set this is an error
            if (getSettings().isThrowExceptionWhenCodeTextIncorrect() == true) {
                throw new BarCodeException(getInvalidCodeTextMessage());
            }
        }

        return normalizeText;
    }

    /**
     * Translates the text to the barbodes.
     *
     * @param text Codetext.
     * @return Barcode.
     */
    @Override
    public String encode(String text) {
        int digit1, digit2, digitPair;

        text = normalize(text);
        setEncodedText(text);

        boolean itf6 = getSettings().getEncodeType().equals(EncodeTypes.ITF_6);
        boolean itf14 = getSettings().getEncodeType().equals(EncodeTypes.ITF_14);
        boolean opc = getSettings().getEncodeType().equals(EncodeTypes.OPC);
        // A checksum is wanted when explicitly enabled, or when left at DEFAULT for ITF 14, ITF 6
        // or OPC.
        boolean preserveSettings = getChecksumMode() == EnableChecksum.YES || ((itf14) && getChecksumMode() == EnableChecksum.DEFAULT) || ((itf6) && getChecksumMode() == EnableChecksum.DEFAULT) || ((opc) && getChecksumMode() == EnableChecksum.DEFAULT);
        boolean isOddLenght = text.length() % 2 == 1;

        // if even digits and a check digit is added OR
        // if odd digits and no check digit is added then add leading zero.
        if (preserveSettings == true && isOddLenght == false || preserveSettings == false && isOddLenght == true) {
            text = '0' + text;
        }

        // The zero is prepended before the checksum is computed, so the check covers it. With a
        // one-digit check, "1234" becomes "01234" plus one digit, six digits in three pairs, as
        // the loop below reading i+1 needs.
        if (preserveSettings == true) {
            ChecksumFactory factory = new ChecksumFactory();
            ChecksumCalculator calculator = factory.createEncoder(getSettings().getEncodeType(), text);

            if (calculator != null) {
                String checkDigits = calculator.calculate();
                if (checkDigits != null) {
                    setCheckDigits(checkDigits);
                    text = text + checkDigits;
                }
            }
        }

        // formatInput can be overridden; here it returns the title unchanged, replacing the
        // normalized text set earlier.
        setEncodedText(formatInput(getTitle(), getText()));

        String result = "";
        for (int i = 0; i < text.length(); i += 2) {
            // Subtracting 48, the code of '0', turns each character into its digit value.
            digit1 = text.charAt(i) - 48;
            digit2 = text.charAt(i + 1) - 48;
            digitPair = digit1 * 10 + digit2;

            result += LinearPatterns.decodeNarrowWide(encodeDigitPair(digitPair));
        }

        return startPattern + result + stopPattern;
    }

    public String formatInput(String title, String text) {
        return title;
    }
}
