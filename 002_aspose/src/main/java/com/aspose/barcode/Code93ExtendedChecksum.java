/*
 * Computes the two Code 93 check characters for text in which shift escapes are written as
 * three-character groups such as "($)". calculateCheckCharacter first turns the text into a list
 * of symbol values, counting each escape as one symbol valued 43 to 46, and then weights and sums
 * that list. Because escapes are parsed here, getText can feed the first check character straight
 * back in to get the second, even when that character is an escape.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.CharExtensions;
import com.aspose.barcode.internal.ms.System.StringExtensions;
import com.aspose.barcode.internal.ms.lang.StringIndexMap;

class Code93ExtendedChecksum implements EncodeResult {
    private final String text;
    /**
     * The order of this map gives the escapes the values 43, 44, 45 and 46.
     */
    private static final StringIndexMap escapeTable = new StringIndexMap("($)", "(%)", "(/)", "(+)");

    public Code93ExtendedChecksum(final String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        // Null or whitespace-only text yields null instead of check characters.
        if (this.text == null || "".equals(StringExtensions.trim(this.text))) {
            return null;
        }

        // For "($)A": 43 and 10 with weights 2 and 1 give 96, and 96 mod 47 = 2 is '2'; then
        // "($)A2" scores 43, 10, 2 with weights 3, 2, 1 for 151, and 151 mod 47 = 10 is 'A', so
        // the result is "2A".
        final String part1 = this.calculateCheckCharacter(text, true);
        final String part2 = this.calculateCheckCharacter(StringExtensions.concat(new String[] { this.text, part1 }), false);

        return StringExtensions.concat(new String[] { part1, part2 });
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
        final IntegerList list = new IntegerList();

        // Each branch removes what it consumed, one character for a plain symbol and three for an
        // escape, so the list holds one value per symbol rather than per character.
        for (String remaining = text; remaining.length() > 0;) {
            final char ch = remaining.charAt(0);
            if (StringExtensions.indexOf(digits, CharExtensions.toString(ch), (short)4) > -1) {
                list.addItem(StringExtensions.indexOf(digits, ch));
                remaining = StringExtensions.remove(remaining, 0, 1);
            } else if (StringExtensions.indexOf(letters, CharExtensions.toString(ch), (short)4) > -1) {
                list.addItem(ch - 'A' + digits.length());
                remaining = StringExtensions.remove(remaining, 0, 1);
            } else {
                if (StringExtensions.indexOf(punctuation, CharExtensions.toString(ch), (short)4) > -1) {
                    list.addItem(StringExtensions.indexOf(punctuation, ch) + 36);
                    remaining = StringExtensions.remove(remaining, 0, 1);
                } else if (ch == '(') {
                    int value;
                    // Only the four groups in escapeTable are accepted; any other three-character
                    // group starting with '(' throws.
                    final String shift = StringExtensions.substring(remaining, 0, 3);
                    switch (Code93ExtendedChecksum.escapeTable.indexOf(shift)) {
                        case 0: {
                            value = dollarShiftValue;
                            break;
                        }
                        case 1: {
                            value = percentShiftValue;
                            break;
                        }
                        case 2: {
                            value = slashShiftValue;
                            break;
                        }
                        case 3: {
                            value = plusShiftValue;
                            break;
                        }
                        default: {
                            throw new BarCodeException2("Code93 - incorrect character in checksum calculation.");
                        }
                    }
                    list.addItem(value);
                    remaining = StringExtensions.remove(remaining, 0, 3);
                }
            }
        }
        // Weights are assigned per symbol, counting from 1 at the right end and wrapping after
        // maxWeight (20 for the first check, 15 for the second), so each escape takes a single
        // weight.
        final int[] weights = new int[list.size()];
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
            sum += (list.getItem(j)).intValue() * weights[j];
        }
        // The remainder 0-46 maps back: 0-9 digits, 10-35 letters, 36-42 punctuation, and 43-46
        // the escape strings.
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
                return "($)";
            }
            case 44: {
                return "(%)";
            }
            case 45: {
                return "(/)";
            }
            case 46: {
                return "(+)";
            }
            default:
                throw new BarCodeException2("Code93 - incorrect character in checksum calculation.");
        }
    }
}
