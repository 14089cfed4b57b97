package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.Int64Helper;
import com.aspose.barcode.internal.ms.System.Strings;

/**
 * Reads a DataBar Limited row: a narrow space and bar guard, the left data character, the check
 * character and the right data character (14 elements each), then a narrow space, a narrow bar and
 * a wide space. Each data character holds a value below 2013571; the left one is the high part of
 * the 13-digit number.
 */
class DataBarLimitedReader extends BarcodeSymbology {
    /**
     * One row per character group: first value, even-element modules, odd-element modules,
     * widest even element, widest odd element, number of odd values (the divisor).
     */
    private static final int[][] GROUPS = {
            {0, 17, 9, 6, 3, 28},
            {183064, 13, 13, 5, 4, 728},
            {820064, 9, 17, 3, 6, 6454},
            {1000776, 15, 11, 5, 4, 203},
            {1491021, 11, 15, 4, 5, 2408},
            {1979845, 19, 7, 8, 1, 1},
            {1996939, 7, 19, 1, 8, 16632}};

    /**
     * The 89 check characters, indexed by the weighted width sum of both data characters modulo
     * 89.
     */
    private static final int[][] CHECK_PATTERNS = {
            {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 3, 1, 1},
            {1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 2, 1, 1},
            {1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 3, 1, 1, 1},
            {1, 1, 1, 1, 1, 1, 1, 2, 1, 1, 3, 2, 1, 1},
            {1, 1, 1, 1, 1, 1, 1, 2, 1, 2, 3, 1, 1, 1},
            {1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 3, 1, 1, 1},
            {1, 1, 1, 1, 1, 2, 1, 1, 1, 1, 3, 2, 1, 1},
            {1, 1, 1, 1, 1, 2, 1, 1, 1, 2, 3, 1, 1, 1},
            {1, 1, 1, 1, 1, 2, 1, 2, 1, 1, 3, 1, 1, 1},
            {1, 1, 1, 1, 1, 3, 1, 1, 1, 1, 3, 1, 1, 1},
            {1, 1, 1, 2, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1},
            {1, 1, 1, 2, 1, 1, 1, 1, 1, 2, 3, 1, 1, 1},
            {1, 1, 1, 2, 1, 1, 1, 2, 1, 1, 3, 1, 1, 1},
            {1, 1, 1, 2, 1, 2, 1, 1, 1, 1, 3, 1, 1, 1},
            {1, 1, 1, 3, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1},
            {1, 2, 1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1},
            {1, 2, 1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1, 1},
            {1, 2, 1, 1, 1, 1, 1, 2, 1, 1, 3, 1, 1, 1},
            {1, 2, 1, 1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 1},
            {1, 2, 1, 2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1},
            {1, 3, 1, 1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1},
            {1, 1, 1, 1, 1, 1, 1, 1, 2, 1, 2, 3, 1, 1},
            {1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1},
            {1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 2, 1, 1, 1},
            {1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 2, 2, 1, 1},
            {1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1, 1},
            {1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 2, 1, 1, 1},
            {1, 1, 1, 1, 1, 2, 1, 1, 2, 1, 2, 2, 1, 1},
            {1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 2, 1, 1, 1},
            {1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 2, 1, 1, 1},
            {1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 2, 1, 1, 1},
            {1, 1, 1, 2, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1},
            {1, 1, 1, 2, 1, 1, 1, 1, 2, 2, 2, 1, 1, 1},
            {1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 2, 1, 1, 1},
            {1, 1, 1, 2, 1, 2, 1, 1, 2, 1, 2, 1, 1, 1},
            {1, 1, 1, 3, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1},
            {1, 2, 1, 1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1},
            {1, 2, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1, 1},
            {1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 2, 1, 1, 1},
            {1, 2, 1, 1, 1, 2, 1, 1, 2, 1, 2, 1, 1, 1},
            {1, 2, 1, 2, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1},
            {1, 3, 1, 1, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1},
            {1, 1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 3, 1, 1},
            {1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 2, 1, 1},
            {1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1, 2, 1, 1},
            {1, 1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1},
            {1, 2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1},
            {1, 1, 1, 1, 1, 1, 2, 1, 1, 1, 2, 3, 1, 1},
            {1, 1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 2, 1, 1},
            {1, 1, 1, 1, 1, 1, 2, 1, 1, 3, 2, 1, 1, 1},
            {1, 1, 1, 1, 1, 1, 2, 2, 1, 1, 2, 2, 1, 1},
            {1, 1, 1, 2, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1},
            {1, 1, 1, 2, 1, 1, 2, 1, 1, 2, 2, 1, 1, 1},
            {1, 1, 1, 2, 1, 1, 2, 2, 1, 1, 2, 1, 1, 1},
            {1, 1, 1, 2, 1, 2, 2, 1, 1, 1, 2, 1, 1, 1},
            {1, 1, 1, 3, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1},
            {1, 2, 1, 1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1},
            {1, 2, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1, 1},
            {1, 2, 1, 2, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1},
            {1, 1, 1, 1, 2, 1, 1, 1, 1, 1, 2, 3, 1, 1},
            {1, 1, 1, 1, 2, 1, 1, 1, 1, 2, 2, 2, 1, 1},
            {1, 1, 1, 1, 2, 1, 1, 1, 1, 3, 2, 1, 1, 1},
            {1, 1, 1, 1, 2, 1, 1, 2, 1, 1, 2, 2, 1, 1},
            {1, 1, 1, 1, 2, 1, 1, 2, 1, 2, 2, 1, 1, 1},
            {1, 1, 1, 1, 2, 2, 1, 1, 1, 1, 2, 2, 1, 1},
            {1, 2, 1, 1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 1},
            {1, 2, 1, 1, 2, 1, 1, 1, 1, 2, 2, 1, 1, 1},
            {1, 2, 1, 1, 2, 1, 1, 2, 1, 1, 2, 1, 1, 1},
            {1, 2, 1, 1, 2, 2, 1, 1, 1, 1, 2, 1, 1, 1},
            {1, 2, 1, 2, 2, 1, 1, 1, 1, 1, 2, 1, 1, 1},
            {1, 3, 1, 1, 2, 1, 1, 1, 1, 1, 2, 1, 1, 1},
            {1, 1, 2, 1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1},
            {1, 1, 2, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1},
            {1, 1, 2, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1, 1},
            {1, 1, 2, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1},
            {1, 1, 2, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1, 1},
            {1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1, 1},
            {1, 1, 2, 1, 1, 2, 1, 1, 1, 1, 2, 2, 1, 1},
            {1, 1, 2, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1, 1},
            {1, 1, 2, 2, 1, 1, 1, 1, 1, 1, 2, 2, 1, 1},
            {2, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1},
            {2, 1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1, 1},
            {2, 1, 1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1},
            {2, 1, 1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1, 1},
            {2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1, 1},
            {2, 1, 1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1, 1},
            {2, 1, 1, 1, 1, 2, 1, 2, 1, 1, 2, 1, 1, 1},
            {2, 1, 1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 1, 1},
            {2, 1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 2, 1, 1}};

