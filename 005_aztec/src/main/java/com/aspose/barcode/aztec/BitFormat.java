package com.aspose.barcode.aztec;

/**
 * Bit strings of '0' and '1' characters, and the digit tests the encoders use.
 */
final class BitFormat {

    private BitFormat() {
    }

    /**
     * The low length bits of value, most significant first: (5, 4) gives "0101".
     */
    static String toBinary(long value, int length) {
        StringBuffer bits = new StringBuffer(length);
        for (int i = length - 1; i >= 0; i--)
            bits.append(((value >> i) & 1) != 0 ? '1' : '0');
        return bits.toString();
    }

    static String toBinaryString(int value, int length) {
        return toBinary(value, length);
    }

    static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    /**
     * True when s is not empty and holds only digits.
     */
    static boolean isNumeric(String s) {
        if (s.length() == 0)
            return false;
        for (int i = 0; i < s.length(); i++)
            if (!isDigit(s.charAt(i)))
                return false;
        return true;
    }

    /**
     * True for two digits.
     */
    static boolean isNumericPair(String s) {
        return s.length() == 2 && isNumeric(s);
    }
}
