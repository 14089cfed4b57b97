/*
 * Converts strings of four-letter patterns into characters of a 36-character alphabet, and
 * computes a one-character check symbol. decodeReversible matches each four-letter group against
 * patterns and emits the alphabet character at the same index, so both tables must keep the same
 * order and length. computeCheckChar reduces two weighted sums mod 6 to a row and column in
 * groups; isValidCheckChar applies it to all but the last character and compares.
 */
package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.text.TextBuilder;

public class Base36Codec {
    public static String alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Row weights: 1 for alphabet indices 0–5, 2 for 6–11, and so on up to 5 for 24–29, then 0 for
     * the last six; checkWeights gives index mod 6 plus 1, or 0 for every sixth index.
     */
    public static final int[] weights = {1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 4, 5, 5, 5, 5, 5, 5, 0, 0, 0, 0, 0, 0};
    public static final int[] checkWeights = {1, 2, 3, 4, 5, 0, 1, 2, 3, 4, 5, 0, 1, 2, 3, 4, 5, 0, 1, 2, 3, 4, 5, 0, 1, 2, 3, 4, 5, 0, 1, 2, 3, 4, 5, 0};
    /**
     * Consecutive six-character slices of alphabet, so groups[r-1].charAt(c-1) is
     * alphabet.charAt(6*(r-1) + c-1).
     */
    public static final String[] groups = {"012345", "6789AB", "CDEFGH", "IJKLMN", "OPQRST", "UVWXYZ"};
    public static final String[] patterns = {
            "TTFF", "TDAF", "TDFA", "DTAF", "DTFA", "DDAA",
            "TADF", "TFTF", "TFDA", "DATF", "DADA", "DFTA",
            "TAFD", "TFAD", "TFFT", "DAAD", "DAFT", "DFAT",
            "ATDF", "ADTF", "ADDA", "FTTF", "FTDA", "FDTA",
            "ATFD", "ADAD", "ADFT", "FTAD", "FTFT", "FDAT",
            "AADD", "AFTD", "AFDT", "FATD", "FADT", "FFTT"};

    public static String decode(String input, boolean shouldCheckStart) {
        return decodeReversible(input, shouldCheckStart, false);
    }

    public static String decodeReversible(String input, boolean shouldCheckStart, boolean reversed) {
        TextBuilder result = new TextBuilder();

        if (reversed) {
            TextBuilder reversedBuilder = new TextBuilder();
            for (int i = input.length() - 1; i >= 0; i--)
                reversedBuilder.append(input.charAt(i));
            input = reversedBuilder.toString();
        }

        // each character is a four-bar pattern; otherwise the first and last bars are skipped
        int startIndex = shouldCheckStart ? 0 : 1;
        int endIndex = shouldCheckStart ? input.length() : input.length() - 1;

        // i moves on only after a match; a trailing group shorter than four letters ends the loop
        // and is dropped, so the body "TTFFDD" yields "0".
        for (int i = startIndex; i < endIndex; ) {
            String substring = StringHelper.substring(input, i, MathUtil.min(4, endIndex - i));
            if (substring.length() >= 4) {
                boolean found = false;
                for (int j = 0; j < patterns.length; j++) {
                    if (StringHelper.isEqual(substring, patterns[j])) {
                        result.append(alphabet.charAt(j));
                        i += 4;
                        found = true;
                        break;
                    }
                }
                // One unmatched group discards everything decoded so far and returns the empty
                // string.
                if (!found)
                    return "";
            } else
                break;
        }
        return result.toString();
    }

    /**
     * Characters outside alphabet, such as lower-case letters, are skipped. For "A1": A (index 10)
     * adds 2 and 5, 1 (index 1) adds 1 and 2, so sum1 = 3, sum2 = 7, row 3, column 1, giving 'C'.
     */
    public static char computeCheckChar(String input) {
        int sum1 = 0;
        int sum2 = 0;

        for (int i = 0; i < input.length(); i++) {
            char character = input.charAt(i);
            int indexInAlphabet = StringHelper.indexOf(alphabet, character);
            if (indexInAlphabet >= 0) {
                sum1 += weights[indexInAlphabet];
                sum2 += checkWeights[indexInAlphabet];
            }
        }

        int row = sum1 % 6;
        int col = sum2 % 6;

        // A remainder of 0 maps to 6, so empty input yields 'Z'.
        row = (row == 0) ? 6 : row;
        col = (col == 0) ? 6 : col;
        return groups[row - 1].charAt(col - 1);
    }

    public static boolean isValidCheckChar(String input) {
        if ((input == null) || "".equals(StringHelper.trim(input)))
            return false;

        // A single character leaves checkChar null and the method returns false; "A1C" is valid by
        // the computeCheckChar example.
        String substring = (input.length() > 1) ? StringHelper.substring(input, 0, input.length() - 1) : input;
        String checkChar = (input.length() > 1) ? CharHelper.toStringChar(input.charAt(input.length() - 1)) : null;
        char computedCheckChar = computeCheckChar(substring);

        return (checkChar != null) && (checkChar.length() == 1) && (checkChar.charAt(0) == computedCheckChar);
    }
}