    private static final long CHARACTER_BASE = 2013571L;

    private IntList leftPart;
    private IntList checkPart;
    private IntList rightPart;
    private static DataBarLimitedReader instance;

    /**
     * Created on first call and shared afterwards, so the part fields hold whatever the most
     * recent decodeSequence call left.
     */
    static DataBarLimitedReader getInstance() {
        if (instance == null) {
            instance = new DataBarLimitedReader();
        }
        return instance;
    }

    @Override
    long getFlags() {
        return 17592186044416L;
    }

    @Override
    int getDataCount() {
        return 23;
    }

    @Override
    String normalize(String text) {
        return Strings.concat(new String[] {"(01)", text});
    }

    /**
     * Splits the 47 widths by position: 0 the leading space, 1 the guard bar, 2-15 left, 16-29
     * check, 30-43 right, then the closing space, bar and wide space. Returns null when a guard
     * is not narrow or a character does not decode. The part fields stay set for hasChecksum.
     */
    @Override
    String decodeSequence(IntList sequence) {
        int min = sequence.min();
        if (sequence.getItem(1).intValue() != min || sequence.getItem(sequence.size() - 2).intValue() != min) {
            return null;
        }
        leftPart = divideByFactor(part(sequence, 2));
        checkPart = divideByFactor(part(sequence, 16));
        rightPart = divideByFactor(part(sequence, 30));

        long left = readCharacter(leftPart);
        long right = readCharacter(rightPart);
        if (left < 0 || right < 0) {
            return null;
        }
        // Left-padded with zeros to 13 characters.
        return Strings.padLeft(Int64Helper.toString(left * CHARACTER_BASE + right), 13, '0');
    }

    private static IntList part(IntList sequence, int start) {
        IntList widths = new IntList();
        for (int i = start; i < start + 14; i++) {
            widths.addItem(sequence.getItem(i));
        }
        return widths;
    }

    /**
     * The even elements (spaces) and odd elements (bars) are each read, in element order, as one of
     * the combinations of seven widths with the group's module total and widest element; the odd
     * ones count only combinations with a narrow element, as the encoder builds them. The module
     * totals select the group. Returns -1 when no group fits.
     */
    private int readCharacter(IntList widths) {
        Integer[] even = new Integer[7];
        Integer[] odd = new Integer[7];
        int evenSum = 0;
        int oddSum = 0;
        for (int i = 0; i < 7; i++) {
            even[i] = widths.getItem(2 * i);
            odd[i] = widths.getItem(2 * i + 1);
            evenSum += even[i];
            oddSum += odd[i];
        }
        for (int[] group : GROUPS) {
            if (group[1] != evenSum || group[2] != oddSum) {
                continue;
            }
            for (int i = 0; i < 7; i++) {
                if (even[i] > group[3] || odd[i] > group[4]) {
                    return -1;
                }
            }
            int evenValue = countCombinations(even, 7, group[3], 1);
            int oddValue = countCombinations(odd, 7, group[4], 0);
            return group[0] + evenValue * group[5] + oddValue;
        }
        return -1;
    }

    /**
     * Meaningful only after decodeSequence succeeded on this instance. The widths of the left
     * character, weighted by 3^(k-1) mod 89, and of the right one, weighted by 20 times that, add
     * up modulo 89 to the index of the check character that must stand between them.
     */
    @Override
    boolean hasChecksum() {
        int sum = 0;
        int weight = 1;
        for (int i = 0; i < 14; i++) {
            sum += leftPart.getItem(i) * weight + rightPart.getItem(i) * (weight * 20 % 89);
            weight = weight * 3 % 89;
        }
        int[] expected = CHECK_PATTERNS[sum % 89];
        for (int i = 0; i < 14; i++) {
            if (checkPart.getItem(i).intValue() != expected[i]) {
                return false;
            }
        }
        return true;
    }
}
