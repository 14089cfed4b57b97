/*
 * Turns text into one Codabar pattern string, with each character's pattern picked by its index.
 * encode first runs normalize, which filters the text to the 16-character alphabet, or throws if
 * the settings ask for that. It then wraps the text in the start and stop characters taken from
 * the settings. When checksums are enabled, it also builds a check value with CodabarChecksum over
 * that wrapped sequence. Finally each character is mapped through charToIndex into the patterns
 * table and the pieces are joined in order.
 */
package com.aspose.barcode.internal.encoders;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.CodabarChecksumMode;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.internal.common.LinearPatterns;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.checksum.CodabarChecksum;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.symbology.SymbologyBase;
import com.aspose.barcode.internal.symbology2.CodabarSettings;

/// <summary>
/// Codabar symbology generation class
/// </summary>
public class CodabarEncoder extends SymbologyBase
{
    /**
     * Indexed by charToIndex: 0-15 follow the order of alphabet and 16-19 belong to the letters
     * A-D, so the order of the entries and of the switch cases must stay in step.
     */
    public static final String[] patterns = new String[] { "101010020", "101020010", "101001020", "200101010", "102010010", "201010010", "100101020", "100102010", "100201010", "201001010", "101002010", "102001010", "20102020", "20201020", "20202010", "10202020", "1020010010", "1001001020", "1010010020", "1010020010" };

    /**
     * Position here equals the index charToIndex gives, for example '-' is 10 and '+' is 15, so
     * indexToChar is its inverse for 0-15.
     */
    public static final String alphabet = "0123456789-$:/.+";

    /**
     * Character codes of the start and stop symbols, cast to char when the sequence is built;
     * encode only works if they are A-D.
     */
    public short startSymbol;
    public short stopSymbol;

    public CodabarChecksumMode checksumMode;

    public CodabarEncoder(CodabarSettings codabarSettings)
    {
        super(codabarSettings);
        // The 'A' defaults are overwritten by the settings values a few lines later.
        this.startSymbol = 65;
        this.stopSymbol = 65;
        this.checksumMode = codabarSettings.getChecksumMode();
        this.startSymbol = codabarSettings.getStartChar();
        this.stopSymbol = codabarSettings.getStopChar();
    }

    /// <summary>
    /// convert index value to codabar symbol
    /// </summary>
    public static char indexToChar(int value)
    {
        // Only indexes 0-15 exist in alphabet; 16-19 (A-D) or anything else makes charAt throw.
        return alphabet.charAt(value);
    }

    /// <summary>
    /// convert codabar symbol to index
    /// </summary>
    public static int charToIndex(char value)
    {
        int result = -1;
        // Digits map to their numeric value, for example '7' gives 55 - 48 = 7.
        if (CharHelper.isDigit(value))
            result = (short)value - 48;
        else if (CharHelper.isLetter(value))
        {
            // Only uppercase A-D are recognised; any other letter leaves -1 and ends in the
            // exception below.
            switch (value)
            {
                case 'A':
                    result = 16;
                    break;
                case 'B':
                    result = 17;
                    break;
                case 'C':
                    result = 18;
                    break;
                case 'D':
                    result = 19;
                    break;
            }
        }
        else
        {
            switch (value)
            {
                case '$':
                    result = 11;
                    break;
                case '-':
                    result = 10;
                    break;
                case '.':
                    result = 14;
                    break;
                case '/':
                    result = 13;
                    break;
                case ':':
                    result = 12;
                    break;
                case '+':
                    result = 15;
                    break;
            }
        }

        if (result != -1)
            return result;

        // Reached for every character outside digits, the six punctuation marks and A-D.
        throw new BarCodeException("encoder error");
    }

    /**
     * Accepts only digits and the six punctuation marks, so A-D are rejected here, and an empty
     * string counts as valid; encode does not call this.
     */
    public boolean isValid(String code)
    {
        for (char ch : StringHelper.toCharArray(code))
        {
            if (!(CharHelper.isDigit(ch) || ch == '-' || ch == '$' || ch == ':' || ch == '.'
                    || ch == '/' || ch == '+'))
            {
                return false;
            }
        }
        return true;
    }

    /// <summary>
    /// Filter the text to the characters of the Codabar alphabet
    /// </summary>
    @Override
    public String normalize(String codeText)
    {
        String result = LinearPatterns.filterAllowed(codeText, alphabet);

        // A difference means at least one character was dropped; without the throw flag the
        // shortened text is encoded silently.
        if (!StringHelper.isEqual(result, codeText) && getSettings().isThrowOnInvalidCodeText())
            throw new BarCodeException(getInvalidCodeTextMessage());

        return result;
    }

    @Override
    public String encode(String codeText)
    {
        codeText = normalize(codeText);
        setEncodedText(codeText);

        // For example, start 'A', text "123" and stop 'B' give "A123B", which is also the input
        // the checksum is computed over.
        String checkCode = StringHelper.format("{0}{1}{2}",
                new Object[] { (char) this.startSymbol, codeText, (char) this.stopSymbol });

        if (getChecksumMode() == EnableChecksum.YES)
        {
            CodabarChecksum checksum = new CodabarChecksum(checkCode, this.checksumMode);
            String check = checksum.calculate();
            if (check != null)
                setCheckDigits(check);

            // The sequence is rebuilt with the value of getText() placed between the data and the
            // stop character.
            checkCode = StringHelper.format("{0}{1}{2}{3}", new Object[] { (char) this.startSymbol,
                    codeText, getText(), (char) this.stopSymbol });
        }

        StringBuilder result = new StringBuilder();

        for (char item : StringHelper.toCharArray(checkCode))
        {
            // For example, "A1B" appends patterns[16], patterns[1] and patterns[17]; an unmapped
            // character throws from charToIndex.
            result.append(patterns[charToIndex(item)]);
        }

        return result.toString();
    }
}
