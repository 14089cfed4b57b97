/*
 * Turns Code 93 text into a string of '1' and '0' characters, nine per symbol. normalizeText keeps
 * only the 43 characters of the Code 93 set and can throw instead. encodeSymbol calls
 * normalizeText, then emits the start pattern, one pattern per kept character, the check
 * characters from the calculator that CheckDigitFactory creates for Code93Standard, and the stop
 * pattern. Check characters are single characters or the escape strings "($)", "(%)", "(/)" and
 * "(+)", which map to patterns 43 to 46.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.StringFormatter;
import com.aspose.barcode.internal.ms.lang.StringSwitchMap;
import net.sf.retrotranslator.runtime.java.lang._Character;
import net.sf.retrotranslator.runtime.java.lang._Long;

/**
 * <p>Defines the structure and the logic of Code 93 symbol encoding.</p>
 */
class Code93Encoder extends BarCodeRenderer
{
    Code93Encoder(BarCodeBuilder code)
    {
        super(code);
    }

    String normalizeText(String text)
    {
        String fittedText = BarCodeText.filterChars(text, "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%");
        // If filtering changed the text and the builder is set to throw on incorrect code text,
        // the text is rejected instead of being encoded in its filtered form.
        if (!StringFormatter.areEqual(fittedText, text) && getBuilder().getThrowExceptionWhenCodeTextIncorrect())
            throw new BarCodeException(getCodeTextErrorMessage());

        return fittedText;
    }

    String encodeSymbol(String codeText)
    {
        setBaseText(codeText);

        String monoText = "";
        // The last pattern is both the start and the stop pattern, so it is appended again after
        // the check characters.
        String result = patterns[patterns.length - 1]; // Code93 start bars

        String fittedText = normalizeText(codeText);
        for (int i = 0; i < fittedText.length(); i++)
        {
            char c = fittedText.charAt(i);
            if (c > 127)
                continue;

            // monoText collects exactly the characters that get a pattern, so the checksum covers
            // what is printed.
            monoText = StringFormatter.concatObjects(new Object[] {monoText,_Character.valueOf(c) });

            // A character's position in the set picks its pattern; for example, 'A' at index 10
            // gives "110101000".
            result = StringFormatter.concat(new String[] { result,patterns[(StringFormatter.indexOfChar("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%" + "@#^&",c))]});
        }

        // Checksum mode 2 is refused for symbologies that require a checksum. Only modes 0 and 1
        // add check characters.
        if (getChecksumMode() == 2 && CheckDigitFactory.requiresChecksum(getBuilder().getSymbologyType()))
            throw new BarCodeException(StringFormatter.format("Unable to use {0} symbology without checksum.", new Object[] {_Long.valueOf(getBuilder().getSymbologyType()) }));

        if (getChecksumMode() == 0 || getChecksumMode() == 1)
        {
            CheckDigitCalculator calc = new CheckDigitFactory().create(Symbology.Code93Standard, monoText);
            if (calc != null)
            {
                String digit = calc.calculate();
                if (digit != null)
                {
                    setChecksumText(digit);

                    String code93Chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%" + "@#^&";

                    // Consumes the checksum text from the front. A plain character uses one
                    // position and one pattern, and an escape string starting with '(' uses three
                    // positions and one pattern. For "A(%)", this appends patterns[10] and then
                    // patterns[44].
                    while (digit.length() > 0)
                    {
                        if (digit.charAt(0) != '(')
                        {
                            result += patterns[StringFormatter.indexOfChar(code93Chars,digit.charAt(0))];
                            digit = StringFormatter.remove(digit, 0, 1);
                        }
                        else
                        {
                            String firstTwo = StringFormatter.substring(digit, 0, 3);
                            // Lookup results 0 to 3 follow the order of escapeLookUpTable and
                            // reach patterns 43 to 46 of the 48 entries. Any other result throws.
                            switch (escapeLookUpTable.lookup(firstTwo))
                            {
                                case 0:
                                    result += patterns[patterns.length - 5]; // "100100110";
                                    break;
                                case 1:
                                    result += patterns[patterns.length - 4]; // "111011010";
                                    break;
                                case 2:
                                    result += patterns[patterns.length - 3]; // "111010110";
                                    break;
                                case 3:
                                    result += patterns[patterns.length - 2]; // "100110010";
                                    break;
                                default:
                                    throw new BarCodeException("Unexpected Code93 symbol.");
                            }

                            digit = StringFormatter.remove(digit, 0, 3);
                        }
                    }
                }
            }
        }

        result = StringFormatter.concat(new String[] { result,patterns[patterns.length - 1]});
        result = StringFormatter.trimEnd(result, '1');
        return result;
    }

    /**
     * Indexes 0 to 42 follow the character set order, 43 to 46 are the four escape values, and 47
     * is the start/stop pattern.
     */
    private final static String patterns[] = new String[]
    {
        "100010100",
        "101001000",
        "101000100",
        "101000010",
        "100101000",
        "100100100",
        "100100010",
        "101010000",
        "100010010",
        "100001010",
        "110101000",
        "110100100",
        "110100010",
        "110010100",
        "110010010",
        "110001010",
        "101101000",
        "101100100",
        "101100010",
        "100110100",
        "100011010",
        "101011000",
        "101001100",
        "101000110",
        "100101100",
        "100010110",
        "110110100",
        "110110010",
        "110101100",
        "110100110",
        "110010110",
        "110011010",
        "101101100",
        "101100110",
        "100110110",
        "100111010",
        "100101110",
        "111010100",
        "111010010",
        "111001010",
        "101101110",
        "101110110",
        "110101110",
        "100100110",
        "111011010",
        "111010110",
        "100110010",
        "101011110"
    };

    /**
     * The order here fixes the case numbers in encodeSymbol, and so which of patterns 43 to 46
     * each escape string gets.
     */
    private static final StringSwitchMap escapeLookUpTable = new StringSwitchMap(
            new String[]
            {
                "($)",
                        "(%)",
                        "(/)",
                        "(+)"
            }
    );
}
