/*
 * Turns a string of two or more digits into a bar module string: a start pattern, then seven
 * modules per digit with a two-module separator between digits. A parity index picks, for each
 * digit position, which of the two digitBarPatterns rows encodes that digit. Two-digit values take
 * the index from the value mod 4, and longer values take it from a weighted mod-10 sum.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.symbology2.BarcodeSettings2;

public class SupplementEncoder extends SymbologyBase {
    public static final int[][] twoDigitPatterns = new int[][]{{1, 1},
            {1, 0},
            {0, 1},
            {0, 0}};

    public static final int[][] fiveBitPatterns = new int[][]{
            {0, 0, 1, 1, 1},
            {0, 1, 0, 1, 1},
            {0, 1, 1, 0, 1},
            {0, 1, 1, 1, 0},
            {1, 0, 0, 1, 1},
            {1, 1, 0, 0, 1},
            {1, 1, 1, 0, 0},
            {1, 0, 1, 0, 1},
            {1, 0, 1, 1, 0},
            {1, 1, 0, 1, 0}
    };

    public static final String[][] digitBarPatterns = {
            // 0         1          2          3          4          5          6          7          8          9
            {"0100111", "0110011", "0011011", "0100001", "0011101", "0111001", "0000101", "0010001", "0001001", "0010111"},
            {"0001101", "0011001", "0010011", "0111101", "0100011", "0110001", "0101111", "0111011", "0110111", "0001011"}
    };

    public static final String startPattern = "1011";

    public SupplementEncoder(BarcodeSettings2 settings) {
        super(settings);
    }

    public static int computeMod4Index(String value) {
        return Int32Helper.parse(value) % 4;
    }

    /**
     * Weights digits alternately 3 and 9 from the left, so "12345" gives 3+18+9+36+15 = 81, which
     * yields 1.
     */
    public static int computeMod10Check(String value) {
        int sum = 0;
        for (int i = 0; i < value.length(); i++)
            sum += (((short) value.charAt(i)) - 48) * ((i % 2) * 6 + 3);
        return sum % 10;
    }

    @Override
    public String render(String value) {
        try {

            if (StringHelper.isNullOrEmpty(value))
                return StringHelper.empty;
            String result = StringHelper.concat("",  startPattern);
            // A single digit yields an empty string, even though the start pattern is already
            // built.
            if (value.length() < 2)
                return "";
            int cd = 0;
            int[][] patterns = null;
            // For "53", 53 mod 4 = 1 selects row {1,0}, so '5' takes the second digitBarPatterns
            // row and '3' the first.
            if (value.length() == 2) {
                cd = computeMod4Index(value);
                patterns = twoDigitPatterns;
            }
            else {
                cd = computeMod10Check(value);
                patterns = fiveBitPatterns;
            }

            // Values longer than five characters, or ones holding a non-digit, index past these
            // tables, and the catch below turns that into an empty string.
            for (int i = 0; i < value.length(); i++) {
                result =StringHelper.concat(result, digitBarPatterns[patterns[cd][i]][((short) value.charAt(i))-48]);

                // Don't put a separator bar after the last data digit
                if (i < value.length() - 1)
                    result = StringHelper.concat(result, "01");
            }
            // Five digits give 4 + 5×7 + 4×2 = 47 modules, and two digits give 20.
            return result;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
