/*
 * Computes the check digit of a 17-character vehicle identification number as an EncodeResult.
 * getText rejects null or blank input, and computeCheckDigit weighs each character's value by its
 * position and reduces the sum modulo 11. A static table supplies the numeric values of the
 * letters.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.Char;
import com.aspose.barcode.internal.ms.System.Int32;
import com.aspose.barcode.internal.ms.System.Strings;

/// <summary>
/// Calculates the Vehicle Identification Number check digit.
/// </summary>
class VinCheckDigitCalculator implements EncodeResult {
    private final String vin;

    public VinCheckDigitCalculator(String vin) {
        this.vin = vin;
    }

    /**
     * Gets the computed checksum text.
     */
    @Override
    public String getText() {
        // Null, empty or whitespace-only input yields null rather than a digit.
        if (vin != null && !"".equals(Strings.trim(vin))) {
            return computeCheckDigit(vin);
        }

        return null;
    }

    private String computeCheckDigit(String vinText) {
        // Any length other than 17 also yields null, because the weight table holds one entry per
        // position.
        if (vinText.length() != 17)
            return null;

        // The weight for position 8, the check-digit position, is 0.
        int[] transliterationIndex = {8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2};
        int checkDigitIndex = 8;
        int checkSum = 0;
        for (int index = 0; index < vinText.length(); index++) {
            // The check-digit position is skipped, so whatever character the input holds there
            // does not change the result.
            if (index == checkDigitIndex)
                continue;

            int charValue = 0;
            if (Char.isDigit(vinText.charAt(index)))
                charValue = vinText.charAt(index) - 48;
            else {
                // Letters are looked up in the transliteration list; a character missing from it,
                // such as a lowercase letter, contributes 0.
                for (Transliteration translit : transliterations) {
                    if (translit.letter == vinText.charAt(index)) {
                        charValue = translit.value;
                        break;
                    }
                }
            }
            checkSum += charValue * transliterationIndex[index];
        }
        // E.g. seventeen '1's sum to the weights outside position 8, which total 89, and 89 % 11 =
        // 1 gives "1"; a remainder of 10 is returned as "X".
        int checkDigitValue = checkSum % 11;

        return (checkDigitValue == 10) ? "X" : Int32.toString(checkDigitValue);
    }

    /**
     * Pairs a letter with the value it contributes to the weighted sum.
     */
    static class Transliteration {
        char letter;
        int value;

        public Transliteration(char letter, int value) {
            this.letter = letter;
            this.value = value;
        }
    }

    /**
     * Filled once by the static initializer with all 26 uppercase letters, where I, O and Q map to
     * 0.
     */
    private static ArrayList2<Transliteration> transliterations;

    static {
        if (transliterations == null) {
            transliterations = new ArrayList2<Transliteration>();
            transliterations.add(new Transliteration('A', 1));
            transliterations.add(new Transliteration('B', 2));
            transliterations.add(new Transliteration('C', 3));
            transliterations.add(new Transliteration('D', 4));
            transliterations.add(new Transliteration('E', 5));
            transliterations.add(new Transliteration('F', 6));
            transliterations.add(new Transliteration('G', 7));
            transliterations.add(new Transliteration('H', 8));
            transliterations.add(new Transliteration('I', 0));
            transliterations.add(new Transliteration('J', 1));
            transliterations.add(new Transliteration('K', 2));
            transliterations.add(new Transliteration('L', 3));
            transliterations.add(new Transliteration('M', 4));
            transliterations.add(new Transliteration('N', 5));
            transliterations.add(new Transliteration('O', 0));
            transliterations.add(new Transliteration('P', 7));
            transliterations.add(new Transliteration('Q', 0));
            transliterations.add(new Transliteration('R', 9));
            transliterations.add(new Transliteration('S', 2));
            transliterations.add(new Transliteration('T', 3));
            transliterations.add(new Transliteration('U', 4));
            transliterations.add(new Transliteration('V', 5));
            transliterations.add(new Transliteration('W', 6));
            transliterations.add(new Transliteration('X', 7));
            transliterations.add(new Transliteration('Y', 8));
            transliterations.add(new Transliteration('Z', 9));
        }
    }
}
