/*
 * Computes the two Code 93 check characters for text in which each escape string "($)", "(%)",
 * "(/)" or "(+)" counts as one character with a value from 43 to 46. calculate returns null for
 * null or blank text. Otherwise computeChecksum turns the text into values from 0 to 46, weights
 * them from the right with weights cycling up to 20, and maps the sum modulo 47 back to a
 * character or escape string. The second check character repeats this over the text plus the first
 * check character, with weights cycling up to 15.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Chars;
import com.aspose.barcode.internal.ms.System.StringFormatter;
import com.aspose.barcode.internal.ms.lang.StringSwitchMap;
import net.sf.retrotranslator.runtime.java.lang._Integer;

/**
 * <p>Represents a calculator for Code 93 extended checksum.</p>
 */
class Code93ExtendedChecksum implements CheckDigitCalculator
{
    /**
     * Kept as given; calculate returns null when it is null or blank.
     */
    private final String text;

    /**
     * Initializes a new instance of the {@link Code93ExtendedChecksum} class.
     *
     * @param text The text.
     */
    public Code93ExtendedChecksum(String text)
    {
        this.text = text;
    }

    /**
     * Gets the calculated checksum digit.
     */
    public String calculate()
    {
        if (text == null || "".equals(StringFormatter.trim(text)))
            return null;

        String checksum1 = computeChecksum(text, true);
        // Example: for "AB", the first check is 'V' (10*2 + 11*1 = 31). The second, over "ABV", is
        // '-' (10*3 + 11*2 + 31*1 = 83, and 83 % 47 = 36). An escape result is appended whole and
        // read back as one value.
        String checksum2 = computeChecksum(StringFormatter.concat(new String[] { text,checksum1}), false);
        return StringFormatter.concat(new String[] { checksum1,checksum2});
    }

    /**
     * Computes one check character; an escape sequence such as "($)" counts as a single character.
     *
     * @param data The text to compute the check character for.
     * @param withSymbology Selects the weight limit: 20 if true, otherwise 15.
     */
    private String computeChecksum(String data, boolean withSymbology)
    {
        String numericSet = "0123456789";
        String alphaSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        String symbologyCodeSet = "-. $/+%";
        String dollar = "($)";
        String percent = "(%)";
        String slash = "(/)";
        String plus = "(+)";

        // weighting defaults to 20
        int weightLimit = withSymbology ? 20 : 15;

        // build list of value characters and offset them with index
        int nextAvailableOffset = 0;
        IntegerList valueList = new IntegerList();

        // convert each character or escape sequence to its value
        for (String data2 = data; data2.length() > 0;)
        {
            // Each pass strips one recognised character or one escape string from the front and
            // records its value: digits are 0 to 9, letters 10 to 35, and "-. $/+%" 36 to 42.
            char substr = data2.charAt(0);
            if (StringFormatter.indexOf(numericSet, Chars.toText(substr), (short)4) > -1)
            {
                // internal offset value = 0
                valueList.addItem(_Integer.valueOf(StringFormatter.indexOfChar(numericSet,substr)));
                data2 = StringFormatter.remove(data2, 0, 1);
            }
            else if (StringFormatter.indexOf(alphaSet, Chars.toText(substr), (short)4) > -1)
            {
                // internal offset value = 10
                valueList.addItem(_Integer.valueOf((substr - 'A') + numericSet.length()));
                data2 = StringFormatter.remove(data2, 0, 1);
            }
            else if (StringFormatter.indexOf(symbologyCodeSet, Chars.toText(substr), (short)4) > -1)
            {
                // internal offset value = 36
                valueList.addItem(_Integer.valueOf(StringFormatter.indexOfChar(symbologyCodeSet,substr) + numericSet.length() + alphaSet.length()));
                data2 = StringFormatter.remove(data2, 0, 1);
            }
            else if (substr == '(')
            {
                // 43 is 10 digits plus 26 letters plus 7 symbols, the first value after the
                // single-character set.
                nextAvailableOffset = numericSet.length() + alphaSet.length() + symbologyCodeSet.length();
                // Three characters is the length of every escape string. The default case below
                // throws for any lookup result other than 0 to 3.
                String escapeSequence = StringFormatter.substring(data2, 0, plus.length());
                int index;
                {
                    int value = checksumEscapes.lookup(escapeSequence);
                    switch (value)
                    {
                        // internal offset of ($) = 0
                        case 0:
                            index = nextAvailableOffset;
                            break;

                        // internal offset of (%)
                        case 1:
                            index = nextAvailableOffset + 1;
                            break;

                        // internal offset of (/)
                        case 2:
                            index = nextAvailableOffset + 2;
                            break;

                        // internal offset of (+)
                        case 3:
                            index = nextAvailableOffset + 3;
                            break;

                        default:
                            throw new BarCodeException2("Code93 - incorrect character in checksum calculation.");
                    }
                }
                valueList.addItem(_Integer.valueOf(index));
                data2 = StringFormatter.remove(data2, 0, plus.length());
            }
        }

        // build the weight array.
        int[] weightArray = new int[valueList.size()];
        // Weights run from the right: the last value gets 1, the one before it 2, and so on,
        // reduced into 1 to weightLimit. With 22 values and limit 20, the first value gets weight
        // 2.
        for (int i = weightArray.length - 1; i >= 0; i--)
        {
            int weightModulus = weightArray.length - i;
            if (weightModulus == 0)
                weightModulus = weightLimit;

            while (weightModulus > weightLimit)
                weightModulus -= weightLimit;

            weightArray[i] = weightModulus;
        }

        // compute the weighted sum.
        int weight = 0;
        for (int i = 0; i < weightArray.length; i++)
        {
            Object rihs = valueList.getItem(i);
            // Values are stored boxed, so each one is cast back to Integer before weighting.
            weight += ((Integer) rihs) * weightArray[i];
        }

        // determine checkdigit
        int checkDigit = weight % 47;

        // return checkdigit
        if (checkDigit < 10)
            return Chars.toText((char)(48 + checkDigit));
        else if (checkDigit < 36)
            return Chars.toText((char)(65 + checkDigit - 10));
        else if (checkDigit < 43)
            return Chars.toText(symbologyCodeSet.charAt(checkDigit - 36));
        else
        {
            // Sums of 43 to 46 modulo 47 become the escape strings in the order of
            // checksumEscapes, so the result can be fed back into computeChecksum.
            switch (checkDigit)
            {
                case 43:
                    return dollar;
                case 44:
                    return percent;
                case 45:
                    return slash;
                case 46:
                    return plus;
                default:
                    throw new BarCodeException2("Code93 - incorrect character in checksum calculation.");
            }
        }
    }

    /**
     * A string's position here is its lookup result, and adding 43 gives its value. Reordering the
     * strings would change every checksum whose text contains an escape.
     */
    private static final StringSwitchMap checksumEscapes = new StringSwitchMap(
            new String[]
                    {
                            "($)",
                            "(%)",
                            "(/)",
                            "(+)"
                    }
    );
}
