package com.aspose.barcode;

/**
 * Code 128 and the symbologies built on it (GS1-128, EAN-14, SSCC-18, eParcel, Swiss Post). The text
 * is split into runs of code set A, B and C; each character (a digit pair in set C) becomes a symbol
 * value, and the symbol check value, (start value + the sum of each value times its position) mod
 * 103, and the stop close the bars. In the GS1 subclasses an 'f' in the text stands for FNC1.
 */
class Code128Base extends BarCodeRenderer {
    private static final int SHIFT_TO_C = 99;
    private static final int SHIFT_TO_B = 100;
    private static final int SHIFT_TO_A = 101;
    private static final int FNC1 = 102;
    private static final int START_A = 103;

    /**
     * Modules of symbol values 0 to 106 ('1' bar, '0' space); 103 to 105 start code sets A to C, 106
     * is the stop with its final bar.
     */
    private static final String[] patterns = new String[]{
        "11011001100", "11001101100", "11001100110", "10010011000", "10010001100", "10001001100",
        "10011001000", "10011000100", "10001100100", "11001001000", "11001000100", "11000100100",
        "10110011100", "10011011100", "10011001110", "10111001100", "10011101100", "10011100110",
        "11001110010", "11001011100", "11001001110", "11011100100", "11001110100", "11101101110",
        "11101001100", "11100101100", "11100100110", "11101100100", "11100110100", "11100110010",
        "11011011000", "11011000110", "11000110110", "10100011000", "10001011000", "10001000110",
        "10110001000", "10001101000", "10001100010", "11010001000", "11000101000", "11000100010",
        "10110111000", "10110001110", "10001101110", "10111011000", "10111000110", "10001110110",
        "11101110110", "11010001110", "11000101110", "11011101000", "11011100010", "11011101110",
        "11101011000", "11101000110", "11100010110", "11101101000", "11101100010", "11100011010",
        "11101111010", "11001000010", "11110001010", "10100110000", "10100001100", "10010110000",
        "10010000110", "10000101100", "10000100110", "10110010000", "10110000100", "10011010000",
        "10011000010", "10000110100", "10000110010", "11000010010", "11001010000", "11110111010",
        "11000010100", "10001111010", "10100111100", "10010111100", "10010011110", "10111100100",
        "10011110100", "10011110010", "11110100100", "11110010100", "11110010010", "11011011110",
        "11011110110", "11110110110", "10101111000", "10100011110", "10001011110", "10111101000",
        "10111100010", "11110101000", "11110100010", "10111011110", "10111101110", "11101011110",
        "11110101110", "11010000100", "11010010000", "11010011100", "1100011101011",
    };

    Code128Base(BarCodeBuilder builder) {
        super(builder);
    }

    @Override
    String encode(String text) {
        // As in the other linear renderers, 2 leaves the checksum out, which these symbologies refuse.
        if (getEnableChecksum() == 2 && ChecksumProvider.requiresChecksum(getBuilder().getSymbologyType())) {
            throw new BarCodeException("Unable to use " + getBuilder().getSymbologyType() + " symbology without checksum.");
        }
        if (getEnableChecksum() == 0 || getEnableChecksum() == 1) {
            EncodeResult checksum = new ChecksumProvider().createChecksum(getBuilder().getSymbologyType(), text);
            if (checksum != null && checksum.getText() != null) {
                setChecksumText(checksum.getText());
            }
        }

        boolean fnc1 = this instanceof Gs1Code128Encoder;
        int[] values = new int[text.length() * 2 + 2];
        int count = 0;
        int set = -1;
        int i = 0;
        while (i < text.length()) {
            int digits = countDigits(text, i);
            if (set != 2 && (digits >= 4 || (set == -1 && digits >= 2 && digits == text.length()))) {
                // An odd run in set A or B keeps its first digit there, so set C takes pairs.
                if (set != -1 && digits % 2 == 1) {
                    values[count++] = valueOf(text.charAt(i++), set);
                }
                values[count++] = set == -1 ? START_A + 2 : SHIFT_TO_C;
                set = 2;
            } else if (set == 2 && digits >= 2) {
                values[count++] = (text.charAt(i) - '0') * 10 + (text.charAt(i + 1) - '0');
                i += 2;
            } else if (fnc1 && text.charAt(i) == 'f') {
                if (set == -1) {
                    values[count++] = START_A + 2;
                    set = 2;
                }
                values[count++] = FNC1;
                i++;
            } else {
                char ch = text.charAt(i);
                if (ch > 127) {
                    throw new BarCodeException(getInvalidCodeTextMessage());
                }
                // Control characters need set A and lower case letters set B; others stay in the set.
                int wanted = ch < 32 ? 0 : (ch >= 96 || set == -1 || set == 2 ? 1 : set);
                if (set != wanted) {
                    values[count++] = set == -1 ? START_A + wanted : (wanted == 0 ? SHIFT_TO_A : SHIFT_TO_B);
                    set = wanted;
                }
                values[count++] = valueOf(ch, set);
                i++;
            }
        }
        if (set == -1) {
            values[count++] = START_A + 1;
        }

        int sum = values[0];
        StringBuilder bars = new StringBuilder();
        for (int k = 0; k < count; k++) {
            sum += k * values[k];
            bars.append(patterns[values[k]]);
        }
        bars.append(patterns[sum % 103]);
        bars.append(patterns[106]);
        return bars.toString();
    }

    private static int countDigits(String text, int start) {
        int end = start;
        while (end < text.length() && text.charAt(end) >= '0' && text.charAt(end) <= '9') {
            end++;
        }
        return end - start;
    }

    // Set A (0): control characters 0-31 are values 64-95, the rest char - 32; set B (1): char - 32.
    private static int valueOf(char ch, int set) {
        return set == 0 && ch < 32 ? ch + 64 : ch - 32;
    }
}
