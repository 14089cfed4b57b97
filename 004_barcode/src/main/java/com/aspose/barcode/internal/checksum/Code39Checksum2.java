/*
 * Computes a single mod-43 check character over a string of digits, capital letters and seven
 * symbols. calculate maps each character to a number with toValue, adds the numbers up, and turns
 * the sum modulo 43 back into a character with toSymbol. The two converters must therefore stay
 * exact inverses over 0 to 42.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.core.CharHelper;

public class Code39Checksum2 implements ChecksumCalculator {
    public final String data;

    public Code39Checksum2(String data) {
        this.data = data;
    }

    @Override
    public String calculate() {

        int sum = 0;
        // An empty string leaves the sum at 0, which gives the check character '0'.
        for (int pos = 0; pos < data.length(); pos++) {
            int value = toValue(data.charAt(pos));
            // toValue returns -1 for any character outside the set, lowercase letters included, so
            // the whole result becomes null rather than an exception.
            if (value < 0) {
                // an invalid character means no checksum
                return null;
            }

            sum += value;
        }

        // Example: "AB" gives 10 + 11 = 21, and toSymbol(21) yields 'A' + 11 = 'L'. For a
        // non-negative sum the remainder lies in 0 to 42, and toSymbol covers all of those values.
        return CharHelper.toStringChar(toSymbol(sum % 43));
    }

    /// <summary>
    /// Changes value to symbol.
    /// </summary>
    /// <param name="value">Value to change.</param>
    /// <returns>Symbol.</returns>
    public final char toSymbol(int value) {
        // Values 0 to 9 map to '0' to '9', and values 10 to 35 map to 'A' to 'Z'. Values 36 to 42
        // take the seven symbols in the same order that toValue uses.
        if (value >= 0 && value <= 9) {
            return (char) (48 + value);
        }

        if (value >= 10 && value <= 35) {
            return (char) (65 + (value - 10));
        }

        if (value == 36) {
            return '-';
        }

        if (value == 37) {
            return '.';
        }

        if (value == 38) {
            return ' ';
        }

        if (value == 39) {
            return '$';
        }

        if (value == 40) {
            return '/';
        }

        if (value == 41) {
            return '+';
        }

        if (value == 42) {
            return '%';
        }

        throw new BarCodeException("Invalid symbol. Only numbers, capital letters and '-', '.', ' ', '$', '/', '+', '%' symbols are allowed in HIBC LIC.");
    }

    /// <summary>
    /// Changes symbol to value.
    /// </summary>
    /// <param name="symbol">Symbol to change.</param>
    /// <returns>Value, or -1 for an unsupported symbol.</returns>
    public final int toValue(char symbol) {
        // Mirrors toSymbol: '0' is 48 and 'A' is 65, so 'C' gives 67 - 65 + 10 = 12.
        if (symbol >= '0' && symbol <= '9') {
            return symbol - 48;
        }

        if (symbol >= 'A' && symbol <= 'Z') {
            return symbol - 65 + 10;
        }

        if (symbol == '-') {
            return 36;
        }

        if (symbol == '.') {
            return 37;
        }

        if (symbol == ' ') {
            return 38;
        }

        if (symbol == '$') {
            return 39;
        }

        if (symbol == '/') {
            return 40;
        }

        if (symbol == '+') {
            return 41;
        }

        if (symbol == '%') {
            return 42;
        }

        return -1;
    }
}
