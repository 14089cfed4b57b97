package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.Chars;
import com.aspose.barcode.internal.ms.System.StringFormatter;

import java.util.Arrays;
import java.util.List;

/**
 * <p>Represents a calculator for Code 93 checksum.</p>
 */
class Code93Checksum implements CheckDigitCalculator
{
    private final String text;

    /**
     * Initializes a new instance of the {@link Code93Checksum} class.
     *
     * @param text The text.
     */
    public Code93Checksum(String text)
    {
        this.text = text;
    }

    /**
     * Gets the calculated checksum digit.
     */
    public String calculate()
    {
        // Null or blank text gives no check characters, so the caller gets null.
        if (text == null || "".equals(StringFormatter.trim(text)))
            return null;

        // The first check character uses weight limit 20. The second covers the text plus the
        // first one and uses limit 15.
        String checksum1 = computeChecksum(text, true);
        String checksum2 = checksum1.length() == 1
                ? computeChecksum(StringFormatter.concat(new String[] { text,checksum1}), false)
                : computeSecondChecksumAfterEscape(checksum1);
        return StringFormatter.concat(new String[] { checksum1,checksum2});
    }

    /**
     * Computes the second check character when the first one is an escape string, which
     * takes a single position of weight 1 with its value 43..46.
     */
    private String computeSecondChecksumAfterEscape(String checksum1)
    {
        String valueSet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";
        List<String> escapes = Arrays.asList("($)", "(%)", "(/)", "(+)");
        String partial = computeChecksum(StringFormatter.concat(new String[] { text, "0" }), false);
        int partialValue = partial.length() == 1 ? valueSet.indexOf(partial.charAt(0)) : 43 + escapes.indexOf(partial);
        int value = (partialValue + 43 + escapes.indexOf(checksum1)) % 47;
        return value < 43 ? Chars.toText(valueSet.charAt(value)) : escapes.get(value - 43);
    }

    /**
     * Computes one check character for the given text.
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

        // one weight per character
        int[] weightArray = new int[data.length()];

        // Position counted from the right, starting at 1, and wrapping past the limit. With limit
        // 15, the 16th character from the right weighs 1 again.
        for (int i = weightArray.length - 1; i >= 0; i--)
        {
            int weightModulus = weightArray.length - i;
            if (weightModulus == 0)
                weightModulus = weightLimit;

            while (weightModulus > weightLimit)
                weightModulus -= weightLimit;

            weightArray[i] = weightModulus;
        }

        // compute the weighted sum; characters outside the sets count as 0.
        int weight = 0;
        // Every character takes a weight position, even one whose value stays 0. Example: "12"
        // gives 1*2 + 2*1 = 4, which maps to '4'.
        for (int i = 0; i < weightArray.length; i++)
        {
            int localValue = 0;

            char substr = data.charAt(i);
            if (StringFormatter.indexOf(numericSet, Chars.toText(substr), (short)4) > -1)
            {
                // internal offset value = 0                    
                localValue = StringFormatter.indexOfChar(numericSet,substr);
            }

            // The tests are not chained, but the three sets do not overlap, so at most one sets
            // the value.
            if (StringFormatter.indexOf(alphaSet, Chars.toText(substr), (short)4) > -1)
            {
                // internal offset value = 10
                localValue = (substr - 'A') + numericSet.length();
            }

            if (StringFormatter.indexOf(symbologyCodeSet, Chars.toText(substr), (short)4) > -1)
            {
                // internal offset value = 36
                localValue = StringFormatter.indexOfChar(symbologyCodeSet,substr) + alphaSet.length() + numericSet.length();
            }
            weight += localValue * weightArray[i];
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
            // Values 43..46 have no single character and become the escape strings.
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
}
