/*
 * Computes a Codabar check character in MOD_16 mode, the default, or in MOD_10 mode when that mode
 * is passed to the constructor. The result is returned as the Codabar symbol whose index equals
 * the computed value. ComputeMod16 sums symbol indexes over the whole text. ComputeMod10 runs a
 * doubling sum over the characters between the first and last.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.generation.CodabarChecksumMode;
import com.aspose.barcode.internal.core.CharHelper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.encoders.CodabarEncoder;

public class CodabarChecksum implements ChecksumCalculator {

    public final String text;
    public final CodabarChecksumMode checksumMode;

    /**
     * Index table for MOD_16: the encoder alphabet followed by A to D. Matching is done after
     * toUpperCase, and a character not found adds -1 to the sum.
     */
    private static final String SYMBOLS = CodabarEncoder.alphabet + "ABCD";

    public CodabarChecksum(String barCodeText) {
        text = barCodeText;
        checksumMode = CodabarChecksumMode.MOD_16;
    }

    public CodabarChecksum(String barCodeText, CodabarChecksumMode mode) {
        text = barCodeText;
        checksumMode = mode;
    }

    @Override
    public String calculate() {
        if ((text == null) || ("".equals(StringHelper.trim(text)))) {
            return null;
        }
        // The numeric result is returned as the single Codabar symbol with that value.
        return CharHelper.toStringChar(CodabarEncoder.indexToChar(checksumMode == CodabarChecksumMode.MOD_10 ? ComputeMod10(text) : ComputeMod16(text)));
    }

    public final int ComputeMod16(String codabar) {
        int sum = 0;
        char[] codabarCharArray = StringHelper.toCharArray(codabar);
        for (int i = 0; i < codabarCharArray.length; i++) {
            sum += SYMBOLS.indexOf(Character.toUpperCase(codabarCharArray[i]));
        }
        // The outer % 16 maps a sum divisible by 16 to 0 instead of 16. For example, a sum of 37
        // gives 37 % 16 = 5, then (16 - 5) % 16 = 11.
        return (16 - (sum % 16)) % 16;
    }

    public final int ComputeMod10(String codabar) {
        int sum = 0;
        char[] codabarCharArray = StringHelper.toCharArray(codabar);
        // start and stop characters are not part of the sum
        for (int i = 1; i < codabarCharArray.length - 1; i++) {
            int digit = codabarCharArray[i] - '0';
            // Odd positions are doubled, counting from the first character. A two-digit product
            // drops 9, so 7 becomes 14 and then 5.
            if (i % 2 != 0) {
                digit *= 2;
                if (digit >= 10)
                    digit -= 9;
            }
            sum += digit;
        }
        return (10 - (sum % 10)) % 10;
    }
}
