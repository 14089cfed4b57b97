/*
 * Computes the two Code 93 check characters for text made of digits, capital letters and the seven
 * punctuation symbols. getText scores the whole text with weights capped at 20 to get the first
 * character. It then scores the text plus that character with weights capped at 15 to get the
 * second, and joins the two. A check value of 43 to 46 comes back as a three-character escape such
 * as "($)", which calculateCheckCharacter would score as three separate characters, so
 * calculateSecondAfterShift folds its value in arithmetically instead.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.CharExtensions;
import com.aspose.barcode.internal.ms.System.StringExtensions;

class Code93Checksum implements EncodeResult {
    private final String text;

    public Code93Checksum(final String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        // Null or whitespace-only text yields null instead of check characters.
        if (this.text == null || "".equals(StringExtensions.trim(this.text))) {
            return null;
        }

        // For "AB": A=10 and B=11 with weights 2 and 1 give 31, which is 'V'; then "ABV" with
        // weights 3, 2, 1 gives 30+22+31=83, and 83 mod 47 = 36 is '-', so the result is "V-".
        final String part1 = this.calculateCheckCharacter(text, true);
        final String part2 = part1.length() == 1
                ? this.calculateCheckCharacter(StringExtensions.concat(new String[] { this.text, part1 }), false)
                : this.calculateSecondAfterShift(part1);

        return StringExtensions.concat(new String[] { part1, part2 });
    }

    /**
     * The second check character when the first is a shift escape, which takes one position of
     * weight 1 with its value 43..46.
     */
    private String calculateSecondAfterShift(final String part1) {
        final String values = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";
        final java.util.List<String> shifts = java.util.Arrays.asList("($)", "(%)", "(/)", "(+)");
        // The appended "0" moves every text character up one weight and adds nothing, which leaves
        // weight 1 for the escape; because (a mod 47 + b) mod 47 = (a + b) mod 47, adding the
        // escape value afterwards matches scoring it in place.
        final String partial = this.calculateCheckCharacter(StringExtensions.concat(new String[] { this.text, "0" }), false);
        final int partialValue = partial.length() == 1 ? values.indexOf(partial.charAt(0)) : 43 + shifts.indexOf(partial);
        final int value = (partialValue + 43 + shifts.indexOf(part1)) % 47;
        return value < 43 ? CharExtensions.toString(values.charAt(value)) : shifts.get(value - 43);
    }

    private String calculateCheckCharacter(final String text, final boolean flag) {
        final String digits = "0123456789";
        final String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        final String punctuation = "-. $/+%";
        final String dollarShift = "($)";
        final String percentShift = "(%)";
        final String slashShift = "(/)";
        final String plusShift = "(+)";
        final int dollarShiftValue = 43;
        final int percentShiftValue = 44;
        final int slashShiftValue = 45;
        final int plusShiftValue = 46;
        final int maxWeight = flag ? 20 : 15;
        final int[] weights = new int[text.length()];
        // The last character gets weight 1, counting up leftwards and wrapping to 1 after
        // maxWeight; with 25 characters and maxWeight 20 the first one gets 25 - 20 = 5.
        for (int i = weights.length - 1; i >= 0; --i) {
            int weight = weights.length - i;
            if (weight == 0) {
                weight = maxWeight;
            }
            while (weight > maxWeight) {
                weight -= maxWeight;
            }
            weights[i] = weight;
        }
        int sum = 0;
        for (int j = 0; j < weights.length; ++j) {
            // A character outside the three sets keeps value 0 and adds nothing to the sum.
            int value = 0;
            final char ch = text.charAt(j);
            if (StringExtensions.indexOf(digits, CharExtensions.toString(ch), (short)4) > -1) {
                value = StringExtensions.indexOf(digits, ch);
            }
            if (StringExtensions.indexOf(letters, CharExtensions.toString(ch), (short)4) > -1) {
                value = ch - 'A' + digits.length();
            }
            if (StringExtensions.indexOf(punctuation, CharExtensions.toString(ch), (short)4) > -1) {
                value = StringExtensions.indexOf(punctuation, ch) + 36;
            }
            sum += value * weights[j];
        }
        // The remainder 0-46 maps back in symbol order: 0-9 digits, 10-35 letters, 36-42
        // punctuation, and 43-46 the escape strings.
        final int checkValue = sum % 47;
        if (checkValue < 10) {
            return CharExtensions.toString((char)(48 + checkValue));
        }
        if (checkValue < 36) {
            return CharExtensions.toString((char)(65 + checkValue - 10));
        }
        if (checkValue < 43) {
            return CharExtensions.toString("-. $/+%".charAt(checkValue - 36));
        }
        switch (checkValue) {
            case 43: {
                return dollarShift;
            }
            case 44: {
                return percentShift;
            }
            case 45: {
                return slashShift;
            }
            case 46: {
                return plusShift;
            }
            default:
                throw new BarCodeException2("Code93 - incorrect character in checksum calculation.");
        }
    }
}
