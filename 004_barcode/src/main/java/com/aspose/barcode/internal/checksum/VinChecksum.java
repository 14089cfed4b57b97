/*
 * Computes the check character for a 17-character vehicle identification string. Every character
 * except the ninth is turned into a number, digits directly and letters through the shared
 * transliteration table. Each number is multiplied by a fixed weight for its position, and the
 * products are summed. The sum modulo 11 becomes the check character, with 10 written as "X".
 * calculate returns null for null or blank data, and computeCheckDigit returns null for any other
 * length.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.core.Int32Helper;

/// <summary>
/// VIN barcode checksum calculator.
/// </summary>
public class VinChecksum implements ChecksumCalculator {
    /**
     * A static table of letter values, filled once when the class loads. Lookups scan it in order
     * and stop at the first match.
     */
    public static GenericList<Transliteration> transliterations;

    static {
        if (transliterations == null) {
            transliterations = new GenericList<Transliteration>();
            transliterations.add(new Transliteration('A', 1));
            transliterations.add(new Transliteration('B', 2));
            transliterations.add(new Transliteration('C', 3));
            transliterations.add(new Transliteration('D', 4));
            transliterations.add(new Transliteration('E', 5));
            transliterations.add(new Transliteration('F', 6));
            transliterations.add(new Transliteration('G', 7));
            transliterations.add(new Transliteration('H', 8));
            // I, O and Q are given the value 0.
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

    public final String data;

    /// <summary>
    /// Initializes a new instance of the <see cref="VinChecksum" /> class.
    /// </summary>
    /// <param name="data">The data for which to calculate the checksum.</param>
    public VinChecksum( String data) {
        this.data = data;
    }

    /// <summary>
    /// Computes the check digit.
    /// </summary>
    /// <param name="data">The data for which check digit is calculated.</param>
    /// <returns>Checksum of the input data, or null when the data is not 17 characters long.</returns>
    private String computeCheckDigit(String data) {
        // The length is checked before any lookup, so a 16- or 18-character string gives null
        // rather than a wrong digit.
        if (data.length() != 17) {
            return null;
        }

        int data_sum = 0;
        // Weights are indexed by position. Index 8 has weight 0 and is also skipped below, so its
        // character never affects the sum.
        int[] data_weights = new int[]
                { 8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2 };

        for (int i = 0; i < data.length(); ++i) {
            if (i == 8)
                continue;

            int index = 0;
            // A character that is neither a digit nor found in the table, such as a lowercase
            // letter, keeps the value 0 and adds nothing.
            if (!CharHelper.isDigit(data.charAt(i))) {
                for (Transliteration t : transliterations) {
                    if (t.symbol == data.charAt(i)) {
                        index = t.value;
                        break;
                    }
                }
            } else {
                index = (data.charAt(i)) - '0';
            }

            data_sum += index * data_weights[i];
        }

        // Example: seventeen '1' characters sum the weights without index 8, which is 89, and 89 %
        // 11 = 1, giving "1".
        data_sum %= 11;
        return data_sum == 10 ? "X" : Int32Helper.toText(data_sum);
    }

    /**
     * Pairs one table letter with its numeric value; the lookup loop reads both public fields
     * directly.
     */
    public static class Transliteration {
        public char symbol;
        public int value;

        public Transliteration(char symbol, int value) {
            this.symbol = symbol;
            this.value = value;
        }
    }

    @Override
    public String calculate() {
        // Blank input is turned away here, before the length check.
        if (data == null || "".equals(StringHelper.trim(data))) {
            return null;
        } else {
            return computeCheckDigit(data);
        }
    }
}
