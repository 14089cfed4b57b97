/*
 * Renders Code 39 text as a string of bar and space widths. getExtraText filters the input through
 * formatCodeText and wraps it in '*' start and stop characters, putting an optional check
 * character between the text and the stop. It then maps each character through toIndex into
 * patterns and expands that pattern's ten bits into five bar/space pairs. Bars come out as '1'
 * (narrow) or '2' (wide) and spaces as '0' (narrow) or '*' (wide), so each character adds ten
 * symbols to the result.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.ms.System.CharExtensions;
import com.aspose.barcode.internal.ms.System.IntegerExtensions;
import com.aspose.barcode.internal.ms.System.StringExtensions;

class Code39Generator extends BarCodeRenderer {

    // one pattern per character index: the first five bits are the bars, the last five the spaces; a set bit means wide
    private static final int[] patterns = new int[]{
            IntegerExtensions.parse("0011001000", 2), IntegerExtensions.parse("1000101000", 2), IntegerExtensions.parse("0100101000", 2),
            IntegerExtensions.parse("1100001000", 2), IntegerExtensions.parse("0010101000", 2), IntegerExtensions.parse("1010001000", 2),
            IntegerExtensions.parse("0110001000", 2), IntegerExtensions.parse("0001101000", 2), IntegerExtensions.parse("1001001000", 2),
            IntegerExtensions.parse("0101001000", 2), IntegerExtensions.parse("1000100100", 2), IntegerExtensions.parse("0100100100", 2),
            IntegerExtensions.parse("1100000100", 2), IntegerExtensions.parse("0010100100", 2), IntegerExtensions.parse("1010000100", 2),
            IntegerExtensions.parse("0110000100", 2), IntegerExtensions.parse("0001100100", 2), IntegerExtensions.parse("1001000100", 2),
            IntegerExtensions.parse("0101000100", 2), IntegerExtensions.parse("0011000100", 2), IntegerExtensions.parse("1000100010", 2),
            IntegerExtensions.parse("0100100010", 2), IntegerExtensions.parse("1100000010", 2), IntegerExtensions.parse("0010100010", 2),
            IntegerExtensions.parse("1010000010", 2), IntegerExtensions.parse("0110000010", 2), IntegerExtensions.parse("0001100010", 2),
            IntegerExtensions.parse("1001000010", 2), IntegerExtensions.parse("0101000010", 2), IntegerExtensions.parse("0011000010", 2),
            IntegerExtensions.parse("1000110000", 2), IntegerExtensions.parse("0100110000", 2), IntegerExtensions.parse("1100010000", 2),
            IntegerExtensions.parse("0010110000", 2), IntegerExtensions.parse("1010010000", 2), IntegerExtensions.parse("0110010000", 2),
            IntegerExtensions.parse("0001110000", 2), IntegerExtensions.parse("0000001110", 2), IntegerExtensions.parse("0000011100", 2),
            IntegerExtensions.parse("0011010000", 2), IntegerExtensions.parse("1001010000", 2), IntegerExtensions.parse("0000010110", 2),
            IntegerExtensions.parse("0101010000", 2), IntegerExtensions.parse("0000011010", 2)
    };

    /**
     * patterns is indexed by toIndex, not by position in the alphabet string, and its 44 entries
     * cover indices 0 to 43. bitMasks[0..4] select bits 9 down to 5 (the bars) and bitMasks[5..9]
     * select bits 4 down to 0 (the spaces), so pair j reads bitMasks[j] and bitMasks[j + 5].
     */
    private final int[] bitMasks = new int[]{
            0x200, 0x100, 0x80, 0x40, 0x20, 0x10, 0x8, 0x4, 0x2, 0x1
    };

    Code39Generator(BarCodeBuilder builder) {
        super(builder);
    }

    /**
     * Digits map to 0-9, letters of either case to 10-35 and the listed symbols to fixed slots;
     * any other character keeps -1.
     */
    private static int toIndex(char c) {
        int index = -1;
        if (CharExtensions.isDigit(c)) {
            index = c - '0';
        } else if (CharExtensions.isLetter(c)) {
            index = c;
            if (CharExtensions.isLower(c)) {
                // Subtracting 32 turns an ASCII lowercase letter into its uppercase code: 'b' (98)
                // becomes 66, then 66 - 65 + 10 = 11.
                index -= 32;
            }
            index = index - 'A' + 10;
        } else {
            switch (c) {
                case '-':
                    index = 36;
                    break;
                case '.':
                    index = 40;
                    break;
                case ' ':
                    index = 42;
                    break;
                case '$':
                    index = 38;
                    break;
                case '/':
                    index = 43;
                    break;
                case '+':
                    index = 41;
                    break;
                case '%':
                    index = 37;
                    break;
                // '*' is not in the alphabet given to formatCodeText; getExtraText adds it as the
                // first and last character.
                case '*':
                    index = 39;
                    break;
            }
        }
        return index;
    }

    @Override
    String formatCodeText(String input) {
        // If filtering changed the input and the builder asks for exceptions, BarCodeException is
        // thrown; otherwise the filtered text is returned and rendered.
        String newInput = EanPatterns.filterChars(input, "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%");
        if (!StringExtensions.equals(newInput, input)
                && getBuilder().getThrowExceptionWhenCodeTextIncorrect()) {
            throw new BarCodeException(getInvalidCodeTextMessage());
        }
        return newInput;
    }

    @Override
    String getExtraText(String input) {
        // setBaseText receives the raw input, while the bars and the checksum use the filtered
        // text.
        setBaseText(input);
        String bars = "";
        String text = formatCodeText(input);
        String fullcode = StringExtensions.concat(new String[]{"*", text});

        // A check character is added only when getEnableChecksum() is 1, and never for VIN. A null
        // provider result or null text adds nothing.
        if (getEnableChecksum() == 1 && getBuilder().getSymbologyType() != Symbology.VIN) {
            ChecksumProvider provider = new ChecksumProvider();
            // The checksum is computed from the filtered text alone, without the leading '*'.
            EncodeResult checksum = provider.createChecksum(getBuilder().getSymbologyType(), text);
            if (checksum != null) {
                String checksumText = checksum.getText();
                if (checksumText != null) {
                    setChecksumText(checksumText);
                    fullcode = StringExtensions.concat(fullcode, checksumText);
                }
            }
        }
        fullcode = StringExtensions.concat(fullcode, "*");
        for (int i = 0; i < fullcode.length(); i++) {
            char c = fullcode.charAt(i);
            // A character that toIndex leaves at -1 makes this lookup throw
            // ArrayIndexOutOfBoundsException.
            final int pattern = patterns[toIndex(c)];

            for (int j = 0; j < 5; j++) {
                // Shifting the masked bar bit down by 9 - j leaves 0 or 1, and 1 means a wide bar.
                // For '0' (pattern 0011001000) the five pairs produce "101*202010".
                switch ((pattern & bitMasks[j]) >> (9 - j)) {
                    case 0:
                    case 2:
                        bars = StringExtensions.append(bars, '1');
                        break;
                    case 1:
                    case 3:
                        bars = StringExtensions.append(bars, '2');
                        break;
                }
                // The space bit for pair j sits at position 4 - j, so the same shift leaves 0 or
                // 1, and 1 means a wide space.
                switch ((pattern & bitMasks[j + 5]) >> (4 - j)) {
                    case 0:
                    case 2:
                        bars = StringExtensions.append(bars, '0');
                        break;
                    case 1:
                    case 3:
                        bars = StringExtensions.append(bars, '*');
                        break;
                }
            }
        }
        return bars;
    }
}
